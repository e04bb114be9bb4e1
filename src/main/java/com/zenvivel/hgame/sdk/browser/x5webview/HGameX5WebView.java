/*
 * HGameWebView backed by an X5 WebView with JavaScript on, placed full size in a LinearLayout that
 * the host shows. The page calls exec through the HGameNative object, and the client's
 * page-finished callback flushes the results queued in the base class. The other overrides pass
 * straight to the WebView.
 */
package com.zenvivel.hgame.sdk.browser.x5webview;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.zenvivel.hgame.sdk.browser.base.HGameWebView;

public class HGameX5WebView extends HGameWebView {

    private final WebView mWebView;
    private final LinearLayout mMainContentView;

    public HGameX5WebView(Context context) {
        mWebView = new WebView(context);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                HGameX5WebView.this.onPageFinished();
            }
        });
        // The page reaches exec as HGameNative.exec(service, action, args); only methods marked
        // JavascriptInterface are exposed.
        mWebView.addJavascriptInterface(this, "HGameNative");
        mMainContentView = new LinearLayout(context);
        mMainContentView.addView(mWebView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    @JavascriptInterface
    public void exec(String service, String action, String args) {
        // JavaScript interface calls arrive on a background thread, so the plugin call is posted
        // to the view's thread, where plugins can work with the activity and the WebView.
        mWebView.post(() -> mPluginManager.exec(service, action, args));
    }

    @Override
    protected void evaluateJavascript(String script) {
        mWebView.evaluateJavascript(script, null);
    }

    @Override
    public LinearLayout getMainContentView() {
        return mMainContentView;
    }

    @Override
    public void loadUrl(String url) {
        mWebView.loadUrl(url);
    }

    @Override
    public void onReload() {
        mWebView.reload();
    }

    @Override
    public void resume() {
        mWebView.onResume();
    }

    @Override
    public void pause() {
        mWebView.onPause();
    }

    @Override
    public void destroy() {
        mWebView.destroy();
    }
}
