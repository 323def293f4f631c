/*
 * Exercises NationalQuotationActivity, reached from a series detail or launched with a sid extra.
 * The tests check the whole-country labels and city list, a province pick that narrows them
 * without touching the app's stored city, and a city row that becomes the app's location and opens
 * the series detail there. They also check the no-data state reached from a whole-province
 * location, the letter handed to the trend page, and that the loading dialog is closed after a
 * failed load.
 */
package com.eldevio.carquotation.activity;

import android.widget.ListView;

import com.eldevio.carquotation.AppTestBase;
import com.eldevio.carquotation.R;
import com.eldevio.carquotation.config.Constant;
import com.squareup.okhttp.Interceptor;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Nationwide quotation of a series. */
public class NationalQuotationActivityTest extends AppTestBase {

    @Test
    public void showsCityPricesProvincePickReloadsAndCityRowOpensTheLocalDetail() {
        CarSeriesDetailActivity series = launch(CarSeriesDetailActivity.class, intent(CarSeriesDetailActivity.class).putExtra("sid", "104"));
        tap(series.findViewById(R.id.ll_detail_all));
        NationalQuotationActivity a = follow(series, NationalQuotationActivity.class);   // 宝马X1, letter CN

        assertEquals("全国宝马X1报价", text(a.findViewById(R.id.widget_title_text)));
        // 31.99-35.99万 is the guide range; on the whole country the current and national prices
        // are both 29.43万.
        assertEquals("31.99-35.99万", text(a.findViewById(R.id.tv_GuidancePrice)));
        assertEquals("当前报价：", text(a.findViewById(R.id.tv_cityName)));
        assertEquals("29.43万起", text(a.findViewById(R.id.tv_cityPrice)));
        assertEquals("5.4万 down", mark(a.findViewById(R.id.tv_cityDiscount)));
        assertEquals("全国报价：", text(a.findViewById(R.id.tv_cnName)));
        assertEquals("29.43万起", text(a.findViewById(R.id.tv_cnPrice)));
        assertEquals("全国宝马X1报价(5个城市)", text(a.findViewById(R.id.tv_PriceNum)));
        ListView cities = a.findViewById(R.id.lv_configure);
        assertEquals("[北京, 广州, 杭州, 宁波, 绵阳]", names(cities, R.id.tv_region_name, ""));

        tap(a.findViewById(R.id.tv_nearby_quotaion_name));
        assertTrue(pickerOpen(a));
        ListView provinces = a.findViewById(R.id.lv_province);
        // Row 0 is 全国, so province rows start at index 1.
        assertEquals("[全国, 北京, 广东, 浙江, 四川]", names(provinces, R.id.tv_Pro_City, ""));
        clickRow(provinces, 1);   // 北京: dealers there sell above the guide price
        assertEquals("北京宝马X1报价", text(a.findViewById(R.id.widget_title_text)));
        assertEquals("32.63万起", text(a.findViewById(R.id.tv_cityPrice)));
        assertEquals("0.64万 up", mark(a.findViewById(R.id.tv_cityDiscount)));
        assertEquals("[北京]", names(cities, R.id.tv_region_name, ""));
        assertEquals("sz", Constant.letter);   // a province pick is local to this screen

        clickRow(cities, 0);
        // Unlike the province pick above, the city row does change the app's location, and it
        // leaves whole-country mode.
        assertEquals("bj|1|北京|20|北京|1", city("|"));
        assertFalse(a.goWholeCountry());
        CarSeriesDetailActivity local = follow(a, CarSeriesDetailActivity.class);
        assertEquals("北京宝马X1报价", text(local.findViewById(R.id.widget_title_text)));
    }

    @Test
    public void provinceWithoutQuotesToastsNoDataAndTheNextProvinceShowsItsMarks() {
        // reached through the whole-country routing while the whole of 四川 is chosen: no letter extra
        Constant.setCityLocation("sc", "15", "四川", "110", "四川", "8");
        // isAllCity marks the stored 四川 location as a whole province. With no letter extra the
        // screen uses that location, where series 102 has no quote.
        Constant.isAllCity = true;
        NationalQuotationActivity a = launch(NationalQuotationActivity.class, intent(NationalQuotationActivity.class).putExtra("sid", "102"));
        assertEquals("暂无数据", lastToast());
        assertEquals("--", text(a.findViewById(R.id.tv_cityPrice)));
        assertEquals("", mark(a.findViewById(R.id.tv_cityDiscount)));

        tap(a.findViewById(R.id.tv_nearby_quotaion_name));
        // Row 2 is 浙江, where series 102 is quoted at 64.38万, 5.6万 below the guide price.
        clickRow(a.findViewById(R.id.lv_province), 2);   // 浙江
        assertEquals("64.38万起", text(a.findViewById(R.id.tv_cityPrice)));
        assertEquals("5.6万 down", mark(a.findViewById(R.id.tv_cityDiscount)));

        // whole country: the trend page keeps the chosen location's letter
        tap(a.findViewById(R.id.ll_go_cnPrice));
        // The trend intent carries sc from the stored location, not the 浙江 row just picked.
        assertEquals("sc", shadowOf(a).getNextStartedActivity().getStringExtra("letter"));
    }

    @Test
    public void failedLoadClosesTheLoadingDialog() {
        Interceptor offline = chain -> { throw new IOException("offline"); };
        OkHttpUtils.getInstance().getOkHttpClient().interceptors().add(offline);
        try {
            launch(NationalQuotationActivity.class, intent(NationalQuotationActivity.class).putExtra("sid", "104"));
        } finally {
            OkHttpUtils.getInstance().getOkHttpClient().interceptors().remove(offline);
        }
        // No time is passed here, so the dialog must already be closed when launch returns.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
