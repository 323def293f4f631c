package com.eldevio.carquotation;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.eldevio.carquotation.activity.MainActivity;
import com.eldevio.carquotation.config.Constant;
import com.eldevio.carquotation.fragment.MyFragment;
import com.mylhyl.acp.AcpActivity;
import com.squareup.okhttp.Dispatcher;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.URLDecoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okio.Buffer;
import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Runs the app's real classes under Robolectric against the API server stand-in, reached through the proxy setting. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static ApiServer server;
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    /** The parameters of every request the app sends during the test. */
    protected final Sent sent = new Sent();

    @Before
    public void setUpApp() {
        if (server == null) {
            server = ApiServer.start(0);
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(server.port()));
            System.setProperty("https.proxyHost", "127.0.0.1");
            System.setProperty("https.proxyPort", String.valueOf(server.httpsProxyPort()));
        }
        sent.install();
        shenzhen();
        Constant.isAllCity = false;
        Constant.userInfoResult = null;
        Constant.Latitude = "";
        Constant.Longitude = "";
    }

    @After
    public void tearDownApp() {
        sent.remove();
        for (int i = controllers.size() - 1; i >= 0; i--) {
            ActivityController<?> c = controllers.get(i);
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

    /** Puts the app's city back to 深圳 in memory (not in the preferences). */
    protected static void shenzhen() {
        Constant.letter = "sz";
        Constant.region_id = "6";
        Constant.region_name = "广东";
        Constant.cityId = "77";
        Constant.cityName = "深圳";
        Constant.areaId = "2";
    }

    /** The app's current location: letter, region id and name, city id and name, area id, joined by the separator. */
    protected static String city(String separator) {
        return Constant.letter + separator + Constant.region_id + separator + Constant.region_name + separator
                + Constant.cityId + separator + Constant.cityName + separator + Constant.areaId;
    }

    protected static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    /** The first view of the given type in the tree, or null. */
    protected static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view of the tab fragment of the given type shown in MainActivity. */
    protected static View tab(MainActivity main, Class<? extends Fragment> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /** The view of the my tab (tab 4) of MainActivity, after showing it. */
    protected View myTab(MainActivity main) {
        tap(main.findViewById(R.id.rdoBtn_my));
        return tab(main, MyFragment.class);
    }

    /** Taps item i of a list, passing its position as its id, then settles. */
    protected void click(AbsListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        settle();
    }

    /** Taps row i of a list (position counts header rows), with the adapter's id for it, then settles. */
    protected void clickRow(AdapterView<?> list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, list.getAdapter().getItemId(position));
        settle();
    }

    /** Taps the list row that shows the given text, as a user would (then settle()). */
    protected static void clickRow(AdapterView<?> list, String label) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (hasText(row, label)) {
                int pos = list.getFirstVisiblePosition() + i;
                list.performItemClick(row, pos, list.getItemIdAtPosition(pos));
                return;
            }
        }
        fail("no row shows " + label);
    }

    private static boolean hasText(View v, String label) {
        if (v instanceof TextView && label.equals(((TextView) v).getText().toString())) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (hasText(((ViewGroup) v).getChildAt(i), label)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Taps child c of group g of an expandable list. */
    protected void clickChild(ExpandableListView list, int g, int c) {
        list.expandGroup(g);
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c));
        list.performItemClick(new View(list.getContext()), flat, 0);
        settle();
    }

    /** The texts of one label in every row of a list, with a prefix dropped. */
    protected static String names(AdapterView<?> list, int label, String prefix) {
        return names(list, label, prefix, 0);
    }

    /** The same, from row "from" on (to skip header rows). */
    protected static String names(AdapterView<?> list, int label, String prefix, int from) {
        StringBuilder b = new StringBuilder("[");
        ListAdapter ad = (ListAdapter) list.getAdapter();
        for (int i = from; i < ad.getCount(); i++) {
            TextView t = ad.getView(i, null, list).findViewById(label);
            b.append(i == from ? "" : ", ").append(text(t).substring(prefix.length()));
        }
        return b.append("]").toString();
    }

    /** The discount label as seen: "" when hidden, else its text and its arrow (down / up / none). */
    protected static String mark(View v) {
        TextView t = (TextView) v;
        if (t.getVisibility() != View.VISIBLE) {
            return "";
        }
        Drawable left = t.getCompoundDrawables()[0];
        String arrow = left == null ? "none" : same(t, left, R.drawable.icon_down_price) ? "down"
                : same(t, left, R.drawable.icon_top_price) ? "up" : "other";
        return text(t) + " " + arrow;
    }

    private static boolean same(View v, Drawable d, int res) {
        return d.getConstantState() == v.getResources().getDrawable(res).getConstantState();
    }

    /** Lets a drawer's slide run, frame by frame (frames are not drawn here), then tells whether its right-hand drawer is open. */
    protected boolean drawerOpen(DrawerLayout drawer, int frames, long frameMillis) {
        for (int frame = 0; frame < frames; frame++) {
            passTime(frameMillis);
            drawer.computeScroll();
            settle();
        }
        return drawer.isDrawerOpen(Gravity.RIGHT);
    }

    /** Whether the right-hand picker drawer (dl_left222) is open, once its slide has run. */
    protected boolean pickerOpen(Activity a) {
        return drawerOpen((DrawerLayout) a.findViewById(R.id.dl_left222), 3, 400);
    }

    /** An upward drag at the foot of a refresh layout, once its scroll view is scrolled to the end, to load more. */
    protected void pullUp(View layout, View scrollView) {
        passTime(100);
        scrollView.scrollTo(0, 100000);
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f, y = layout.getHeight() - 5;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 30, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y - 300, 0));
        settle();
    }

    /** The three refusals of a name/phone form (et_Name, et_PhoneNum, btn_submit), none of which may send a request. */
    protected void assertRefusals(Activity form, String endpoint) {
        EditText name = form.findViewById(R.id.et_Name);
        EditText phone = form.findViewById(R.id.et_PhoneNum);
        View submit = form.findViewById(R.id.btn_submit);
        submit.performClick();
        assertEquals("请输入您的称呼", lastToast());
        name.setText("李女士");
        submit.performClick();
        assertEquals("请输入你的电话号码", lastToast());
        phone.setText("12800001234");
        submit.performClick();
        assertEquals("电话号码格式不对，请重新输入", lastToast());
        settle();
        assertEquals(0, sent.to(endpoint).size());
        assertEquals("李女士", name.getText().toString());
    }

    /** Records the parameters (query and form body) of every request the app sends. */
    protected static final class Sent implements Interceptor {
        private final List<Map<String, String>> all = Collections.synchronizedList(new ArrayList<Map<String, String>>());

        private void install() {
            OkHttpUtils.getInstance().getOkHttpClient().interceptors().add(this);
        }

        private void remove() {
            OkHttpUtils.getInstance().getOkHttpClient().interceptors().remove(this);
        }

        public void clear() {
            all.clear();
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request r = chain.request();
            Map<String, String> p = new LinkedHashMap<>();
            HttpUrl u = r.httpUrl();
            for (String n : u.queryParameterNames()) {
                p.put(n, u.queryParameter(n));
            }
            if (r.body() != null && !String.valueOf(r.body().contentType()).startsWith("multipart")) {
                Buffer b = new Buffer();
                r.body().writeTo(b);
                for (String kv : b.readUtf8().split("&")) {
                    int i = kv.indexOf('=');
                    if (i > 0) {
                        p.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
                    }
                }
            }
            all.add(p);
            return chain.proceed(r);
        }

        /** Requests to an endpoint: its "extra" (sapi, wap) or the last part of "s" (tg). */
        public List<Map<String, String>> to(String endpoint) {
            List<Map<String, String>> r = new ArrayList<>();
            synchronized (all) {
                for (Map<String, String> p : all) {
                    if (endpoint.equals(p.get("extra")) || String.valueOf(p.get("s")).endsWith("/" + endpoint)) {
                        r.add(p);
                    }
                }
            }
            return r;
        }

        public Map<String, String> last(String endpoint) {
            List<Map<String, String>> r = to(endpoint);
            if (r.isEmpty()) {
                fail("nothing sent to " + endpoint);
            }
            return r.get(r.size() - 1);
        }
    }
}
