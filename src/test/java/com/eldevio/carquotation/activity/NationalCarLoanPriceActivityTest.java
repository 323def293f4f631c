/*
 * Exercises NationalCarLoanPriceActivity and the price-trend page reached from it. The screens are
 * opened either through their real entry point or directly with cid, sid and letter extras. The
 * tests then check the title, price and discount labels, the city list, and what province, city,
 * year and style picks change. A province pick or a whole-province pick reloads only the current
 * screen, while a single city pick writes the app's location into Constant. Two tests cut the
 * network with an OkHttp interceptor or move time forward to check when the loading dialog closes.
 */
package com.eldevio.carquotation.activity;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;

import com.eldevio.carquotation.AppTestBase;
import com.eldevio.carquotation.R;
import com.eldevio.carquotation.config.Constant;
import com.eldevio.carquotation.widget.MyProgressDialog;
import com.squareup.okhttp.Interceptor;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Nationwide quotation of one style, and the price trend opened from it. */
public class NationalCarLoanPriceActivityTest extends AppTestBase {

    @Test
    public void showsStylePricesPerCityProvincePickReloadsAndCityRowOpensTheLocalDetail() {
        // Style 1009's detail opens this screen with series 104 and letter CN. Picking 北京 then
        // narrows the title, price and list to that province, and its city row sets the app's city
        // and reopens the style detail there.
        CarStyleDetailsActivity style = launch(CarStyleDetailsActivity.class, intent(CarStyleDetailsActivity.class).putExtra("cid", "1009"));
        tap(style.findViewById(R.id.tv_national_quotation_Num));
        // peek leaves the intent queued so follow can still take it. The cid, sid and letter
        // extras are joined into one string so a single assert compares all three.
        Intent next = shadowOf(style).peekNextStartedActivity();
        assertEquals("1009|104|CN", next.getStringExtra("cid") + "|" + next.getStringExtra("sid") + "|" + next.getStringExtra("letter"));
        NationalCarLoanPriceActivity a = follow(style, NationalCarLoanPriceActivity.class);

        assertEquals("全国宝马X1报价", text(a.findViewById(R.id.widget_title_text)));
        assertEquals("2023款 sDrive25Li 领先型", text(a.findViewById(R.id.tv_car_name)));
        assertEquals("当前报价：", text(a.findViewById(R.id.tv_cityName)));
        assertEquals("29.43万起", text(a.findViewById(R.id.tv_cityPrice)));
        assertEquals("全国报价：", text(a.findViewById(R.id.tv_cnName)));
        // The "down" mark is the national discount below the guide price, and the 北京 pick below
        // shows "up" for a price above it.
        assertEquals("2.56万 down", mark(a.findViewById(R.id.tv_cnDiscount)));
        assertEquals("全国宝马X1报价(4个城市)", text(a.findViewById(R.id.tv_PriceNum)));
        ListView cities = a.findViewById(R.id.lv_configure);
        assertEquals("[北京, 广州, 宁波, 绵阳]", names(cities, R.id.tv_region_name, ""));

        // Tapping the nearby-quotation name opens the province picker, where row 1 is 北京.
        tap(a.findViewById(R.id.tv_nearby_quotaion_name));
        clickRow(a.findViewById(R.id.lv_province), 1);   // 北京: sold above the guide price
        assertEquals("北京宝马X1报价", text(a.findViewById(R.id.widget_title_text)));
        assertEquals("32.63万起", text(a.findViewById(R.id.tv_cityPrice)));
        assertEquals("0.64万 up", mark(a.findViewById(R.id.tv_cityDiscount)));
        // Only 北京 quotes in that province, so the list shrinks to a single city.
        assertEquals("[北京]", names(cities, R.id.tv_region_name, ""));

        clickRow(cities, 0);
        // The city row stores 北京 as the app's location, which city joins into six fields here, and
        // it leaves whole-country mode.
        assertEquals("bj|1|北京|20|北京|1", city("|"));
        assertFalse(a.goWholeCountry());
        // The reopened style detail shows the 北京 title and price, so the city pick carried through
        // to it.
        CarStyleDetailsActivity local = follow(a, CarStyleDetailsActivity.class);
        assertEquals("北京宝马X1报价", text(local.findViewById(R.id.widget_title_text)));
        assertEquals("32.63万起", text(local.findViewById(R.id.tv_cityPrice)));
    }

    @Test
    public void styleWithoutQuotesHereToastsNoDataAndClearsTheList() {
        // The screen opens with letter bj, so the list starts at 北京. Switching to a style no
        // dealer there quotes must empty the list and show the no-data state.
        NationalCarLoanPriceActivity a = launch(NationalCarLoanPriceActivity.class, intent(NationalCarLoanPriceActivity.class)
                .putExtra("cid", "1009").putExtra("sid", "104").putExtra("letter", "bj"));
        ListView cities = a.findViewById(R.id.lv_configure);
        assertEquals("[北京]", names(cities, R.id.tv_region_name, ""));

        // change style to 2024款 xDrive25Li, which no 北京 dealer quotes; a year picked before the panel is reopened filters no more
        tap(a.findViewById(R.id.tv_update_carStyle));
        // Row 2 of the year grid is 2023款; the next tap reopens the panel before a style is picked
        // from it.
        clickRow((GridView) a.findViewById(R.id.gv_year), 2);   // 2023款
        tap(a.findViewById(R.id.tv_update_carStyle));
        // Child 0 of group 0 is the 2024款 style named in the next assert.
        clickChild((ExpandableListView) a.findViewById(R.id.lv_carStyle), 0, 0);
        assertEquals("2024款 xDrive25Li M运动套装", text(a.findViewById(R.id.tv_car_name)));
        assertEquals("暂无数据", lastToast());
        assertEquals(0, cities.getAdapter().getCount());
        // With no quote, the price shows "--" and the mark is empty, so nothing is kept from the
        // previous style.
        assertEquals("--", text(a.findViewById(R.id.tv_cityPrice)));
        assertEquals("", mark(a.findViewById(R.id.tv_cityDiscount)));

        tap(a.findViewById(R.id.tv_nearby_quotaion_name));
        clickRow(a.findViewById(R.id.lv_province), 1);   // 广东 (the list now holds the provinces quoting this style)
        // 广东 reloads the list for the new style; its only quoting city, 广州, gives 30.59万, which is
        // 5.4万 below the guide price.
        assertEquals("30.59万起", text(a.findViewById(R.id.tv_cityPrice)));
        assertEquals("5.4万 down", mark(a.findViewById(R.id.tv_cityDiscount)));
        assertEquals("[广州]", names(cities, R.id.tv_region_name, ""));
        assertEquals("广东宝马X1报价(1个城市)", text(a.findViewById(R.id.tv_PriceNum)));   // the province's quoting cities, as listed
    }

    @Test
    public void priceTrendShowsPricesAndChartForTheChosenRegion() {
        // Style 1001 of series 101 starts on the whole country. Picking 广东 passes letter gd to the
        // trend page, whose labels, chart and city picker then follow the region chosen there.
        NationalCarLoanPriceActivity q = launch(NationalCarLoanPriceActivity.class, intent(NationalCarLoanPriceActivity.class)
                .putExtra("cid", "1001").putExtra("sid", "101").putExtra("letter", "CN"));
        tap(q.findViewById(R.id.tv_nearby_quotaion_name));
        clickRow(q.findViewById(R.id.lv_province), 1);   // 广东
        tap(q.findViewById(R.id.ll_go_cnPrice));
        Intent next = shadowOf(q).peekNextStartedActivity();
        // The trend intent carries the province letter gd, not the CN the quotation screen was
        // opened with.
        assertEquals("1001|101|gd", next.getStringExtra("cid") + "|" + next.getStringExtra("sid") + "|" + next.getStringExtra("letter"));
        CountryPriceTrendActivity a = follow(q, CountryPriceTrendActivity.class);

        assertEquals("广东奥迪A4L走势图", text(a.findViewById(R.id.widget_title_text)));
        assertEquals("广东价格走势", text(a.findViewById(R.id.tv_trend)));
        assertEquals("30.25万起", text(a.findViewById(R.id.tv_cnPrice)));
        assertEquals("1.93万 down", mark(a.findViewById(R.id.tv_cnDiscount)));
        assertEquals("32.18万起", text(a.findViewById(R.id.tv_cityPrice)));
        assertEquals("", mark(a.findViewById(R.id.tv_cityDiscount)));   // at the guide price
        // The chart is a web page whose last loaded URL carries the style's cid and the region
        // letter as query parameters.
        assertEquals("https://m.carquote.example/mprice.php?mod=car&extra=historyPrice&cid=1001&letter=gd",
                shadowOf((WebView) a.findViewById(R.id.mWebView)).getLastLoadedUrl());

        // the location opens 广东's cities (the app's city is 深圳); its back header returns to the provinces
        tap(a.findViewById(R.id.tv_PriceTrend_location));
        ListView cities = a.findViewById(R.id.lv_city);
        // 全省 comes first in the city list and stands for the whole province, followed by its
        // cities.
        assertEquals("[全省, 深圳]", names(cities, R.id.tv_Pro_City, "", 1));
        tap(a.findViewById(R.id.tv_CityGo_Back));
        // The back header goes up one level without closing the picker: the picker stays open,
        // provinces are visible and cities are gone.
        assertTrue(pickerOpen(a));
        assertEquals(View.VISIBLE, a.findViewById(R.id.lv_province).getVisibility());
        assertEquals(View.GONE, cities.getVisibility());

        clickRow(a.findViewById(R.id.lv_province), 2);   // 浙江
        clickRow(cities, 1);   // 全省: only this page changes
        assertEquals("浙江奥迪A4L走势图", text(a.findViewById(R.id.widget_title_text)));
        // Constant.letter keeps the launch city's sz after the whole-province pick.
        assertEquals("sz", Constant.letter);
        tap(a.findViewById(R.id.tv_PriceTrend_location));   // a whole province: back to the provinces
        clickRow(a.findViewById(R.id.lv_province), 2);
        clickRow(cities, 2);   // 温州: becomes the app's city
        // Both the letter and the city name in Constant change to 温州's.
        assertEquals("wz|温州", Constant.letter + "|" + Constant.cityName);
        assertEquals("温州奥迪A4L走势图", text(a.findViewById(R.id.widget_title_text)));
        assertEquals("32.82万起", text(a.findViewById(R.id.tv_cityPrice)));
        assertEquals("0.64万 up", mark(a.findViewById(R.id.tv_cityDiscount)));
        // The chart reloads for letter wz with the same cid.
        assertTrue(shadowOf((WebView) a.findViewById(R.id.mWebView)).getLastLoadedUrl().endsWith("cid=1001&letter=wz"));

        tap(a.findViewById(R.id.tv_update_carStyle));
        clickRow((GridView) a.findViewById(R.id.gv_year), 2);   // 2023款
        tap(a.findViewById(R.id.tv_update_carStyle));   // reopened: all years again
        // Three children in group 0 is the full style list, with no year filter applied.
        assertEquals(3, ((ExpandableListView) a.findViewById(R.id.lv_carStyle)).getExpandableListAdapter().getChildrenCount(0));
    }

    @Test
    public void failedLoadClosesTheLoadingDialog() {
        // Every request through the shared OkHttp client fails with an IOException while this
        // interceptor is installed, so the activity takes its failure path.
        Interceptor offline = chain -> { throw new IOException("offline"); };
        OkHttpUtils.getInstance().getOkHttpClient().interceptors().add(offline);
        try {
            launch(NationalCarLoanPriceActivity.class, intent(NationalCarLoanPriceActivity.class).putExtra("cid", "1009").putExtra("sid", "104"));
        } finally {
            // The interceptor is removed in finally, so later tests get the network back even if
            // launch throws.
            OkHttpUtils.getInstance().getOkHttpClient().interceptors().remove(offline);
        }
        passTime(1000);   // the dialog closes a second after the reply
        // The latest dialog must no longer be showing once the second has passed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The loading dialog shown again after a dismiss closes 90 s after its own showing, not at the first showing's 90 s. */
    @Test
    public void loadingDialogShownAgainKeepsItsOwnNinetySeconds() {
        // The dialog is created on a launched activity and driven by hand, so its timer is tested
        // apart from the activity's own loading.
        MyProgressDialog d = new MyProgressDialog(launch(NationalCarLoanPriceActivity.class, intent(NationalCarLoanPriceActivity.class)
                .putExtra("cid", "1009").putExtra("sid", "104")));
        d.show();
        passTime(1000);
        d.dismiss();
        passTime(59000);
        d.show();
        // The timeline is: first show at 0 s, dismiss at 1 s, second show at 60 s. This check at
        // 91 s is past the first showing's 90 s but only 31 s into the second.
        passTime(31000);
        assertTrue("still loading after the first showing's 90 s", d.isShowing());
        // Time is now 151 s, which is 91 s after the second show, so that showing's own 90 s have
        // run out.
        passTime(60000);
        assertFalse("closed 90 s after its own showing", d.isShowing());
    }
}
