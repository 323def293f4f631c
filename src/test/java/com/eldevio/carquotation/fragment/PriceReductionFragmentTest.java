package com.eldevio.carquotation.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;
import android.graphics.Paint;

import com.eldevio.carquotation.AppTestBase;
import com.eldevio.carquotation.R;
import com.eldevio.carquotation.activity.CarStyleDetailsActivity;
import com.eldevio.carquotation.activity.MainActivity;
import com.eldevio.carquotation.activity.NationalCarLoanPriceActivity;
import com.eldevio.carquotation.config.Constant;
import com.eldevio.carquotation.model.PriceReductionResult;
import com.zhy.flowlayout.TagFlowLayout;

import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PriceReductionFragmentTest extends AppTestBase {
    private View root;

    /** Rows with price, struck-through guide price and change rate; the drop sort; a row opens the style, or its national price when nationwide. */
    @Test
    public void priceCutsSortAndOpenStyle() {
        MainActivity main = open();
        assertEquals(10, rows().getAdapter().getCount());
        tap(v(R.id.tv_sort));
        item(R.id.lv_sort, 1);                                 // 降幅最大
        assertEquals("降幅最大", text(v(R.id.tv_sort)));
        assertEquals("深圳降幅最大", text(v(R.id.tv_list_title)));
        assertEquals("1", last().get("drop"));
        PriceReductionResult.DataBean.ListBean car = (PriceReductionResult.DataBean.ListBean) rows().getAdapter().getItem(0);
        View row = rows().getAdapter().getView(0, null, rows());
        assertEquals(car.getCar_name(), text(row.findViewById(R.id.tv_car_name)));
        assertEquals(car.getPrice() + "万", text(row.findViewById(R.id.tv_price)));
        TextView guide = row.findViewById(R.id.tv_market_price);
        assertEquals(car.getMarket_price() + "万", text(guide));
        assertTrue((guide.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals(car.getChangeRate() + "%", text(row.findViewById(R.id.tv_changeRate)));
        View ev = rows().getAdapter().getView(2, null, rows());   // 秦PLUS EV: 11.74 -> 11.94万 is 1.7 % of the day before
        assertEquals("1.7%", text(ev.findViewById(R.id.tv_changeRate)));
        item(R.id.lv_CarPrice, 0);
        Intent style = follow(main, CarStyleDetailsActivity.class).getIntent();
        assertEquals(car.getCar_id(), style.getStringExtra("cid"));
        assertEquals(car.getStyleId(), style.getStringExtra("sid"));
        Constant.isAllCity = true;
        item(R.id.lv_CarPrice, 0);
        assertEquals(car.getCar_id(), follow(main, NationalCarLoanPriceActivity.class).getIntent().getStringExtra("cid"));
    }

    /** Page 1 replaces, later pages append; a condition set after loading more asks for page 1; a re-submitted config is sent once and its chip removes it. */
    @Test
    public void pagingAndConfigConditions() {
        open();
        pullUp();
        assertEquals("2", last().get("page"));
        assertEquals(13, rows().getAdapter().getCount());      // 13 cars quoted in Shenzhen: 10 + 3
        item(R.id.gv_Tag, 11);                                 // 天窗
        item(R.id.lv_configure, 1);
        tap(v(R.id.tv_config_submit));
        assertEquals("1", last().get("page"));
        assertEquals("1,", last().get("config"));
        assertEquals(7, rows().getAdapter().getCount());
        item(R.id.gv_Tag, 11);
        tap(v(R.id.tv_config_submit));
        assertEquals("1,", last().get("config"));
        TagFlowLayout chips = (TagFlowLayout) v(R.id.tag_flowlayout);
        assertEquals("天窗", text(chips.getChildAt(0)));
        tap(chips.getChildAt(0));
        assertEquals("", last().get("config"));
        assertEquals(View.GONE, v(R.id.ll_condition).getVisibility());
        assertEquals(10, rows().getAdapter().getCount());
    }

    /** Backing out of the brand chooser keeps the brand; a tag tapped after the city chooser shows its options alone. */
    @Test
    public void brandKeptOnBackOutAndTagAfterCityChooser() {
        MainActivity main = open();
        item(R.id.gv_Tag, 0);
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, 1,
                new Intent().putExtra("brand", "大众").putExtra("branid", "4"));
        item(R.id.gv_Tag, 0);                                  // back out of the chooser
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        tap(v(R.id.btnBack));                                  // the city chooser, closed again
        tap(v(R.id.rell_dl));
        item(R.id.gv_Tag, 2);                                  // 级别
        assertEquals(View.GONE, v(R.id.lv_city).getVisibility());
        item(R.id.lv_sort, 2);                                 // 紧凑型车
        assertEquals("4", last().get("brand"));
    }

    private MainActivity open() {
        MainActivity main = launch(MainActivity.class, new Intent().putExtra("currSel", 2));
        root = tab(main, PriceReductionFragment.class);
        tap(v(R.id.rell_clean));                               // the tab fragments are static: start from no condition
        return main;
    }

    private ListView rows() {
        return (ListView) v(R.id.lv_CarPrice);
    }

    private Map<String, String> last() {
        return sent.last("searchCar");
    }

    private void pullUp() {
        pullUp(v(R.id.refresh_layout), v(R.id.mScrollView));
    }

    private View v(int id) {
        return root.findViewById(id);
    }

    private void item(int id, int position) {
        click((AbsListView) v(id), position);
    }
}
