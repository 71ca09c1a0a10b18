// Stand-in for the old WeChat SDK (com.tencent.mm.sdk), which is not served: every API it makes behaves as if
// WeChat were not installed (registerApp true, isWXAppInstalled false, sendReq false, handleIntent false).
// The last request handed to sendReq is kept in lastRequest, so what the app would have sent can be read.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class WXAPIFactory {

    /** The last request any API made here was handed (sendReq), or null. */
    public static volatile BaseReq lastRequest;

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new NotInstalledApi();
    }

    private static class NotInstalledApi implements IWXAPI {

        @Override
        public boolean registerApp(String appId) {
            return true;
        }

        @Override
        public boolean isWXAppInstalled() {
            return false;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            lastRequest = req;
            return false;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            return false;
        }
    }
}
