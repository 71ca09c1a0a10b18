// Stand-in for the Weex SDK, which is not served: the image quality handed to an image adapter (none is read here).
package com.taobao.weex.dom;

public enum WXImageQuality {
}
