// Stand-in for the old WeChat SDK (com.tencent.mm.sdk), which is not served: an answer WeChat would give.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {

    public int errCode;
}
