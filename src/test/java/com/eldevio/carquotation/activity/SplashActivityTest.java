/*
 * Checks the splash screen's three start paths: a first run with location allowed, a first run
 * with location refused, and a later run with a saved city. Location comes from a faked last known
 * network fix, permission answers from answerPermissions, and the chosen city lands in Constant's
 * static fields, which the tests read directly. The guide pager and the delayed move to
 * MainActivity are driven by settling the looper and advancing the clock.
 */
package com.eldevio.carquotation.activity;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.eldevio.carquotation.AppTestBase;
import com.eldevio.carquotation.R;
import com.eldevio.carquotation.config.Constant;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SplashActivityTest extends AppTestBase {

    /** First run, location allowed, guide paged, enter: the home tab shows the located city (Hangzhou). */
    @Test
    public void firstLaunchAllowsLocationPagesGuideAndOpensHomeOfLocatedCity() {
        Context app = RuntimeEnvironment.getApplication();
        Location hangzhou = new Location(LocationManager.NETWORK_PROVIDER);
        hangzhou.setLatitude(30.27);
        hangzhou.setLongitude(120.16);
        // A faked last known network fix at Hangzhou; allowing location below turns it into the
        // string coordinates checked next.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.NETWORK_PROVIDER, hangzhou);

        SplashActivity splash = launch(SplashActivity.class);
        answerPermissions(splash, true);
        assertEquals("30.27", Constant.Latitude);
        assertEquals("120.16", Constant.Longitude);

        View enter = splash.findViewById(R.id.tv_goMain);
        ViewPager guide = find(splash.findViewById(R.id.mBGABanner), ViewPager.class);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.mBGABanner).getVisibility());
        assertEquals(3, guide.getAdapter().getCount());
        for (int page = 0; page < 3; page++) {
            guide.setCurrentItem(page);
            settle();
            // The enter button shows only on the last of the three guide pages, index 2, and the
            // message names the failing page.
            assertEquals("page " + page, page == 2 ? View.VISIBLE : View.GONE, enter.getVisibility());
        }
        tap(enter);
        MainActivity main = follow(splash, MainActivity.class);
        assertTrue(splash.isFinishing());

        assertEquals("杭州", text(main.findViewById(R.id.tv_city)));
        assertEquals("杭州热门车型报价", text(main.findViewById(R.id.tv_hotCar_city)));
        assertEquals("杭州降价排行榜", text(main.findViewById(R.id.tv_priceCar_city)));
        assertEquals("查看更多杭州降价车型(4个)", text(main.findViewById(R.id.tv_reductionPrice_Num)));
    }

    /** Location refused: default city saved; "enter" refused again keeps the user on the guide, allowed lets him in. */
    @Test
    public void refusedLocationFallsBackToShenzhenAndEnterAsksAgain() {
        // The city fields are static and outlive a test, so they are blanked first; the sz and 深圳
        // checks then prove that the refusal wrote the default.
        Constant.letter = "";
        Constant.cityName = "";
        SplashActivity splash = launch(SplashActivity.class);
        answerPermissions(splash, false);
        assertEquals("sz", Constant.letter);
        assertEquals("深圳", Constant.cityName);

        tap(splash.findViewById(R.id.tv_goMain));
        answerPermissions(splash, false);
        assertEquals("请打开权限~", lastToast());
        assertFalse(splash.isFinishing());
        Intent last = shadowOf(splash).getNextStartedActivity();     // the last one started: the permission prompt
        // An implicit intent has no component, hence the null check before comparing class names.
        assertFalse(last.getComponent() != null && MainActivity.class.getName().equals(last.getComponent().getClassName()));

        tap(splash.findViewById(R.id.tv_goMain));
        answerPermissions(splash, true);
        follow(splash, MainActivity.class);
        assertTrue(splash.isFinishing());
    }

    /** Later runs: the city saved by setCityLocation is restored, no guide, MainActivity after 2 s. */
    @Test
    public void laterLaunchRestoresSavedCityAndOpensMainAfterTwoSeconds() {
        Context app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the not-first-run flag is stored before the splash reads
        // it.
        app.getSharedPreferences("is_first_in_data", Context.MODE_PRIVATE).edit().putBoolean("isFirstIn", false).commit();
        Constant.setCityLocation("hz", "11", "浙江", "90", "杭州", "5");
        // Moving the current city to Shenzhen after saving Hangzhou lets the next assertion show
        // that the saved city was read back.
        shenzhen();

        SplashActivity splash = launch(SplashActivity.class);
        assertEquals("hz/11/浙江/90/杭州/5", city("/"));
        assertEquals(View.GONE, splash.findViewById(R.id.mBGABanner).getVisibility());
        // No activity at 1.9 s but one by 2.1 s brackets the two-second delay.
        passTime(1900);
        assertNull(shadowOf(splash).getNextStartedActivity());
        passTime(200);
        MainActivity main = follow(splash, MainActivity.class);
        assertTrue(splash.isFinishing());
        assertEquals("杭州", text(main.findViewById(R.id.tv_city)));
    }
}
