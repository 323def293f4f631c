package com.eldevio.carquotation.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.eldevio.carquotation.AppTestBase;
import com.eldevio.carquotation.R;
import com.eldevio.carquotation.activity.CarSeriesDetailActivity;
import com.eldevio.carquotation.activity.MainActivity;
import com.eldevio.carquotation.config.Constant;
import com.eldevio.carquotation.model.HistoryCarResult;
import com.eldevio.carquotation.utils.StringUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyFragmentTest extends AppTestBase {

    /** Following a series on its detail screen lists it with its Shenzhen prices on the my tab; unfollowing empties it. */
    @Test
    public void followedSeriesShowOnMyTab() {
        MainActivity main = launch(MainActivity.class);
        tap(main.findViewById(R.id.rdoBtn_my));
        View my = tab(main, MyFragment.class);
        ListView list = my.findViewById(R.id.lv_follow_carlist);
        assertEquals(View.VISIBLE, my.findViewById(R.id.ll_not_data).getVisibility());

        // 奥迪Q7 (series 102): guide from 69.98万, in Shenzhen sold up to 7.14万 below guide
        CarSeriesDetailActivity detail = launch(CarSeriesDetailActivity.class,
                new Intent(main, CarSeriesDetailActivity.class).putExtra("sid", "102"));
        tap(detail.findViewById(R.id.tv_Collection));
        assertEquals("已收藏", text(detail.findViewById(R.id.tv_Collection)));

        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, my.findViewById(R.id.ll_not_data).getVisibility());
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("奥迪Q7", text(row.findViewById(R.id.tv_styleName)));
        assertEquals("69.98万起", text(row.findViewById(R.id.tv_price_go)));
        assertEquals("7.14万", text(row.findViewById(R.id.tv_maxReduce)));
        list.performItemClick(row, 0, 0);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(CarSeriesDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("102", open.getStringExtra("sid"));

        tap(detail.findViewById(R.id.tv_Collection));
        assertEquals("收藏", text(detail.findViewById(R.id.tv_Collection)));
        settle();
        assertEquals(View.VISIBLE, my.findViewById(R.id.ll_not_data).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        tap(my.findViewById(R.id.btn_follow_car));
        Intent toCars = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toCars.getComponent().getClassName());
        assertEquals(1, toCars.getIntExtra("currSel", -1));
    }

    /** addCollectionCar toggles a series, keeps at most 10 (oldest dropped) and stores the list; checkCollectionCar is true when not followed. */
    @Test
    public void collectionTogglesAndKeepsTen() {
        Context ctx = RuntimeEnvironment.getApplication();
        for (int i = 1; i <= 11; i++) {
            assertTrue(Constant.addCollectionCar(ctx, "s" + i, "t" + i));
        }
        assertEquals(10, Constant.collectionlist.size());
        assertTrue(Constant.checkCollectionCar("s1"));
        assertFalse(Constant.checkCollectionCar("s2"));
        assertFalse(Constant.checkCollectionCar("s11"));

        assertFalse(Constant.addCollectionCar(ctx, "s5", "t5"));
        assertTrue(Constant.checkCollectionCar("s5"));
        List<HistoryCarResult> stored = Constant.queryCollectionCar(ctx);
        assertEquals(9, stored.size());
        assertEquals("s2", stored.get(0).getCid());
        assertEquals("s11", stored.get(8).getCid());
    }

    /** The name masks (no screen calls them yet) hide names of ideographs and letters, not only digits. */
    @Test
    public void namesAreMasked() {
        assertEquals("张**", StringUtil.young("张三丰"));
        assertEquals("L*", StringUtil.young("Li"));
        assertEquals("*三", StringUtil.userNameReplaceWithStar("张三"));
        assertEquals("A***e", StringUtil.userNameReplaceWithStar("Alice"));
        assertEquals("138****5678", StringUtil.userNameReplaceWithStar("13812345678"));
    }
}
