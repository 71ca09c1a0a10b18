// Stand-in for the Weex SDK, which is not served: image options handed to an image adapter (none are read here).
package com.taobao.weex.common;

public class WXImageStrategy {
}
