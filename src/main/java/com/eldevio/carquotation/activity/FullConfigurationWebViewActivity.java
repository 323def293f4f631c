/*
 * Shows a car model's full specification page in a WebView. initTitleView reads the cid extra.
 * initView then configures the WebView in initWebView before LoadwebView builds the page address
 * from cid and loads it. Settings and the client must be in place before loadUrl so they apply to
 * the first load. Link navigation inside the page is suppressed, so the screen keeps showing that
 * one page.
 */
package com.eldevio.carquotation.activity;

import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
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

/**
 * 全部配置
 */

public class FullConfigurationWebViewActivity extends BaseFragmentActivity {

    private WebView mWebView;
    private String cid;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullconfiguration_webview);
        initTitleView();
        initView();

    }


    @Override
    protected void initTitleView() {
        TitleBar tb_titlebar = findViewById(R.id.tb_titlebar);
        tb_titlebar.setvisible(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);
        tb_titlebar.setTitle("全部参数");
        tb_titlebar.setLeftOnclickListener(this);

        cid = getIntent().getStringExtra("cid");
    }

    @Override
    protected void initView() {

        mWebView = findViewById(R.id.mWebView);

        initWebView();
        LoadwebView();
    }


    private void LoadwebView() {
        // The page address joins a fixed prefix, the cid from the intent and a from=app query.
        url = "http://m.16888.com/c/" + cid + "/options/?from=app";

        mWebView.loadUrl(url);
    }


    private void initWebView() {

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mWebView.setLayoutParams(params);

        // A 25 percent initial scale together with a wide viewport opens the page zoomed out to
        // its full width, and zoom support lets the user enlarge it.
        mWebView.setInitialScale(25);//为25%，最小缩放等级

        WebSettings webSettings = mWebView.getSettings();

        //自适应屏幕
        mWebView.getSettings().setUseWideViewPort(true);

        webSettings.setSupportZoom(true);// 支持缩放
        mWebView.getSettings().setJavaScriptEnabled(true);//WebView加载网页设置JavaScript支持
        // Passing false lets remote images load along with the page.
        mWebView.getSettings().setBlockNetworkImage(false);//解决图片不显示


        //5.0以后允许混合内容加载
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From API 21 the WebView refuses plain-HTTP content on HTTPS pages by default; this
            // setting lets such content load.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }


        /*
         * 用WebView加载显示url
         */
        WebViewClient webViewClient = new WebViewClient() {

            // This override and the next four only call the default behaviour and add nothing of
            // their own.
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

            // Any certificate error cancels the request, so the resource with that certificate is
            // not loaded.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }

            /**
             * 当一个页面载入完毕后，WebViewClient就会接收到 onPageFinished事件的通知。
             */
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            /**
             * 拦截页面中新链接的加载，不做跳转。
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return true;
            }
        };


        //当点击WEB页面上的链接时，WebView会默认会打开一个浏览器窗口。
        // 调用WebView.setWebViewClient(WebViewClient webViewClient)来给WebView指定一个WebViewClient，
        // 这个WebView的所有动作都会由这个WebViewClient来处理。其中，可以调用WebView
        // 的WebViewClient().shouldOverideUrLoading(WebView view,String url)方法，覆盖原来的方法。
        // 自己处理WebView的相关动作在这里实现就可以了。如finish当前Activity，前进后退，打开video播放界面，
        // 等等。此时如果我们不重写该方法的话，默认是会启动浏览器窗口，这样显然我们是不愿意的。
        mWebView.setWebViewClient(webViewClient);


    }


    @Override
    protected void click(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
            default:
                break;
        }
    }

}
