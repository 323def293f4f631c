/*
 * Runs the home screen: it settles on a current region, loads the home payload for that region and
 * shows it as a banner, four item grids and two colored count lines. The region comes from stored
 * coordinates sent to a location request, or else from values already held in Constant, with a
 * fixed default written when none exist. A right-side drawer holds a province list and a city
 * list, one visible at a time, and picking a row writes the new region into Constant's static
 * fields, updates the heading texts and posts a changeCity event. The changeCity subscriber
 * reloads the data, so Constant is the state that every method here reads and writes.
 */
package com.eldevio.carquotation.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.eldevio.carquotation.R;
import com.eldevio.carquotation.activity.NationalQuotationActivity;
import com.eldevio.carquotation.activity.SearchActivity;
import com.eldevio.carquotation.adapter.CommonCityAdapter;
import com.eldevio.carquotation.adapter.CommonProvinceAdapter;
import com.eldevio.carquotation.adapter.HomeBrandAdapter;
import com.eldevio.carquotation.adapter.HomeHotCarAdapter;
import com.eldevio.carquotation.adapter.HomePriceAdapter;
import com.eldevio.carquotation.adapter.HomeReductionPriceAdapter;
import com.eldevio.carquotation.base.BaseFragment;
import com.eldevio.carquotation.config.Constant;
import com.eldevio.carquotation.manager.ApiManager;
import com.eldevio.carquotation.manager.EventBusManager;
import com.eldevio.carquotation.manager.NavigationManager;
import com.eldevio.carquotation.model.CommonCityResult;
import com.eldevio.carquotation.model.CommonProvinceResult;
import com.eldevio.carquotation.model.HomePageDataResult;
import com.eldevio.carquotation.utils.ListUtil;
import com.eldevio.carquotation.utils.androidspan.AndroidSpan;
import com.eldevio.carquotation.utils.parse.JsonUtil;
import com.eldevio.carquotation.widget.NoScrollGridView;
import com.eldevio.carquotation.widget.UserAgreementDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.socks.library.KLog;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.Subscriber;

/**
 * Each view that initView gives setOnClickListener(this) has a matching case in click, which
 * switches on the view id.
 */
public class HomePageFragment extends BaseFragment {

    private BGABanner mBGABanner;
    private DrawerLayout dl_left;
    private ImageView img_Search;
    /**
     * Each grid is paired with one adapter field below and one backing list, and each has its own
     * item-click handler in setListener.
     */
    private NoScrollGridView gv_price, gv_brand, gv_HotCar, gv_ReductionPriceCar;
    private TextView tv_city; //banner 定位城市
    private TextView tv_CityGo_Back;
    /**
     * The two count views show colored totals built in initData and also act as links; the two
     * heading views are prefixed with the current region name wherever the region changes.
     */
    private TextView tv_HotCar_Num, tv_reductionPrice_Num, tv_hotCar_city, tv_priceCar_city;//查看热门车型个数
    /**
     * Both lists live in the drawer and share it: getProvince shows lv_province and hides lv_city,
     * and getCityList does the opposite.
     */
    private ListView lv_province, lv_city;
    private HomePriceAdapter mHomePriceAdapter;
    private HomeBrandAdapter mHomeBrandAdapter;
    private HomeHotCarAdapter mHomeHotCarAdapter;
    private HomeReductionPriceAdapter mHomeReductionPriceAdapter;
    private CommonProvinceAdapter mCommonProvinceAdapter;
    private CommonCityAdapter mCommonCityAdapter;

    /**
     * These lists are handed to the adapters at construction; later content arrives through
     * updateListView, and the click handlers read rows back through getAllList so a grid position
     * indexes the same item the adapter shows.
     */
    private List<HomePageDataResult.DataBean.SearchPriceBean> searchPriceBean = new ArrayList<HomePageDataResult.DataBean.SearchPriceBean>();
    private List<HomePageDataResult.DataBean.SearchBrandBean> searchBrandBeanList = new ArrayList<HomePageDataResult.DataBean.SearchBrandBean>();
    private List<HomePageDataResult.DataBean.HotStyleBean.ListBean> hotStyleBeanList = new ArrayList<HomePageDataResult.DataBean.HotStyleBean.ListBean>();
    private List<HomePageDataResult.DataBean.PriceRandBean.ListBean> priceRandBeanList = new ArrayList<HomePageDataResult.DataBean.PriceRandBean.ListBean>();
    private List<CommonProvinceResult.DataBean.ProvinceBean> provinceList = new ArrayList<CommonProvinceResult.DataBean.ProvinceBean>();
    private List<CommonCityResult.DataBean.CityBean> cityList = new ArrayList<CommonCityResult.DataBean.CityBean>();

    //定位的城市
    private RelativeLayout rell_Location;
    private SmartRefreshLayout refresh_layout;

    /**
     * Longitude and Latitude are copied from Constant only when a longitude is stored, and getCity
     * joins them as "latitude,longitude", for example "22.5,114.0".
     */
    private String Longitude;
    private String Latitude;

    public static HomePageFragment newInstance() {
        return new HomePageFragment();
    }

    @Override
    protected void initTitleView(View mView) {
    }

    @Override
    protected void initView(View mView) {
        mBGABanner = mView.findViewById(R.id.mBGABanner);
        rell_Location = mView.findViewById(R.id.rell_Location);
        rell_Location.setOnClickListener(this);
        tv_city = mView.findViewById(R.id.tv_city);
        img_Search = mView.findViewById(R.id.img_Search);
        img_Search.setOnClickListener(this);

        gv_price = mView.findViewById(R.id.gv_price);
        mHomePriceAdapter = new HomePriceAdapter(context, R.layout.item_home_price, searchPriceBean);
        gv_price.setAdapter(mHomePriceAdapter);

        gv_brand = mView.findViewById(R.id.gv_brand);
        mHomeBrandAdapter = new HomeBrandAdapter(context, R.layout.item_home_brand, searchBrandBeanList);
        gv_brand.setAdapter(mHomeBrandAdapter);

        gv_HotCar = mView.findViewById(R.id.gv_HotCar);
        mHomeHotCarAdapter = new HomeHotCarAdapter(context, R.layout.item_home_hot_car, hotStyleBeanList);
        gv_HotCar.setAdapter(mHomeHotCarAdapter);

        gv_ReductionPriceCar = mView.findViewById(R.id.gv_ReductionPriceCar);
        mHomeReductionPriceAdapter = new HomeReductionPriceAdapter(context, R.layout.item_home_hot_car, priceRandBeanList);
        gv_ReductionPriceCar.setAdapter(mHomeReductionPriceAdapter);

        tv_HotCar_Num = mView.findViewById(R.id.tv_HotCar_Num);
        tv_HotCar_Num.setOnClickListener(this);

        tv_reductionPrice_Num = mView.findViewById(R.id.tv_reductionPrice_Num);
        tv_reductionPrice_Num.setOnClickListener(this);

        //侧滑选择城市菜单
        dl_left = mView.findViewById(R.id.dl_left);

        // The header is inflated with no parent; it shows the current region name, and a tap on
        // its text (tv_CityGo_Back) goes back from the city list to the province list.
        View ViewHead = LayoutInflater.from(context).inflate(R.layout.item_go_back_city, null);
        tv_CityGo_Back = ViewHead.findViewById(R.id.tv_CityGo_Back);
        tv_CityGo_Back.setText(Constant.region_name);
        tv_CityGo_Back.setOnClickListener(this);

        lv_province = mView.findViewById(R.id.lv_province);
        lv_city = mView.findViewById(R.id.lv_city);

        // The header row has to be added before setAdapter on the next lines. Older ListView
        // versions reject addHeaderView once an adapter has been set. It is no city, so a tap on
        // the row outside its text view picks nothing.
        lv_city.addHeaderView(ViewHead, null, false);

        mCommonProvinceAdapter = new CommonProvinceAdapter(context, R.layout.item_common_city, provinceList);
        lv_province.setAdapter(mCommonProvinceAdapter);

        mCommonCityAdapter = new CommonCityAdapter(context, R.layout.item_common_city, cityList);
        lv_city.setAdapter(mCommonCityAdapter);

        //文本
        TextView tv_car_more = mView.findViewById(R.id.tv_car_more);
        tv_car_more.setOnClickListener(this);

        TextView tv_price_more = mView.findViewById(R.id.tv_price_more);
        tv_price_more.setOnClickListener(this);

        refresh_layout = mView.findViewById(R.id.refresh_layout);
        // A pull reloads the whole home payload through initData, the same request made at
        // start-up and after a region change.
        refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Without a network connection, no load is started; the header still closes.
                if (isNetworkConnected()) {
                    initData();
                }
                // The header closes after 1500 ms whether or not the load has finished, because
                // the closing is not tied to the response.
                refreshLayout.finishRefresh(1500);
            }
        });
        // Only pull-down refresh is used; the home payload has no paging, so load-more is switched
        // off.
        refresh_layout.setEnableLoadMore(false);

        tv_hotCar_city = mView.findViewById(R.id.tv_hotCar_city);
        tv_priceCar_city = mView.findViewById(R.id.tv_priceCar_city);

        //点击后关闭侧滑菜单
        RelativeLayout rell_dl = mView.findViewById(R.id.rell_dl);
        // rell_dl is handled in click by closing the drawer.
        rell_dl.setOnClickListener(this);

        //首次进入时显示用户协议
        SharedPreferences pres = context.getSharedPreferences("is_first_yinsi_zhengce", Context.MODE_PRIVATE);
        boolean is_first = pres.getBoolean("is_first_yinsi_zhengce", true);
        if (is_first) {
            SharedPreferences.Editor editor = context.getSharedPreferences("is_first_yinsi_zhengce", Context.MODE_PRIVATE).edit();
            editor.putBoolean("is_first_yinsi_zhengce", false);
            // commit writes the false flag synchronously before the dialog appears, so the dialog
            // is shown at most once per install even if the app is closed while it is open.
            editor.commit();
            UserAgreementDialog mUserAgreementDialog = new UserAgreementDialog(context);
            mUserAgreementDialog.show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        // attachToRoot is false: the container only supplies layout params, and the fragment
        // machinery attaches the view itself.
        View mView = inflater.inflate(R.layout.fragement_home_page, group, false);

        initTitleView(mView);
        initView(mView);

        //判断是否有定位的城市
        if (!isNull(Constant.Longitude)) {//如果经度纬度不为空 通过经纬度获取城市
            Longitude = Constant.Longitude;
            Latitude = Constant.Latitude;
            getCity();

        } else {
            //停留在Constant中已经存的为准

            //如果Constant中的数据也无 则定性默认值为深圳
            if (isNull(Constant.letter)) {
                // The fixed default is written only when no letter is stored, so a region chosen
                // earlier survives into this start.
                Constant.setCityLocation("sz", "6", "广东", "77", "深圳", "2");
            }

            // A stored city name means a city-level region and isAllCity becomes false; without
            // one the region is province- or country-level, its region_name is shown instead, and
            // isAllCity becomes true, which later makes rell_Location open the province list.
            if (!isNull(Constant.cityName)) {
                tv_city.setText(Constant.cityName);
                tv_hotCar_city.setText(Constant.cityName + "热门车型报价");
                tv_priceCar_city.setText(Constant.cityName + "降价排行榜");
                Constant.isAllCity = false;
            } else {
                tv_city.setText(Constant.region_name);
                tv_hotCar_city.setText(Constant.region_name + "热门车型报价");
                tv_priceCar_city.setText(Constant.region_name + "降价排行榜");
                Constant.isAllCity = true;
            }

            initData();
        }

        //给控件绑定事件
        setListener();

        return mView;
    }

    @Override
    protected void click(View mView) {
        switch (mView.getId()) {
            case R.id.img_Search://搜索
                gotoActivity(SearchActivity.class);
                break;
            case R.id.rell_Location://定位的城市信息
                // With isAllCity set or no region id stored, the drawer opens on the province
                // list, since there is no single region whose cities could be listed.
                if (Constant.isAllCity || isNull(Constant.region_id)) {
                    getProvince();
                } else {
                    // The listed region ids also open the province list; any other id loads the
                    // cities under that id through getCityList.
                    switch (Constant.region_id) {//这些地区直接显示省份列表
                        case "0":
                        case "2":
                        case "25":
                        case "27":
                        case "32":
                            getProvince();
                            break;
                        default:
                            getCityList(Constant.region_id);
                            break;
                    }
                }
                break;
            case R.id.tv_CityGo_Back:
                // The drawer closes first; getProvince reopens it on the province list when its
                // response arrives.
                dl_left.closeDrawers();
                getProvince();
                break;
            case R.id.tv_HotCar_Num://查看更多热门车型的个数
            case R.id.tv_car_more: //文字按钮 跳转车型
                // The count line and the "more" link open the same main-activity page, index 1;
                // the price pair below opens index 2.
                NavigationManager.gotoMainActivity(context, 1);

                break;
            case R.id.tv_price_more: //文字按钮 跳转价格
            case R.id.tv_reductionPrice_Num:
                NavigationManager.gotoMainActivity(context, 2);

                break;
            case R.id.rell_dl:
                dl_left.closeDrawers();
                break;
        }
    }

    /**
     * 首页初始化数据
     */
    private void initData() {
        // The response goes to one of three outcomes: non-JSON text shows a generic failure toast,
        // a parsed reply with success false shows the server's msg, and a successful reply fills
        // every section.
        MyResultCallback mResultCallback = new MyResultCallback() {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                if (isJson(response)) {
                    HomePageDataResult result = HomePageDataResult.parseJson(response);
                    if (result.getData().isSuccess()) {
                        //绑定banner
                        List<String> imgList = result.getData().getImgList();//banner接口
                        // The banner is rebound only when images arrive, so an empty image list
                        // leaves the previous banner in place.
                        if (!ListUtil.isEmpty(imgList)) {
                            bindBanner(imgList);
                        }

                        //创建一个更多的按钮
                        HomePageDataResult.DataBean.SearchPriceBean mSearchPriceBean = new HomePageDataResult.DataBean.SearchPriceBean();
                        mSearchPriceBean.setName("更多价格");
                        result.getData().getSearchPrice().add(mSearchPriceBean);
                        if (!ListUtil.isEmpty(result.getData().getSearchPrice()))
                            mHomePriceAdapter.updateListView(result.getData().getSearchPrice());//车系价格

                        // The brand grid gets the same kind of trailing entry, carrying only a
                        // title, so its cat_id is empty and the gv_brand handler passes 0 for it.
                        HomePageDataResult.DataBean.SearchBrandBean mSearchBrandBean = new HomePageDataResult.DataBean.SearchBrandBean();
                        mSearchBrandBean.setTitle("更多品牌");
                        result.getData().getSearchBrand().add(mSearchBrandBean);
                        if (!ListUtil.isEmpty(result.getData().getSearchBrand()))
                            mHomeBrandAdapter.updateListView(result.getData().getSearchBrand());//车系品牌

                        // Hot-car and price-drop lists replace their grids only when non-empty; an
                        // empty list keeps whatever was shown before.
                        if (!ListUtil.isEmpty(result.getData().getHotStyle().getList()))
                            mHomeHotCarAdapter.updateListView(result.getData().getHotStyle().getList());//热门车型

                        if (!ListUtil.isEmpty(result.getData().getPriceRand().getList()))
                            mHomeReductionPriceAdapter.updateListView(result.getData().getPriceRand().getList());//降价榜

                        //查看当前城市热门车型的个数
                        AndroidSpan mAndroidSpan = new AndroidSpan();
                        mAndroidSpan.drawForegroundColor("查看更多" + Constant.cityName + "热门车型(", Constant.color_3f4359);
                        // The total is joined to an empty string so that a numeric value becomes
                        // the text of the middle piece.
                        mAndroidSpan.drawForegroundColor("" + result.getData().getHotStyle().getTotal(), Constant.color_ff4200);
                        mAndroidSpan.drawForegroundColor("个)", Constant.color_3f4359);

                        AndroidSpan mAndroidSpanP = new AndroidSpan();
                        mAndroidSpanP.drawForegroundColor("查看更多" + Constant.cityName + "降价车型(", Constant.color_3f4359);
                        mAndroidSpanP.drawForegroundColor("" + result.getData().getPriceRand().getTotal(), Constant.color_ff4200);
                        mAndroidSpanP.drawForegroundColor("个)", Constant.color_3f4359);

                        tv_HotCar_Num.setText(mAndroidSpan.getSpanText());

                        tv_reductionPrice_Num.setText(mAndroidSpanP.getSpanText());
                    } else {
                        toast(result.getData().getMsg());
                    }
                } else {
                    toast("数据获取失败~");
                }
            }
        };
        // The progress dialog is shown for this request, as it is for every other request in this
        // class.
        mResultCallback.isShowProgressDialog(true);
        ApiManager.homePage_InitData(context, mResultCallback);
    }

    /**
     * 通过经纬度获取城市
     */
    private void getCity() {

        // With no longitude stored the method does nothing: no request is sent, no event is
        // posted, and the region is left unset.
        if (!isNull(Longitude)) {
            String location = Latitude + "," + Longitude;

            MyResultCallback mResultCallback = new MyResultCallback() {
                @Override
                public void onResponse(String response) {
                    super.onResponse(response);
                    if (isJson(response)) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject jsonObject2 = jsonObject.getJSONObject("data");
                            // On success all six location fields are taken from the reply's data
                            // object and written in one setCityLocation call, the same order used
                            // for the fixed default.
                            if (JsonUtil.getBoolean(jsonObject2, "success")) {

                                Constant.setCityLocation(JsonUtil.getString(jsonObject2, "cityLetter"),
                                        JsonUtil.getString(jsonObject2, "provinceId"),
                                        JsonUtil.getString(jsonObject2, "provinceName"),
                                        JsonUtil.getString(jsonObject2, "cityId"),
                                        JsonUtil.getString(jsonObject2, "cityName"),
                                        JsonUtil.getString(jsonObject2, "areaId"));
                                Constant.isAllCity = false;
                                // Posting the event hands the rest of the start-up to the
                                // changeCity subscriber, which shows the new name and loads the
                                // home data.
                                EventBusManager.changeCity();
                            } else {
                                // A reply with success false only shows its msg; the region stays
                                // as it was and no event is posted.
                                toast(JsonUtil.getString(jsonObject2, "msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A parse failure goes to onError, so it gets the same
                            // default-location fallback as a failed request.
                            onError(null, e);
                        }

                    } else {
                        // A non-JSON body is wrapped in a JSONException carrying the raw text and
                        // passed to onError, again ending in the default location.
                        onError(null, new JSONException(response));
                    }
                }

                @Override
                public void onError(Request request, Exception e) {
                    super.onError(request, e);
                    //如果接口没有返回 则给初始化默认值
                    Constant.setCityLocation("sz", "6", "广东", "77", "深圳", "2");
                    Constant.isAllCity = false;
                    EventBusManager.changeCity();
                }
            };
            mResultCallback.isShowProgressDialog(true);
            ApiManager.getLocation(context, location, mResultCallback);
        }
    }

    /**
     * 获取城市
     */
    private void getCityList(String id) {
        MyResultCallback mResultCallback = new MyResultCallback() {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                if (isJson(response)) {
                    CommonCityResult result = CommonCityResult.parseJson(response);
                    if (result.getData().isSuccess()) {
                        // With isAllCity true the highlight goes on the first city entry, which
                        // the lv_city handler treats as the whole province; otherwise getCityIndex
                        // picks the row for the current city.
                        if (Constant.isAllCity) {
                            mCommonCityAdapter.setIndex(0); //默认选中第一条
                        } else {
                            mCommonCityAdapter.setIndex(getCityIndex(result.getData().getCity()));
                        }

                        mCommonCityAdapter.updateListView(result.getData().getCity());
                        lv_province.setVisibility(View.GONE);
                        lv_city.setVisibility(View.VISIBLE);
                        // Jumps back to the top, including the header, because the list may still
                        // be scrolled from an earlier visit.
                        lv_city.setSelection(0);
                        dl_left.openDrawer(Gravity.RIGHT);
                    }
                }
            }
        };
        mResultCallback.isShowProgressDialog(true);
        ApiManager.homePage_getCity(context, id, mResultCallback);
    }

    /**
     * 获取省份
     */
    private void getProvince() {
        MyResultCallback mResultCallback = new MyResultCallback() {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                if (isJson(response)) {
                    KLog.d("dev", "省份：===>>>" + response);
                    CommonProvinceResult result = CommonProvinceResult.parseJson(response);
                    if (result.getData().isSuccess()) {
                        // The highlight index is set before the list is replaced, so the first
                        // draw of the new rows already marks the current province.
                        mCommonProvinceAdapter.setIndex(getProvinceIndex(result.getData().getProvince()));

                        mCommonProvinceAdapter.updateListView(result.getData().getProvince());
                        lv_province.setVisibility(View.VISIBLE);
                        lv_city.setVisibility(View.GONE);
                        lv_province.setSelection(0);
                        dl_left.openDrawer(Gravity.RIGHT);
                    }
                }
            }
        };
        mResultCallback.isShowProgressDialog(true);
        ApiManager.homePage_getCity(context, "", mResultCallback);
    }


    /**
     * 轮播图
     *
     * @param imgList 图片地址列表
     */
    private void bindBanner(List<String> imgList) {

        // The click delegate is left empty, so taps on banner images do nothing.
        mBGABanner.setDelegate(new BGABanner.Delegate<View, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, String model, int position) {
            }
        });

        mBGABanner.setAdapter(new BGABanner.Adapter<View, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, View itemView, String model, int position) {
                ImageView img_banner = itemView.findViewById(R.id.img_banner);
                String BaseUrl = "http://img.example";
                // Each banner model is a path appended directly to a fixed base address, so it
                // must begin with whatever separator the server expects.
                String imageUrl = BaseUrl + model;
                // The fragment's context is its Activity, so Glide ties each image load to that
                // Activity's lifecycle. The placeholder also serves as the error image.
                Glide.with(context).load(imageUrl).placeholder(R.drawable.banner_bg).error(R.drawable.banner_bg).dontAnimate().centerCrop().into(img_banner);
            }
        });
        //构造数据源
        mBGABanner.setData(R.layout.item_home_top_banner, imgList, null);
    }


    /**
     * 给控件添加监听
     */
    private void setListener() {

        /**
         * 切换省份
         */
        lv_province.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // lv_province has no header view, so the click position indexes the adapter list
                // directly.
                String provinceId = mCommonProvinceAdapter.getAllList().get(position).getRegion_id();

                // Region id "0" selects the whole country: the row's name is used as both province
                // and city name, and the current cityId and areaId are carried over unchanged.
                if (provinceId.equals("0")) { //切换全国
                    Constant.setCityLocation(mCommonProvinceAdapter.getAllList().get(position).getLetter(),
                            provinceId,
                            mCommonProvinceAdapter.getAllList().get(position).getRegion_name(),
                            Constant.cityId,
                            mCommonProvinceAdapter.getAllList().get(position).getRegion_name(),
                            Constant.areaId);

                    tv_city.setText("全国");
                    tv_hotCar_city.setText("全国热门车型报价");
                    tv_priceCar_city.setText("全国降价排行榜");

                    dl_left.closeDrawers();
                    // Re-pushing the same list after resetting the index moves the highlight to
                    // the first row, so the next time the drawer opens it shows that row as
                    // selected.
                    mCommonProvinceAdapter.setIndex(0);
                    mCommonProvinceAdapter.updateListView(mCommonProvinceAdapter.getAllList());
                    EventBusManager.changeCity();
                    Constant.isAllCity = false;
                } else {
                    String cityId = mCommonProvinceAdapter.getAllList().get(position).getCityId();
                    // A row with no city id still has cities below it: the drawer closes and
                    // getCityList reopens it on that province's cities, while Constant stays
                    // unchanged until a city row is picked.
                    if (isNull(cityId)) { //需要选择下级城市
                        dl_left.closeDrawers();

                        getCityList(provinceId);
                    } else {//直接使用该地区
                        // A row with a city id stands for one city: its area_dir becomes the
                        // letter, its region name serves as both province and city name, and its
                        // own city id and a_areaid are stored.
                        Constant.setCityLocation(mCommonProvinceAdapter.getAllList().get(position).getArea_dir(),
                                mCommonProvinceAdapter.getAllList().get(position).getRegion_id(),
                                mCommonProvinceAdapter.getAllList().get(position).getRegion_name(),
                                mCommonProvinceAdapter.getAllList().get(position).getCityId(),
                                mCommonProvinceAdapter.getAllList().get(position).getRegion_name(),
                                mCommonProvinceAdapter.getAllList().get(position).getA_areaid());

                        tv_city.setText(Constant.region_name);
                        tv_hotCar_city.setText(Constant.region_name + "热门车型报价");
                        tv_priceCar_city.setText(Constant.region_name + "降价排行榜");
                        dl_left.closeDrawers();

                        EventBusManager.changeCity();
                        Constant.isAllCity = false;
                    }

                    // The header row of the city list is given the chosen province name, for both
                    // the direct pick and the drill-down into cities.
                    tv_CityGo_Back.setText(mCommonProvinceAdapter.getAllList().get(position).getRegion_name());
                }
            }
        });

        /**
         * 切换城市
         */
        lv_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row 0 of lv_city is the header view added in initView, so the click position is
                // shifted back by the header count before it indexes the adapter's list. After the
                // shift, index 0 is the first city entry, which is handled as choosing the whole
                // province.
                position = position - lv_city.getHeaderViewsCount();
                // With one header, a tap on the first city row arrives as position 1 and becomes 0
                // here, so it takes the whole-province branch.
                if (position == 0) {
                    Constant.isAllCity = true;

                    // The whole-province choice keeps the current cityId and areaId and stores the
                    // province name in both name slots; isAllCity becomes true.
                    Constant.setCityLocation(mCommonCityAdapter.getAllList().get(position).getArea_dir(),
                            mCommonCityAdapter.getAllList().get(position).getProvince(),
                            mCommonCityAdapter.getAllList().get(position).getProvinceName(),
                            Constant.cityId,
                            mCommonCityAdapter.getAllList().get(position).getProvinceName(),
                            Constant.areaId);

                    tv_city.setText(mCommonCityAdapter.getAllList().get(position).getProvinceName());
                    tv_hotCar_city.setText(mCommonCityAdapter.getAllList().get(position).getProvinceName() + "热门车型报价");
                    tv_priceCar_city.setText(mCommonCityAdapter.getAllList().get(position).getProvinceName() + "降价排行榜");
                    EventBusManager.changeCity(); // 发起通知

                } else {
                    Constant.isAllCity = false;

                    // A real city stores its own ids and uses a_areaname as the city name, so the
                    // texts below show the city rather than the province.
                    Constant.setCityLocation(mCommonCityAdapter.getAllList().get(position).getArea_dir(),
                            mCommonCityAdapter.getAllList().get(position).getProvince(),
                            mCommonCityAdapter.getAllList().get(position).getProvinceName(),
                            mCommonCityAdapter.getAllList().get(position).getCityId(),
                            mCommonCityAdapter.getAllList().get(position).getA_areaname(),
                            mCommonCityAdapter.getAllList().get(position).getA_areaid());

                    tv_city.setText(Constant.cityName);
                    tv_hotCar_city.setText(Constant.cityName + "热门车型报价");
                    tv_priceCar_city.setText(Constant.cityName + "降价排行榜");
                }

                tv_CityGo_Back.setText(Constant.region_name);
                // The data is reloaded directly before the drawer closes and the event is posted,
                // and the changeCity subscriber also reloads when it receives that event.
                initData();

                dl_left.closeDrawers();
                EventBusManager.changeCity();
            }
        });

        /**
         * 车系价格
         */
        gv_price.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The name and val of the tapped price entry are passed on under the "price" tag,
                // including for the appended "more" entry.
                NavigationManager.gotoCarPriceFragment(context, "price", mHomePriceAdapter.getAllList().get(position).getName(), mHomePriceAdapter.getAllList().get(position).getVal());
            }
        });

        /**
         * 品牌选车
         */
        gv_brand.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // catId stays 0 when the entry has no cat_id; otherwise the value is parsed with
                // Integer.parseInt, so it must be a decimal integer string such as "12".
                int catId = 0;
                if (!isNull(mHomeBrandAdapter.getAllList().get(position).getCat_id())) {
                    catId = Integer.parseInt(mHomeBrandAdapter.getAllList().get(position).getCat_id());
                }
                NavigationManager.gotoCarBrandFragment(context, "brand", mHomeBrandAdapter.getAllList().get(position).getTitle(), catId);
            }
        });

        /**
         * 热门车型
         */
        gv_HotCar.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Despite the local name, this is the style id of the tapped car, and it is passed
                // on under the extra key "sid".
                String skuId = mHomeHotCarAdapter.getAllList().get(position).getStyleId();

                // goWholeCountry decides the target: when true the car opens in
                // NationalQuotationActivity, otherwise in the series detail screen; the price-drop
                // grid below uses the same choice.
                if (goWholeCountry()) {
                    Intent intent = new Intent(context, NationalQuotationActivity.class);
                    intent.putExtra("sid", skuId);
                    startActivity(intent);

                } else {
                    NavigationManager.goCarSeriesDetailActivity(context, skuId);
                }
            }
        });

        /**
         * 降价排行榜车型
         */
        gv_ReductionPriceCar.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String skuId = mHomeReductionPriceAdapter.getAllList().get(position).getStyleId();
                if (goWholeCountry()) {
                    Intent intent = new Intent(context, NationalQuotationActivity.class);
                    intent.putExtra("sid", skuId);
                    startActivity(intent);
                } else {
                    NavigationManager.goCarSeriesDetailActivity(context, skuId);
                }
            }
        });
    }


    /**
     * 接收EventBus
     */
    @Subscriber(tag = "changeCity")
    private void changeCity(Boolean isChange) {

        KLog.d("dev", "执行HomePage");

        if (isChange) {
            if (!isNull(Constant.cityName)) {
                tv_city.setText(Constant.cityName);
                tv_hotCar_city.setText(Constant.cityName + "热门车型报价");
                tv_priceCar_city.setText(Constant.cityName + "降价排行榜");
            } else {
                tv_city.setText(Constant.region_name);
                tv_hotCar_city.setText(Constant.region_name + "热门车型报价");
                tv_priceCar_city.setText(Constant.region_name + "降价排行榜");
            }
            initData();
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Hiding the fragment, for example when another tab is shown, closes the drawer so it is
        // not found open when the fragment comes back.
        if (hidden) { // true 隐藏
            dl_left.closeDrawers();
        }
    }
}
