/*
 * Lets a chart page navigate inside the WebView only when Charts.isAllowedUrl accepts the URL, and
 * drives the Charts screen's loading spinner and fallback view from page events. Both
 * shouldOverrideUrlLoading overloads apply the same check, so the older string callback and the
 * newer request callback agree. Page-start and page-finish updates are skipped while
 * Charts.loadFailed is true, so a late callback cannot bring the spinner or the page back over the
 * fallback.
 */
package web;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.rallanix.gamatkafff.Activity.Charts;
import com.rallanix.gamatkafff.R;

/**
 * The chart page's WebView client: only the two chart pages of the configured host open in it;
 * the spinner shows while a page loads; a failed page switches to the fallback view.
 */
public final class ChartsWebViewClient extends WebViewClient {
    public final Charts charts;
    public final int kind;

    public ChartsWebViewClient(Charts charts, int kind) {
        this.charts = charts;
        this.kind = kind;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Returning true cancels the load in this WebView, so a URL outside the allowed set is not
        // opened here.
        return !Charts.isAllowedUrl(request.getUrl());
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        return !Charts.isAllowedUrl(Uri.parse(url));
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (!this.charts.loadFailed) {
            this.charts.findViewById(R.id.chart_loading).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        if (!this.charts.loadFailed) {
            this.charts.web.setVisibility(View.VISIBLE);
            this.charts.findViewById(R.id.chart_loading).setVisibility(View.GONE);
        }
    }

    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Only a failure of the main frame switches to the fallback; a failing image or script
        // inside the page leaves the page on screen.
        if (request.isForMainFrame()) {
            this.charts.showFallback();
        }
    }

    @Override
    public final void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse response) {
        // Any status of 400 or above counts as a failed page: a 404 or a 500 shows the fallback, a
        // 304 does not.
        if (request.isForMainFrame() && response.getStatusCode() >= 400) {
            this.charts.showFallback();
        }
    }
}
