// Stand-in for the Weex SDK, which is not served: how a page is laid out while rendering (ignored by the stand-in).
package com.taobao.weex.common;

public enum WXRenderStrategy {
    APPEND_ASYNC,
    APPEND_ONCE
}
