/*
 * Handles page events for a WebView. It shows a thin progress bar above the view and injects the
 * JsBridgeInjector script once each load passes 25 percent. It also answers every prompt() through
 * the bridge and reports titles to analytics and to a listener. onProgressChanged drives both the
 * bar and the injection, and onJsPrompt is the return path the injected script relies on.
 */
package cn.altelio.uboss.jsbridge;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import cn.altelio.uboss.R;
import cn.altelio.uboss.utils.AnalyticsHelper;
import cn.altelio.uboss.utils.LogUtils;

/**
 * @Description: android端处理： 1.标题 2.进度条 3.js调用android代码
 */
public class JsChromeClient extends WebChromeClient {

    public static final String CODE_500 = "500";
    public static final String CODE_404 = "404";
    public static final String TITLE_NOT_FOUND = "找不到网页";
    private final String tag = "JsWebChromeClient";//log tag
    /**
     * Whether the script is injected for the current load. It is cleared whenever progress is 25
     * or less, so the next load injects again.
     */
    private boolean injected;
    private TitleListener listener;
    private JsBridgeInjector bridge;
    private ProgressBar progressBar = null;// progressBar
    /**
     * Height in pixels of the progress bar. It is read only when the bar is first created, so
     * setProgressHeight has no effect after that.
     */
    private int progressHeight = 6;

    public JsChromeClient(String name, Class clazz) {
        this.bridge = new JsBridgeInjector(name, clazz);
    }

    public JsChromeClient(JsBridgeInjector bridge) {
        this.bridge = bridge;
    }


    /**
     * alert()
     * confirm()
     * prompt()
     * 覆盖后 alert和confirm就不执行了
     */
    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        LogUtils.log("-----onJsAlert--弹窗--view--" + view);
        LogUtils.log("-----onJsAlert--弹窗--url--" + url);
        LogUtils.log("-----onJsAlert--弹窗--message--" + message);
        LogUtils.log("-----onJsAlert--弹窗--result--" + result);

        // Confirming and returning true marks the alert as handled, so the page continues without
        // a dialog.
        result.confirm();
        return true;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        Log.e(tag, "onReceivedTitle: " + title);
        checkTitle(view, title);
    }

    @Override
    public void onConsoleMessage(String message, int lineNumber, String sourceID) {
        //控制台信息获取
        super.onConsoleMessage(message, lineNumber, sourceID);
        LogUtils.log("console:" + message + " -- From line " + lineNumber + " of " + sourceID);
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        LogUtils.log("console:" + consoleMessage.message()
                + " -- From line " + consoleMessage.lineNumber()
                + " of " + consoleMessage.sourceId());

        // Returning true tells the WebView the message was handled, so it is only logged here.
        return true;
    }

    @Override
    public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        Log.i(tag, "onJsBeforeUnload()");
        return super.onJsBeforeUnload(view, url, message, result);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        Log.i(tag, "onProgressChanged(): " + newProgress);

        updateProgress(view, newProgress);
        // Loading a javascript: URL runs the bridge script in the current page. injected is set
        // only after loadUrl returns, so a throw leads to a retry on the next progress event.
        if (newProgress > 25) {
            if (!injected) {
                try {
                    view.loadUrl(bridge.getScript());
                    injected = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.d(tag, " inject js interface completely on progress " + newProgress);
            }
        } else {
            injected = false;
        }

        super.onProgressChanged(view, newProgress);
    }

    /**
     * 设置进度条
     */
    private void updateProgress(WebView view, int newProgress) {
        ensureProgressBar(view);

        //隐藏进度条
        if (newProgress == 100) {
            progressBar.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(newProgress);
        }
    }

    /**
     * progressbar为空调用
     */
    private void ensureProgressBar(WebView webview) {
        if (progressBar == null) {
            // The WebView's parent must be a LinearLayout. The bar is inserted once, at index 0,
            // so it sits above the page.
            LinearLayout parent = (LinearLayout) webview.getParent();
            progressBar = (ProgressBar) LayoutInflater.from(webview.getContext()).inflate(R.layout.view_progress_horizontal, null);
            progressBar.setMax(100);
            progressBar.setProgress(0);

            LinearLayout.LayoutParams layParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, progressHeight);
            parent.addView(progressBar, 0, layParam);
        }
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        //js启动prompt后，调用java方法
        result.confirm(bridge.callMethod(view, message));
        return true;
    }

    public void setProgressHeight(int height) {
        this.progressHeight = height;
    }

    public void clearProgress() {
        if (progressBar != null) {
        }
    }

    /**
     * 检查标题字符， 如果是404/500，异常上报
     */
    private void checkTitle(WebView webView, String title) {
        // Plain substring checks, so any title containing 500 or 404 anywhere is reported as a
        // load failure.
        if (title.contains(CODE_500) || title.contains(CODE_404) || title.contains(TITLE_NOT_FOUND)) {
            AnalyticsHelper.trackEvent(webView.getContext(), "JS根据Title加载失败");
        }
        if (listener != null) {
            listener.onTitle(title);
        }
    }

    public void setListener(TitleListener listener) {
        this.listener = listener;
    }

    public interface TitleListener {
        void onTitle(String title);

        void onReset();
    }

}
