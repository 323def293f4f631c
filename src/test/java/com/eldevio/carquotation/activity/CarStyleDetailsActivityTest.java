/*
 * Robolectric tests for CarStyleDetailsActivity, each opened through style() with a "cid" extra.
 * They check the style's prices, specification, dealer, nearby-city and competing lists, and the
 * screens it starts: full configuration, purchase calculator and, through the change-style drawer,
 * a reload for another style. A picked competing car, style or nearby city reloads the same
 * activity in place, so assertions after the click read the new car or city. Collect acts on the
 * series the style belongs to, and the nearby-city test sets a province-wide location in Constant
 * before launch.
 */
package com.eldevio.carquotation.activity;

import android.content.Intent;
import android.content.res.TypedArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import com.eldevio.carquotation.AppTestBase;
import com.eldevio.carquotation.R;
import com.eldevio.carquotation.config.Constant;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Style detail, with the change of style by year on it, its price rules, nearby-city rows, collect toggle and share. */
public class CarStyleDetailsActivityTest extends AppTestBase {

    /**
     * Reads every price and specification field of style 1003, then follows the links that leave
     * or reload the screen.
     */
    @Test
    public void showsStylePricesConfigurationAndOpensFullConfigurationAndCalculator() {
        CarStyleDetailsActivity a = style("1003");   // 奥迪A4L 2024款 in 深圳: local price above the guide price

        assertEquals("深圳奥迪A4L报价", text(a.findViewById(R.id.widget_title_text)));
        assertEquals("2024款 40 TFSI 豪华致雅型", text(a.findViewById(R.id.tv_car_name)));
        // The guide price is a single figure here, unlike the series screen's range.
        assertEquals("35.48万", text(a.findViewById(R.id.tv_GuidancePrice)));
        assertEquals("当前报价：", text(a.findViewById(R.id.tv_cityName)));
        assertEquals("36.19万起", text(a.findViewById(R.id.tv_cityPrice)));
        // The city price sits above the guide price: 36.19 - 35.48 = 0.71, marked up.
        assertEquals("0.71万 up", mark(a.findViewById(R.id.tv_cityDiscount)));
        assertEquals("30.16万起", text(a.findViewById(R.id.tv_cnPrice)));
        // The national price sits below it: 35.48 - 30.16 = 5.32, marked down.
        assertEquals("5.32万 down", mark(a.findViewById(R.id.tv_cnDiscount)));
        // Eight specification fields joined with | so one assertion checks them all.
        assertEquals("一汽-大众奥迪|中型车|三厢|4903*1847*1444|2.0T 204马力 L4|前驱|双离合|3年或10万公里",
                text(a.findViewById(R.id.tv_factoryName)) + "|" + text(a.findViewById(R.id.tv_cartype)) + "|" + text(a.findViewById(R.id.tv_body))
                        + "|" + text(a.findViewById(R.id.tv_size)) + "|" + text(a.findViewById(R.id.tv_engine)) + "|" + text(a.findViewById(R.id.tv_drivertype))
                        + "|" + text(a.findViewById(R.id.tv_transmission)) + "|" + text(a.findViewById(R.id.tv_warranty)));
        assertEquals("3", text(a.findViewById(R.id.tv_national_quotation_Num)));   // quoted in 深圳, 温州 and 绵阳
        assertEquals("[深圳奥迪城南店]", names(a.findViewById(R.id.lv_dealet_list), R.id.tv_shortTitle, "4S-"));
        assertEquals("[深圳, 温州, 绵阳]", names(a.findViewById(R.id.lv_roundCityPriceList), R.id.tv_region_name, ""));
        assertEquals("[2023款 325Li M运动套装, 2024款 320Li M运动曜夜套装, 2024款 330Li xDrive M运动曜夜套装]",
                names(a.findViewById(R.id.lv_competeStyleList), R.id.tv_styleName, ""));
        // The chart URL carries the style id 1003 and the city letter sz.
        assertEquals("https://m.carquote.example/mprice.php?mod=car&extra=historyPrice&cid=1003&letter=sz",
                shadowOf((WebView) a.findViewById(R.id.mWebView)).getLastLoadedUrl());

        tap(a.findViewById(R.id.tv_See_all));
        FullConfigurationWebViewActivity full = follow(a, FullConfigurationWebViewActivity.class);
        // The full configuration page URL ends with the style id and from=app.
        assertTrue(shadowOf((WebView) full.findViewById(R.id.mWebView)).getLastLoadedUrl().endsWith("/c/1003/options/?from=app"));

        tap(a.findViewById(R.id.tv_buyCar_Calculator));
        // getNextStartedActivity takes the calculator intent off the queue, so it is checked here
        // instead of being followed.
        Intent calc = shadowOf(a).getNextStartedActivity();
        assertEquals(CarPurchaseCalculationActivity.class.getName(), calc.getComponent().getClassName());
        // The calculator gets the style id as a "cid" string extra.
        assertEquals("1003", calc.getStringExtra("cid"));

        // a competing car reloads the screen for it
        clickRow(a.findViewById(R.id.lv_competeStyleList), 1);
        assertEquals("深圳宝马3系报价", text(a.findViewById(R.id.widget_title_text)));
        assertEquals("2024款 320Li M运动曜夜套装", text(a.findViewById(R.id.tv_car_name)));
    }

    /**
     * The drawer's year grid filters the style list; choosing a style closes the drawer and
     * reloads the screen for it.
     */
    @Test
    public void changeStyleDrawerListsYearsAndAPickReloadsTheScreen() {
        CarStyleDetailsActivity a = style("1001");
        tap(a.findViewById(R.id.tv_update_carStyle));
        assertTrue(pickerOpen(a));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_modify_car_style).getVisibility());
        GridView years = a.findViewById(R.id.gv_year);
        // 全部 is the first year tile, followed by the model years.
        assertEquals("[全部, 2024款, 2023款]", names(years, R.id.tv_yearName, ""));
        ExpandableListView cars = a.findViewById(R.id.lv_carStyle);
        assertEquals(3, cars.getExpandableListAdapter().getChildrenCount(0));
        // the list draws the theme's group arrow at the row's left edge: the year title starts beside it
        TypedArray style = a.obtainStyledAttributes(null, new int[]{android.R.attr.groupIndicator}, android.R.attr.expandableListViewStyle, 0);
        View group = cars.getExpandableListAdapter().getGroupView(0, true, null, cars);
        assertTrue(group.findViewById(R.id.tv_parents_name_p).getPaddingLeft() > style.getDrawable(0).getIntrinsicWidth());
        // The TypedArray is recycled once the drawable width has been read.
        style.recycle();

        clickRow(years, 2);   // 2023款
        // Filtering by 2023款 leaves two styles in group 0.
        assertEquals(2, cars.getExpandableListAdapter().getChildrenCount(0));
        clickChild(cars, 0, 1);   // 2023款 45 TFSI quattro
        assertFalse(pickerOpen(a));
        // The chosen style is 1002, as the chart URL below shows.
        assertEquals("2023款 45 TFSI quattro 臻选动感型", text(a.findViewById(R.id.tv_car_name)));
        assertEquals("39.18万起", text(a.findViewById(R.id.tv_cityPrice)));
        assertEquals("https://m.carquote.example/mprice.php?mod=car&extra=historyPrice&cid=1002&letter=sz",
                shadowOf((WebView) a.findViewById(R.id.mWebView)).getLastLoadedUrl());
        tap(a.findViewById(R.id.tv_update_carStyle));   // reopened: all years again, as highlighted
        assertEquals(3, cars.getExpandableListAdapter().getChildrenCount(0));

        // Picking a year and then 全部 restores the full list of three.
        clickRow(years, 2);
        clickRow(years, 0);   // 全部
        assertEquals(3, cars.getExpandableListAdapter().getChildrenCount(0));
    }

    /**
     * A style with no local quote shows dashes and no mark; choosing a nearby city reloads the
     * screen with that city's price.
     */
    @Test
    public void unquotedPriceShowsDashesAndANearbyCityRowReloadsForThatCity() {
        // the user had picked the whole of 广东, where no dealer quotes 1008
        Constant.setCityLocation("gd", "6", "广东", "77", "广东", "2");
        Constant.isAllCity = true;
        CarStyleDetailsActivity a = style("1008");
        assertEquals("--", text(a.findViewById(R.id.tv_cityPrice)));
        assertEquals("", mark(a.findViewById(R.id.tv_cityDiscount)));
        assertEquals("35.18万起", text(a.findViewById(R.id.tv_cnPrice)));

        // The nearby-quotation tab shows the nearby-city list before its row is clicked.
        tap(a.findViewById(R.id.tv_Nearby_quotation));
        assertEquals(View.VISIBLE, a.findViewById(R.id.lv_roundCityPriceList).getVisibility());
        clickRow(a.findViewById(R.id.lv_roundCityPriceList), 0);   // 杭州
        // The picked city replaces the province as the location, with all six fields written.
        assertEquals("hz|11|浙江|90|杭州|5", city("|"));
        assertFalse(a.goWholeCountry());
        // Style 1008 is a 宝马3系, so the title names 杭州 and that series.
        assertEquals("杭州宝马3系报价", text(a.findViewById(R.id.widget_title_text)));
        assertEquals("38.91万起", text(a.findViewById(R.id.tv_cityPrice)));
        assertEquals("2.48万 down", mark(a.findViewById(R.id.tv_cityDiscount)));
    }

    /**
     * The collect label follows the series of the shown style, so toggling here follows and drops
     * series 101.
     */
    @Test
    public void collectToggleNeedsTheLoadedSeriesAndShareReportsTheOutcome() {
        CarStyleDetailsActivity a = style("1003");
        TextView collect = a.findViewById(R.id.tv_Collection);
        assertEquals("收藏", text(collect));
        tap(collect);
        assertEquals("已收藏", text(collect));
        assertFalse(Constant.checkCollectionCar("101"));   // the series of 1003 is followed
        tap(collect);
        assertEquals("收藏", text(collect));
        // A second tap drops the series, and checkCollectionCar returns true again.
        assertTrue(Constant.checkCollectionCar("101"));

        tap(a.findViewById(R.id.tv_share));
        assertEquals("分享成功", lastToast());
    }

    /**
     * Launches the style screen with the style id in the "cid" extra.
     */
    private CarStyleDetailsActivity style(String cid) {
        return launch(CarStyleDetailsActivity.class, intent(CarStyleDetailsActivity.class).putExtra("cid", cid));
    }
}
