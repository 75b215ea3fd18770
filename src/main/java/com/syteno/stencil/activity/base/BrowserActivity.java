/*
 * Builds its web view in code and sets it as the whole content view. It then reads the Title and
 * Uri extras to title the window and load the page. Pause, resume, activity results and destroy
 * are forwarded to the view, and back walks the page history before leaving the screen. Every
 * callback checks mWebView for null because onDestroy clears it.
 */
package com.syteno.stencil.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.syteno.stencil.component.webview.BrowserHybridWebView;
import com.syteno.stencil.component.webview.webview.TuyaWebView;

import unnamed.UrlRouter;

/**
 * In-app browser: shows the page given by the "Uri" extra in a BrowserHybridWebView, titled by
 * the "Title" extra. Links with the app's router scheme open the app page they name instead of
 * loading. The device page (SmartDeviceActivity) builds on it.
 */
public class BrowserActivity extends BaseActivity {

    private static final String TAG = "BrowserActivity";

    /** URL of the page to show. */
    public static final String EXTRA_URI = "Uri";
    /** Title of the page. */
    public static final String EXTRA_TITLE = "Title";
    /** Whether the page needs a logged-in user. */
    public static final String EXTRA_LOGIN = "Login";
    /** Whether the page may be reloaded by the user. */
    public static final String EXTRA_REFRESH = "Refresh";
    /** Whether the page shows a toolbar. */
    public static final String EXTRA_TOOLBAR = "Toolbar";

    protected BrowserHybridWebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWebView = new BrowserHybridWebView(this);
        // The client is set before the first loadUrl, so links followed from the initial page
        // already pass through the router check.
        mWebView.setWebViewClient(new RouterWebViewClient());
        setContentView(mWebView);

        Intent intent = getIntent();
        String title = intent.getStringExtra(EXTRA_TITLE);
        // An empty or missing title keeps the activity's default title.
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        String uri = intent.getStringExtra(EXTRA_URI);
        // With no Uri extra nothing is loaded and the view stays blank.
        if (!TextUtils.isEmpty(uri)) {
            mWebView.loadUrl(uri);
        }
    }

    @Override
    protected String getPageName() {
        return TAG;
    }

    /**
     * A page opened with the "Login" extra false (e.g. a help page) is shown without a user.
     */
    @Override
    public boolean needLogin() {
        Intent intent = getIntent();
        // A missing extra falls back to the base answer, which is true.
        return intent == null ? super.needLogin() : intent.getBooleanExtra(EXTRA_LOGIN, super.needLogin());
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mWebView != null) {
            mWebView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.onResume();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mWebView != null) {
            mWebView.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page history first.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The view is destroyed and the field cleared before super.onDestroy, so the null checks
        // in the other callbacks skip a destroyed view.
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    /**
     * Keeps page loads in this view and sends router links to the page they name; the cache and
     * page events of the hybrid client stay.
     */
    private class RouterWebViewClient extends TuyaWebView.TuyaWebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true from shouldOverrideUrlLoading stops the view from loading the URL.
            // Here that result is whatever open() reports, so a router link that open() does not
            // handle still loads in the view; all other URLs return false and load normally.
            if (url != null && UrlRouter.isRouterUrl(url)) {
                return new UrlRouter(url).open(BrowserActivity.this);
            }
            return false;
        }
    }
}
