package com.eldevio.carquotation.activity;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.eldevio.carquotation.AppTestBase;
import com.eldevio.carquotation.R;
import com.eldevio.carquotation.adapter.CarTagAdapter;
import com.eldevio.carquotation.adapter.SearchStyleAdapter;
import com.eldevio.carquotation.fragment.CarSelectionFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChooseBrandActivityTest extends AppTestBase {

    /** Brand mode: from the brand tag, hot brands and the A-Z list; the chosen brand filters the car-selection tab. */
    @Test
    public void brandModeReturnsBrandToCarSelection() {
        MainActivity main = launch(MainActivity.class, new Intent().putExtra("currSel", 1));
        View tab = tab(main, CarSelectionFragment.class);
        tap(tab.findViewById(R.id.rell_clean));
        GridView tags = tab.findViewById(R.id.gv_Tag);
        click(tags, 0);
        Intent request = shadowOf(main).peekNextStartedActivityForResult().intent;
        ChooseBrandActivity chooser = follow(main, ChooseBrandActivity.class);
        assertEquals(4, ((GridView) chooser.findViewById(R.id.gv_brand)).getAdapter().getCount());
        ListView list = chooser.findViewById(R.id.lv_brand);
        assertEquals(1 + 9, list.getAdapter().getCount());     // hot-brand header + A 奥迪, B 宝马 比亚迪, D 大众, F 丰田
        click(list, 7);                                        // 大众
        assertEquals(1, shadowOf(chooser).getResultCode());
        Intent result = shadowOf(chooser).getResultIntent();
        assertEquals("大众", result.getStringExtra("brand"));
        assertEquals("4", result.getStringExtra("branid"));
        assertTrue(chooser.isFinishing());

        shadowOf(main).receiveResult(request, 1, result);
        settle();
        assertEquals("大众", ((CarTagAdapter) tags.getAdapter()).getAllList().get(0).getName_tag());
        SearchStyleAdapter grid = (SearchStyleAdapter) ((GridView) tab.findViewById(R.id.gv_CarPrice)).getAdapter();
        assertEquals(2, grid.getCount());                      // 朗逸, 高尔夫
    }

    /** Series mode: a brand opens its series in the drawer; a series returns brand, series and name. */
    @Test
    public void seriesModeReturnsBrandSeriesAndName() {
        ChooseBrandActivity chooser = launch(ChooseBrandActivity.class, new Intent().putExtra("type", "tg"));
        click((ListView) chooser.findViewById(R.id.lv_brand), 4);   // 宝马
        passTime(100);
        ExpandableListView series = chooser.findViewById(R.id.lv_brand_dl_left);
        assertEquals("宝马", text(chooser.findViewById(R.id.tv_carName_tg)));
        series.performItemClick(null, 2, 2);                   // header, 华晨宝马, 宝马3系
        settle();
        assertEquals("宝马3系", lastToast());
        assertEquals(1, shadowOf(chooser).getResultCode());
        Intent result = shadowOf(chooser).getResultIntent();
        assertEquals("2", result.getStringExtra("brandId"));
        assertEquals("103", result.getStringExtra("styleId"));
        assertEquals("宝马3系", result.getStringExtra("styleName"));
        assertEquals(1, overlays());                           // the letter overlay, until the picker is destroyed
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(chooser);
        assertEquals(0, overlays());
    }

    /** Views of the letter overlay's kind (a bare TextView) added to the window manager. */
    private static long overlays() {
        ShadowWindowManagerImpl wm = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE));
        return wm.getViews().stream().filter(v -> v instanceof TextView).count();
    }

    /** The letter bar brings the letter's header row to the top of the list (below the hot-brand header). */
    @Test
    @Config(qualifiers = "w320dp-h200dp")
    public void letterBarJumpsToItsHeaderRow() {
        ChooseBrandActivity chooser = launch(ChooseBrandActivity.class);
        passTime(100);
        View bar = chooser.findViewById(R.id.llv);
        long t = SystemClock.uptimeMillis();
        float y = bar.getHeight() * 1.5f / 26;                 // B
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 5, y, 0));
        passTime(100);
        ListView list = chooser.findViewById(R.id.lv_brand);
        assertEquals(3, list.getFirstVisiblePosition());       // header, A, 奥迪, B
    }
}
