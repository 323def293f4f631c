/*
 * Checks the dealers tab, a WebView whose URL is built from the current region and city. dealerWeb
 * switches to the tab and returns its WebView, and loaded reads the last URL Robolectric recorded
 * for it. The call test drives the page's WebViewClient with a tel: link and answers the phone
 * permission both ways.
 */
package com.eldevio.carquotation.fragment;

import android.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.eldevio.carquotation.AppTestBase;
import com.eldevio.carquotation.R;
import com.eldevio.carquotation.activity.MainActivity;
import com.eldevio.carquotation.config.Constant;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DealerFragmentTest extends AppTestBase {

    private WebView dealerWeb(MainActivity main) {
        // Selecting the dealer tab shows the fragment, which builds and loads the URL.
        tap(main.findViewById(R.id.rdoBtn_dealer));
        return tab(main, DealerFragment.class).findViewById(R.id.mWebView);
    }

    private static String loaded(WebView web) {
        return ((ShadowWebView) shadowOf(web)).getLastLoadedUrl();
    }

    /** The dealers tab loads the Shenzhen dealer site; a tel: link asks CALL_PHONE, refused → toast, allowed → call dialog. */
    @Test
    public void dealerSiteAndCall() {
        MainActivity main = launch(MainActivity.class);
        WebView web = dealerWeb(main);
        // For Shenzhen the path holds pid 6 and cityid 77.
        assertEquals("https://m.carquote.example/dealer/pid-6-cityid-77-from-app", loaded(web));

        WebViewClient client = ((ShadowWebView) shadowOf(web)).getWebViewClient();
        // Returning true means the app takes the tel: link itself, so the page keeps its URL, as
        // the last check confirms.
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:400-648-1542"));
        answerPermissions(main, false);
        assertEquals("请打开权限~", lastToast());
        // The link is tapped again because the refusal ended the first attempt.
        client.shouldOverrideUrlLoading(web, "tel:400-648-1542");
        answerPermissions(main, true);
        AlertDialog call = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(call.isShowing());
        assertEquals("是否拨打电话：400-648-1542？", shadowOf(call).getMessage().toString());
        assertEquals("https://m.carquote.example/dealer/pid-6-cityid-77-from-app", loaded(web));
    }

    /** The dealer URL per region, rebuilt each time the tab shows: whole province, nationwide, municipality, another city. */
    @Test
    public void dealerUrlPerRegion() {
        MainActivity main = launch(MainActivity.class);
        WebView web = dealerWeb(main);
        String[][] cases = {
                // letter, region_id, region_name, cityId, cityName, areaId, isAllCity, expected
                {"gd", "6", "广东", "77", "广东", "2", "true", "https://m.carquote.example/dealer/pid-6-from-app"},
                {"CN", "0", "全国", "77", "全国", "2", "false", "https://m.carquote.example/dealer/from-app"},
                {"bj", "1", "北京", "20", "北京", "1", "false", "https://m.carquote.example/dealer/pid-1-cityid-20-from-app"},
                {"hz", "11", "浙江", "90", "杭州", "5", "false", "https://m.carquote.example/dealer/pid-11-cityid-90-from-app"},
        };
        for (String[] c : cases) {
            // Going home and back shows the tab again, which rebuilds the URL for the new city.
            tap(main.findViewById(R.id.rdoBtn_home));
            Constant.setCityLocation(c[0], c[1], c[2], c[3], c[4], c[5]);
            Constant.isAllCity = Boolean.parseBoolean(c[6]);
            dealerWeb(main);
            // A whole province keeps only the pid part, 全国 drops both ids, and a single city keeps
            // both; the city name labels a failing case.
            assertEquals(c[4], c[7], loaded(web));
        }
    }
}
