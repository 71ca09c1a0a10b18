/*
 * Lets native code call a JavaScript function that the page passed in, by loading a javascript:
 * URL that calls the injected object's callback with the stored queue index and the given
 * arguments.
 */
package cn.altelio.uboss.jsbridge;

import android.webkit.WebView;

import org.json.JSONObject;

/**
 * 一个由 JS 传入的 function 参数. 注入脚本把该 function 放进 queue[index],
 * 调用 apply 即执行 injectName.callback(index, false, args...), 执行一次后从 queue 中删除.
 */
public class JsCallback {

    private static final String CALLBACK_JS_FORMAT = "javascript:%s.callback(%d, false%s);";

    private final WebView webView;

    private final String injectName;

    private final int index;

    public JsCallback(WebView view, String injectName, int index) {
        this.webView = view;
        this.injectName = injectName;
        this.index = index;
    }

    public void apply(Object... args) {
        StringBuilder argsStr = new StringBuilder();
        // Each argument gets a leading comma to follow the fixed false flag; strings are
        // JSON-quoted so quotes and backslashes survive, and other values go through
        // String.valueOf. E.g. apply("ok", 3) with name N and index 2 loads
        // javascript:N.callback(2, false,"ok",3); and with no arguments the call ends at false.
        for (Object arg : args) {
            argsStr.append(",");
            argsStr.append(arg instanceof String ? JSONObject.quote((String) arg) : String.valueOf(arg));
        }
        webView.loadUrl(String.format(CALLBACK_JS_FORMAT, injectName, index, argsStr.toString()));
    }
}
