/*
 * Shows one web page inside a CustomWebView and moves a WebProgress bar as the page loads.
 * initParams reads the title and URL extras and wires both clients. Back, from the system or
 * through doBack, steps back through the page history while there is any and closes the screen
 * only after that.
 */
package com.rallarex.basecomponent.login.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.rallarex.basecomponent.BaseConstant;
import com.rallarex.basecomponent.R;
import com.rallarex.basecomponent.base.BaseActivity;
import com.rallarex.basecomponent.view.CustomWebView;
import com.rallarex.basecomponent.view.WebProgress;

/**
 * Shows one web page (agreement, privacy terms, a push's link): the title and URL come in the
 * webviewloadTille and webviewloadUrl extras. Back goes back in the page's history first.
 */
public class WebViewActivity extends BaseActivity {
    private CustomWebView webView;

    @Override
    public int setContentViewId() {
        return R.layout.activity_webview;
    }

    @Override
    public void initParams() {
        setTitle(getIntent().getStringExtra(BaseConstant.INTENT_WEBVIEW_TITLE));
        webView = findViewById(R.id.webview_cwv);
        WebProgress progress = findViewById(R.id.webview_progressbar);
        progress.show();
        // A plain WebViewClient keeps followed links loading inside this view instead of passing
        // them to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // WebView reports progress from 0 to 100, and the bar receives that value as it
                // is.
                progress.setProgress(newProgress);
            }
        });
        String url = getIntent().getStringExtra(BaseConstant.INTENT_WEBVIEW_URL);
        // Without a URL extra the page stays blank but the title is still set.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public boolean webviewBackShow() {
        // False while webView is unset, so back then closes the screen.
        return webView != null && webView.canGoBack();
    }

    @Override
    public void doWebViewBack() {
        // Needs webView set; doBack calls this only after webviewBackShow is true.
        webView.goBack();
    }

    @Override
    public void doBack() {
        if (webviewBackShow()) {
            doWebViewBack();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        doBack();
    }
}
