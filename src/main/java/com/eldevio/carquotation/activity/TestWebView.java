/*
 * Opens a fixed web page in a full-size WebView inside a titled screen, with JavaScript on and
 * zoom allowed. Its WebViewClient passes most events to the defaults. It turns tel: links into a
 * call-permission request followed by a call dialog, and it stops any load that hits an SSL error.
 * The back button closes the screen.
 */
package com.eldevio.carquotation.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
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
import com.eldevio.carquotation.utils.CommonDialogUtils;
import com.eldevio.carquotation.widget.TitleBar;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.socks.library.KLog;

import java.util.List;

// 公共的H5界面
public class TestWebView extends BaseFragmentActivity {
    private WebView mWebView;

    /**
     * Loaded once in initView. Links the page follows are loaded by the WebView unless they are
     * tel: links.
     */
    private String url = "http://m.carquote.example/dealer/dealerlist/uid-00000-from-app";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_dealer);

        initTitleView();
        initView();

    }

    @Override
    protected void initTitleView() {
        TitleBar tb_titlebar = findViewById(R.id.tb_titlebar);
        tb_titlebar.setvisible(View.GONE, View.VISIBLE, View.GONE, View.GONE);
        tb_titlebar.setTitle("H5测试");
    }

    @Override
    protected void initView() {
        mWebView = findViewById(R.id.mWebView);
        // Settings and the client are applied before loadUrl, so the first page already uses them.
        initWebView();
        mWebView.loadUrl(url);

    }


    private void initWebView() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mWebView.setLayoutParams(params);

        // The value is a percentage, so the page starts at a quarter of its size. With wide
        // viewport on, the page lays out against its own viewport width.
        mWebView.setInitialScale(25);//为25%，最小缩放等级
        WebSettings mWebSettings = mWebView.getSettings();

        //设置自适应屏幕大小---------
        mWebView.getSettings().setUseWideViewPort(true);

        mWebSettings.setSupportZoom(true); //支持缩放

        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setBlockNetworkImage(false);
        // setMixedContentMode exists only from Lollipop on, which is why the version check is
        // needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {

                // Returning the default response leaves the request to the WebView's own loading;
                // the request overload below does the same.
                return super.shouldInterceptRequest(view, url);
            }

            //android使用mWebView开发应用，webview实现url截取。在shouldOverrideUrlLoading中添加如下代码，这个方法中可以获取完整的url。
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                KLog.d("young", "shouldOverrideUrlLoading：" + url.toString());
                if (url.startsWith("tel:")) {
                    // Strips the four-character "tel:" prefix, so "tel:12345" gives "12345". The
                    // number reaches the call dialog only once CALL_PHONE is granted.
                    final String phoneNum = url.substring(4);
                    Acp.getInstance(context)
                            .request(new AcpOptions.Builder()
                                            .setPermissions(Manifest.permission.CALL_PHONE)
                                            .build(),
                                    new AcpListener() {
                                        @Override
                                        public void onGranted() {
                                            KLog.d("young", "执行打电话");
                                            CommonDialogUtils.callForServiceDialog(phoneNum, context);
                                        }

                                        @Override
                                        public void onDenied(List<String> permissions) {
                                            toast("请打开权限~");
                                        }
                                    });


                }
                // A tel: link is handled here; every other URL is left to the WebView to load.
                return url.startsWith("tel:");
            }

            @SuppressLint("NewApi")
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return super.shouldInterceptRequest(view, request);
            }


            //网络异常
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                // This and onReceivedError only defer to the defaults, so nothing is shown to the
                // user here.
                super.onReceivedHttpError(view, request, errorResponse);


            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            //ssl证书错误
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling stops the request on any certificate error, so that resource does not
                // load.
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                KLog.d("young", "!!!onPageFinished===>>>" + url);
            }
        };


        mWebView.setWebViewClient(webViewClient);


    }


    @Override
    protected void click(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                // The back button is the only view this click handler acts on.
                finish();
                break;

        }
    }


}
