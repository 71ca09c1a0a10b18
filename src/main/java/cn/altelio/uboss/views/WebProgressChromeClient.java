/*
 * Mirrors a WebView's loading progress on the ProgressBar given at construction. Any value below
 * 100 shows the bar and sets its progress, and 100 hides it with GONE so it no longer takes layout
 * space.
 */
package cn.altelio.uboss.views;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

class WebProgressChromeClient extends WebChromeClient {
    final ProgressBar progressBar;

    WebProgressChromeClient(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress == 100) {
            progressBar.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(newProgress);
        }
        super.onProgressChanged(view, newProgress);
    }
}
