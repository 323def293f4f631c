/*
 * Shows a dealer listing web page in a WebView and picks the page from the region choice shared
 * through Constant. onCreateView sets up the title bar, then initView configures the WebView and
 * loads the page. onHiddenChanged loads the page again, so a region changed on another screen
 * takes effect the next time this fragment is shown. The WebViewClient handles tel: links itself:
 * it asks for the CALL_PHONE permission through Acp and opens a call dialog once the permission is
 * granted. syncCookie copies the session cookie from NetUtil into the WebView's cookie store.
 */
package com.eldevio.carquotation.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.eldevio.carquotation.R;
import com.eldevio.carquotation.base.BaseFragment;
import com.eldevio.carquotation.config.Constant;
import com.eldevio.carquotation.utils.CommonDialogUtils;
import com.eldevio.carquotation.utils.NetUtil;
import com.eldevio.carquotation.widget.TitleBar;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.socks.library.KLog;

import java.net.HttpCookie;
import java.util.List;

public class DealerFragment extends BaseFragment {

    /**
     * Created in initView; initWebView and LoadwebView both need it set first.
     */
    private WebView mWebView;
    /**
     * Holds the last page loaded, rebuilt on every LoadwebView call.
     */
    private  String url;
    public static DealerFragment newInstance() {
        return new DealerFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dealer, container, false);
        initTitleView(view);
        initView(view);
        return view;
    }

    @Override
    protected void initTitleView(View view) {
        TitleBar tb_titlebar = view.findViewById(R.id.tb_titlebar);
        tb_titlebar.setvisible(View.GONE, View.VISIBLE, View.GONE, View.GONE);
        tb_titlebar.setTitle("经销商");
    }

    @Override
    protected void initView(View view) {
        mWebView = view.findViewById(R.id.mWebView);
        initWebView();
        LoadwebView();
    }

    /**
     * Chooses one of three pages. If goWholeCountry() is true and isAllCity is false, the
     * nationwide page loads. Otherwise isAllCity picks the province page, keyed by region_id, and
     * false picks the city page, keyed by region_id and cityId. For example, region_id 5 and
     * cityId 12 give the path pid-5-cityid-12. When both flags are true, the province page is
     * loaded.
     */
    private void LoadwebView() {
        if (goWholeCountry() && !Constant.isAllCity) {//全国
            url =  "https://m.carquote.example/dealer/from-app";
        }else {
            if (Constant.isAllCity) {//全省
                url =  "https://m.carquote.example/dealer/pid-"+Constant.region_id+"-from-app";
            }else {//城市
                url =  "https://m.carquote.example/dealer/pid-"+Constant.region_id+"-cityid-"+Constant.cityId+"-from-app";
            }
        }
        mWebView.loadUrl(url);
    }




    private void initWebView() {

        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        mWebView.setLayoutParams(param);
        // The 25 percent starting scale works with the wide viewport set below, so the whole page
        // fits the screen at first.
        mWebView.setInitialScale(25);// 为25%

        WebSettings webSettings = mWebView.getSettings();
        mWebView.getSettings().setUseWideViewPort(true);
        webSettings.setSupportZoom(true); // 支持缩放
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setBlockNetworkImage(false);

        // The mixed-content setting only exists from API 21 on, so older devices keep their
        // default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                KLog.d("young", "shouldOverrideUrlLoading：" + url);
                // For a link such as tel:4001234, substring(4) drops the scheme and leaves 4001234
                // for the dialog.
                if (url.startsWith("tel:")) {
                    final String phoneNum = url.substring(4);
                    //!!!发起电话呼叫
                    Acp.getInstance(context).request(new AcpOptions.Builder()
                                    .setPermissions(Manifest.permission.CALL_PHONE).build(),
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

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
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
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                KLog.d("young", "!!!onPageFinished===>>>" + url);
            }
        };
        mWebView.setWebViewClient(webViewClient);
    }

    /**
     * Does nothing but show a toast when the URL is empty or there is no network. Otherwise it
     * clears the WebView's session cookies and writes name=value with a domain part for the site,
     * but only when NetUtil returns a cookie.
     */
    private void syncCookie(String url) {
        if (!isNull(url)) {
            if (NetUtil.isNetworkConnected(getContext())) {

                HttpCookie httpCookie = NetUtil.getPHPSESSID();

                CookieSyncManager.createInstance(context);  //Create a singleton CookieSyncManager within a context
                CookieManager cookieManager = CookieManager.getInstance(); // the singleton CookieManager instance
                cookieManager.setAcceptCookie(true); // Sets whether the application's WebView accepts cookies
                cookieManager.removeSessionCookie(); // Removes all session cookies
                // Blocks the calling thread for 500 ms between clearing the old session cookies
                // and writing the new one.
                SystemClock.sleep(500);
                if (httpCookie != null) {
                    String sessionid = httpCookie.getName() + "=" + httpCookie.getValue();
                    String domain = "domain=" + "http://m.carquote.example/";
                    sessionid += "; " + domain;
                    httpCookie.setDomain("http://m.carquote.example/");
                    cookieManager.setCookie("http://m.carquote.example/", sessionid);
                    CookieSyncManager.getInstance().sync();
                }
            } else {
                toast("无网络");
            }
        } else {
            toast("链接地址为空");
        }
    }


    @Override
    protected void click(View view) {

    }


    /**
     * Both branches load the page again, so the page reloads when the fragment is shown and also
     * when it is hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            LoadwebView();
        } else {
            LoadwebView();
        }
    }

}
