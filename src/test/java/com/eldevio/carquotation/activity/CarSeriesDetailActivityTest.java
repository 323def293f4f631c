package com.eldevio.carquotation.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.eldevio.carquotation.AppTestBase;
import com.eldevio.carquotation.R;
import com.eldevio.carquotation.config.Constant;
import com.eldevio.carquotation.model.HistoryCarResult;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J10 series detail, with J19 (dealer on the map) and J23 (share) started from it, its collect toggle and nearby-city rows. */
public class CarSeriesDetailActivityTest extends AppTestBase {

    @Test
    public void showsSeriesPricesListsAndTrendAndRecordsHistory() {
        CarSeriesDetailActivity a = series("101");   // 奥迪A4L in 深圳

        assertEquals("深圳奥迪A4L报价", text(a.findViewById(R.id.widget_title_text)));
        assertEquals("32.18-39.98万", text(a.findViewById(R.id.tv_GuidancePrice)));
        assertEquals("深圳报价：", text(a.findViewById(R.id.tv_cityName)));
        assertEquals("32.18万起", text(a.findViewById(R.id.tv_cityPrice)));
        assertEquals("0.8万 down", mark(a.findViewById(R.id.tv_cityDiscount)));
        assertEquals("30.16万起", text(a.findViewById(R.id.tv_cnPrice)));
        assertEquals("5.32万 down", mark(a.findViewById(R.id.tv_cnDiscount)));
        assertEquals("奥迪A4L在售车型(共3款)", text(a.findViewById(R.id.tv_saleModels_num)));
        assertEquals("3", text(a.findViewById(R.id.tv_national_quotation_Num)));

        ExpandableListView sales = a.findViewById(R.id.lv_car_sales);
        assertEquals(2, sales.getExpandableListAdapter().getGroupCount());   // 2024款, 2023款
        assertEquals(2, sales.getExpandableListAdapter().getChildrenCount(1));
        assertEquals(rowsHeight(sales), sales.getLayoutParams().height);
        assertEquals("[深圳奥迪城南店]", names(a.findViewById(R.id.lv_dealer), R.id.tv_shortTitle, "4S-"));
        assertEquals("[深圳, 温州, 绵阳]", names(a.findViewById(R.id.lv_roundCityPriceList), R.id.tv_region_name, ""));
        assertEquals("[宝马3系, 凯美瑞, 卡罗拉, 秦PLUS]", names(a.findViewById(R.id.lv_competeStyleList), R.id.tv_styleName, ""));
        assertEquals("https://m.carquote.example/mprice.php?mod=car&extra=historyPrice&cid=1001&letter=sz",
                shadowOf((WebView) a.findViewById(R.id.mWebView)).getLastLoadedUrl());

        List<HistoryCarResult> history = Constant.queryHistoryCar(a);
        assertEquals(1, history.size());
        assertEquals("101|奥迪A4L", history.get(0).getCid() + "|" + history.get(0).getTitle());

        clickChild(sales, 1, 1);   // 2023款 45 TFSI quattro
        CarStyleDetailsActivity style = follow(a, CarStyleDetailsActivity.class);
        assertEquals("2023款 45 TFSI quattro 臻选动感型", text(style.findViewById(R.id.tv_car_name)));
    }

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

    @Test
    public void shareHandsTheSeriesShareInfoToTheSharePanel() {
        CarSeriesDetailActivity a = series("101");
        tap(a.findViewById(R.id.tv_share));
        assertEquals("分享成功", lastToast());
    }

    @Test
    public void collectToggleFollowsTheShownSeries() {
        CarSeriesDetailActivity a = series("101");
        TextView collect = a.findViewById(R.id.tv_Collection);
        assertEquals("收藏", text(collect));
        tap(collect);
        assertEquals("已收藏", text(collect));
        assertFalse(Constant.checkCollectionCar("101"));
        assertEquals(1, Constant.queryCollectionCar(a).size());

        // a competing series reloads the screen for that series, which is not followed
        clickRow(a.findViewById(R.id.lv_competeStyleList), 0);   // 宝马3系
        assertEquals("深圳宝马3系报价", text(a.findViewById(R.id.widget_title_text)));
        assertEquals("收藏", text(collect));
        tap(collect);
        assertEquals("已收藏", text(collect));
        assertFalse(Constant.checkCollectionCar("103"));
        tap(collect);
        assertEquals("收藏", text(collect));
        assertTrue(Constant.checkCollectionCar("103"));
        assertFalse(Constant.checkCollectionCar("101"));
        assertEquals(1, Constant.queryCollectionCar(a).size());
    }

    @Test
    public void nearbyCityRowMakesThatCityTheLocationAndLeavesWholeProvince() {
        // the user had picked the whole of 广东
        Constant.setCityLocation("gd", "6", "广东", "77", "广东", "2");
        Constant.isAllCity = true;
        CarSeriesDetailActivity a = series("101");
        assertEquals("广东奥迪A4L报价", text(a.findViewById(R.id.widget_title_text)));

        clickRow(a.findViewById(R.id.lv_roundCityPriceList), 1);   // 温州
        assertEquals("wz|11|浙江|92|温州|7", Constant.letter + "|" + Constant.region_id + "|" + Constant.region_name + "|"
                + Constant.cityId + "|" + Constant.cityName + "|" + Constant.areaId);
        assertEquals("温州奥迪A4L报价", text(a.findViewById(R.id.widget_title_text)));
        assertEquals("32.82万起", text(a.findViewById(R.id.tv_cityPrice)));
        assertFalse(a.goWholeCountry());

        // so the location label now opens 浙江's city list, not the province list
        tap(a.findViewById(R.id.tv_locationName));
        assertTrue(pickerOpen(a));
        assertEquals(View.VISIBLE, a.findViewById(R.id.lv_city).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.lv_province).getVisibility());
    }

    // ---- helpers for this package's tests of the detail screens ----

    CarSeriesDetailActivity series(String sid) {
        return launch(CarSeriesDetailActivity.class, intent(CarSeriesDetailActivity.class).putExtra("sid", sid));
    }

    static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    /** The discount label as seen: "" when hidden, else its text and its arrow (down / up / none). */
    static String mark(View v) {
        TextView t = (TextView) v;
        if (t.getVisibility() != View.VISIBLE) {
            return "";
        }
        Drawable left = t.getCompoundDrawables()[0];
        String arrow = left == null ? "none" : same(t, left, R.drawable.icon_down_price) ? "down"
                : same(t, left, R.drawable.icon_top_price) ? "up" : "other";
        return text(t) + " " + arrow;
    }

    private static boolean same(View v, Drawable d, int res) {
        return d.getConstantState() == v.getResources().getDrawable(res).getConstantState();
    }

    /** Whether the right-hand picker drawer (dl_left222) is open, once its slide has run (frames are not drawn here). */
    boolean pickerOpen(Activity a) {
        DrawerLayout d = a.findViewById(R.id.dl_left222);
        for (int i = 0; i < 3; i++) {
            passTime(400);
            d.computeScroll();
            settle();
        }
        return d.isDrawerOpen(Gravity.RIGHT);
    }

    /** Taps row i of a list (position counts header rows). */
    void clickRow(AdapterView<?> list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, list.getAdapter().getItemId(position));
        settle();
    }

    /** Taps child c of group g of an expandable list. */
    void clickChild(ExpandableListView list, int g, int c) {
        list.expandGroup(g);
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c));
        list.performItemClick(new View(list.getContext()), flat, 0);
        settle();
    }

    /** The texts of one label in every row of a list, with a prefix dropped. */
    static String names(AdapterView<?> list, int label, String prefix) {
        return names(list, label, prefix, 0);
    }

    /** The same, from row "from" on (to skip header rows). */
    static String names(AdapterView<?> list, int label, String prefix, int from) {
        StringBuilder b = new StringBuilder("[");
        ListAdapter ad = (ListAdapter) list.getAdapter();
        for (int i = from; i < ad.getCount(); i++) {
            TextView t = ad.getView(i, null, list).findViewById(label);
            b.append(i == from ? "" : ", ").append(text(t).substring(prefix.length()));
        }
        return b.append("]").toString();
    }

    private static int rowsHeight(ExpandableListView list) {
        ListAdapter ad = list.getAdapter();
        int h = 0;
        for (int i = 0; i < ad.getCount(); i++) {
            View row = ad.getView(i, null, list);
            row.measure(0, 0);
            h += row.getMeasuredHeight();
        }
        return h + list.getDividerHeight() * (ad.getCount() - 1);
    }
}
