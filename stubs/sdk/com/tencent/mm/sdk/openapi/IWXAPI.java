// Stand-in for the old WeChat SDK (com.tencent.mm.sdk), which is not served: WeChat is not installed here,
// so nothing is sent to it and nothing comes back from it.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {

    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    boolean sendReq(BaseReq req);

    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
