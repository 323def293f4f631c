/*
 * Robolectric tests for LoginActivity and the pages it links to. The main test asks for a code,
 * sees the countdown, watches both login attempts with an OkHttp network interceptor, logs in, and
 * checks the user on the my tab and in ACache. It then destroys MainActivity, clears
 * Constant.userInfoResult and launches again to show the user restored from ACache. Other tests
 * cover refused input and the agreement, privacy and H5 pages whose WebViewClient decides which
 * links it keeps from the WebView.
 */
package com.eldevio.carquotation.activity;

import android.app.Activity;
import android.app.Instrumentation;
import android.view.View;
import android.widget.EditText;

import androidx.test.platform.app.InstrumentationRegistry;

import com.eldevio.carquotation.AppTestBase;
import com.eldevio.carquotation.R;
import com.eldevio.carquotation.config.Constant;
import com.eldevio.carquotation.model.UserInfoResult;
import com.eldevio.carquotation.utils.ACache;
import com.squareup.okhttp.Interceptor;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import android.webkit.WebView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends AppTestBase {

    /** Code requested and checked, login through the stand-in, user shown on the my tab and read back from ACache after a restart. */
    @Test
    public void logInWithMobileCode() throws Exception {
        MainActivity main = launch(MainActivity.class);
        View my = myTab(main);
        tap(my.findViewById(R.id.tv_login));
        LoginActivity login = follow(main, LoginActivity.class);
        EditText phone = login.findViewById(R.id.et_phone);
        EditText code = login.findViewById(R.id.et_CheckCode);
        phone.setText("13800138000");
        tap(login.findViewById(R.id.btn_checkCode));
        assertEquals("验证码已发送", lastToast());
        // While a code is pending, both the phone field and the code button are disabled.
        assertFalse(phone.isEnabled());
        assertFalse(login.findViewById(R.id.btn_checkCode).isEnabled());
        // The real-time sleep lets more than a second pass before settle(), so the button label
        // has moved to its countdown.
        Thread.sleep(1300);
        settle();
        assertTrue(text(login.findViewById(R.id.btn_checkCode)).matches("\\d+秒后重发"));

        // both login attempts carry the mobile and code over TLS
        List<Boolean> overTls = new ArrayList<>();
        // Network interceptors see the live connection; the handshake is non-null only over TLS,
        // and only requests whose extra parameter is login are recorded.
        Interceptor tls = chain -> {
            if ("login".equals(chain.request().httpUrl().queryParameter("extra"))) {
                overTls.add(chain.connection().getHandshake() != null);
            }
            return chain.proceed(chain.request());
        };
        // Added to the shared client, so it is removed after the logins for it not to reach later
        // requests.
        OkHttpUtils.getInstance().getOkHttpClient().networkInterceptors().add(tls);
        String right = server.lastCode("13800138000");
        // Picks a code that always differs from the issued one, so the first attempt is wrong.
        code.setText(right.equals("123456") ? "654321" : "123456");
        tap(login.findViewById(R.id.btn_login));
        assertEquals("验证码错误", lastToast());
        assertFalse(login.isFinishing());
        code.setText(right);
        tap(login.findViewById(R.id.btn_login));
        assertEquals("登录成功", lastToast());
        assertTrue(login.isFinishing());
        OkHttpUtils.getInstance().getOkHttpClient().networkInterceptors().remove(tls);
        // Exactly two login requests, the wrong and the right one, and both went over TLS.
        assertEquals(Arrays.asList(true, true), overTls);
        // The my tab shows the masked mobile and disables the login label and head image.
        assertEquals("138****8000", text(my.findViewById(R.id.tv_login)));
        assertFalse(my.findViewById(R.id.tv_login).isEnabled());
        assertFalse(my.findViewById(R.id.img_head).isEnabled());
        // The logged-in user is stored in ACache under the key userInfoResult.
        UserInfoResult cached = (UserInfoResult) ACache.get(main).getAsObject("userInfoResult");
        assertEquals("138****8000", cached.getData().getInfo().getUsername());

        // restart: the process loses Constant, a new MainActivity reads the user back from ACache
        Instrumentation in = InstrumentationRegistry.getInstrumentation();
        // Runs the activity through pause, stop and destroy before the static user is cleared.
        in.callActivityOnPause(main);
        in.callActivityOnStop(main);
        in.callActivityOnDestroy(main);
        Constant.userInfoResult = null;
        MainActivity again = launch(MainActivity.class);
        View my2 = myTab(again);
        assertEquals("138****8000", text(my2.findViewById(R.id.tv_login)));
        assertFalse(my2.findViewById(R.id.tv_login).isEnabled());
        // The new MainActivity puts the cached user back into Constant, with the same uid.
        assertEquals(cached.getData().getInfo().getUid(), Constant.userInfoResult.getData().getInfo().getUid());
    }

    /** Refusals before any request: no phone, a malformed phone, no code. */
    @Test
    public void loginRefusesMissingInput() {
        // Each refusal shows its toast and sends nothing.
        LoginActivity login = launch(LoginActivity.class);
        tap(login.findViewById(R.id.btn_checkCode));
        assertEquals("请输入手机号", lastToast());
        ((EditText) login.findViewById(R.id.et_phone)).setText("1380013800");
        tap(login.findViewById(R.id.btn_checkCode));
        assertEquals("电话号码格式不对，请重新输入", lastToast());
        assertTrue(login.findViewById(R.id.btn_checkCode).isEnabled());
        ((EditText) login.findViewById(R.id.et_CheckCode)).setText("   ");
        tap(login.findViewById(R.id.btn_login));
        assertEquals("请填写校验码", lastToast());
        assertFalse(login.isFinishing());
    }

    /** The agreement and privacy links hand their page URL and title to NewsPreviewActivity's WebView, which follows
     *  the page's links; the H5 page (TestWebView) keeps a tel: link for the call prompt and loads the rest. */
    @Test
    public void agreementPagesOpenInWebView() {
        LoginActivity login = launch(LoginActivity.class);
        tap(login.findViewById(R.id.tv_fuwuxieyi));
        Activity page = follow(login, NewsPreviewActivity.class);
        assertEquals("用户服务协议", text(page.findViewById(R.id.widget_title_text)));
        assertEquals("https://sapi.carquote.example/app.php?mod=index&extra=userAgreement&type=carprice",
                ((ShadowWebView) shadowOf((WebView) page.findViewById(R.id.mWebView))).getLastLoadedUrl());
        // False means the WebView loads the privacy link itself instead of handing it off.
        assertFalse(overrides(page, "https://sapi.carquote.example/app.php?mod=index&extra=privacyAgreement&type=carprice"));

        // Settings is opened with no logged-in user.
        Constant.userInfoResult = null;
        SettingActivity setting = launch(SettingActivity.class);
        tap(setting.findViewById(R.id.tv_yinsizhengce));
        page = follow(setting, NewsPreviewActivity.class);
        assertEquals("隐私政策", text(page.findViewById(R.id.widget_title_text)));
        assertEquals("https://sapi.carquote.example/app.php?mod=index&extra=privacyAgreement&type=carprice",
                ((ShadowWebView) shadowOf((WebView) page.findViewById(R.id.mWebView))).getLastLoadedUrl());

        TestWebView h5 = launch(TestWebView.class);
        // The tel: link is kept from the WebView so the call prompt can show.
        assertTrue(overrides(h5, "tel:400-648-1542"));
        // After the permission is answered with false, an https link is still loaded in the
        // WebView.
        answerPermissions(h5, false);
        assertFalse(overrides(h5, "https://m.carquote.example/dealer/from-app"));
    }

    /** Whether the page's WebViewClient keeps the navigation to that URL from the WebView. */
    private static boolean overrides(Activity page, String url) {
        WebView web = page.findViewById(R.id.mWebView);
        // Calls the page's own WebViewClient directly, as the shadow holds the client the page
        // set.
        return ((ShadowWebView) shadowOf(web)).getWebViewClient().shouldOverrideUrlLoading(web, url);
    }
}
