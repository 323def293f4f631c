/*
 * Shows the detail page of one car style: local and national prices, a price-trend web chart,
 * specs, dealers, nearby-city prices and competing models, plus side drawers for changing the
 * style or the city. The car id in cid is first read from the launching intent. initData fetches
 * the style info for cid and the stored Constant.letter, fills every section and then loads the
 * chart. Each path that changes cid or calls changeCity ends in initData again. The reply also
 * sets sid, which the modify-style request, the collection button and the national-quote screen
 * read, so those actions depend on a finished load. One right drawer, dl_left222, is shared by the
 * modify-style panel and the province and city lists; each loader shows its own part and hides the
 * others before opening it.
 */
package com.eldevio.carquotation.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.eldevio.carquotation.R;
import com.eldevio.carquotation.adapter.CarStyleCompeteStyleListAdapter;
import com.eldevio.carquotation.adapter.CarStyleDealerListAdapter;
import com.eldevio.carquotation.adapter.CarStyleRoundCityPriceListAdapter;
import com.eldevio.carquotation.adapter.CommonCityAdapter;
import com.eldevio.carquotation.adapter.CommonProvinceAdapter;
import com.eldevio.carquotation.adapter.ModifyCarYearAdapter;
import com.eldevio.carquotation.base.BaseFragmentActivity;
import com.eldevio.carquotation.config.Api;
import com.eldevio.carquotation.config.Constant;
import com.eldevio.carquotation.interfacecallback.ModifyCarStyleAdapter;
import com.eldevio.carquotation.manager.ApiManager;
import com.eldevio.carquotation.manager.EventBusManager;
import com.eldevio.carquotation.manager.NavigationManager;
import com.eldevio.carquotation.model.CarStyleInfoResult;
import com.eldevio.carquotation.model.CommonCityResult;
import com.eldevio.carquotation.model.CommonProvinceResult;
import com.eldevio.carquotation.model.ModifyCarStyleResult;
import com.eldevio.carquotation.model.ShareInfoResult;
import com.eldevio.carquotation.model.StyleInfoResult;
import com.eldevio.carquotation.utils.ListUtil;
import com.eldevio.carquotation.utils.ShareUtils;
import com.eldevio.carquotation.utils.glide.GlideUtil;
import com.eldevio.carquotation.widget.MenuListView;
import com.eldevio.carquotation.widget.MyListView;
import com.eldevio.carquotation.widget.NoScrollGridView;
import com.eldevio.carquotation.widget.TitleBar;
import com.socks.library.KLog;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class CarStyleDetailsActivity extends BaseFragmentActivity {

    private TitleBar tb_titlebar;

    // 头部标题
    private LinearLayout ll_vehicle_configuration_layout; // 车辆配置
    private LinearLayout ll_nearby_quotaion_layout; // 周边报价
    private LinearLayout ll_competing_models_layout; // 竞品车型
    private int tagPosition; // the tab refreshTagUi shows

    private TextView tv_Price_trend; // 价格走势
    private TextView tv_Nearby_quotation; // 附近报价
    private TextView tv_national_quotation; // 全国报价
    private TextView tv_Competing_models; // 竞品车款
    private TextView tv_buyCar_Calculator; // 买车计算器

    // 车辆配置
    private String cid;
    /**
     * Style id copied from each car-info reply, so it follows whichever cid loaded last; it is
     * null until the first reply succeeds.
     */
    private String sid;
    /**
     * Style name from the last reply; it is stored with sid when the car is added to the
     * collection.
     */
    private String titleName;
    // 车辆配置信息
    private TextView tv_car_name;
    private TextView tv_GuidancePrice;
    private ImageView img_car;
    private TextView tv_market_price;
    private TextView tv_cityName;
    private TextView tv_cityPrice;
    private TextView tv_cityDiscount;
    private TextView tv_cnPrice;
    private TextView tv_cnDiscount;
    private TextView tv_trend;
    private TextView tv_PriceTrend;

    private LinearLayout ll_modify_car_style; // 修改车款
    private TextView tv_factoryName;
    private TextView tv_cartype;
    private TextView tv_body;
    private TextView tv_size;
    private TextView tv_weight;
    private TextView tv_engine;
    private TextView tv_drivertype;
    private TextView tv_transmission;
    private TextView tv_warranty;
    private TextView tv_See_all;
    private TextView tv_locationName_dealer;
    private TextView tv_dealer_lal;
    private MyListView lv_dealet_list;
    private TextView tv_roundCity;
    private TextView tv_nearby_quotaion_name;
    private MyListView lv_roundCityPriceList;
    private TextView tv_CompeteStyle; // 竞品车款
    private MyListView lv_competeStyleList;

    // 点击左右滑出菜单
    private WebView mWebView;
    private DrawerLayout dl_left;
    private MenuListView menu_list;

    private TextView tv_NoData;

    private TextView tv_national_quotation_Num;//全国报价

    /**
     * Starts empty and is handed to the dealer adapter; each reply repoints this field at the
     * reply's dealer list, and that list is what the consultation screen receives.
     */
    private List<StyleInfoResult.DataBean.DealerListBean> dealerListBeen = new ArrayList<>();
    private CarStyleDealerListAdapter mDealerListAdapter;

    /**
     * Only the initial backing list of its adapter; replies reach the adapter through
     * updateListView rather than through this field, as with the competing list below.
     */
    private List<CarStyleInfoResult.DataBean.PriceInfoBean.RoundCityListBean> roundCityPriceListBean = new ArrayList<>();
    private CarStyleRoundCityPriceListAdapter mRoundCityPriceListAdapter;

    private List<CarStyleInfoResult.DataBean.CompeteCarListBean> competeStyleListBean = new ArrayList<>();
    private CarStyleCompeteStyleListAdapter mCompeteStyleListAdapter;


    // 点击修改车款（右滑显示修改车款）
    private DrawerLayout dl_left222;
    private NoScrollGridView gv_year;
    private ExpandableListView lv_carStyle;

    private ModifyCarStyleAdapter modifyCarStyleAdapter;
    private ModifyCarYearAdapter mModifyCarYearAdapter;
    /**
     * Both lists start empty and are given to the modify-style adapters in initView; getCarList
     * later feeds the reply's lists through those adapters.
     */
    private List<ModifyCarStyleResult.DataBean.ListBean> carparents = new ArrayList<>(); // 车型list
    private List<String> yearList = new ArrayList<>();// 年款list
    /**
     * An empty string (all years) until a year is tapped in the modify-style grid, and again each
     * time the panel is opened.
     */
    private String year = "";
    private TextView tv_Collection; // 收藏

    // 切换城市
    private ListView lv_province; // 切换城市省份list
    private ListView lv_city; // 切换城市城市list
    private TextView tv_CityGo_Back; // 切换城市后退
    private CommonProvinceAdapter mCommonProvinceAdapter;
    private CommonCityAdapter mCommonCityAdapter;
    /**
     * Initial backing lists for the province and city adapters; getProvince and getCityList pass
     * the reply lists to updateListView.
     */
    private List<CommonProvinceResult.DataBean.ProvinceBean> provinceList = new ArrayList<>();
    private List<CommonCityResult.DataBean.CityBean> cityList = new ArrayList<>();

    private TextView tv_locationName_NearbyQuotaion;//附近报价，区域

    private TextView tv_locationName_comp_car;//竞品车型报价，区域

    // data
    private String join_title;
    /**
     * Together with join_title these are filled from each car-info reply and passed to the
     * consultation and sign-up screens, so they are null if those buttons are tapped before a
     * reply succeeds.
     */
    private String join_carKuan;
    private String cat_id;
    /**
     * Holds the last chart address built by LoadwebView.
     */
    private String url = "";

    /**
     * The order matters: initTitleView reads cid from the intent, initView creates the adapters,
     * initData uses both in its request and callback, and setListener needs the list views that
     * initView found.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_style_details);
        initTitleView();
        initView();
        initData();
        setListener();
    }


    /**
     * Requests the style info for cid and Constant.letter with a progress dialog. When the reply
     * is JSON and flagged successful, every section is refreshed; a failed or unparseable reply
     * leaves the page as it was. Because it runs again on each change of car or city, every step
     * here overwrites earlier values instead of adding to them.
     */
    private void initData() {

        BaseFragmentActivity.MyResultCallback myResultCallback = new BaseFragmentActivity.MyResultCallback() {
            @Override
            public void onResponse(String result) {
                KLog.d("young", "车款详情：" + result);

                if (isJson(result)) {
                    CarStyleInfoResult carStyleInfo = CarStyleInfoResult.parseJson(result);
                    if (carStyleInfo.getData().isSuccess()) {
                        CarStyleInfoResult.DataBean data = carStyleInfo.getData();

                        // sid and titleName come from the reply, not the intent, so later actions
                        // use the car actually shown.
                        sid = data.getStyleId();
                        titleName = carStyleInfo.getData().getStyleName();

                        // City, style name and the 报价 suffix are joined with no separator, e.g.
                        // city 上海 and style X give 上海X报价.
                        tb_titlebar.setTitle(data.getCityName() + data.getStyleName() + "报价");
                        // 车辆配置
                        tv_car_name.setText(data.getCar_name());
                        // The reply holds only an image path, which is appended to a fixed image
                        // host before GlideUtil loads it into img_car with car_bg as both fallback
                        // drawables.
                        String carImgUrl = "http://img.carquote.example" + data.getCarImg();
                        GlideUtil.setImage(getApplicationContext(), carImgUrl, R.drawable.car_bg, R.drawable.car_bg, img_car);

                        // The guide price gets the 万 unit appended as text, e.g. 15.98 becomes
                        // 15.98万.
                        tv_GuidancePrice.setText(data.getMarket_price() + "万");

                        // Concatenating an empty string makes the argument a String, so a numeric
                        // count is shown as text and never taken by setText as a string resource
                        // id.
                        tv_national_quotation_Num.setText(data.getPriceInfo().getCityCount() + "");//全国报价

                        // setCompoundDrawables draws each icon at its current bounds, so both
                        // arrows get their minimum size as bounds first; with empty bounds they
                        // would not show.
                        Drawable drawable = getResources().getDrawable(R.drawable.icon_down_price);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        Drawable drawableUp = getResources().getDrawable(R.drawable.icon_top_price);
                        drawableUp.setBounds(0, 0, drawableUp.getMinimumWidth(), drawableUp.getMinimumHeight());

                        // 全国
                        if (isNull(data.getSecondPrice()) || data.getSecondPrice().equals("0") || data.getSecondPrice().contains("-")) {
                            // A missing price, a literal 0, or any value containing a minus sign
                            // shows as -- in grey; otherwise the value gets 万起, e.g. 12.5 becomes
                            // 12.5万起 in orange.
                            tv_cnPrice.setText("--");
                            tv_cnPrice.setTextColor(Constant.color_8d91ac);
                        } else {
                            tv_cnPrice.setText(data.getSecondPrice() + "万起");
                            tv_cnPrice.setTextColor(Constant.color_ff4200);
                        }

                        // The discount is made visible first and hidden only in the last branch:
                        // status 1 pairs it with the down arrow, status 2 with the up arrow, both
                        // in green, and any other status clears the icon and hides the view.
                        tv_cnDiscount.setVisibility(View.VISIBLE);
                        if (data.getSecondReduceStatus() == 1) {
                            tv_cnDiscount.setCompoundDrawables(drawable, null, null, null);
                            tv_cnDiscount.setTextColor(Constant.color_0DB35F);
                            tv_cnDiscount.setText(data.getSecondDiscount() + "万");
                        } else if (data.getSecondReduceStatus() == 2) {
                            tv_cnDiscount.setCompoundDrawables(drawableUp, null, null, null);
                            tv_cnDiscount.setTextColor(Constant.color_0DB35F);
                            tv_cnDiscount.setText(data.getSecondDiscount() + "万");
                        } else {
                            tv_cnDiscount.setCompoundDrawables(null, null, null, null);
                            tv_cnDiscount.setTextColor(Constant.color_3f4359);
                            tv_cnDiscount.setVisibility(View.GONE);
                        }

                        // 本地
                        if (isNull(data.getFirstPrice()) || data.getFirstPrice().equals("0") || data.getFirstPrice().contains("-")) {
                            // The local price follows the same rule as the national one above,
                            // using the first-price fields.
                            tv_cityPrice.setText("--");
                            tv_cityPrice.setTextColor(Constant.color_8d91ac);
                        } else {
                            tv_cityPrice.setText(data.getFirstPrice() + "万起");
                            tv_cityPrice.setTextColor(Constant.color_ff4200);
                        }

                        // Same three-way status rule as the national discount, driven by the
                        // first-price status and discount.
                        tv_cityDiscount.setVisibility(View.VISIBLE);
                        if (data.getFirstReduceStatus() == 1) {
                            tv_cityDiscount.setCompoundDrawables(drawable, null, null, null);
                            tv_cityDiscount.setTextColor(Constant.color_0DB35F);
                            tv_cityDiscount.setText(data.getFirstDiscount() + "万");
                        } else if (data.getFirstReduceStatus() == 2) {
                            tv_cityDiscount.setCompoundDrawables(drawableUp, null, null, null);
                            tv_cityDiscount.setTextColor(Constant.color_0DB35F);
                            tv_cityDiscount.setText(data.getFirstDiscount() + "万");
                        } else {
                            tv_cityDiscount.setCompoundDrawables(null, null, null, null);
                            tv_cityDiscount.setTextColor(Constant.color_3f4359);
                            tv_cityDiscount.setVisibility(View.GONE);
                        }

                        tv_trend.setText(data.getCityName() + "价格走势");
                        tv_PriceTrend.setText(data.getCityName());
                        tv_factoryName.setText(data.getFactoryName());
                        tv_cartype.setText(data.getCartype());
                        tv_body.setText(data.getBody());
                        tv_size.setText(data.getSize());
                        tv_weight.setText(data.getWeight());
                        tv_engine.setText(data.getEngine());
                        tv_drivertype.setText(data.getDrivertype());
                        tv_transmission.setText(data.getTransmission());
                        tv_warranty.setText(data.getWarranty());
                        // 区域
                        tv_locationName_dealer.setText(data.getCityName() + "经销商");
                        tv_dealer_lal.setText(data.getCityName());


                        // Repointing the field makes the consultation screen receive the dealers
                        // of the car now shown rather than the initial empty list.
                        dealerListBeen = carStyleInfo.getData().getDealerList();
                        mDealerListAdapter.updateListView(carStyleInfo.getData().getDealerList());

                        tv_roundCity.setText(data.getCityName() + "周边报价");
                        mRoundCityPriceListAdapter.updateListView(carStyleInfo.getData().getPriceInfo().getRoundCityList());


                        tv_CompeteStyle.setText(data.getCityName() + "竞品车型报价及优惠");
                        mCompeteStyleListAdapter.updateListView(carStyleInfo.getData().getCompeteCarList());
                        // The tab shown sets its list or the no-data text from the new lists.
                        refreshTagUi(tagPosition);


                        join_title = carStyleInfo.getData().getStyleName();
                        join_carKuan = carStyleInfo.getData().getCar_name();
                        cat_id = carStyleInfo.getData().getModel_id();

                        // changCityName repeats some labels set above and is the only place that
                        // sets the nearby and competing area labels.
                        changCityName(data.getCityName());

                        // When Constant.checkCollectionCar returns true the button shows the plain
                        // icon with 收藏 in grey; otherwise the filled icon with 已收藏 in orange, the
                        // same two states the click handler sets.
                        if (Constant.checkCollectionCar(sid)) {
                            Drawable collection = context.getResources().getDrawable(R.drawable.icon_collection_un);
                            collection.setBounds(0, 0, collection.getMinimumWidth(), collection.getMinimumHeight());
                            tv_Collection.setCompoundDrawables(null, collection, null, null);
                            tv_Collection.setTextColor(Constant.color_3f4359);
                            tv_Collection.setText("收藏");
                        } else {
                            Drawable collection = context.getResources().getDrawable(R.drawable.icon_collection_n);
                            collection.setBounds(0, 0, collection.getMinimumWidth(), collection.getMinimumHeight());
                            tv_Collection.setCompoundDrawables(null, collection, null, null);
                            tv_Collection.setTextColor(Constant.color_ff4200);
                            tv_Collection.setText("已收藏");
                        }

                        // The chart loads only after a successful reply, so a failed request
                        // leaves the previous chart in place.
                        LoadwebView();
                    }
                }

            }
        };
        myResultCallback.isShowProgressDialog(true);
        ApiManager.getCarInfo(context, cid, Constant.letter, myResultCallback);

    }

    /**
     * Builds the history-price page address from cid and the current Constant.letter and loads it,
     * so the chart follows the car and city of the latest successful load.
     */
    private void LoadwebView() {
        url = Api.getHistoryPriceUrl_new(cid, Constant.letter);
        KLog.d("young", "车款： 走试图===>>>" + url);
        mWebView.loadUrl(url);
    }

    /**
     * Shows all four title-bar controls, sends the back, menu and search buttons to this
     * activity's click handler, and reads cid before any request is made.
     */
    @Override
    protected void initTitleView() {
        tb_titlebar = findViewById(R.id.tb_titlebar);
        tb_titlebar.setvisible(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE);
        tb_titlebar.setTitle("汽车报价");
        tb_titlebar.setRightBackGround(R.drawable.icon_menu);
        tb_titlebar.setLeftOnclickListener(this);
        tb_titlebar.setRightOnclickListener(this);
        tb_titlebar.setRightSearchOnclickListener(this);

        // A missing extra leaves cid null, and it is passed unchanged to getCarInfo.
        cid = getIntent().getStringExtra("cid");
    }

    /**
     * Finds every view, registers this activity as click listener for the tabs, area labels and
     * action buttons, and builds each list adapter over its empty field list.
     */
    @Override
    protected void initView() {
        mWebView = findViewById(R.id.mWebView);
        initWebView();
        ll_vehicle_configuration_layout = findViewById(R.id.ll_vehicle_configuration_layout);
        ll_nearby_quotaion_layout = findViewById(R.id.ll_nearby_quotaion_layout);
        ll_competing_models_layout = findViewById(R.id.ll_competing_models_layout);
        tv_Price_trend = findViewById(R.id.tv_Price_trend);
        tv_Nearby_quotation = findViewById(R.id.tv_Nearby_quotation);
        tv_national_quotation = findViewById(R.id.tv_national_quotation);
        tv_Competing_models = findViewById(R.id.tv_Competing_models);
        tv_buyCar_Calculator = findViewById(R.id.tv_buyCar_Calculator);
        tv_Price_trend.setOnClickListener(this);
        tv_Nearby_quotation.setOnClickListener(this);
        tv_national_quotation.setOnClickListener(this);
        tv_Competing_models.setOnClickListener(this);
        tv_buyCar_Calculator.setOnClickListener(this);
        // This runs before the adapters below exist; tab 0 touches only the tab views found above,
        // while tabs 1 and 2 read the adapters and could not run here.
        refreshTagUi(0);

        // 车辆配置
        tv_car_name = findViewById(R.id.tv_car_name);
        tv_GuidancePrice = findViewById(R.id.tv_GuidancePrice);
        img_car = findViewById(R.id.img_car);
        tv_market_price = findViewById(R.id.tv_market_price);
        tv_cityName = findViewById(R.id.tv_cityName);
        tv_cityPrice = findViewById(R.id.tv_cityPrice);
        tv_cityDiscount = findViewById(R.id.tv_cityDiscount);
        tv_cnPrice = findViewById(R.id.tv_cnPrice);
        tv_cnDiscount = findViewById(R.id.tv_cnDiscount);
        tv_trend = findViewById(R.id.tv_trend);
        tv_PriceTrend = findViewById(R.id.tv_PriceTrend);
        tv_PriceTrend.setOnClickListener(this);

        ll_modify_car_style = findViewById(R.id.ll_modify_car_style);
        tv_factoryName = findViewById(R.id.tv_factoryName);
        tv_cartype = findViewById(R.id.tv_cartype);
        tv_body = findViewById(R.id.tv_body);
        tv_size = findViewById(R.id.tv_size);
        tv_weight = findViewById(R.id.tv_weight);
        tv_engine = findViewById(R.id.tv_engine);
        tv_drivertype = findViewById(R.id.tv_drivertype);
        tv_transmission = findViewById(R.id.tv_transmission);
        tv_warranty = findViewById(R.id.tv_warranty);
        tv_See_all = findViewById(R.id.tv_See_all);
        tv_See_all.setOnClickListener(this);
        tv_locationName_dealer = findViewById(R.id.tv_locationName_dealer);
        tv_dealer_lal = findViewById(R.id.tv_dealer_lal);
        tv_dealer_lal.setOnClickListener(this);

        lv_dealet_list = findViewById(R.id.lv_dealet_list);
        mDealerListAdapter = new CarStyleDealerListAdapter(context, R.layout.item_details_dealer, dealerListBeen);
        lv_dealet_list.setAdapter(mDealerListAdapter);

        tv_roundCity = findViewById(R.id.tv_roundCity);
        tv_nearby_quotaion_name = findViewById(R.id.tv_nearby_quotaion_name);
        lv_roundCityPriceList = findViewById(R.id.lv_roundCityPriceList);
        mRoundCityPriceListAdapter = new CarStyleRoundCityPriceListAdapter(context, R.layout.item_city_price_list, roundCityPriceListBean);
        lv_roundCityPriceList.setAdapter(mRoundCityPriceListAdapter);

        tv_CompeteStyle = findViewById(R.id.tv_CompeteStyle);
        lv_competeStyleList = findViewById(R.id.lv_competeStyleList);
        mCompeteStyleListAdapter = new CarStyleCompeteStyleListAdapter(context, R.layout.item_car_style_competestyle_list, competeStyleListBean);
        lv_competeStyleList.setAdapter(mCompeteStyleListAdapter);

        // 点击左右滑出菜单

        dl_left = findViewById(R.id.dl_left);
        menu_list = findViewById(R.id.menu_list);

        // Both rell views close both drawers in click, whichever one is open.
        findViewById(R.id.rell_dl_222).setOnClickListener(this);
        findViewById(R.id.rell_dl).setOnClickListener(this);
        // 点击修改车款（右滑显示修改车款）
        dl_left222 = findViewById(R.id.dl_left222);
        findViewById(R.id.tv_update_carStyle).setOnClickListener(this);

        gv_year = findViewById(R.id.gv_year);
        mModifyCarYearAdapter = new ModifyCarYearAdapter(context, R.layout.item_year_tag, yearList);
        gv_year.setAdapter(mModifyCarYearAdapter);

        lv_carStyle = findViewById(R.id.lv_carStyle);
        lv_carStyle.setOverScrollMode(ListView.OVER_SCROLL_NEVER);// 去掉滚动条纹理
        // Besides the data list, this adapter is given the ExpandableListView itself.
        modifyCarStyleAdapter = new ModifyCarStyleAdapter(context, carparents, lv_carStyle);
        lv_carStyle.setAdapter(modifyCarStyleAdapter);

        tv_NoData = findViewById(R.id.tv_NoData);

        findViewById(R.id.tv_signUpBuying).setOnClickListener(this);//报名购买
        findViewById(R.id.tv_ConsultationPrice).setOnClickListener(this); // 我要咨询报价

        tv_Collection = findViewById(R.id.tv_Collection);//收藏
        tv_Collection.setOnClickListener(this);

        // 切换城市
        lv_province = findViewById(R.id.lv_province);
        lv_city = findViewById(R.id.lv_city);
        mCommonProvinceAdapter = new CommonProvinceAdapter(context, R.layout.item_common_city, provinceList);
        lv_province.setAdapter(mCommonProvinceAdapter);
        // The back row is inflated once and added as a header before setAdapter, so it takes
        // position 0 of lv_city and every city row is reported one position later in item clicks.
        View view = LayoutInflater.from(context).inflate(R.layout.item_go_back_city, null);
        tv_CityGo_Back = view.findViewById(R.id.tv_CityGo_Back);
        // It starts with the stored region name and is later set to the province tapped in
        // lv_province.
        tv_CityGo_Back.setText(Constant.region_name);
        tv_CityGo_Back.setOnClickListener(this);// 后退
        lv_city.addHeaderView(view);
        mCommonCityAdapter = new CommonCityAdapter(context, R.layout.item_common_city, cityList);
        lv_city.setAdapter(mCommonCityAdapter);
        // 附近报价，区域
        tv_locationName_NearbyQuotaion = findViewById(R.id.tv_locationName_NearbyQuotaion);
        // 竞品车型报价，区域
        tv_locationName_comp_car = findViewById(R.id.tv_locationName_comp_car);

        // These two labels, tv_dealer_lal and tv_PriceTrend all open the city picker through one
        // shared case in click.
        tv_locationName_NearbyQuotaion.setOnClickListener(this);
        tv_locationName_comp_car.setOnClickListener(this);
        // 全国报价数量
        tv_national_quotation_Num = findViewById(R.id.tv_national_quotation_Num);
        tv_national_quotation_Num.setOnClickListener(this);

        // ll_detail_all joins the two national-quote views in opening the national screen with
        // letter CN.
        findViewById(R.id.ll_detail_all).setOnClickListener(this);

        //分享
        findViewById(R.id.tv_share).setOnClickListener(this);

    }

    /**
     * Writes one city name into every area label, e.g. 上海 gives 上海经销商, 上海周边报价 and 上海竞品车型报价及优惠,
     * while the plain labels just read 上海.
     */
    private void changCityName(String cityName) {
        //价格走势，区域
        tv_PriceTrend.setText(cityName);

        // 经销商，区域
        tv_locationName_dealer.setText(cityName + "经销商");
        tv_dealer_lal.setText(cityName);

        // 附近报价，区域
        tv_locationName_NearbyQuotaion.setText(cityName);
        // 竞品车型报价，区域
        tv_locationName_comp_car.setText(cityName);


        // 周边价格，区域
        tv_roundCity.setText(cityName + "周边报价");

        // 竞品车款，区域
        tv_CompeteStyle.setText(cityName + "竞品车型报价及优惠");

    }

    /**
     * Sizes mWebView to full width and wrapped height, starts it at 25% zoom with a wide viewport,
     * and turns on zoom, JavaScript and network images before the client below is set.
     */
    private void initWebView() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mWebView.setLayoutParams(layoutParams);
        mWebView.setInitialScale(25);   //为25%，最小缩放等级

        WebSettings webSettings = mWebView.getSettings();
        mWebView.getSettings().setUseWideViewPort(true);
        // 设置支持缩放
        webSettings.setSupportZoom(true);

        // 开启JavaScript支持
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setBlockNetworkImage(false); //解决图片不显示
        // Mixed-content mode exists only from API 21, so older devices skip the call; ALWAYS_ALLOW
        // lets an https page load http resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        WebViewClient viewClient = new WebViewClient() {

            // shouldInterceptRequest and the two error callbacks only defer to the default
            // WebViewClient behaviour.
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                //证书有误时取消加载
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }

            // Returning true tells WebView the app handled the navigation; since nothing else is
            // done, links tapped inside the chart page load nothing.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return true;
            }
        };

        mWebView.setWebViewClient(viewClient);


    }

    /**
     * Attaches item listeners to the year grid, style tree, nearby-price list, competing list,
     * province and city lists and dealer list; several of them change cid or the stored city and
     * then lead to a reload.
     */
    private void setListener() {

        // 点击修改车款（右滑显示修改车款）
        gv_year.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped cell is marked, its text becomes the year filter, and the grid is
                // redrawn from its own list so the highlight moves; the year sent is the cell's
                // text, including the label getCarList puts at index 0.
                mModifyCarYearAdapter.setIndex(position);
                year = mModifyCarYearAdapter.getAllList().get(position).toString();
                mModifyCarYearAdapter.updateListView(mModifyCarYearAdapter.getAllList());
                // 获取车款
                getCarList();
            }
        });
        // 车型data
        lv_carStyle.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // The chosen child's car id replaces cid and the whole page reloads for it;
                // returning false leaves the click unconsumed.
                cid = modifyCarStyleAdapter.getChild(groupPosition, childPosition).getCar_id();
                dl_left222.closeDrawers();

                initData();
                return false;
            }
        });

        // 周边价格切换
        lv_roundCityPriceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped nearby city becomes the stored city with its letter, province and
                // region fields, then isAllCity is cleared and EventBusManager.changeCity is
                // called; this listener does not reload the page itself.
                Constant.setCityLocation(
                        mRoundCityPriceListAdapter.getAllList().get(position).getLetter(),
                        mRoundCityPriceListAdapter.getAllList().get(position).getProvinceId(),
                        mRoundCityPriceListAdapter.getAllList().get(position).getProvinceName(),
                        mRoundCityPriceListAdapter.getAllList().get(position).getRegionId(),
                        mRoundCityPriceListAdapter.getAllList().get(position).getRegionName(),
                        mRoundCityPriceListAdapter.getAllList().get(position).getA_areaid());// 当前城市
                Constant.isAllCity = false;
                EventBusManager.changeCity();
            }
        });
        //竞品车款内容切换
        lv_competeStyleList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The competing car becomes the current car; tab 0 is selected at once, and since
                // tagPosition is then 0 the reply keeps that tab.
                cid = mCompeteStyleListAdapter.getAllList().get(position).getCarId();
                initData();

                refreshTagUi(0);
            }
        });
        // 切换城市data
        lv_province.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 全国
                String regionId = mCommonProvinceAdapter.getAllList().get(position).getRegion_id();
                if (regionId.equals("0")) {
                    dl_left222.closeDrawers();
                    Intent intent = new Intent(context, NationalCarLoanPriceActivity.class);
                    intent.putExtra("cid", cid);
                    intent.putExtra("sid", sid);
                    intent.putExtra("letter", "CN");
                    startActivity(intent);
                } else {
                    String ctid = mCommonProvinceAdapter.getAllList().get(position).getCityId();
                    // A province entry without a city id loads its own city list into the drawer;
                    // one with a city id is stored directly as the current city, with region_name
                    // passed as both province and city name, and the title's left text updated.
                    if (isNull(ctid)) {
                        dl_left222.closeDrawers();
                        getCityList(regionId);
                    } else {
                        Constant.setCityLocation(
                                mCommonProvinceAdapter.getAllList().get(position).getArea_dir(),
                                mCommonProvinceAdapter.getAllList().get(position).getRegion_id(),
                                mCommonProvinceAdapter.getAllList().get(position).getRegion_name(),
                                mCommonProvinceAdapter.getAllList().get(position).getCityId(),
                                mCommonProvinceAdapter.getAllList().get(position).getRegion_name(),
                                mCommonProvinceAdapter.getAllList().get(position).getA_areaid());
                        tb_titlebar.setLeftText(Constant.region_name);
                        dl_left222.closeDrawers();
                        EventBusManager.changeCity();
                        Constant.isAllCity = false;
                    }
                    // In both non-national branches the back row of the city list takes the tapped
                    // province's name.
                    tv_CityGo_Back.setText(mCommonProvinceAdapter.getAllList().get(position).getRegion_name());
                }
            }
        });
        // 切换城市data
        lv_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Subtracts the adapter's view type count to undo the header shift; with a count
                // of 1, tapping position 1, the first city row, gives pos 0.
                int pos = position - mCommonCityAdapter.getViewTypeCount();// 减去头部的位置
                // After the offset, row 0 opens the national quote screen with that row's area_dir
                // as letter; any other row is stored as the current city, followed by
                // EventBusManager.changeCity.
                if (pos == 0) {
                    dl_left222.closeDrawers();
                    Intent intent = new Intent(context, NationalCarLoanPriceActivity.class);
                    intent.putExtra("cid", cid);
                    intent.putExtra("sid", sid);
                    intent.putExtra("letter", mCommonCityAdapter.getAllList().get(pos).getArea_dir());
                    startActivity(intent);
                } else {
                    Constant.isAllCity = false;
                    Constant.setCityLocation(
                            mCommonCityAdapter.getAllList().get(pos).getArea_dir(),
                            mCommonCityAdapter.getAllList().get(pos).getProvince(),
                            mCommonCityAdapter.getAllList().get(pos).getProvinceName(),
                            mCommonCityAdapter.getAllList().get(pos).getCityId(),
                            mCommonCityAdapter.getAllList().get(pos).getA_areaname(),
                            mCommonCityAdapter.getAllList().get(pos).getA_areaid());
                    EventBusManager.changeCity();

                    dl_left222.closeDrawers();
                }
            }
        });
        // 经销店列表
        lv_dealet_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // mapid holds two comma-separated parts, longitude first, e.g. 121.47,31.23 gives
                // longitude 121.47 and latitude 31.23; an empty mapid makes the tap do nothing.
                String mapid = mDealerListAdapter.getAllList().get(position).getMapid();
                if (!isNull(mapid)) {
                    String[] lngLat = mapid.split(",");
                    String longitude = lngLat[0];// 获取经度
                    String latitude = lngLat[1];// 获取纬度

                    Intent intent = new Intent(context, DealerMapActivity.class);
                    intent.putExtra("longitude", longitude);
                    intent.putExtra("latitude", latitude);
                    startActivity(intent);
                }
            }
        });


    }

    /**
     * Fetches the styles for sid, the current letter and year. On success it refreshes the year
     * grid and style tree and opens the right drawer with the modify panel shown and both city
     * lists hidden.
     */
    private void getCarList() {

        BaseFragmentActivity.MyResultCallback myResultCallback = new BaseFragmentActivity.MyResultCallback() {

            @Override
            public void onResponse(String result) {
                super.onResponse(result);
                KLog.d("young", "更改车款：" + result);
                if (isJson(result)) {
                    ModifyCarStyleResult modifyCarStyle = ModifyCarStyleResult.parseJson(result);
                    if (modifyCarStyle.getData().isSuccess()) {
                        // The 全部 label is inserted into the reply's own list before the grid gets
                        // it, so it is always the first cell, the one tv_update_carStyle
                        // highlights with index 0.
                        modifyCarStyle.getData().getYearList().add(0, "全部");
                        mModifyCarYearAdapter.updateListView(modifyCarStyle.getData().getYearList());
                        modifyCarStyleAdapter.updateModifyCarStyleList(modifyCarStyle.getData().getList());

                        // 右滑显示
                        dl_left222.openDrawer(Gravity.RIGHT);
                        ll_modify_car_style.setVisibility(View.VISIBLE);
                        lv_province.setVisibility(View.GONE);
                        lv_city.setVisibility(View.GONE);
                    }
                }
            }
        };
        myResultCallback.isShowProgressDialog(true);
        ApiManager.getCarList(context, sid, Constant.letter, year, myResultCallback);
    }

    /**
     * Loads provinces through homePage_getCity with an empty region id and highlights the index
     * getProvinceIndex returns. It then scrolls to the top and opens the shared drawer with only
     * the province list showing, hiding the modify panel and the menu list.
     */
    private void getProvince() {

        BaseFragmentActivity.MyResultCallback myResultCallback = new BaseFragmentActivity.MyResultCallback() {
            @Override
            public void onResponse(String result) {
                super.onResponse(result);
                if (isJson(result)) {
                    KLog.d("young", "省份：===>>>" + result);
                    CommonProvinceResult province = CommonProvinceResult.parseJson(result);
                    if (province.getData().isSuccess()) {
                        int index = getProvinceIndex(province.getData().getProvince());
                        mCommonProvinceAdapter.setIndex(index);
                        mCommonProvinceAdapter.updateListView(province.getData().getProvince());

                        lv_province.setVisibility(View.VISIBLE);
                        lv_city.setVisibility(View.GONE);

                        lv_province.setSelection(0);
                        dl_left222.openDrawer(Gravity.RIGHT);

                        ll_modify_car_style.setVisibility(View.GONE);
                        menu_list.setVisibility(View.GONE);
                    }
                }
            }
        };
        myResultCallback.isShowProgressDialog(true);
        ApiManager.homePage_getCity(context, "", "cid", cid, myResultCallback);
    }

    /**
     * Same request with a region id, filling lv_city instead; the first row is highlighted when
     * Constant.isAllCity is set, otherwise the index getCityIndex returns.
     */
    private void getCityList(String regionId) {

        BaseFragmentActivity.MyResultCallback myResultCallback = new BaseFragmentActivity.MyResultCallback() {
            @Override
            public void onResponse(String result) {
                super.onResponse(result);
                if (isJson(result)) {
                    CommonCityResult city = CommonCityResult.parseJson(result);
                    if (city.getData().isSuccess()) {
                        // 全国报价切换城市列表默认选择全国
                        if (Constant.isAllCity) {
                            mCommonCityAdapter.setIndex(0);
                        } else {
                            int index = getCityIndex(city.getData().getCity());
                            mCommonCityAdapter.setIndex(index);
                        }
                        mCommonCityAdapter.updateListView(city.getData().getCity());

                        lv_province.setVisibility(View.GONE);
                        lv_city.setVisibility(View.VISIBLE);

                        lv_city.setSelection(0);
                        dl_left222.openDrawer(Gravity.RIGHT);

                        ll_modify_car_style.setVisibility(View.GONE);
                        menu_list.setVisibility(View.GONE);
                    }
                }
            }
        };
        myResultCallback.isShowProgressDialog(true);
        ApiManager.homePage_getCity(context, regionId, "cid", cid, myResultCallback);
    }

    /**
     * Requests share title, description, link and image for the given car id and opens the share
     * panel with them; umShareListener reports the outcome.
     */
    private void getShareInfo_cid(String cid) {
        BaseFragmentActivity.MyResultCallback myResultCallback = new BaseFragmentActivity.MyResultCallback() {
            @Override
            public void onResponse(String result) {
                super.onResponse(result);
                if (isJson(result)) {
                    ShareInfoResult shareInfoResult = ShareInfoResult.parseJson(result);
                    if (shareInfoResult.getData().isSuccess()) {
                        String title = shareInfoResult.getData().getShareInfo().getTitle();
                        String desc = shareInfoResult.getData().getShareInfo().getDesc();
                        String linkurl = shareInfoResult.getData().getShareInfo().getLink();
                        String imgUrl = shareInfoResult.getData().getShareInfo().getImgUrl();
                        // Every occurrence of https in the image address becomes http, so an
                        // address starting with https starts with http.
                        imgUrl = imgUrl.replace("https", "http");
                        ShareUtils.Share_Show(CarStyleDetailsActivity.this, title, desc, imgUrl, linkurl, umShareListener);
                    }
                }
            }
        };
        myResultCallback.isShowProgressDialog(true);
        ApiManager.getShareInfo_cid(context, cid, myResultCallback);
    }

    /**
     * Handles every view registered with this activity as listener, dispatching on the view id;
     * ids not listed are ignored.
     */
    @Override
    protected void click(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnRight:
                // The menu list is made visible before its drawer opens because getProvince and
                // getCityList hide it.
                menu_list.setVisibility(View.VISIBLE);
                dl_left.openDrawer(Gravity.RIGHT);
                break;

            case R.id.btnRight_Search:
                gotoActivity(SearchActivity.class);
                break;
            //全国报价
            case R.id.tv_national_quotation:
            case R.id.tv_national_quotation_Num:
            case R.id.ll_detail_all: {
                Intent intent = new Intent(context, NationalCarLoanPriceActivity.class);
                intent.putExtra("cid", cid);
                intent.putExtra("sid", sid);
                intent.putExtra("letter", "CN");
                startActivity(intent);
            }
            break;
            case R.id.rell_dl:
            case R.id.rell_dl_222:
                dl_left.closeDrawers();
                dl_left222.closeDrawers();
                break;

            case R.id.tv_CityGo_Back:// 切换城市，后退
                // The drawer is closed here and reopened by getProvince once the province list
                // arrives.
                dl_left222.closeDrawers();
                getProvince();// 上一层
                break;

            case R.id.tv_Price_trend:// 通过点击菜单栏切换显示对应的底层布局
                refreshTagUi(0);
                break;
            case R.id.tv_Nearby_quotation:
                refreshTagUi(1);
                break;
            case R.id.tv_Competing_models:
                refreshTagUi(2);
                break;
            case R.id.tv_buyCar_Calculator:
                Intent intent2 = new Intent(context, CarPurchaseCalculationActivity.class);
                intent2.putExtra("cid", cid);
                startActivity(intent2);
                break;
            case R.id.tv_ConsultationPrice:
                NavigationManager.gotoConsultationPriceActivity(context, ConsultationPriceActivity.class, join_title, join_carKuan, cat_id, dealerListBeen, cid, "");
                break;
            case R.id.tv_signUpBuying:// 我要报名
                NavigationManager.gotoSignUpBuyingActivity(context, SignUpBuyingActivity.class, join_title, join_carKuan, cat_id, cid, "");
                break;
            case R.id.tv_dealer_lal:// 经销商切换城市
            case R.id.tv_PriceTrend:// 价格走势切换城市
            case R.id.tv_locationName_NearbyQuotaion:// 附近报价切换城市
            case R.id.tv_locationName_comp_car: // 竞品车款报价切换城市
                // The province list is shown when isAllCity is set, when no region is stored, or
                // for region ids 0, 2, 32, 25 and 27; any other stored region opens its own city
                // list directly.
                if (Constant.isAllCity || isNull(Constant.region_id)) {// 全国报价或未选地区时显示省份列表
                    getProvince();
                } else {
                    switch (Constant.region_id) {
                        case "0": // 全国
                        case "2":
                        case "32":
                        case "25":
                        case "27":
                            getProvince();
                            break;
                        default:
                            getCityList(Constant.region_id);
                            break;
                    }
                }
                break;
            case R.id.tv_update_carStyle:// 修改车款
                // The year highlight and the year filter are reset to all years before the styles
                // are fetched.
                mModifyCarYearAdapter.setIndex(0);
                year = "";
                getCarList();// 获取车款
                break;
            case R.id.tv_See_all:// 查看全部
                Intent intent = new Intent(context, FullConfigurationWebViewActivity.class);
                intent.putExtra("cid", cid);
                startActivity(intent);
                break;

            case R.id.tv_share:
                getShareInfo_cid(cid);
                break;

            case R.id.tv_Collection://收藏
                // The button works only after a reply has set sid; the result of addCollectionCar
                // picks the state shown, filled with 已收藏 when true, plain with 收藏 otherwise, and a
                // refreshCollection event carrying true is posted either way.
                if (!isNull(sid)) {
                    if (Constant.addCollectionCar(context, sid, titleName)) {
                        Drawable drawable = context.getResources().getDrawable(R.drawable.icon_collection_n);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tv_Collection.setCompoundDrawables(null, drawable, null, null);
                        tv_Collection.setTextColor(Constant.color_ff4200);
                        tv_Collection.setText("已收藏");
                    }  else {
                        Drawable drawable = context.getResources().getDrawable(R.drawable.icon_collection_un);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tv_Collection.setCompoundDrawables(null, drawable, null, null);
                        tv_Collection.setTextColor(Constant.color_3f4359);
                        tv_Collection.setText("收藏");
                    }
                    EventBus.getDefault().post(true, "refreshCollection");
                }

                break;


        }
    }


    /**
     * Stores the tab so initData can restore it and shows one of the three section layouts. It
     * gives the chosen tab the pressed icon in orange and the others the normal icon in grey. Tabs
     * 1 and 2 also choose between their list and the shared tv_NoData text from their adapter's
     * list; any position other than 0 or 1 is treated as tab 2.
     */
    private void refreshTagUi(int position) {
        tagPosition = position;
        switch (position) {
            case 0:
                ll_vehicle_configuration_layout.setVisibility(View.VISIBLE);
                ll_nearby_quotaion_layout.setVisibility(View.GONE);
                ll_competing_models_layout.setVisibility(View.GONE);

                Drawable priceTrend = getResources().getDrawable(R.drawable.icon_price_trend_pressed);
                priceTrend.setBounds(0, 0, priceTrend.getMinimumWidth(), priceTrend.getMinimumHeight());
                tv_Price_trend.setCompoundDrawables(null, priceTrend, null, null);
                tv_Price_trend.setTextColor(Constant.color_ff4200);

                Drawable nearby = getResources().getDrawable(R.drawable.icon_nearby_quotation_normal);
                nearby.setBounds(0, 0, nearby.getMinimumWidth(), nearby.getMinimumHeight());
                tv_Nearby_quotation.setCompoundDrawables(null, nearby, null, null);
                tv_Nearby_quotation.setTextColor(Constant.color_3f4359);

                Drawable competing = getResources().getDrawable(R.drawable.icon_competing_models_normal);
                competing.setBounds(0, 0, competing.getMinimumWidth(), competing.getMinimumHeight());
                tv_Competing_models.setCompoundDrawables(null, competing, null, null);
                tv_Competing_models.setTextColor(Constant.color_3f4359);

                break;
            case 1:
                ll_vehicle_configuration_layout.setVisibility(View.GONE);
                ll_nearby_quotaion_layout.setVisibility(View.VISIBLE);
                ll_competing_models_layout.setVisibility(View.GONE);

                Drawable priceTrend1 = getResources().getDrawable(R.drawable.icon_price_trend_normal);
                priceTrend1.setBounds(0, 0, priceTrend1.getMinimumWidth(), priceTrend1.getMinimumHeight());
                tv_Price_trend.setCompoundDrawables(null, priceTrend1, null, null);
                tv_Price_trend.setTextColor(Constant.color_3f4359);

                Drawable nearby1 = getResources().getDrawable(R.drawable.icon_nearby_quotation_pressed);
                nearby1.setBounds(0, 0, nearby1.getMinimumWidth(), nearby1.getMinimumHeight());
                tv_Nearby_quotation.setCompoundDrawables(null, nearby1, null, null);
                tv_Nearby_quotation.setTextColor(Constant.color_ff4200);

                Drawable competing1 = getResources().getDrawable(R.drawable.icon_competing_models_normal);
                competing1.setBounds(0, 0, competing1.getMinimumWidth(), competing1.getMinimumHeight());
                tv_Competing_models.setCompoundDrawables(null, competing1, null, null);
                tv_Competing_models.setTextColor(Constant.color_3f4359);

                // An empty list shows tv_NoData in place of the nearby-price list, and the same
                // check on the competing list follows in the last case.
                if (ListUtil.isEmpty(mRoundCityPriceListAdapter.getAllList())) {
                    tv_NoData.setVisibility(View.VISIBLE);
                    lv_roundCityPriceList.setVisibility(View.GONE);
                } else {
                    lv_roundCityPriceList.setVisibility(View.VISIBLE);
                    tv_NoData.setVisibility(View.GONE);
                }

                break;
            default:
                ll_vehicle_configuration_layout.setVisibility(View.GONE);
                ll_nearby_quotaion_layout.setVisibility(View.GONE);
                ll_competing_models_layout.setVisibility(View.VISIBLE);

                Drawable priceTrend2 = getResources().getDrawable(R.drawable.icon_price_trend_normal);
                priceTrend2.setBounds(0, 0, priceTrend2.getMinimumWidth(), priceTrend2.getMinimumHeight());
                tv_Price_trend.setCompoundDrawables(null, priceTrend2, null, null);
                tv_Price_trend.setTextColor(Constant.color_3f4359);

                Drawable nearby2 = getResources().getDrawable(R.drawable.icon_nearby_quotation_normal);
                nearby2.setBounds(0, 0, nearby2.getMinimumWidth(), nearby2.getMinimumHeight());
                tv_Nearby_quotation.setCompoundDrawables(null, nearby2, null, null);
                tv_Nearby_quotation.setTextColor(Constant.color_3f4359);

                Drawable competing2 = getResources().getDrawable(R.drawable.icon_competing_models_pressed);
                competing2.setBounds(0, 0, competing2.getMinimumWidth(), competing2.getMinimumHeight());
                tv_Competing_models.setCompoundDrawables(null, competing2, null, null);
                tv_Competing_models.setTextColor(Constant.color_ff4200);

                if (ListUtil.isEmpty(mCompeteStyleListAdapter.getAllList())) {
                    tv_NoData.setVisibility(View.VISIBLE);
                    lv_competeStyleList.setVisibility(View.GONE);
                } else {
                    lv_competeStyleList.setVisibility(View.VISIBLE);
                    tv_NoData.setVisibility(View.GONE);
                }

                break;
        }
    }

    /**
     * Receives the outcome of the share panel opened in getShareInfo_cid; the start callback does
     * nothing and each of the other three shows a toast.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            toast("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            toast("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            toast("分享取消");
        }
    };


    /**
     * Runs for events tagged changeCity; true reloads the page for cid and the stored city through
     * initData, and false is ignored.
     */
    @Subscriber(tag = "changeCity")
    private void changeCity(Boolean refresh) {
        if (refresh) {
            initData();
        }
    }
}
