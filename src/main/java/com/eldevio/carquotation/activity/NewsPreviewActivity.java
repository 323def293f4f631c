/*
 * Shows a web page in a WebView. onCreate reads the URL and title from the intent and sets the
 * title bar, using a default title when none is given. It then configures the WebView and loads
 * the URL at once. JavaScript and zoom are on, links stay inside the WebView, and the back button
 * closes the screen.
 */
package com.eldevio.carquotation.activity;

import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.eldevio.carquotation.R;
import com.eldevio.carquotation.base.BaseFragmentActivity;
import com.eldevio.carquotation.widget.TitleBar;

public class NewsPreviewActivity extends BaseFragmentActivity{
    private WebView mWebView;
    private String url = "";
    private int tempType;
    private TitleBar tb_titlebar;
    private String newstitle = "";
    private String new_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_preview);
        initTitleView();
        initView();
        setListener();
    }

    @Override
    protected void initTitleView() {
        tb_titlebar=findViewById(R.id.tb_titlebar);
        tb_titlebar.setvisible(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);
        tb_titlebar.setLeftOnclickListener(this);
        // The URL comes from the simpleurl extra and is loaded exactly as given.
        url=getIntent().getStringExtra("simpleurl");
        tempType=getIntent().getIntExtra("tempType", 0);
        newstitle=getIntent().getStringExtra("newstitle");
        new_id=getIntent().getStringExtra("new_id");
        // The title is set first and replaced by the default when isNull reports newstitle
        // missing.
        tb_titlebar.setTitle(newstitle);
        if (isNull(newstitle)) {
            tb_titlebar.setTitle("新闻");
        }
    }

    @Override
    protected void initView() {
        mWebView = findViewById(R.id.mWebView);
        // initWebView must run before LoadwebView so the settings and client apply to the first
        // load.
        initWebView();
        LoadwebView();
    }

    private void LoadwebView() {
        mWebView.loadUrl(url);
    }

    private void initWebView() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mWebView.setLayoutParams(params);
        mWebView.setInitialScale(25);// 为25%
        WebSettings webSettings = mWebView.getSettings();

        // With a wide viewport the page lays out at its own declared width instead of the view's
        // width.
        mWebView.getSettings().setUseWideViewPort(true);
        webSettings.setSupportZoom(true);// 设置出现缩放工具
        mWebView.getSettings().setJavaScriptEnabled(true);

        mWebView.getSettings().setBlockNetworkImage(false);// 解决图片不显示
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later, compatibility mode lets some insecure content, such as
            // images, load inside secure pages.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        WebViewClient mWebViewClient = new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // On any certificate error the load is cancelled, so the page does not show.
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView itself load redirects and tapped links.
                return false;
            }
        };
        mWebView.setWebViewClient(mWebViewClient);
    }
    private void setListener() {

    }

    @Override
    protected void click(View v) {
        // Only the title bar's back button is registered here, and it closes the screen.
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
        }
    }
}
