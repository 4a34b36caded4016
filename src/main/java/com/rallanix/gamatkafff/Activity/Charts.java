/*
 * Shows a chart page in a WebView, loading a URL from the "href" intent extra only when
 * isAllowedUrl accepts it; otherwise href stays null and the screen goes straight to the fallback.
 * loadPage and showFallback switch the visible views and share loadFailed. onResume reads
 * loadFailed together with paused and href to decide whether to reload. The web view client and
 * both click listeners receive the activity itself, so they can reach these public fields and
 * methods.
 */
package com.rallanix.gamatkafff.Activity;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import app.lock.AppConfig;

import java.util.Arrays;
import java.util.Objects;

import app.listeners.ChartsClickListener;

import web.ChartsWebViewClient;
import com.rallanix.gamatkafff.R;

public final class Charts extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;
    public WebView web;
    public String href;
    public boolean loadFailed;
    public boolean paused;

    // Only the two chart pages on the configured https host may be opened.
    public static boolean isAllowedUrl(Uri uri) {
        Uri baseUri = Uri.parse(AppConfig.baseUrl);
        return Objects.equals(uri.getHost(), baseUri.getHost())
                && uri.getPort() == baseUri.getPort()
                && Objects.equals(uri.getScheme(), baseUri.getScheme())
                && Objects.equals(uri.getScheme(), "https")
                && Arrays.asList(new String[]{
                        baseUri.getPath() + "chart2/getChart.php",
                        baseUri.getPath() + "chart/getChart.php"
                }).contains(uri.getPath());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charts);
        getWindow().setStatusBarColor(Color.parseColor("#F00076"));
        getWindow().setNavigationBarColor(Color.parseColor("#F00076"));
        // Passing 0 clears any system UI visibility flags set earlier on the decor view.
        getWindow().getDecorView().setSystemUiVisibility(0);
        findViewById(R.id.nav_back).setOnClickListener(new ChartsClickListener(this, 0));

        View webView = findViewById(R.id.web);
        this.web = (WebView) webView;
        this.web.setBackgroundColor(Color.parseColor("#FFFCFA"));
        String url = null;
        WebSettings settings = this.web.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setAllowContentAccess(false);
        settings.setDomStorageEnabled(false);
        // 1 is WebSettings.MIXED_CONTENT_NEVER_ALLOW, so http resources inside the https page are
        // blocked.
        settings.setMixedContentMode(1);
        settings.setSupportMultipleWindows(false);
        this.web.setWebViewClient(new ChartsWebViewClient(this, 1));
        String hrefExtra = getIntent().getStringExtra("href");
        if (hrefExtra != null) {
            Uri hrefUri = Uri.parse(hrefExtra);
            if (isAllowedUrl(hrefUri)) {
                url = hrefExtra;
            }
        }
        // A missing extra and a rejected one both leave href null, which loadPage treats as
        // nothing to load.
        this.href = url;
        findViewById(R.id.chart_retry).setOnClickListener(new ChartsClickListener(this, 1));
        loadPage();
    }

    @Override
    public final void onDestroy() {
        this.web.stopLoading();
        this.web.destroy();
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        this.paused = true;
        this.web.onPause();
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.web.onResume();
        // The first resume after onCreate has paused false, so it never reloads the page loadPage
        // has just started, and a failed load is not reloaded here.
        if (this.paused && this.href != null && !this.loadFailed) {
            this.web.reload();
        }
        this.paused = false;
    }

    public final void loadPage() {
        String url = this.href;
        if (url == null) {
            showFallback();
            // Retry is hidden again right after showFallback shows it, since without a URL there
            // is nothing to retry.
            findViewById(R.id.chart_retry).setVisibility(View.GONE);
            return;
        }
        this.loadFailed = false;
        View webView = this.web;
        // The web view stays hidden while loading; nothing in this method makes it visible again.
        webView.setVisibility(View.GONE);
        findViewById(R.id.chart_fallback).setVisibility(View.GONE);
        findViewById(R.id.chart_retry).setVisibility(View.GONE);
        this.web.loadUrl(url);
    }

    public final void showFallback() {
        // Setting loadFailed stops onResume from reloading until loadPage runs again.
        this.loadFailed = true;
        View webView = this.web;
        webView.setVisibility(View.GONE);
        findViewById(R.id.chart_loading).setVisibility(View.GONE);
        findViewById(R.id.chart_fallback).setVisibility(View.VISIBLE);
        findViewById(R.id.chart_retry).setVisibility(View.VISIBLE);
    }
}
