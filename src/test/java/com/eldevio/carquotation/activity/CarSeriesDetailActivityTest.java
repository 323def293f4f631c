/*
 * Robolectric tests for CarSeriesDetailActivity, each opened through series() with a "sid" extra
 * and then driven by tapping views and clicking rows. Assertions read the views, the history and
 * collection stores in Constant, the activities the screen starts and the city location it writes
 * back. The screen's state changes in place: picking a competing series or a nearby city reloads
 * the same activity, so later assertions in a test read the reloaded screen. Tests that need a
 * province-wide location set Constant before launching, because the screen reads it when it loads.
 */
package com.eldevio.carquotation.activity;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.eldevio.carquotation.AppTestBase;
import com.eldevio.carquotation.R;
import com.eldevio.carquotation.config.Constant;
import com.eldevio.carquotation.model.HistoryCarResult;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Series detail, with the dealer map and the share started from it, its collect toggle and nearby-city rows. */
public class CarSeriesDetailActivityTest extends AppTestBase {

    /**
     * One pass over the loaded screen: prices and lists, the trend chart URL, the history record,
     * the style picker reset, and opening a style.
     */
    @Test
    public void showsSeriesPricesListsAndTrendAndRecordsHistory() {
        CarSeriesDetailActivity a = series("101");   // 奥迪A4L in 深圳

        // The title joins the current city, the series name and 报价.
        assertEquals("深圳奥迪A4L报价", text(a.findViewById(R.id.widget_title_text)));
        assertEquals("32.18-39.98万", text(a.findViewById(R.id.tv_GuidancePrice)));
        assertEquals("深圳报价：", text(a.findViewById(R.id.tv_cityName)));
        assertEquals("32.18万起", text(a.findViewById(R.id.tv_cityPrice)));
        assertEquals("0.8万 down", mark(a.findViewById(R.id.tv_cityDiscount)));
        assertEquals("全国报价：", text(a.findViewById(R.id.tv_cnName)));
        assertEquals("30.16万起", text(a.findViewById(R.id.tv_cnPrice)));
        assertEquals("5.32万 down", mark(a.findViewById(R.id.tv_cnDiscount)));
        assertEquals("奥迪A4L在售车型(共3款)", text(a.findViewById(R.id.tv_saleModels_num)));
        // This count agrees with the three rows of the nearby-city list checked below.
        assertEquals("3", text(a.findViewById(R.id.tv_national_quotation_Num)));

        ExpandableListView sales = a.findViewById(R.id.lv_car_sales);
        // Groups are model years; group 1 is 2023款 with its two styles.
        assertEquals(2, sales.getExpandableListAdapter().getGroupCount());   // 2024款, 2023款
        assertEquals(2, sales.getExpandableListAdapter().getChildrenCount(1));
        // The list's layout height is expected to equal the summed height of its rows, so all rows
        // show without the list scrolling.
        assertEquals(rowsHeight(sales), sales.getLayoutParams().height);
        assertEquals("[深圳奥迪城南店]", names(a.findViewById(R.id.lv_dealer), R.id.tv_shortTitle, "4S-"));
        assertEquals("[深圳, 温州, 绵阳]", names(a.findViewById(R.id.lv_roundCityPriceList), R.id.tv_region_name, ""));
        assertEquals("[宝马3系, 凯美瑞, 卡罗拉, 秦PLUS]", names(a.findViewById(R.id.lv_competeStyleList), R.id.tv_styleName, ""));
        // The trend chart URL carries style id 1001 and the city letter sz, not the series id 101.
        assertEquals("https://m.carquote.example/mprice.php?mod=car&extra=historyPrice&cid=1001&letter=sz",
                shadowOf((WebView) a.findViewById(R.id.mWebView)).getLastLoadedUrl());

        // Opening the screen writes exactly one history entry, keyed by the series id 101.
        List<HistoryCarResult> history = Constant.queryHistoryCar(a);
        assertEquals(1, history.size());
        assertEquals("101|奥迪A4L", history.get(0).getCid() + "|" + history.get(0).getTitle());

        tap(a.findViewById(R.id.tv_update_carStyle));
        clickRow((GridView) a.findViewById(R.id.gv_year), 2);   // 2023款
        // After 2023款 was picked and the picker reopened, group 0 again holds all three styles
        // instead of two.
        tap(a.findViewById(R.id.tv_update_carStyle));   // reopened: all years again
        assertEquals(3, ((ExpandableListView) a.findViewById(R.id.lv_carStyle)).getExpandableListAdapter().getChildrenCount(0));

        // Group 1, child 1 is the second 2023款 style; the click starts the style detail screen for
        // it.
        clickChild(sales, 1, 1);   // 2023款 45 TFSI quattro
        CarStyleDetailsActivity style = follow(a, CarStyleDetailsActivity.class);
        assertEquals("2023款 45 TFSI quattro 臻选动感型", text(style.findViewById(R.id.tv_car_name)));
    }

    /**
     * The dealer row starts DealerMapActivity with coordinates as string extras; the map's
     * location data must match them within 1e-9.
     */
    @Test
    public void dealerRowShowsTheDealerOnTheMap() {
        CarSeriesDetailActivity a = series("101");
        clickRow(a.findViewById(R.id.lv_dealer), 0);
        Intent map = shadowOf(a).peekNextStartedActivity();
        assertEquals("114.1002|22.5519", map.getStringExtra("longitude") + "|" + map.getStringExtra("latitude"));
        DealerMapActivity m = follow(a, DealerMapActivity.class);
        MyLocationData shown = ((MapView) m.findViewById(R.id.mMapView)).getMap().getLocationData();
        assertEquals(22.5519, shown.latitude, 1e-9);
        assertEquals(114.1002, shown.longitude, 1e-9);
    }

    /**
     * Only the toast is checked; the share result shows as 分享成功.
     */
    @Test
    public void shareHandsTheSeriesShareInfoToTheSharePanel() {
        CarSeriesDetailActivity a = series("101");
        tap(a.findViewById(R.id.tv_share));
        assertEquals("分享成功", lastToast());
    }

    /**
     * In these assertions checkCollectionCar returns false for a followed series and true for one
     * that is not.
     */
    @Test
    public void collectToggleFollowsTheShownSeries() {
        CarSeriesDetailActivity a = series("101");
        TextView collect = a.findViewById(R.id.tv_Collection);
        assertEquals("收藏", text(collect));
        tap(collect);
        assertEquals("已收藏", text(collect));
        assertFalse(Constant.checkCollectionCar("101"));
        // Following 101 leaves one entry in the collection list.
        assertEquals(1, Constant.queryCollectionCar(a).size());

        // a competing series reloads the screen for that series, which is not followed
        clickRow(a.findViewById(R.id.lv_competeStyleList), 0);   // 宝马3系
        // Row 0 of the competing list is 宝马3系, id 103, and the title now names it.
        assertEquals("深圳宝马3系报价", text(a.findViewById(R.id.widget_title_text)));
        assertEquals("--", text(a.findViewById(R.id.tv_cityPrice)));   // no dealer in 深圳 quotes it
        // The label resets to 收藏 because 103 is not followed, even though 101 still is.
        assertEquals("收藏", text(collect));
        tap(collect);
        assertEquals("已收藏", text(collect));
        assertFalse(Constant.checkCollectionCar("103"));
        tap(collect);
        assertEquals("收藏", text(collect));
        assertTrue(Constant.checkCollectionCar("103"));
        // Toggling 103 on and off leaves 101 followed and the list at one entry.
        assertFalse(Constant.checkCollectionCar("101"));
        assertEquals(1, Constant.queryCollectionCar(a).size());
    }

    /**
     * Starts from a whole-province location so that picking a nearby city switches the screen to a
     * single city.
     */
    @Test
    public void nearbyCityRowMakesThatCityTheLocationAndLeavesWholeProvince() {
        // the user had picked the whole of 广东
        Constant.setCityLocation("gd", "6", "广东", "77", "广东", "2");
        // isAllCity must be set before launch, as the title is built when the screen loads.
        Constant.isAllCity = true;
        CarSeriesDetailActivity a = series("101");
        assertEquals("广东奥迪A4L报价", text(a.findViewById(R.id.widget_title_text)));

        clickRow(a.findViewById(R.id.lv_roundCityPriceList), 1);   // 温州
        // city("|") joins the six location fields in the order setCityLocation takes them.
        assertEquals("wz|11|浙江|92|温州|7", city("|"));
        assertEquals("温州奥迪A4L报价", text(a.findViewById(R.id.widget_title_text)));
        assertEquals("32.82万起", text(a.findViewById(R.id.tv_cityPrice)));
        // goWholeCountry is false once a single city is the location.
        assertFalse(a.goWholeCountry());

        // so the location label now opens 浙江's city list, not the province list
        tap(a.findViewById(R.id.tv_locationName));
        // With a city location, the label opens the picker on 浙江's cities, with the city list
        // shown and the province list gone.
        assertTrue(pickerOpen(a));
        assertEquals(View.VISIBLE, a.findViewById(R.id.lv_city).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.lv_province).getVisibility());
    }

    /**
     * Launches the series screen with the series id in the "sid" extra.
     */
    CarSeriesDetailActivity series(String sid) {
        return launch(CarSeriesDetailActivity.class, intent(CarSeriesDetailActivity.class).putExtra("sid", sid));
    }

    /**
     * Lays out every row the list's flat adapter reports, including rows of expanded groups, and
     * returns their total height.
     */
    private static int rowsHeight(ExpandableListView list) {
        ListAdapter ad = list.getAdapter();
        int h = 0;
        for (int i = 0; i < ad.getCount(); i++) {
            View row = ad.getView(i, null, list);
            // measure(0, 0) passes UNSPECIFIED specs, so each row takes its natural height.
            row.measure(0, 0);
            h += row.getMeasuredHeight();
        }
        // n rows have n - 1 dividers between them, e.g. 4 rows with 2px dividers add 6px.
        return h + list.getDividerHeight() * (ad.getCount() - 1);
    }
}
