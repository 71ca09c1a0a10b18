package cn.altelio.uboss;

import android.content.Context;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Test shadow of WebView that loads pages as a browser would: each page URL is fetched (from the backend stand-in,
 * or from the app's assets for file:///android_asset/) and the page's clients are driven — onPageStarted, a request
 * for each script the page names, progress, the title (the page's title, else its URL), onPageFinished; with no
 * network or no server, onReceivedError. Reload and back load the current page again. JavaScript is not run:
 * javascript: URLs are only recorded, and a test plays the page's part by calling the chrome client's onJsPrompt.
 */
@Implements(WebView.class)
public class WebPages extends ShadowWebView {

    private static final Pattern TITLE = Pattern.compile("<title>([^<]*)</title>");
    private static final Pattern SCRIPT = Pattern.compile("<script[^>]*src=\"([^\"]+)\"");

    @RealObject
    private WebView web;
    private final List<String> loaded = new ArrayList<>();
    private final Map<String, String> served = new HashMap<>();
    private String title;

    public static WebPages of(WebView view) {
        return (WebPages) Shadow.extract(view);
    }

    /** Every URL given to loadUrl, in order. */
    public List<String> loaded() {
        return Collections.unmodifiableList(loaded);
    }

    /** The page resources the app's WebViewClient answered itself (shouldInterceptRequest), URL → content. */
    public Map<String, String> served() {
        return Collections.unmodifiableMap(served);
    }

    /** The last URL given to loadUrl that starts with the prefix, or null. */
    public String last(String prefix) {
        for (int i = loaded.size() - 1; i >= 0; i--) {
            if (loaded.get(i).startsWith(prefix)) {
                return loaded.get(i);
            }
        }
        return null;
    }

    /**
     * Plays the page calling the injected bridge, window[name].method(args...): the injected script sends
     * {method, types, args} through prompt(); returns what prompt() answers. Objects are org.json JSONObjects.
     */
    public String callBridge(String method, Object... args) throws JSONException {
        JSONArray types = new JSONArray();
        for (Object arg : args) {
            types.put(arg instanceof String ? "string" : arg instanceof Number ? "number"
                    : arg instanceof Boolean ? "boolean" : "object");
        }
        String message = new JSONObject().put("method", method).put("types", types).put("args", new JSONArray(args))
                .toString();
        JsPromptResult result = new JsPromptResult(done -> { });
        getWebChromeClient().onJsPrompt(web, web.getUrl(), message, "", result);
        return result.getStringResult();
    }

    @Implementation
    @Override
    protected void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        loaded.add(url);
        web.setFocusableInTouchMode(true); // as Chromium's WebView sets itself up, so a touched page takes the keys
        if (!url.startsWith("javascript:")) {
            super.loadUrl(url, additionalHttpHeaders);
            pushEntryToHistory(url);
            open(url);
        }
    }

    @Implementation
    @Override
    protected void reload() {
        super.reload();
        open(web.getUrl());
    }

    @Implementation
    @Override
    protected void goBack() {
        super.goBack();
        open(web.getUrl());
    }

    @Implementation
    @Override
    protected String getTitle() {
        return title;
    }

    /** Chromium measures and places a WebView as a plain View; Robolectric's provider does neither. */
    @Implementation
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Shadow.directlyOn(web, View.class, "onMeasure", ClassParameter.from(int.class, widthMeasureSpec),
                ClassParameter.from(int.class, heightMeasureSpec));
    }

    @Implementation
    protected boolean setFrame(int left, int top, int right, int bottom) {
        return Shadow.directlyOn(web, View.class, "setFrame", ClassParameter.from(int.class, left),
                ClassParameter.from(int.class, top), ClassParameter.from(int.class, right),
                ClassParameter.from(int.class, bottom));
    }

    /** Focus and keys the page doesn't use go through the View as in Chromium (the back key reaches OnKeyListener). */
    @Implementation
    protected boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        return Shadow.directlyOn(web, View.class, "requestFocus", ClassParameter.from(int.class, direction),
                ClassParameter.from(Rect.class, previouslyFocusedRect));
    }

    @Implementation
    protected boolean dispatchKeyEvent(KeyEvent event) {
        return Shadow.directlyOn(web, View.class, "dispatchKeyEvent", ClassParameter.from(KeyEvent.class, event));
    }

    private void open(String url) {
        new Handler(Looper.getMainLooper()).post(() -> show(url));
    }

    private void show(String url) {
        WebViewClient client = getWebViewClient() == null ? new WebViewClient() : getWebViewClient();
        WebChromeClient chrome = getWebChromeClient() == null ? new WebChromeClient() : getWebChromeClient();
        client.onPageStarted(web, url, null);
        chrome.onProgressChanged(web, 10);
        String html = null;
        try {
            html = fetch(url);
            Matcher script = SCRIPT.matcher(url.startsWith("http") ? html : "");
            while (script.find()) {
                String src = new URL(new URL(url), script.group(1)).toString();
                WebResourceResponse answer = client.shouldInterceptRequest(web, request(src));
                if (answer != null) {
                    served.put(src, read(answer.getData()));
                }
            }
        } catch (IOException e) {
            client.onReceivedError(web, WebViewClient.ERROR_CONNECT, e.getMessage(), url);
        }
        chrome.onProgressChanged(web, 50);
        Matcher title = html == null ? null : TITLE.matcher(html);
        this.title = title != null && title.find() ? title.group(1) : url;
        chrome.onReceivedTitle(web, this.title);
        chrome.onProgressChanged(web, 100);
        client.onPageFinished(web, url);
    }

    private static String fetch(String url) throws IOException {
        Context app = RuntimeEnvironment.getApplication();
        if (url.startsWith("file:///android_asset/")) {
            try (InputStream in = app.getAssets().open(url.substring("file:///android_asset/".length()))) {
                return read(in);
            }
        }
        NetworkInfo network = ((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            throw new IOException("net::ERR_INTERNET_DISCONNECTED");
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream()
                : connection.getErrorStream()) {
            return in == null ? "" : read(in);
        } finally {
            connection.disconnect();
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return Uri.parse(url);
            }

            @Override
            public boolean isForMainFrame() {
                return false;
            }

            @Override
            public boolean isRedirect() {
                return false;
            }

            @Override
            public boolean hasGesture() {
                return false;
            }

            @Override
            public String getMethod() {
                return "GET";
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }
}
