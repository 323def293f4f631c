/*
 * Exercises SearchActivity: the hot-search and history panel, live results as the keyword changes,
 * and where a picked result leads. The type helper sets the search box text, waits with settle and
 * returns the result list, so each call replaces the previous keyword. A series result opens its
 * detail, or the nationwide quotation when Constant.isAllCity is set. Brand and maker results send
 * MainActivity an intent with a type and an id, plus currSel for a brand, which filters the
 * car-selection tab.
 */
package com.eldevio.carquotation.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.eldevio.carquotation.AppTestBase;
import com.eldevio.carquotation.R;
import com.eldevio.carquotation.adapter.CarTagAdapter;
import com.eldevio.carquotation.adapter.SearchStyleAdapter;
import com.eldevio.carquotation.config.Constant;
import com.eldevio.carquotation.fragment.CarSelectionFragment;
import com.zhy.flowlayout.TagFlowLayout;

import org.junit.Test;

import androidx.test.platform.app.InstrumentationRegistry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SearchActivityTest extends AppTestBase {

    /** Hot searches, a keyword lists brands, makers and series, a series opens its detail and is shown as history, which the delete button clears. */
    @Test
    public void searchOpensSeriesAndHistoryIsShownThenCleared() {
        SearchActivity search = launch(SearchActivity.class);
        // A fresh launch shows ten hot-search tags, and the history panel stays hidden until a
        // search has been saved.
        assertEquals(10, ((TagFlowLayout) search.findViewById(R.id.flowlayout_hotcar)).getChildCount());
        assertEquals(View.GONE, search.findViewById(R.id.ll_history_layout).getVisibility());

        ListView results = type(search, "宝马");
        assertEquals(View.VISIBLE, results.getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.rel_keyword).getVisibility());
        assertEquals(4, results.getAdapter().getCount());   // brand 宝马, maker 华晨宝马, series 宝马3系 and 宝马X1
        // Row 2 is 宝马3系, after the brand row and the maker row.
        assertEquals("宝马3系", text(results.getAdapter().getView(2, null, results).findViewById(R.id.tv_title)));
        type(search, "");                                   // cleared: the hot and history panel again, no stale results
        assertEquals(View.VISIBLE, search.findViewById(R.id.rel_keyword).getVisibility());
        assertEquals(View.GONE, results.getVisibility());
        type(search, "xyz");
        // A keyword with no hit raises the toast and keeps the list hidden.
        assertEquals("抱歉，没有符合条件的结果", lastToast());
        assertEquals(View.GONE, results.getVisibility());

        // Row 0 for "宝马3" is series 103; picking it finishes the search screen and opens the
        // series detail.
        click(type(search, "宝马3"), 0);
        assertTrue(search.isFinishing());
        CarSeriesDetailActivity detail = follow(search, CarSeriesDetailActivity.class);
        assertEquals("103", detail.getIntent().getStringExtra("sid"));

        // A new SearchActivity reads the stored history, so the series picked above is its first
        // tag.
        SearchActivity again = launch(SearchActivity.class);
        TagFlowLayout history = again.findViewById(R.id.flowlayout_searchhistory);
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_history_layout).getVisibility());
        assertEquals("宝马3系", text(history.getChildAt(0)));
        tap(history.getChildAt(0));
        assertEquals("103", follow(again, CarSeriesDetailActivity.class).getIntent().getStringExtra("sid"));
        tap(again.findViewById(R.id.tv_delete_History));
        assertEquals(View.GONE, again.findViewById(R.id.ll_history_layout).getVisibility());
        // Deleting empties the stored history itself, not only the panel.
        assertEquals(0, Constant.queryHistoryCar(again).size());
    }

    /** Routing by catType: brand (1) and maker (2) filter the car-selection tab by their own condition; a series opens the national quotation when nationwide. */
    @Test
    public void resultsRouteByCatType() {
        MainActivity main = launch(MainActivity.class);
        tap(main.findViewById(R.id.rdoBtn_car));
        View tab = tab(main, CarSelectionFragment.class);
        // rell_clean clears any condition left on the tab before searching, so only the maker's
        // condition is checked below.
        tap(tab.findViewById(R.id.rell_clean));
        tap(tab.findViewById(R.id.btnRight_Search));                // search from the car-selection tab itself
        SearchActivity search = follow(main, SearchActivity.class);
        click(type(search, "华晨"), 0);
        // The maker result sends MainActivity an intent with type manufacturer and id 13, which is
        // handed to the running main through onNewIntent.
        Intent maker = shadowOf(search).getNextStartedActivity();
        assertEquals("manufacturer", maker.getStringExtra("type"));
        assertEquals(13, maker.getIntExtra("id", 0));
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, maker);
        settle();
        CarTagAdapter tags = (CarTagAdapter) ((GridView) tab.findViewById(R.id.gv_Tag)).getAdapter();
        // The maker's name fills tag slot 8 while slot 0 keeps its "品牌" placeholder, so a maker
        // filter is kept apart from a brand filter.
        assertEquals("华晨宝马", tags.getAllList().get(8).getName_tag());
        assertEquals("品牌", tags.getAllList().get(0).getName_tag());
        SearchStyleAdapter grid = (SearchStyleAdapter) ((GridView) tab.findViewById(R.id.gv_CarPrice)).getAdapter();
        // Two series belong to the maker, and 宝马3系 is first.
        assertEquals(2, grid.getCount());
        assertEquals("宝马3系", grid.getAllList().get(0).getStyleName());
        assertEquals("华晨宝马", text(((TagFlowLayout) tab.findViewById(R.id.tag_flowlayout)).getChildAt(0)));

        // The brand intent is only read here, not delivered: it carries type brand, id 2 and
        // currSel 1.
        SearchActivity brand = launch(SearchActivity.class);
        click(type(brand, "宝马"), 0);
        Intent b = shadowOf(brand).getNextStartedActivity();
        assertEquals("brand", b.getStringExtra("type"));
        assertEquals(2, b.getIntExtra("id", 0));
        assertEquals(1, b.getIntExtra("currSel", 0));

        // With the whole country chosen, the series result 卡罗拉 opens NationalQuotationActivity for
        // sid 110 instead of the series detail.
        Constant.isAllCity = true;
        SearchActivity series = launch(SearchActivity.class);
        click(type(series, "卡罗拉"), 0);
        assertEquals("110", follow(series, NationalQuotationActivity.class).getIntent().getStringExtra("sid"));
    }

    private ListView type(SearchActivity search, String text) {
        ((EditText) search.findViewById(R.id.widget_search_edit)).setText(text);
        // settle lets the text-change search finish before the list is read.
        settle();
        return search.findViewById(R.id.lv_search_result);
    }
}
