/*
 * Supplies a shared base for the app's fragment screens: each subclass gets the same setup in
 * onCreate, the same teardown in onDestroy, and a set of helpers for toasts, the loading dialog,
 * navigation, caching and region lookups. Setup locks portrait, hides the navigation bar, styles
 * the status bar, tracks the activity and registers it with EventBus, and onDestroy undoes the
 * registration and cancels this activity's tagged HTTP requests. Network calls are meant to go
 * through MyResultCallback, which shows and hides the loading dialog and checks that each response
 * is JSON. Region helpers read the shared selection held in Constant, and isWholeProvince can set
 * Constant.isAllCity.
 */
package com.eldevio.carquotation.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.eldevio.carquotation.config.Constant;
import com.eldevio.carquotation.model.CommonCityResult;
import com.eldevio.carquotation.model.CommonProvinceResult;
import com.eldevio.carquotation.utils.ACache;
import com.eldevio.carquotation.utils.ActivityTack;
import com.eldevio.carquotation.utils.CommonDialogUtils;
import com.eldevio.carquotation.utils.NetUtil;
import com.eldevio.carquotation.utils.StatusBarUtil;
import com.eldevio.carquotation.utils.StatusBarUtils;
import com.eldevio.carquotation.utils.StringUtil;
import com.eldevio.carquotation.utils.SystemBarTintManager;
import com.eldevio.carquotation.utils.parse.JsonValidator;
import com.eldevio.carquotation.widget.MyProgressDialog;
import com.socks.library.KLog;
import com.squareup.okhttp.Request;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * Subclasses provide initView, initTitleView and click; every view that uses this activity as its
 * click listener reaches click through onClick.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public abstract class BaseFragmentActivity extends FragmentActivity implements View.OnClickListener {
    //最小按钮间隔时间
    protected static final int MIN_CLICK_DELAY_TIME = 300;
    /**
     * Holds the time of the last accepted touch-down; it starts at 0, so the first tap is always
     * accepted.
     */
    protected long mLastClickTime;
    /**
     * 上下文
     */
    protected Context context;
    /**
     * One Toast is reused, so a new message replaces the text on screen instead of queueing behind
     * the old one.
     */
    private Toast toast;
    /**
     * 显示加载界面
     */
    private MyProgressDialog progressDialog;
    /**
     * 缓存工具类
     */
    protected ACache mCache;

    /**
     * 初始化组件
     */
    protected abstract void initView ();

    /**
     * 初始化头部
     */
    protected abstract void initTitleView ();

    /**
     * click处理
     * @param v
     */
    protected abstract void click ( View v );


    @Override
    public boolean dispatchTouchEvent (MotionEvent ev) {
        // Only touch-down events are throttled; moves and ups of an accepted gesture pass through.
        if(ev.getAction() == MotionEvent.ACTION_DOWN){
            if (isFastDoubleClick()) {
                // Returning true consumes the event, so no view sees a tap that comes within 300
                // ms of the last accepted one.
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 判断是否为快速重复点击
     *
     * @return
     */
    public boolean isFastDoubleClick () {
        long time = Calendar.getInstance().getTimeInMillis();
        // Example: last accepted tap at 1000 ms, next at 1200 gives 200, which is not above 300,
        // so it is rejected and mLastClickTime stays 1000; a tap at 1350 gives 350 and is
        // accepted.
        if (time - mLastClickTime > MIN_CLICK_DELAY_TIME) {
            mLastClickTime = time;
            return false;
        }
        return true;
    }

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the navigation bar when the screen is created; Android clears this flag again once
        // the user touches the screen.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);// 隐藏导航栏
        KLog.d(getClass().getSimpleName() + "====>onCreate");
        mCache = ACache.get(getApplicationContext());
        // The dialog is built here so that startProgressDialog only needs to rebuild it when the
        // field is null.
        progressDialog = CommonDialogUtils.showLoadingDialog(BaseFragmentActivity.this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 手机锁定竖屏
        //添加Activity到堆栈
        ActivityTack.getAppManager().addActivity(this);
        // getStr reads resources through this field, so it works only after onCreate has run.
        context = this;

        // 将此设置为true可使根ViewGroup适合系统窗口，因此系统为状态栏绘制背景
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        // 将状态栏设置为透明
        StatusBarUtil.setTranslucentStatus(this);
        // Falls back to a semi-transparent black status bar when dark status bar icons cannot be
        // set.
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }
        // Registration here is paired with unregister in onDestroy; without that pairing the bus
        // would keep a reference to this destroyed activity.
        EventBus.getDefault().register(this);
    }


    /**
     * 修改status bar的颜色
     */
    protected void updateStatusBarTint(int color) {
        // Passes the value through unchanged; setStatusBarTint hands it on as a resource id.
        setStatusBarTint(color);
    }

    @Override
    protected void onRestart () {
        KLog.d(getClass().getSimpleName() + "====>onRestart");
        super.onRestart();
    }

    @Override
    protected void onStart () {
        KLog.d(getClass().getSimpleName() + "====>onStart");
        super.onStart();
    }

    @Override
    protected void onResume () {
        KLog.d(getClass().getSimpleName() + "====>onResume");
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause () {
        KLog.d(getClass().getSimpleName() + "====>onPause");
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop () {
        KLog.d(getClass().getSimpleName() + "====>onStop");
        super.onStop();
    }

    @Override
    protected void onDestroy () {
        KLog.d(getClass().getSimpleName() + "====>onDestroy");
        //onDestory的时候要去调用disMissProgressDialog方法
        dismissProgressDialog();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancels only in-flight requests that were built with this activity as their tag.
        OkHttpUtils.getInstance().cancelTag(this);

    }

    /**
     * 是不是查看全国
     * @return
     */
    public boolean goWholeCountry () {
        // Short-circuit order matters: isWholeProvince() and its side effect on Constant.isAllCity
        // only run when the cheaper checks are all false.
        return Constant.isAllCity || isNull(Constant.region_id) || Constant.region_id.equals("0") || isWholeProvince();
    }

    /**
     * 判断是否选择了整个省（城市名与地区名相同且不是直辖市）
     * @return
     */
    private boolean isWholeProvince () {
        // True only when the city and region names are both present, equal, and not one of the
        // four municipalities, so picking a province as its own city means the whole province.
        if (!isNull(Constant.cityName) && !isNull(Constant.region_name) && Constant.cityName.equals(Constant.region_name) && !isFourCity(Constant.region_name)) {
            // Setting the shared flag makes later goWholeCountry calls return at their first
            // check, without running this test again.
            Constant.isAllCity = true;
            return true;
        }
        return false;
    }

    /**
     * Uses exact string matches; callers check the name for null first, since equals is called on
     * it.
     */
    private boolean isFourCity (String region_name) {
        return region_name.equals("北京") || region_name.equals("重庆") || region_name.equals("天津") || region_name.equals("上海");

    }

    /**
     * 修改status bar 的颜色
     * @param tintResId 颜色的资源
     */
    protected void setStatusBarTint(int tintResId) {
        // 4.4以上才 等于这个效果
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On API 19 and above the window is made translucent first, so the tint drawn by
            // SystemBarTintManager can show behind the status bar.
            setTranslucentStatus();
        }
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(tintResId);
    }
    protected void setStatusBarTintColor (int tintId) {
        // Converts the color resource id into a color value before applying it.
        StatusBarUtils.setColor(this, getColorById(tintId));
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    protected void setTranslucentStatus() {
        Window win = getWindow();
        // Both the status bar and the navigation bar are made translucent.
        win.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        win.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    }


    /**
     * 开启等待框
     */
    protected void startProgressDialog () {
        // Rebuilds the dialog if it was never created, so calling show cannot hit a null field.
        if (progressDialog == null) {
            progressDialog = CommonDialogUtils.showLoadingDialog(BaseFragmentActivity.this);
        }
        progressDialog.show();
    }

    /**
     * 结束等待框
     */
    protected void dismissProgressDialog () {
        // Does nothing when no dialog is showing, so the callback may call it several times for
        // one request.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

    }

    /**
     * 判断网络是否断开
     */
    protected boolean isNetworkConnected () {
        return NetUtil.isNetworkConnected(getApplicationContext());
    }


    /**
     * 显示Toast
     *
     * @param msg
     */
    protected void toast ( int msg ) {
        toast(getResString(msg));
    }

    /**
     * 显示Toast
     *
     * @param msg
     */
    protected void toast ( String msg ) {
        // Null or empty messages show nothing; others are trimmed before display.
        if (isNull(msg)) return;
        msg = msg.trim();
        if (toast == null) {//如果为空
            // The application context is used here, so the Toast does not keep a reference to this
            // activity.
            toast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }

    /**
     * 取消Toast显示
     */
    public void cancelToast () {
        if (toast != null) {
            toast.cancel();
        }
    }

    public int getColorById ( int id ) {
        return ContextCompat.getColor(getApplicationContext(), id);

    }

    /**
     * 判断是否是json字符串
     *
     * @param almostJson 需要验证json字符串
     * @return
     */
    public boolean isJson ( String almostJson ) {
        // Returns true only when the validator accepts the text; both failure paths show the same
        // retry toast and log the cause.
        if (!isNull(almostJson)) {
            if (JsonValidator.get().validate(almostJson)) {
                return true;
            } else {
                toast("数据获取失败，请重试");
                KLog.json(almostJson);//打印出本次返回的数据
                KLog.i("返回数据不是json数据");
            }
        } else {
            toast("数据获取失败，请重试");
            KLog.i("返回空数据");
        }
        return false;
    }

    @Override
    public void onBackPressed () {
        // Hides any pending toast so it does not stay on screen after the user leaves.
        cancelToast();//取消吐司显示
        super.onBackPressed();
    }

    /**
     * 获取res/strings中的String
     *
     * @param resId 资源ID
     * @return 获取到的资源字符串 res/strings中的资源
     */
    protected String getResString ( int resId ) {
        return getResources().getString(resId);
    }

    /**
     * 判断字符串是否为空
     *
     * @param obj
     * @return
     */
    public boolean isNull ( String obj ) {
        return StringUtil.isEmpty(obj);
    }

    /**
     * 隐藏键盘
     */
    public void setupUI ( final View view ) {
        // Set up touch listener for non-text box views to hide keyboard.
        if (!(view instanceof EditText)) {

            // This replaces any touch listener the view already had, and it is also set on
            // containers, since they are not EditText either.
            view.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch ( View v, MotionEvent event ) {
                    hideSoftKeyboard(BaseFragmentActivity.this);
                    // Returning false leaves the touch unconsumed, so clicks and scrolling still
                    // work after the keyboard is hidden.
                    return false;
                }

            });
            view.clearFocus();
        }

        // If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {

            for (int i = 0; i < ( (ViewGroup) view ).getChildCount(); i++) {

                View innerView = ( (ViewGroup) view ).getChildAt(i);

                // Recurses depth-first, so every nested view below the given root is covered.
                setupUI(innerView);
            }
        }
    }

    public static void hideSoftKeyboard ( Activity activity ) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
        View focus = activity.getCurrentFocus();
        // Without a focused view there is no window token to pass, so nothing is hidden.
        if (focus != null) {
            inputMethodManager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * 跳转到指定Activity，如果Activity已经存在在堆栈中那么就把它移到栈顶
     *
     * @param cls Activity.class
     */
    public void gotoExistActivity ( Class<?> cls ) {
        Intent intent = new Intent(getApplicationContext(), cls);
        // An existing instance is moved to the top without destroying the activities above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }

    /**
     * 跳转到指定Activity，如果Activity已经存在在堆栈中那么就把他上面的Activity清空掉
     * Intent.FLAG_ACTIVITY_CLEAR_TOP 如果要跳转的Activity存在在了堆栈中，那么就把在这个Activity
     * 的上面的Activity都销毁，比如栈中情况是：A B C D ,因为这个标示的活动在C中，那么调用此方法之
     * 后就变成：A B C
     *
     * @param cls Activity.class
     */
    public void gotoExistActivityClearTop ( Class<?> cls ) {
        Intent intent = new Intent(getApplicationContext(), cls);
        // Example from the stack A B C D: starting C destroys D, which leaves A B C on top of the
        // stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * 跳转到指定的Activity
     *
     * @param cls Activity.class
     */
    public void gotoActivity ( Class<?> cls ) {
        Intent intent = new Intent(getApplicationContext(), cls);
        startActivity(intent);
    }

    @Override
    public void onClick ( View v ) {
        click(v);
    }

    @Override
    protected void onSaveInstanceState ( Bundle outState ) {
        KLog.d(getClass().getSimpleName() + "====>onSaveInstanceState");
        super.onSaveInstanceState(outState);
    }

    /**
     * As a non-static inner class, each callback is tied to this activity and drives its dialog
     * and toasts; the flag is false unless isShowProgressDialog(true) is called before the request
     * starts.
     */
    public abstract class MyResultCallback<T> extends StringCallback {
        private boolean isShowProgressDialog;

        public void isShowProgressDialog ( boolean isShowProgressDialog ) {
            this.isShowProgressDialog = isShowProgressDialog;
        }

        @Override
        public void onBefore ( Request request ) {
            super.onBefore(request);
            if (isShowProgressDialog) {
                // The dialog opens in onBefore, so it shows before the request is sent.
                startProgressDialog();
            }
        }

        @Override
        public void onError ( Request request, Exception e ) {
            if (isShowProgressDialog) {
                dismissProgressDialog();
            }
            // The network toast appears only when the device is offline; other errors are only
            // logged.
            if (!isNull(e.getMessage())) {
                KLog.e(e.getMessage());
            }
            if (!isNetworkConnected()) {// 如果断网
                toast("网络出现问题，检查下你的网络连接");
            }
        }

        @Override
        public void onResponse ( String response ) {
            if (isShowProgressDialog) {
                dismissProgressDialog();
            }
            //判断是否是json格式
            isJson(response);
        }

        @Override
        public void onAfter () {
            super.onAfter();
            // Dismisses again after either path; this has no effect if onError or onResponse
            // already closed the dialog.
            if (isShowProgressDialog) {
                dismissProgressDialog();
            }

        }
    }

    /**
     * 存入到缓存中
     * @param key
     * @param o
     */
    public void putToCache ( String key, Serializable o ) {
        // An existing non-null entry is removed before the new value is written under the same
        // key.
        if(mCache.getAsObject(key) != null){//如果是不空的
            mCache.remove(key);
        }
        mCache.put(key, o);
    }

    /**
     * 从缓存中取
     * @param key
     * @return
     */
    public Object getCache ( String key ) {
        return mCache.getAsObject(key);
    }

    /**
     * 获取本地的版本号
     *
     * @param ctx
     * @return 本地版本号
     */
    public double getLocalVersion ( Context ctx ) {
        double localVersion = 0;
        try {
            PackageManager packageManager = ctx.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(ctx.getPackageName(), 0);
            // The integer versionCode is widened to double; the method returns 0 when the package
            // lookup fails.
            localVersion = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("cheXiu", "获取应用程序版本失败，原因：" + e.getMessage());
        }
        return localVersion;
    }

    /**
     * 获取字符串
     * @param id
     * @return
     */
    protected String getStr ( int id ) {
        return context.getResources().getString(id);
    }

    /**
     * 获取Activity的根布局
     *
     * @param activity
     * @return
     */
    public View getRootView ( Activity activity ) {
        // Returns the first child of the content frame, which is the root of the layout passed to
        // setContentView.
        return ( (ViewGroup) activity.findViewById(android.R.id.content) ).getChildAt(0);
    }

    /**
     * 获取当前时间
     *
     * @return
     */
    protected long getNowDate () {
        Date nowDate = new Date();
        return nowDate.getTime();
    }

    /**
     * 获取省在listData 中的位置
     *
     * @param provinces 省的集合
     * @return 没有匹配时返回0
     */
    public static int getProvinceIndex ( List<CommonProvinceResult.DataBean.ProvinceBean> provinces ) {
        int index = 0;
        // The loop does not break, so the last match wins; it returns 0 when nothing matches or
        // the list is empty. Example: ids "1", "5", "9" with region_id "5" gives 1.
        for (int i = 0; i < provinces.size(); i++) {
            if (provinces.get(i).getRegion_id().equals(Constant.region_id)) {
                index = i;
            }
        }
        return index;
    }


    /**
     * 获取市在listData 中的位置
     * @param city
     * @return 没有匹配时返回0
     */
    public static int getCityIndex ( List<CommonCityResult.DataBean.CityBean> city ) {
        int index = 0;
        for (int i = 0; i < city.size(); i++) {
            // Works the same way against Constant.cityId; each item's city id must be non-null,
            // since equals is called on it.
            if (city.get(i).getCityId().equals(Constant.cityId)) {
                index = i;
            }
        }
        return index;

    }
}
