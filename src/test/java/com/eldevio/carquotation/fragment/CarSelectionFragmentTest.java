/*
 * Exercises the car-selection tab inside MainActivity: condition tags open an option list or a
 * multi-choice config list, chosen conditions show as chips, and each change sends a searchStyle
 * request whose parameters the tests read through last(). open() launches on the tab and clears
 * every condition, and root then scopes all view lookups to that fragment. Results are checked
 * through the grid adapter's counts and names, and paging through pullUp, which asks for the next
 * page.
 */
package com.eldevio.carquotation.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.eldevio.carquotation.AppTestBase;
import com.eldevio.carquotation.R;
import com.eldevio.carquotation.activity.CarSeriesDetailActivity;
import com.eldevio.carquotation.activity.MainActivity;
import com.eldevio.carquotation.adapter.CarTagAdapter;
import com.eldevio.carquotation.adapter.SearchStyleAdapter;
import com.eldevio.carquotation.config.Constant;
import com.zhy.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CarSelectionFragmentTest extends AppTestBase {
    /**
     * The car-selection fragment's view, set by open(); open() must run before any v() lookup.
     */
    private View root;

    /** Conditions from the tags (option list and config multi-choice), chips, sort, a series opens its detail, clear all. */
    @Test
    public void filterByConditionsSortAndOpenSeries() {
        MainActivity main = open();
        // With no condition the grid holds 10 series.
        assertEquals(10, grid().getCount());
        item(R.id.gv_Tag, 2);                                  // 级别 -> 紧凑型车
        item(R.id.lv_sort, 2);
        // A chosen option replaces the tag's label, so tag 2 now reads 紧凑型车.
        assertEquals("紧凑型车", tags().getAllList().get(2).getName_tag());
        assertEquals(4, grid().getCount());                    // 秦PLUS, 朗逸, 卡罗拉, 高尔夫
        item(R.id.gv_Tag, 11);                                 // 配置: 自适应巡航 + 真皮座椅
        item(R.id.lv_configure, 5);
        item(R.id.lv_configure, 7);
        // The submit button counts the ticked options: two ticks read 完成(2).
        assertEquals("完成(2)", text(v(R.id.tv_config_submit)));
        tap(v(R.id.tv_config_submit));
        // Ticked positions 5 and 7 go out as '5,7,', each followed by a comma.
        assertEquals("5,7,", last().get("config"));
        assertEquals("高尔夫", grid().getAllList().get(0).getStyleName());
        assertEquals(1, grid().getCount());
        // chips() joins the chip labels with single spaces, in chip order.
        assertEquals("紧凑型车 自适应巡航 真皮座椅", chips());

        tap(((TagFlowLayout) v(R.id.tag_flowlayout)).getChildAt(0));     // the chip resets its tag
        // The removed level condition is sent as carType 0.
        assertEquals("0", last().get("carType"));
        assertEquals("级别", tags().getAllList().get(2).getName_tag());
        assertEquals("自适应巡航 真皮座椅", chips());
        tap(v(R.id.tv_sort));
        item(R.id.lv_sort, 1);
        assertEquals("价格最低", text(v(R.id.tv_sort)));
        assertEquals("1", last().get("sort"));
        assertEquals("高尔夫", grid().getAllList().get(0).getStyleName());
        // After sorting by lowest price, the first cell opens the series detail with sid 108.
        item(R.id.gv_CarPrice, 0);
        assertEquals("108", follow(main, CarSeriesDetailActivity.class).getIntent().getStringExtra("sid"));

        tap(v(R.id.rell_clean));
        assertEquals("配置", tags().getAllList().get(11).getName_tag());
        // An unselected tag may hold null or an empty string, and both count as cleared here.
        assertEquals("", tags().getAllList().get(11).getIsSelect() == null ? "" : tags().getAllList().get(11).getIsSelect());
        assertEquals(View.GONE, v(R.id.ll_condition).getVisibility());
        // Clearing hides the condition bar and restores the full list of 10.
        assertEquals(10, grid().getCount());
    }

    /** Re-submitting the config sends it once; after loading more, a new condition asks for page 1 and replaces the list. */
    @Test
    public void configResubmitAndConditionAfterLoadMore() {
        open();
        item(R.id.gv_Tag, 2);
        item(R.id.lv_sort, 2);
        item(R.id.gv_Tag, 11);
        item(R.id.lv_configure, 5);
        item(R.id.lv_configure, 7);
        tap(v(R.id.tv_config_submit));
        // Reopening the config list and submitting with no change must send the same '5,7,' again.
        item(R.id.gv_Tag, 11);
        tap(v(R.id.tv_config_submit));
        assertEquals("5,7,", last().get("config"));
        pullUp();                                              // one series: page 2 is empty and appends nothing
        assertEquals("2", last().get("page"));
        assertEquals(1, grid().getCount());
        // Positions 5 and 7 are still ticked, so tapping them again unticks them and only 9 is
        // left.
        item(R.id.gv_Tag, 11);                                 // 自适应巡航 + 真皮座椅 -> GPS导航
        item(R.id.lv_configure, 5);
        item(R.id.lv_configure, 7);
        item(R.id.lv_configure, 9);
        tap(v(R.id.tv_config_submit));
        assertEquals("9,", last().get("config"));
        // A new condition restarts at page 1 and replaces the list, so the one loaded series gives
        // way to 4.
        assertEquals("1", last().get("page"));
        assertEquals(4, grid().getCount());
    }

    /** In 广州 the first series shows no cut badge: the grid still takes every row's full height, so pulling up loads page 2. */
    @Test
    public void gridWhoseFirstCellHasNoBadgeLoadsMore() {
        Constant.setCityLocation("gz", "6", "广东", "76", "广州", "3");
        open();
        // getView with no recycled view builds the first cell afresh so its badge's visibility can
        // be read.
        assertEquals(View.GONE, grid().getView(0, null, (AbsListView) v(R.id.gv_CarPrice)).findViewById(R.id.tv_maxReduce).getVisibility());
        pullUp();
        assertEquals("2", last().get("page"));
    }

    /** On a phone's screen each condition chip's label reads whole, with its arrow beside it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void chipLabelsReadWholeBesideTheirArrows() {
        // Native graphics and a 360dp phone screen give real text measuring and layout, which the
        // position checks below rely on.
        open();
        item(R.id.gv_Tag, 1);                                  // 价格 -> 15-20万
        item(R.id.lv_sort, 4);
        item(R.id.gv_Tag, 2);                                  // 级别 -> 紧凑型车
        item(R.id.lv_sort, 2);
        assertEquals("15-20万", tags().getAllList().get(1).getName_tag());
        AbsListView chips = (AbsListView) v(R.id.gv_Tag);
        for (int i = 0; i < chips.getChildCount(); i++) {
            TextView label = chips.getChildAt(i).findViewById(R.id.tv_tag_name);
            int[] at = new int[2], arrow = new int[2];
            label.getLocationInWindow(at);
            chips.getChildAt(i).findViewById(R.id.img_tag_icon).getLocationInWindow(arrow);
            // end is where the drawn text stops: the label's left edge plus its left padding plus
            // the measured text width; it must pass neither the arrow's left edge nor the label's
            // right content edge.
            float end = at[0] + label.getTotalPaddingLeft() + label.getPaint().measureText(text(label));
            assertTrue(text(label), end <= arrow[0] && end <= at[0] + label.getWidth() - label.getTotalPaddingRight());
        }
    }

    /** Backing out of the brand chooser keeps the brand; a tag tapped after the city chooser shows its options alone. */
    @Test
    public void brandKeptOnBackOutAndTagAfterCityChooser() {
        MainActivity main = open();
        item(R.id.gv_Tag, 0);
        // The brand chooser's result is handed back by hand with code 1, 大众 and its id 4.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, 1,
                new Intent().putExtra("brand", "大众").putExtra("branid", "4"));
        item(R.id.gv_Tag, 0);                                  // back out of the chooser
        // A cancelled chooser returns no data; the brand must stay 4, as the request below shows.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        tap(v(R.id.btnBack));                                  // the city chooser, closed again
        tap(v(R.id.rell_dl));
        item(R.id.gv_Tag, 2);                                  // 级别
        // The city list must not show together with the tag's options.
        assertEquals(View.GONE, v(R.id.lv_city).getVisibility());
        item(R.id.lv_sort, 2);                                 // 紧凑型车
        assertEquals("4", last().get("brand"));
        assertEquals(2, grid().getCount());                    // 朗逸, 高尔夫
    }

    private MainActivity open() {
        // currSel 1 opens the main screen on the car-selection tab.
        MainActivity main = launch(MainActivity.class, new Intent().putExtra("currSel", 1));
        root = tab(main, CarSelectionFragment.class);
        tap(v(R.id.rell_clean));                               // the tab fragments are static: start from no condition
        return main;
    }

    private SearchStyleAdapter grid() {
        // The grid's adapter is read directly so tests see its list and count.
        return (SearchStyleAdapter) ((AbsListView) v(R.id.gv_CarPrice)).getAdapter();
    }

    private CarTagAdapter tags() {
        return (CarTagAdapter) ((AbsListView) v(R.id.gv_Tag)).getAdapter();
    }

    private String chips() {
        TagFlowLayout chips = (TagFlowLayout) v(R.id.tag_flowlayout);
        StringBuilder s = new StringBuilder();
        // Labels are joined with one space between them and none before the first.
        for (int i = 0; i < chips.getChildCount(); i++) s.append(i == 0 ? "" : " ").append(text(chips.getChildAt(i)));
        return s.toString();
    }

    private Map<String, String> last() {
        // Parameters of the most recent searchStyle request.
        return sent.last("searchStyle");
    }

    private void pullUp() {
        // Pulls up on the tab's refresh layout and scroll view so the next page is asked for.
        pullUp(v(R.id.refresh_layout), v(R.id.scrollView_car_selection));
    }

    private View v(int id) {
        return root.findViewById(id);
    }

    private void item(int id, int position) {
        click((AbsListView) v(id), position);
    }
}
