// Stand-in for the old WeChat SDK (com.tencent.mm.sdk), which is not served: the sign-in answer WeChat would give
// (never given here, WeChat is not installed).
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseResp;

public final class SendAuth {

    private SendAuth() {
    }

    public static class Resp extends BaseResp {

        public String code;

        public String state;
    }
}
