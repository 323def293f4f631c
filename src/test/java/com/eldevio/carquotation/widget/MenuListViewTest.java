package com.eldevio.carquotation.widget;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.eldevio.carquotation.AppTestBase;
import com.eldevio.carquotation.R;
import com.eldevio.carquotation.activity.AboutUsActivity;
import com.eldevio.carquotation.activity.CarSeriesDetailActivity;
import com.eldevio.carquotation.activity.MainActivity;
import com.eldevio.carquotation.config.Constant;
import com.eldevio.carquotation.fragment.PriceReductionFragment;
import com.eldevio.carquotation.model.HistoryCarResult;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MenuListViewTest extends AppTestBase {

    /** Series viewed show in the side menu with their prices; a row opens the series; shortcuts open the tabs and screens. */
    @Test
    public void menuShowsHistoryAndShortcuts() {
        launch(CarSeriesDetailActivity.class, new Intent().putExtra("sid", "107"));
        launch(CarSeriesDetailActivity.class, new Intent().putExtra("sid", "103"));
        MainActivity main = launch(MainActivity.class, new Intent().putExtra("currSel", 2));
        View tab = tab(main, PriceReductionFragment.class);
        assertEquals("菜单", text(tab.findViewById(R.id.btnRight)));   // the placeholder icon carries its word
        tap(tab.findViewById(R.id.btnRight));
        MenuListView menu = tab.findViewById(R.id.menu_list);
        assertEquals(View.VISIBLE, menu.getVisibility());
        ListView history = menu.findViewById(R.id.lv_History_car);
        assertEquals(2, history.getAdapter().getCount());
        View row = history.getAdapter().getView(1, null, history);
        assertEquals("宝马3系", text(row.findViewById(R.id.tv_styleName)));
        assertEquals("32.99万起", text(row.findViewById(R.id.tv_price_go)));
        history.performItemClick(row, 1, 1);
        settle();
        assertEquals("103", follow(main, CarSeriesDetailActivity.class).getIntent().getStringExtra("sid"));
        tap(menu.findViewById(R.id.tv_select_car));
        assertEquals(1, shadowOf(main).getNextStartedActivity().getIntExtra("currSel", -1));
        tap(menu.findViewById(R.id.tv_about_us));
        follow(main, AboutUsActivity.class);
    }

    /** Constant.addHistoryCar: no duplicates, at most 10, the oldest dropped. */
    @Test
    public void historyKeepsTenWithoutDuplicates() {
        Intent detail = new Intent().putExtra("sid", "101");
        CarSeriesDetailActivity screen = launch(CarSeriesDetailActivity.class, detail);
        launch(CarSeriesDetailActivity.class, detail);
        assertEquals(1, Constant.queryHistoryCar(screen).size());
        for (int i = 2; i <= 11; i++) {
            Constant.addHistoryCar(screen, String.valueOf(100 + i), "s" + i);
        }
        List<HistoryCarResult> stored = Constant.queryHistoryCar(screen);
        assertEquals(10, stored.size());
        assertEquals("102", stored.get(0).getCid());
        assertEquals("111", stored.get(9).getCid());
    }
}
