/*
 * Shows the page named by the Intent's url extra in a full-screen WebView with JavaScript on; the
 * plain WebViewClient keeps link navigation inside this view instead of handing it to another app.
 */
package jedi.cabbagesdk.module.view;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * @desc 网页支付：显示Intent中"url"的页面
 */
public class CabbageWebView extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
