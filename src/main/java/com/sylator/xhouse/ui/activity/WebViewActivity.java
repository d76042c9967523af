package com.sylator.xhouse.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylator.xhouse.R;
import com.sylator.xhouse.base.BaseActivity;
import com.sylator.xhouse.common.Common;

import okhttp3.HttpUrl;

/**
 * Shows a web page of the app's server (terms, help and manual pages). Extras: "web_title", the
 * text of the title bar (when absent the page's own title is shown), and "web_url", the page.
 * Links are followed inside the screen; Back goes back through the pages first.
 */
public class WebViewActivity extends BaseActivity {

    @BindView(R.id.progress_web)
    ProgressBar progressWeb;
    @BindView(R.id.web_view)
    WebView webView;

    private String webTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);
        initViews();
        initData();
    }

    @Override
    public void initViews() {
        registerBack();
        webTitle = getIntent().getStringExtra("web_title");
        if (!TextUtils.isEmpty(webTitle)) {
            setBarTitle(webTitle);
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A link to the fixed page address is taken to the configured server too.
                String target = toServerUrl(url);
                if (!target.equals(url)) {
                    view.loadUrl(target);
                    return true;
                }
                return false;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (progressWeb == null) {
                    return;
                }
                progressWeb.setProgress(newProgress);
                progressWeb.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The caller's title wins; the page's title is used only when none was given.
                if (TextUtils.isEmpty(webTitle) && !TextUtils.isEmpty(title)) {
                    setBarTitle(title);
                }
            }
        });
    }

    @Override
    public void initData() {
        String webUrl = getIntent().getStringExtra("web_url");
        if (TextUtils.isEmpty(webUrl)) {
            progressWeb.setVisibility(View.GONE);
            return;
        }
        webView.loadUrl(toServerUrl(webUrl));
    }

    /**
     * The pages live on the app's server at a fixed address (203.0.113.x). When the
     * Common.SERVER_PROPERTY system property is set, the same path and query are opened on that
     * server instead, as for the app's other requests. Other addresses are left as they are.
     */
    private static String toServerUrl(String url) {
        String server = System.getProperty(Common.SERVER_PROPERTY);
        HttpUrl original = url == null ? null : HttpUrl.parse(url);
        if (server == null || server.trim().isEmpty() || original == null
                || !original.host().startsWith("203.0.113.")) {
            return url;
        }
        String query = original.encodedQuery();
        return Common.getHttpUrl(server.trim(), original.encodedPath()) + (query == null ? "" : "?" + query);
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.stopLoading();
            webView.setWebChromeClient(null);
            webView.destroy();
        }
        super.onDestroy();
    }
}
