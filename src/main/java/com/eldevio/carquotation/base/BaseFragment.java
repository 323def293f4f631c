/*
 * Abstract base for the app's support fragments. It logs each lifecycle step, reports page start
 * and end to analytics, and on destroy cancels OkHttp requests tagged with the host activity.
 * onAttach supplies the activity, the disk cache and the loading dialog that nearly all helpers
 * use, so those helpers work only after attach. Subclasses implement initView, initTitleView and
 * click, and onClick forwards every click to click. Request callbacks extend the inner
 * MyResultCallback, which shows and hides the fragment's loading dialog and checks that responses
 * are JSON. Other helpers cover toasts, hiding the keyboard, navigation, caching, resource lookup,
 * and city/province selection state kept in Constant.
 */
package com.eldevio.carquotation.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.eldevio.carquotation.config.Constant;
import com.eldevio.carquotation.model.CommonCityResult;
import com.eldevio.carquotation.model.CommonProvinceResult;
import com.eldevio.carquotation.utils.ACache;
import com.eldevio.carquotation.utils.CommonDialogUtils;
import com.eldevio.carquotation.utils.NetUtil;
import com.eldevio.carquotation.utils.StatusBarUtils;
import com.eldevio.carquotation.utils.StringUtil;
import com.eldevio.carquotation.utils.parse.JsonValidator;
import com.eldevio.carquotation.widget.MyProgressDialog;
import com.socks.library.KLog;
import com.squareup.okhttp.Request;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.util.List;

import org.simple.eventbus.EventBus;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    /**
     * Host activity, set in onAttach. It is null before attach, and every helper that touches it
     * fails until then.
     */
    protected Activity context;
    private Toast toast;
    private MyProgressDialog progressDialog;
    protected ACache mCache;

    @Override
    public void onAttach(Activity activity) {
        KLog.i(getClass().getSimpleName() + "====>onAttach");
        this.context = activity;
        mCache = ACache.get(context);
        // One loading dialog is built per attach. It is shown only by a MyResultCallback whose
        // isShowProgressDialog flag is true.
        progressDialog = CommonDialogUtils.showLoadingDialog(context);
        super.onAttach(activity);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        KLog.i(getClass().getSimpleName() + "====>onCreate");
        // Every subclass instance is registered on the default bus in onCreate and unregistered in
        // onDestroy.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        KLog.i(getClass().getSimpleName() + "====>onCreateView");

        return super.onCreateView(inflater, container, savedInstanceState);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        KLog.i(getClass().getSimpleName() + "====>onActivityCreated");
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        KLog.i(getClass().getSimpleName() + "====>onStart");
        super.onStart();
    }

    @Override
    public void onResume() {
        KLog.i(getClass().getSimpleName() + "====>onResume");
        super.onResume();
        // Every subclass reports the same page name, so analytics counts all fragments as one
        // page.
        MobclickAgent.onPageStart("MainScreen"); //统计页面，MainScreen为页面名称
    }

    @Override
    public void onPause() {
        KLog.i(getClass().getSimpleName() + "====>onPause");
        super.onPause();
        MobclickAgent.onPageEnd("MainScreen");
    }

    @Override
    public void onStop() {
        KLog.i(getClass().getSimpleName() + "====>onStop");
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        KLog.i(getClass().getSimpleName() + "====>onDestroyView");
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        KLog.i(getClass().getSimpleName() + "====>onDestroy");
        super.onDestroy();
        // Only requests tagged with the host activity are cancelled here. Requests with another
        // tag keep running after the fragment is destroyed.
        OkHttpUtils.getInstance().cancelTag(context);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDetach() {
        KLog.i(getClass().getSimpleName() + "====>onDetach");
        super.onDetach();
    }


    /**
     * 获取状态栏高度
     *
     * @return 状态栏高度，取不到时为 0
     */
    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        // Looks up the platform's status_bar_height dimension by name. A resourceId of 0 means it
        // was not found, and the height then stays 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    @Override
    public void onClick(View v) {
        click(v);
    }

    protected abstract void initView(View view);

    protected abstract void initTitleView(View v);

    protected abstract void click(View v);

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        KLog.i(getClass().getSimpleName() + "====>onActivityResult");
    }

    /**
     * Walks the whole view tree recursively. Every view that is not an EditText gets a touch
     * listener that hides the keyboard and then returns false, so the view still handles the touch
     * itself. That listener replaces any touch listener the view had, and the view also loses
     * focus.
     */
    public void setupUI(View view) {
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    hideSoftKeyboard(context);
                    return false;
                }
            });
            view.clearFocus();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView);
            }
        }
    }

    /**
     * Returns the index of the last city whose id equals Constant.cityId, or 0 when none matches,
     * so no match looks the same as the first entry. For example, ids [1, 5, 9] with cityId 5 give
     * 1, and cityId 7 gives 0. Each city id must be non-null.
     */
    public static int getCityIndex(List<CommonCityResult.DataBean.CityBean> cityBean) {
        int index = 0;
        for (int i = 0; i < cityBean.size(); i++) {
            if (cityBean.get(i).getCityId().equals((Constant.cityId))) {
                index = i;
            }
        }
        return index;

    }

    /**
     * Same search over provinces by region_id: the last match wins and no match returns 0.
     */
    public static int getProvinceIndex(List<CommonProvinceResult.DataBean.ProvinceBean> provinceBeans) {
        int index = 0;
        for (int i = 0; i < provinceBeans.size(); i++) {
            if (provinceBeans.get(i).getRegion_id().equals((Constant.region_id))) {
                index = i;
            }
        }
        return index;
    }

    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View currentView = activity.getCurrentFocus();
        // With no focused view there is no window token to hide from, so the call does nothing.
        if (currentView != null) {
            inputMethodManager.hideSoftInputFromWindow(currentView.getWindowToken(), 0);
        }
    }

    protected void setStatusBarTintColor(int colorRes) {
        StatusBarUtils.setColor(context, getColorById(colorRes));
    }

    protected String getStr(int stringRes) {
        return context.getResources().getString(stringRes);
    }

    public int getColorById(int colorRes) {
        return ContextCompat.getColor(context.getApplicationContext(), colorRes);
    }

    protected int getDimen(int dimenRes) {
        // getDimension returns pixels as a float, and the cast truncates it, so 12.7 becomes 12.
        return (int) context.getResources().getDimension(dimenRes);
    }

    protected boolean isNetworkConnected() {
        return NetUtil.isNetworkConnected(context.getApplicationContext());
    }

    protected void toast(String string) {
        // Null, empty and whitespace-only text is ignored. A single Toast is reused, so rapid
        // calls replace the shown text instead of queueing several toasts.
        if (isNull(string) || isNull(string.trim())) {
            return;
        }
        if (toast == null) {
            toast = Toast.makeText(context, string, Toast.LENGTH_SHORT);
        } else {
            toast.setText(string);
        }
        toast.show();
    }

    public void cancelToast() {
        if (toast != null) {
            toast.cancel();
        }
    }

    /**
     * 判断字符串是否为 ""、null
     *
     * @param target 对象
     * @return boolean
     */
    public boolean isNull(String target) {
        return StringUtil.isEmpty(target);
    }

    public boolean nullOrBlank(String str) {
        // Also treats the literal text "null" as blank after trimming, so " null " returns true.
        if (str == null || str.trim().equals("") || str.trim().equals("null")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断是否是 Json 格式
     *
     * @param json String
     * @return boolean
     */
    public boolean isJson(String json) {
        // A non-empty string that fails validation is toasted, logged and returns false. An empty
        // or null string is toasted and returns false. Valid JSON returns true silently.
        if (!isNull(json)) {
            boolean jsonRight = JsonValidator.get().validate(json);
            if (!jsonRight) {
                toast("数据获取失败，请重试");
                KLog.i("str = " + json);
                KLog.i("返回数据不是json数据");
            }
            return jsonRight;
        }
        toast("数据获取失败，请重试");
        KLog.i("返回空数据");
        return false;
    }

    /**
     * 跳转已存在的Activity并清除在其上面的Activity
     *
     * @param cls Class
     */
    public void gotoExistActivityClearTop(Class<?> cls) {
        Intent intent = new Intent(context, cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * 跳转已存在的Activity但不清除在其上面的Activity
     *
     * @param cls Class
     */
    public void gotoExistActivity(Class<?> cls) {
        Intent intent = new Intent(context, cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }

    /**
     * 打开Activity
     *
     * @param cls Class
     */
    public void gotoActivity(Class<?> cls) {
        startActivity(new Intent(context, cls));
    }

    /**
     * Cache方法
     *
     * @param key    键
     * @param object 值
     */
    public void putToCache(String key, Serializable object) {
        // Reading the old value back is only a presence check. Any existing entry is removed
        // before the new value is written.
        if (mCache.getAsObject(key) != null) {
            mCache.remove(key);
        }
        mCache.put(key, object);
    }

    /**
     * 获取缓存
     *
     * @param key 键
     * @return Object 值
     */
    public Object getCache(String key) {
        return mCache.getAsObject(key);
    }


    @Override
    public void onHiddenChanged(boolean hidden) {

        KLog.i(getClass().getSimpleName() + "====>onHiddenChanged");
        if (hidden) {
            KLog.i(getClass().getSimpleName() + "====>hidden");

        } else {
            KLog.i(getClass().getSimpleName() + "====>show");

        }
        super.onHiddenChanged(hidden);
    }

    private void startProgressDialog() {
        if (progressDialog != null) {
            progressDialog.show();

        }
    }

    private void dismissProgressDialog() {
        // Dismissal is skipped once the fragment has no activity.
        if (progressDialog != null && context != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * 自定义回调
     */
    public abstract class MyResultCallback extends StringCallback {
        /**
         * Defaults to false, so no dialog appears unless isShowProgressDialog(true) is called
         * before the request starts. The class is non-static so it can reach this fragment's
         * dialog and toast.
         */
        private boolean isShowProgressDialog;

        public void isShowProgressDialog(boolean isShowDialog){
            this.isShowProgressDialog = isShowDialog;
        }
        @Override
        public void onBefore(Request request) {
            super.onBefore(request);
            if (isShowProgressDialog) {
                startProgressDialog();
            }
        }

        @Override
        public void onError(Request request, Exception e) {
            if (isShowProgressDialog) {
                dismissProgressDialog();
            }
            // Errors are only logged when they have a message. The user sees no toast here.
            if (!isNull(e.getMessage())) {
                KLog.e(e.getMessage());
            }
        }

        @Override
        public void onResponse(String response) {
            if (isShowProgressDialog) {
                dismissProgressDialog();
            }
            // Subclasses that override onResponse must call super to get this dismissal and check.
            // For a non-JSON response isJson has already toasted, and because the Toast is reused,
            // this second message replaces the first text.
            if (!isJson(response)) {
                toast("数据格式异常");
            }
        }

        @Override
        public void onAfter() {
            super.onAfter();
            // Dismissing here too closes the dialog when a request finishes, even if a subclass
            // overrode onResponse or onError without calling super.
            if (isShowProgressDialog) {
                dismissProgressDialog();
            }
        }

    }

    /**
     * 选择城市后判断是否查全国
     */
    public boolean goWholeCountry() {
        // The checks run left to right and stop at the first true one. For example, region_id "0"
        // returns true at once. Only when isAllCity is false and region_id is a real id does
        // isWholeProvince run, and it may set isAllCity.
        return Constant.isAllCity || isNull(Constant.region_id) || Constant.region_id.equals("0") || isWholeProvince();
    }

    /**
     * 选择城市后判断是否选择了整个省份（直辖市除外）
     */
    private boolean isWholeProvince() {
        // A whole province counts as chosen when the selected city name equals the region name,
        // except for the four municipalities, where city and region names coincide. When true, it
        // also sets Constant.isAllCity, so later calls short-circuit on the first check until
        // something resets that flag.
        if (isNull(Constant.cityName) || isNull(Constant.region_name) || !Constant.cityName.equals(Constant.region_name) || isFourCity(Constant.region_name)) {
            return false;
        }
        Constant.isAllCity = true;
        return true;
    }

    private boolean isFourCity(String cityName) {
        return cityName.equals("北京") || cityName.equals("重庆") || cityName.equals("天津") || cityName.equals("上海");
    }

    /**
     * 刷新用户信息
     *
     * @param isRefresh
     */
    protected void refreshUserInfo(boolean isRefresh) {
        // Posts the flag on the default bus under the tag "refreshUserInfo". Only subscribers
        // registered for that tag receive it.
        EventBus.getDefault().post(isRefresh, "refreshUserInfo");
    }

    /**
     * 修改城市
     */
    protected void changeCity(boolean isChange) {
        // Same pattern under the tag "changeCity".
        EventBus.getDefault().post(isChange, "changeCity");
    }

}
