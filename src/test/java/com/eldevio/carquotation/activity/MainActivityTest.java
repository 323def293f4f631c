/*
 * Drives MainActivity under Robolectric through the AppTestBase helpers. It covers back-key
 * handling with its toast and time window, tab switching by the radio buttons and by intents the
 * activity sends to itself, and home-tab shortcuts that filter the car-selection tab. It also
 * checks that destroyed tabs stop listening for city changes and that state survives a recreate.
 * Tabs are identified by fragment class through TABS, and assertShown checks that only the indexed
 * tab's fragment is visible among those the fragment manager holds. Intents that MainActivity
 * starts toward itself are replayed by deliver through onNewIntent, as a singleTask launch would
 * do.
 */
package com.eldevio.carquotation.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.GridView;

import com.eldevio.carquotation.AppTestBase;
import com.eldevio.carquotation.R;
import com.eldevio.carquotation.adapter.CarTagAdapter;
import com.eldevio.carquotation.manager.EventBusManager;
import com.eldevio.carquotation.fragment.CarSelectionFragment;
import com.eldevio.carquotation.fragment.DealerFragment;
import com.eldevio.carquotation.fragment.HomePageFragment;
import com.eldevio.carquotation.fragment.MyFragment;
import com.eldevio.carquotation.fragment.PriceReductionFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import androidx.test.platform.app.InstrumentationRegistry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestBase {
    /**
     * Tab index order is 0 home, 1 car selection, 2 price cuts, 3 dealer and 4 my. assertShown
     * indexes this array, so the radio-button array below and the tab numbers sent with
     * gotoMainActivity must follow the same order.
     */
    private static final Class<?>[] TABS = {HomePageFragment.class, CarSelectionFragment.class,
            PriceReductionFragment.class, DealerFragment.class, MyFragment.class};

    /** First back press only warns; a press more than 2 s later warns again instead of exiting. */
    @Test
    public void backOnceWarnsAndAgainAfterTwoSecondsWarnsAgain() {
        MainActivity main = launch(MainActivity.class);
        // A true return means the activity consumed the back key, so no default back handling runs
        // and the toast is the only effect.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("再按一次退出程序", lastToast());
        assertFalse(main.isFinishing());
        // 2100 ms leaves a margin past the two-second window, so the second press surely lands
        // outside it.
        sleep(2100);                                     // the app reads the wall clock (System.currentTimeMillis)
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        // A count of two shows that the late second press raised a fresh warning toast and did not
        // exit.
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(main.isFinishing());
    }

    /** The five tabs switch by the radio group and by NavigationManager.gotoMainActivity (singleTask: onNewIntent). */
    @Test
    public void tabsSwitchByRadioGroupAndByNewIntent() {
        MainActivity main = launch(MainActivity.class);
        assertShown(main, 0);
        int[] buttons = {R.id.rdoBtn_home, R.id.rdoBtn_car, R.id.rdoBtn_price, R.id.rdoBtn_dealer, R.id.rdoBtn_my};
        // The loop goes from the my tab down to home, so every tap changes the selection; home is
        // already checked after launch, and tapping it first would change nothing.
        for (int i = buttons.length - 1; i >= 0; i--) {
            tap(main.findViewById(buttons[i]));
            assertShown(main, i);
        }
        tap(main.findViewById(R.id.tv_price_more));      // home "更多" of price cuts -> gotoMainActivity(ctx, 2)
        // The link starts MainActivity with a tab index rather than switching the tab directly, so
        // deliver must hand that intent back before the tab changes.
        deliver(main);
        assertShown(main, 2);
        // The radio group must also follow a tab chosen by intent, not only a tab chosen by tap.
        assertTrue(((android.widget.RadioButton) main.findViewById(R.id.rdoBtn_price)).isChecked());
        // Home is shown again before tv_HotCar_Num is tapped, since that view belongs to the home
        // tab.
        tap(main.findViewById(R.id.rdoBtn_home));
        tap(main.findViewById(R.id.tv_HotCar_Num));      // "查看更多…热门车型" -> gotoMainActivity(ctx, 1)
        deliver(main);
        assertShown(main, 1);
    }

    /** A price range or brand on the home tab opens the car-selection tab filtered by it; "更多品牌" opens the brand picker. */
    @Test
    public void homeShortcutsOpenFilteredCarSelection() {
        MainActivity main = launch(MainActivity.class);
        GridView prices = (GridView) main.findViewById(R.id.gv_price);
        // The label is read from a view the adapter inflates for row 1, the 5-10万 band, before
        // that row is clicked.
        assertEquals("5-10万", text(prices.getAdapter().getView(1, null, prices).findViewById(R.id.tv_PriceName)));
        click(prices, 1);
        deliver(main);
        assertShown(main, 1);
        // tags and cars are reused after the brand shortcut below, so the test relies on the
        // car-selection tab updating these adapters in place.
        CarTagAdapter tags = (CarTagAdapter) ((GridView) main.findViewById(R.id.gv_Tag)).getAdapter();
        assertEquals("5-10万", tags.getAllList().get(1).getName_tag());
        // Tag slot 1 holds the price condition, and getIsSelect is the string "1" while that
        // condition is active.
        assertEquals("1", tags.getAllList().get(1).getIsSelect());
        GridView cars = (GridView) main.findViewById(R.id.gv_CarPrice);
        assertEquals(1, cars.getAdapter().getCount());                                  // the one series of 5-10万
        assertEquals("朗逸", text(cars.getAdapter().getView(0, null, cars).findViewById(R.id.tv_styleName)));

        tap(main.findViewById(R.id.rdoBtn_home));
        GridView brands = (GridView) main.findViewById(R.id.gv_brand);
        click(brands, 1);   // 比亚迪 in Shenzhen
        deliver(main);
        assertShown(main, 1);
        // The brand pick fills slot 0 and resets slot 1 to its "价格" placeholder, so the earlier
        // 5-10万 filter is not carried over.
        assertEquals("比亚迪", tags.getAllList().get(0).getName_tag());
        assertEquals("1", tags.getAllList().get(0).getIsSelect());
        assertEquals("价格", tags.getAllList().get(1).getName_tag());
        assertEquals(2, cars.getAdapter().getCount());                                  // 秦PLUS, 宋MAX
        assertEquals("秦PLUS", text(cars.getAdapter().getView(0, null, cars).findViewById(R.id.tv_styleName)));

        tap(main.findViewById(R.id.rdoBtn_home));
        // The last cell of the brand grid is the 更多品牌 entry, so its index is the count minus one.
        int more = brands.getAdapter().getCount() - 1;
        click(brands, more);
        deliver(main);
        // deliver first checks that the click restarted MainActivity; the brand picker is started
        // by MainActivity only after onNewIntent runs, and follow then takes that intent.
        follow(main, ChooseBrandActivity.class);
    }

    /** Tabs destroyed with their MainActivity leave the bus: a later city change makes them load nothing. */
    @Test
    public void destroyedTabsNoLongerHearCityChanges() {
        // setup runs create, start and resume, so the tabs are attached and registered before the
        // teardown below.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        c.pause().stop().destroy();
        settle();
        // Clearing sent leaves only what the city change triggers, so the count of "index"
        // requests below comes from that event alone.
        sent.clear();
        EventBusManager.changeCity();
        settle();
        // Zero "index" requests means no tab of the destroyed activity reacted to changeCity.
        assertEquals(0, sent.to("index").size());
    }

    /** Recreated (a configuration change, a restore after the process was killed): the chosen tab shows, each fragment once. */
    @Test
    public void recreatedMainShowsItsTabOnce() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        // The price tab is picked before recreate, so the restored state must carry a tab other
        // than the default home tab.
        tap(c.get().findViewById(R.id.rdoBtn_price));
        c.recreate();
        settle();
        List<Class<?>> tabs = Arrays.asList(TABS);
        // The filter ignores fragments that are not tabs. A count of two means home, created at
        // launch, and price, visited before recreate, came back once each, with no duplicates
        // added by the new onCreate.
        assertEquals(2, c.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> tabs.contains(f.getClass())).count());                // home and price, restored
        assertShown(c.get(), 2);
        c.pause().stop().destroy();
    }

    /**
     * Sleeps in real time for the back-press timing and turns an interrupt into a test failure, so
     * the tests need no checked exception.
     */
    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Hands the intent that the activity started last to the running singleTask MainActivity. */
    private void deliver(MainActivity main) {
        // getNextStartedActivity consumes the queued intent, so each deliver handles one start,
        // and the assert checks that the start targets MainActivity itself.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // onNewIntent is called through the instrumentation on the existing instance, so the
        // activity's own handling runs without building a new activity.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, next);
        settle();
    }

    /**
     * Every added fragment must be visible exactly when its class is the requested tab's class.
     * The second loop also requires that fragment to exist, because with it missing the first loop
     * would pass on the hidden ones alone.
     */
    private static void assertShown(Activity main, int tab) {
        List<Fragment> added = ((MainActivity) main).getSupportFragmentManager().getFragments();
        for (Fragment f : added) {
            // The fragment's simple name is the failure message, so a failure names the fragment
            // whose visibility is wrong.
            assertEquals(f.getClass().getSimpleName(), TABS[tab] == f.getClass(), f.isVisible());
        }
        boolean found = false;
        for (Fragment f : added) {
            found |= TABS[tab] == f.getClass();
        }
        assertTrue(found);
    }
}
