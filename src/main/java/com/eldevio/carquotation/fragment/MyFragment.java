/*
 * Runs the personal center screen: the login state from the cached user info, the user's followed
 * cars priced for the current area, and a right-side drawer of common cities. Shared state sits in
 * Constant: collectionlist supplies the car ids, areaId scopes the requests, cityName labels the
 * location, userInfoResult holds the logged-in user, and carlist receives the fetched cars.
 * Picking a city in the drawer rewrites Constant's location, announces the change through
 * EventBusManager and fetches the followed cars again. Two EventBus subscribers react to the tags
 * refreshUserInfo and refreshCollection.
 */
package com.eldevio.carquotation.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldevio.carquotation.R;
import com.eldevio.carquotation.activity.LoginActivity;
import com.eldevio.carquotation.activity.NationalQuotationActivity;
import com.eldevio.carquotation.activity.SettingActivity;
import com.eldevio.carquotation.adapter.CommonCityAdapter;
import com.eldevio.carquotation.adapter.HistoryBrowsingAdapter;
import com.eldevio.carquotation.base.BaseFragment;
import com.eldevio.carquotation.config.Constant;
import com.eldevio.carquotation.manager.ApiManager;
import com.eldevio.carquotation.manager.EventBusManager;
import com.eldevio.carquotation.manager.NavigationManager;
import com.eldevio.carquotation.model.CommonCityResult;
import com.eldevio.carquotation.model.HistoryBrowsingCarResult;
import com.eldevio.carquotation.model.UserInfoResult;
import com.eldevio.carquotation.utils.ListUtil;
import com.eldevio.carquotation.utils.glide.GlideUtil;
import com.eldevio.carquotation.widget.MyListView;
import com.eldevio.carquotation.widget.TitleBar;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class MyFragment extends BaseFragment {

    private TextView tv_login, tv_follow_location;
    private ListView lv_city;
    private MyListView lv_follow_carlist;
    private CommonCityAdapter mCommonCityAdapter;
    private HistoryBrowsingAdapter mHistoryBrowsingAdapter;
    /**
     * Starting backing list passed to the followed-car adapter; later data goes in through
     * updateListView.
     */
    private List<HistoryBrowsingCarResult.DataBean.ListBean> carlist = new ArrayList<>();
    /**
     * Starting backing list for the city drawer adapter, filled by getCityList.
     */
    private List<CommonCityResult.DataBean.CityBean> cityList = new ArrayList<>();
    private ImageView img_head;
    private DrawerLayout dl_left;
    private LinearLayout ll_not_data;

    public static MyFragment newInstance() {
        return new MyFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragement_my, container, false);
        initTitleView(view);
        initView(view);
        initFollowCarData();
        setListener();
        return view;
    }

    @Override
    protected void initTitleView(View view) {
        TitleBar tb_titlebar = view.findViewById(R.id.tb_titlebar);
        tb_titlebar.setvisible(View.GONE, View.VISIBLE, View.VISIBLE, View.GONE);
        tb_titlebar.setTitle("个人中心");
        tb_titlebar.setRightBackGround(R.drawable.icon_setup);
        tb_titlebar.setRightOnclickListener(this);
    }

    /**
     * The adapters are created here, so setListener and initFollowCarData, which onCreateView
     * calls afterwards, can rely on them.
     */
    @Override
    protected void initView(View view) {
        ll_not_data = view.findViewById(R.id.ll_not_data);
        lv_follow_carlist = view.findViewById(R.id.lv_follow_carlist);
        mHistoryBrowsingAdapter = new HistoryBrowsingAdapter(context, R.layout.item_my_follow_car, carlist);
        lv_follow_carlist.setAdapter(mHistoryBrowsingAdapter);
        tv_login = view.findViewById(R.id.tv_login);
        tv_login.setOnClickListener(this);

        img_head = view.findViewById(R.id.img_head);
        img_head.setOnClickListener(this);

        tv_follow_location = view.findViewById(R.id.tv_follow_location);
        tv_follow_location.setOnClickListener(this);
        tv_follow_location.setText(Constant.cityName);

        dl_left = view.findViewById(R.id.dl_left);
        lv_city = view.findViewById(R.id.lv_city);
        mCommonCityAdapter = new CommonCityAdapter(context, R.layout.item_common_city, cityList);
        lv_city.setAdapter(mCommonCityAdapter);

        Button btn_follow_car = view.findViewById(R.id.btn_follow_car);
        btn_follow_car.setOnClickListener(this);

        //获取缓存，是否登录，登录了的自动展示头像和昵称
        UserInfoResult mUserInfoResult = (UserInfoResult) getCache("userInfoResult");
        // A cached user means the user is logged in. Constant gets the cached object, and the
        // login text and avatar are made unclickable, so LoginActivity can only be opened while
        // logged out.
        if (mUserInfoResult != null) {
            Constant.userInfoResult = mUserInfoResult;//传递
            tv_login.setText(Constant.userInfoResult.getData().getInfo().getUsername());
            tv_login.setEnabled(false);
            img_head.setEnabled(false);
            String url = String.valueOf(Constant.userInfoResult.getData().getInfo().getFace()).replace("https", "http");
            KLog.d("young", "图片地址" + url);
            GlideUtil.setCircleImage(context, url,
                    R.drawable.icon_default_head_b, R.drawable.icon_default_head_b, img_head);
        }

        RelativeLayout rell_dl = view.findViewById(R.id.rell_dl);
        rell_dl.setOnClickListener(this);
    }

    private void setListener() {
        lv_follow_carlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // goWholeCountry decides the target: the national quotation screen, with the style
                // id as the sid extra, or the series detail screen, with the same id.
                if (goWholeCountry()) {
                    Intent intent = new Intent(context, NationalQuotationActivity.class);
                    intent.putExtra("sid",mHistoryBrowsingAdapter.getAllList().get(position).getStyleId());
                    startActivity(intent);
                }else {
                    NavigationManager.goCarSeriesDetailActivity(context, mHistoryBrowsingAdapter.getAllList().get(position).getStyleId());
                }

            }
        });

        lv_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clearing isAllCity means DealerFragment's next load skips the province page.
                Constant.isAllCity = false;
                Constant.setCityLocation(mCommonCityAdapter.getAllList().get(position).getArea_dir(),
                        mCommonCityAdapter.getAllList().get(position).getProvince(),
                        mCommonCityAdapter.getAllList().get(position).getProvinceName(),
                        mCommonCityAdapter.getAllList().get(position).getCityId(),
                        mCommonCityAdapter.getAllList().get(position).getA_areaname(),
                        mCommonCityAdapter.getAllList().get(position).getA_areaid());
                tv_follow_location.setText(Constant.cityName);
                dl_left.closeDrawers();
                // Other screens are told about the new city before the followed cars are fetched
                // again for the new areaId.
                EventBusManager.changeCity();
                initFollowCarData();
            }
        });
    }

    /**
     * Builds the id list with a trailing comma: cids 3 and 7 give 3,7,. With no followed cars, no
     * request is sent and the empty view shows. If the reply is not JSON or is not a success, both
     * views keep their current state.
     */
    private void initFollowCarData() {

        StringBuffer cidsBuffer = new StringBuffer();

        if (!ListUtil.isEmpty(Constant.collectionlist)) {
            for (int i = 0; i < Constant.collectionlist.size(); i++) {
                cidsBuffer.append(Constant.collectionlist.get(i).getCid()+",");
            }
            String cids = cidsBuffer.toString();

            MyResultCallback resultCallback = new MyResultCallback() {
                @Override
                public void onResponse(String response) {
                    super.onResponse(response);
                    KLog.d("young", "关注车型" + response);
                    if (isJson(response)) {
                        HistoryBrowsingCarResult result = HistoryBrowsingCarResult.parseJson(response);
                        if (result.getData().isSuccess()) {
                            if (!ListUtil.isEmpty(result.getData().getList())) {
                                lv_follow_carlist.setVisibility(View.VISIBLE);
                                ll_not_data.setVisibility(View.GONE);
                                // The fetched list is also stored in Constant.carlist so other
                                // screens can read it.
                                Constant.carlist = result.getData().getList();//应用配置中的 浏览车型
                                mHistoryBrowsingAdapter.updateListView(result.getData().getList());
                            }else {
                                lv_follow_carlist.setVisibility(View.GONE);
                                ll_not_data.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            };
            resultCallback.isShowProgressDialog(true);
            ApiManager.getStylePrice(context,cids, Constant.areaId, resultCallback);
        } else {
            lv_follow_carlist.setVisibility(View.GONE);
            ll_not_data.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Fetches the common cities for Constant.areaId, drops the first entry, marks the current city
     * with setIndex, then shows the list from the top and slides the drawer in from the right. An
     * empty reply still replaces the adapter's data and opens the drawer.
     */
    private void getCityList() {

        MyResultCallback resultCallback = new MyResultCallback() {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                if (isJson(response)) {
                    CommonCityResult result = CommonCityResult.parseJson(response);
                    if (result.getData().isSuccess()) {
                        if (!ListUtil.isEmpty(result.getData().getCity())) {
                            result.getData().getCity().remove(0);//去掉第一项
                            mCommonCityAdapter.setIndex(getCityIndex(result.getData().getCity()));
                        }
                        mCommonCityAdapter.updateListView(result.getData().getCity());
                        lv_city.setVisibility(View.VISIBLE);
                        lv_city.setSelection(0);
                        dl_left.openDrawer(Gravity.RIGHT);//开启动画
                    }
                }
            }
        };
        resultCallback.isShowProgressDialog(true);
        ApiManager.homePage_getCity__my(context, Constant.areaId, resultCallback);
    }

    /**
     * The avatar and login text share one case. btnRight is the title bar's right button, wired in
     * initTitleView.
     */
    @Override
    protected void click(View view) {
        switch (view.getId()) {
            case R.id.img_head://点击头像
            case R.id.tv_login:
                gotoActivity(LoginActivity.class);
                break;
            case R.id.btn_follow_car://点击去关注
                NavigationManager.gotoMainActivity(getContext(), 1);
                break;
            case R.id.rell_dl:
                dl_left.closeDrawers();
                break;
            case R.id.tv_follow_location:
                getCityList();
                break;
            case R.id.btnRight:
                gotoActivity(SettingActivity.class);
                break;
        }
    }


    /**
     * Being shown fetches the followed cars again, and being hidden closes the drawer. Either way
     * the location label is reset from Constant.cityName.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            initFollowCarData();
        } else {
            dl_left.closeDrawers();
        }
        tv_follow_location.setText(Constant.cityName);
    }

    /**
     * 刷新用户数据
     */
    @Subscriber(tag = "refreshUserInfo")
    private void refreshUserInfo(Boolean aBoolean) {
        // true reads Constant.userInfoResult, so whoever posts the event must set it first. false
        // restores the login prompt and the default avatar, and lets them be tapped again.
        if (aBoolean) {
            tv_login.setText(Constant.userInfoResult.getData().getInfo().getUsername());
            tv_login.setEnabled(false);
            img_head.setEnabled(false);
            String url = String.valueOf(Constant.userInfoResult.getData().getInfo().getFace()).replace("https", "http");
            GlideUtil.setCircleImage(context, url, R.drawable.icon_default_head_b, R.drawable.icon_default_head_b, img_head);
        } else {
            tv_login.setText("请登录");
            tv_login.setEnabled(true);
            img_head.setEnabled(true);
            img_head.setImageResource(R.drawable.icon_default_head_b);
        }
    }

    /**
     * 关注后刷新关注车型列表
     * @param isRefresh
     */
    @Subscriber(tag = "refreshCollection")
    private void refreshCollection(Boolean isRefresh){
        // The list is fetched again only for true; false is ignored.
        if (isRefresh){
            initFollowCarData();
        }
    }
}
