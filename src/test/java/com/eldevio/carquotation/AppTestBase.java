package com.eldevio.carquotation;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.eldevio.carquotation.config.Constant;
import com.mylhyl.acp.AcpActivity;
import com.squareup.okhttp.Dispatcher;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.simple.eventbus.EventBus;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.ApiServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Runs the app's real classes under Robolectric against the API server stand-in, reached through the proxy setting. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static ApiServer server;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void setUpApp() {
        if (server == null) {
            server = ApiServer.start(0);
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(server.port()));
        }
        Constant.letter = "sz";
        Constant.region_id = "6";
        Constant.region_name = "广东";
        Constant.cityId = "77";
        Constant.cityName = "深圳";
        Constant.areaId = "2";
        Constant.isAllCity = false;
        Constant.userInfoResult = null;
        Constant.Latitude = "";
        Constant.Longitude = "";
    }

    @After
    public void tearDownApp() {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            ActivityController<?> c = controllers.get(i);
            if (c.get() instanceof FragmentActivity) {
                // the tab fragments are static and stay registered after their activity: the next test is a new process
                for (Fragment f : ((FragmentActivity) c.get()).getSupportFragmentManager().getFragments()) {
                    EventBus.getDefault().unregister(f);
                }
            }
            if (!c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
        settle();
    }

    /** Creates, starts and resumes an activity as the system would for this intent, then lets its requests finish. */
    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        controllers.add(c);
        settle();
        return c.get();
    }

    protected <T extends Activity> T launch(Class<T> type) {
        return launch(type, null);
    }

    /** Launches the activity that the given one started last, with that intent. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !expected.getName().equals(next.getComponent().getClassName())) {
            fail("expected " + expected.getSimpleName() + " to be started, got " + next);
        }
        return launch(expected, next);
    }

    /** Runs the main looper until no HTTP call is in flight and nothing is due on it. */
    protected void settle() {
        Dispatcher d = OkHttpUtils.getInstance().getOkHttpClient().getDispatcher();
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            boolean quiet = d.getRunningCallCount() == 0 && d.getQueuedCallCount() == 0;
            shadowOf(Looper.getMainLooper()).idle();
            if (quiet && d.getRunningCallCount() == 0 && d.getQueuedCallCount() == 0
                    && shadowOf(Looper.getMainLooper()).isIdle()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("HTTP calls did not finish");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Lets time pass on the main looper (timers, delayed posts), then settles. */
    protected void passTime(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        settle();
    }

    /** Answers the permission prompt that the given activity raised last, as a user would. */
    protected void answerPermissions(Activity from, boolean allow) {
        Activity prompt = follow(from, AcpActivity.class);
        ShadowActivity.PermissionsRequest request = shadowOf(prompt).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        if (allow) {
            shadowOf(prompt.getApplication()).grantPermissions(request.requestedPermissions);
        }
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        prompt.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        settle();
    }

    protected void tap(View v) {
        v.performClick();
        settle();
    }

    protected static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
