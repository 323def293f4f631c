package com.eldevio.carquotation.fragment;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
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
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.zhy.flowlayout.TagFlowLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okio.Buffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PriceReductionFragmentTest extends AppTestBase {
    private final List<Map<String, String>> sent = new ArrayList<>();
    private final Interceptor recorder = chain -> {
        Request r = chain.request();
        if (r.urlString().contains("extra=searchCar")) {
            Buffer b = new Buffer();
            r.body().writeTo(b);
            Map<String, String> p = new LinkedHashMap<>();
            for (String kv : b.readUtf8().split("&")) {
                String[] x = kv.split("=", 2);
                p.put(x[0], URLDecoder.decode(x.length > 1 ? x[1] : "", "UTF-8"));
            }
            sent.add(p);
        }
        return chain.proceed(r);
    };
    private View root;

    @Before
    public void record() {
        OkHttpUtils.getInstance().getOkHttpClient().interceptors().add(recorder);
    }

    @After
    public void stopRecording() {
        OkHttpUtils.getInstance().getOkHttpClient().interceptors().remove(recorder);
    }

    /** J9: rows with price, struck-through guide price and change rate; the drop sort; a row opens the style, or its national price when nationwide. */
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

    private MainActivity open() {
        MainActivity main = launch(MainActivity.class, new Intent().putExtra("currSel", 2));
        root = CarSelectionFragmentTest.fragment(main, PriceReductionFragment.class).getView();
        tap(v(R.id.rell_clean));                               // the tab fragments are static: start from no condition
        return main;
    }

    private ListView rows() {
        return (ListView) v(R.id.lv_CarPrice);
    }

    private Map<String, String> last() {
        return sent.get(sent.size() - 1);
    }

    private void pullUp() {
        View layout = v(R.id.refresh_layout);
        passTime(100);
        v(R.id.mScrollView).scrollTo(0, 100000);
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f, y = layout.getHeight() - 5;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 30, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y - 300, 0));
        settle();
    }

    private View v(int id) {
        return root.findViewById(id);
    }

    private void item(int id, int position) {
        AbsListView list = (AbsListView) v(id);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        settle();
    }
}
