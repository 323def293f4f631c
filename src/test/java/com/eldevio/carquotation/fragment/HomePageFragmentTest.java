/*
 * Tests the home tab and the city choice that MainActivity's tabs share. The first test reads the
 * Shenzhen home data, the one-time user agreement and a pull-to-refresh; the others change the
 * city through the home drawer, the my tab, a located start and the province/city picker, then
 * check Constant's city fields, the saved preferences and what each open tab shows. goWholeCountry
 * and the hot-car tap show when a place counts as nationwide or as a whole province. The helpers
 * read grid and list cells by building their views from the adapters.
 */
package com.eldevio.carquotation.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.SystemClock;
import android.support.v4.widget.DrawerLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.eldevio.carquotation.AppTestBase;
import com.eldevio.carquotation.R;
import com.eldevio.carquotation.activity.CarSeriesDetailActivity;
import com.eldevio.carquotation.activity.MainActivity;
import com.eldevio.carquotation.activity.NationalQuotationActivity;
import com.eldevio.carquotation.config.Constant;
import com.eldevio.carquotation.utils.PreferenceUtils;
import com.eldevio.carquotation.widget.UserAgreementDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomePageFragmentTest extends AppTestBase {

    /** The home tab of Shenzhen, the agreement shown once, pull to refresh reloads it. */
    @Test
    public void homeShowsCityDataAgreementOnceAndRefreshes() {
        MainActivity main = launch(MainActivity.class);
        // The agreement is one of the dialogs shown at launch, found by its type.
        Dialog agreement = agreement();
        assertTrue(agreement.isShowing());
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("is_first_yinsi_zhengce", Context.MODE_PRIVATE)
                .getBoolean("is_first_yinsi_zhengce", true));              // so it is not shown again
        // The ok button closes the agreement.
        tap(agreement.findViewById(R.id.widget_agreement_ok));
        assertFalse(agreement.isShowing());

        assertEquals(3, ((cn.bingoogolapple.bgabanner.BGABanner) main.findViewById(R.id.mBGABanner)).getItemCount());
        assertEquals("深圳", text(main.findViewById(R.id.tv_city)));
        assertEquals("深圳热门车型报价", text(main.findViewById(R.id.tv_hotCar_city)));
        assertEquals("深圳降价排行榜", text(main.findViewById(R.id.tv_priceCar_city)));
        assertEquals("查看更多深圳热门车型(6个)", text(main.findViewById(R.id.tv_HotCar_Num)));
        assertEquals("查看更多深圳降价车型(6个)", text(main.findViewById(R.id.tv_reductionPrice_Num)));
        // Eight price cells, the last being the 更多价格 entry rather than a range.
        assertEquals(8, ((GridView) main.findViewById(R.id.gv_price)).getAdapter().getCount());
        assertEquals("5万以下", item(main, R.id.gv_price, 0, R.id.tv_PriceName));
        assertEquals("更多价格", item(main, R.id.gv_price, 7, R.id.tv_PriceName));
        assertEquals("丰田", item(main, R.id.gv_brand, 0, R.id.tv_CarName));
        assertEquals("更多品牌", item(main, R.id.gv_brand, 3, R.id.tv_CarName));
        assertEquals("秦PLUS", item(main, R.id.gv_HotCar, 0, R.id.tv_styleName));
        assertEquals("奥迪Q7", item(main, R.id.gv_ReductionPriceCar, 0, R.id.tv_styleName));

        // Earlier requests are dropped so the count below sees only the refresh.
        sent.clear();
        SmartRefreshLayout refresh = (SmartRefreshLayout) main.findViewById(R.id.refresh_layout);
        pull(refresh);
        assertTrue(refresh.isRefreshing());
        // The refresh sends exactly one index request.
        assertEquals(1, sent.to("index").size());
        // After 1.5 s of fake time the refresh has ended.
        passTime(1500);
        assertFalse(refresh.isRefreshing());
    }

    private static Dialog agreement() {
        // Returns the first shown dialog that is a UserAgreementDialog, and fails the test if
        // there is none.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof UserAgreementDialog) {
                return d;
            }
        }
        throw new AssertionError("no user agreement shown");
    }

    /** A city picked in the home drawer is saved and every open tab reloads for it. */
    @Test
    public void changingCityInDrawerSavesItAndReloadsOpenTabs() {
        MainActivity main = launch(MainActivity.class);
        // Visiting the car and price tabs first creates them, so the city change must reach tabs
        // that are already open.
        tap(main.findViewById(R.id.rdoBtn_car));
        tap(main.findViewById(R.id.rdoBtn_price));
        tap(main.findViewById(R.id.rdoBtn_home));

        View home = tab(main, HomePageFragment.class);
        // Tapping the location opens the drawer on the current region's cities.
        tap(home.findViewById(R.id.rell_Location));
        DrawerLayout drawer = (DrawerLayout) home.findViewById(R.id.dl_left);
        ListView cities = (ListView) home.findViewById(R.id.lv_city);
        assertTrue(open(drawer));
        assertEquals(View.VISIBLE, cities.getVisibility());
        assertFalse(cities.getAdapter().isEnabled(0));             // the header row is no city a tap picks
        assertEquals("广州", row(cities, 2));
        clickRow(cities, 2);

        // city('/') joins the six city fields in setCityLocation's order.
        assertEquals("gz/6/广东/76/广州/3", city("/"));
        Context app = RuntimeEnvironment.getApplication();
        // The letter, city id and area id are also saved to preferences, so the choice lasts
        // beyond this run.
        assertEquals("gz", PreferenceUtils.getPrefString(app, "letter", ""));
        assertEquals("76", PreferenceUtils.getPrefString(app, "cityId", ""));
        assertEquals("3", PreferenceUtils.getPrefString(app, "areaId", ""));
        assertFalse(open(drawer));
        assertEquals("广州", text(main.findViewById(R.id.tv_city)));
        assertEquals("查看更多广州热门车型(6个)", text(main.findViewById(R.id.tv_HotCar_Num)));
        assertEquals("宝马3系", item(main, R.id.gv_HotCar, 0, R.id.tv_styleName));
        // The car tab shows the city on its back button and the price tab in its list title.
        assertEquals("广州", text(tab(main, CarSelectionFragment.class).findViewById(R.id.btnBack)));
        assertEquals("广州今日降价", text(tab(main, PriceReductionFragment.class).findViewById(R.id.tv_list_title)));
    }

    /** A city located at start is one city: a whole-province flag left from before is cleared. */
    @Test
    public void locatedCityClearsWholeProvince() {
        Constant.Latitude = "30.27";
        Constant.Longitude = "120.16";
        // A whole-province flag left over from before, with Hangzhou's coordinates set for the
        // launch to locate.
        Constant.isAllCity = true;
        MainActivity main = launch(MainActivity.class);
        assertEquals("杭州", text(main.findViewById(R.id.tv_city)));
        assertFalse(Constant.isAllCity);
    }

    /** The my-tab common city changes the global city and the home tab follows it. */
    @Test
    public void myTabCommonCityChangesCity() {
        MainActivity main = launch(MainActivity.class);
        View my = myTab(main);
        tap(my.findViewById(R.id.tv_follow_location));
        ListView cities = (ListView) my.findViewById(R.id.lv_city);
        assertTrue(open((DrawerLayout) my.findViewById(R.id.dl_left)));
        // The common-city list holds three rows here, and row 2 is 东莞.
        assertEquals(3, cities.getAdapter().getCount());
        assertEquals("东莞", row(cities, 2));
        clickRow(cities, 2);

        assertEquals("dg/6/广东/78/东莞/4", city("/"));
        assertEquals("东莞", text(my.findViewById(R.id.tv_follow_location)));
        assertFalse(open((DrawerLayout) my.findViewById(R.id.dl_left)));
        assertEquals("dg", PreferenceUtils.getPrefString(RuntimeEnvironment.getApplication(), "letter", ""));
        View home = tab(main, HomePageFragment.class);
        assertEquals("东莞", text(home.findViewById(R.id.tv_city)));
        assertEquals("查看更多东莞降价车型(5个)", text(home.findViewById(R.id.tv_reductionPrice_Num)));
    }

    /**
     * The picker opens on provinces for 全国, a whole province and the region ids 0/2/25/27/32, else on the cities
     * of region_id; the "全国" / "全省" / municipality rows; goWholeCountry routes a hot car accordingly.
     */
    @Test
    public void provinceOrCityPickerAndWholeCountryRule() {
        MainActivity main = launch(MainActivity.class);
        View home = tab(main, HomePageFragment.class);
        ListView provinces = (ListView) home.findViewById(R.id.lv_province);
        ListView cities = (ListView) home.findViewById(R.id.lv_city);
        tap(main.findViewById(R.id.rell_Location));
        // For Shenzhen, region 6, the picker opens on that region's cities.
        assertEquals(View.VISIBLE, cities.getVisibility());
        // The back arrow leaves the cities for the province list.
        tap(main.findViewById(R.id.tv_CityGo_Back));
        assertEquals(View.VISIBLE, provinces.getVisibility());
        assertEquals(View.GONE, cities.getVisibility());
        assertEquals("全国", row(provinces, 0));
        clickRow(provinces, 0);
        // Row 0 sets the nationwide place: region 0 with city 77 and area 2.
        assertEquals("cn/0/全国/77/全国/2", city("/"));
        assertEquals("全国热门车型报价", text(main.findViewById(R.id.tv_hotCar_city)));
        assertEquals("查看更多全国热门车型(10个)", text(main.findViewById(R.id.tv_HotCar_Num)));
        assertEquals(NationalQuotationActivity.class, tapHotCar(main));
        // goWholeCountry is true while the place is nationwide.
        assertTrue(main.goWholeCountry());

        tap(main.findViewById(R.id.rell_Location));                 // region 0 -> provinces
        assertEquals(View.VISIBLE, provinces.getVisibility());
        assertEquals("浙江", row(provinces, 3));
        clickRow(provinces, 3);                                      // no cityId -> its cities
        assertEquals(View.VISIBLE, cities.getVisibility());
        // Row 1 of a province's cities is 全省, which selects the whole province.
        assertEquals("全省", row(cities, 1));
        clickRow(cities, 1);
        assertTrue(Constant.isAllCity);
        // The whole province keeps Zhejiang's letter and region but takes city 77 and area 2, with
        // the province as its city name.
        assertEquals("zj/11/浙江/77/浙江/2", city("/"));
        assertEquals("浙江", text(main.findViewById(R.id.tv_city)));
        // A hot car in a whole province also opens the national quotation page.
        assertEquals(NationalQuotationActivity.class, tapHotCar(main));

        tap(main.findViewById(R.id.rell_Location));                 // whole province -> provinces
        assertEquals(View.VISIBLE, provinces.getVisibility());
        clickRow(provinces, 1);                                      // 北京 carries its cityId
        assertFalse(Constant.isAllCity);
        assertEquals("bj/1/北京/20/北京/1", city("/"));
        assertEquals("北京热门车型报价", text(main.findViewById(R.id.tv_hotCar_city)));
        assertEquals(CarSeriesDetailActivity.class, tapHotCar(main)); // municipality: not a whole province
        assertFalse(main.goWholeCountry());

        tap(main.findViewById(R.id.rell_Location));                 // region 1 -> its cities
        assertEquals(View.VISIBLE, cities.getVisibility());
        assertEquals("北京", row(cities, 2));
        tap(main.findViewById(R.id.rell_dl));

        Constant.region_id = "25";
        tap(main.findViewById(R.id.rell_Location));
        assertEquals(View.VISIBLE, provinces.getVisibility());
        tap(main.findViewById(R.id.rell_dl));

        Constant.setCityLocation("gd", "6", "广东", "77", "广东", "2");  // whole province by name
        // goWholeCountry is not only a query: here it leaves isAllCity set.
        assertTrue(main.goWholeCountry());
        assertTrue(Constant.isAllCity);
        // With the flag cleared, the hot-car tap must set it again for the same place.
        Constant.isAllCity = false;
        assertEquals(NationalQuotationActivity.class, tapHotCar(main));
        assertTrue(Constant.isAllCity);
        // The same province with 深圳 as its city is a single city, so a hot car opens the series
        // detail.
        Constant.setCityLocation("sz", "6", "广东", "77", "深圳", "2");
        Constant.isAllCity = false;
        assertEquals(CarSeriesDetailActivity.class, tapHotCar(main));
        assertFalse(main.goWholeCountry());
    }

    private Class<?> tapHotCar(MainActivity main) {
        // Clicks the first hot car and returns the class of the activity it started; the checked
        // ClassNotFoundException becomes a test failure.
        click((GridView) main.findViewById(R.id.gv_HotCar), 0);
        try {
            return Class.forName(shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the drawer's slide finish, then tells whether it is open. */
    private boolean open(DrawerLayout drawer) {
        return drawerOpen(drawer, 8, 100);
    }

    private static String item(MainActivity main, int grid, int position, int textId) {
        GridView g = (GridView) main.findViewById(grid);
        // Each call builds the cell anew from the adapter with no recycled view, so it reads the
        // adapter's data even for cells not on screen.
        return text(g.getAdapter().getView(position, null, g).findViewById(textId));
    }

    private static String row(ListView list, int position) {
        // Reads the tv_Pro_City label of a province or city row the same way.
        return text(list.getAdapter().getView(position, null, list).findViewById(R.id.tv_Pro_City));
    }

    /** A downward drag on the refresh layout, as a finger pulls the page. */
    private void pull(View layout) {
        long t = SystemClock.uptimeMillis();
        // Down at y 50, then a move every 30 px up to 450, each stamped y ms after the start, and
        // up at 500 ms: a 400 px drag downward.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        for (int y = 60; y <= 450; y += 30) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 100, 450, 0));
        // settle lets the layout react before the caller checks that it is refreshing.
        settle();
    }
}
