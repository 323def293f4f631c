/*
 * Shows one car series in detail: the title bar reads the series id "sid" from the launching
 * intent, and initInfoData sends it with Constant.letter to ApiManager.getStyleInfo. The response
 * fills the header prices, the sales-model list, dealers, nearby-city prices and competing series,
 * and it supplies the car id that LoadwebView uses to load the price-trend page. onCreate must run
 * initTitleView, initView, initInfoData and setListener in that order, because the request needs
 * sid and the response writes into views bound in initView. Five tab labels switch the visible
 * section through refreshTagUi. One right-hand drawer, dl_left222, holds the province list, the
 * city list and the change-car-style panel. Each request callback shows one of these, hides the
 * others, then opens the drawer. Picking a city writes the location into Constant and calls
 * EventBusManager.changeCity, and the "changeCity" subscriber reloads the page when it receives
 * true.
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
import android.view.ViewGroup;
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
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldevio.carquotation.R;
import com.eldevio.carquotation.adapter.CarSalesListAdapter;
import com.eldevio.carquotation.adapter.CommonCityAdapter;
import com.eldevio.carquotation.adapter.CommonProvinceAdapter;
import com.eldevio.carquotation.adapter.CompeteStyleListAdapter;
import com.eldevio.carquotation.adapter.DealerListAdapter;
import com.eldevio.carquotation.adapter.ModifyCarYearAdapter;
import com.eldevio.carquotation.adapter.RoundCityPriceListAdapter;
import com.eldevio.carquotation.base.BaseFragmentActivity;
import com.eldevio.carquotation.config.Api;
import com.eldevio.carquotation.config.Constant;
import com.eldevio.carquotation.interfacecallback.ModifyCarStyleAdapter;
import com.eldevio.carquotation.manager.ApiManager;
import com.eldevio.carquotation.manager.EventBusManager;
import com.eldevio.carquotation.manager.NavigationManager;
import com.eldevio.carquotation.model.CommonCityResult;
import com.eldevio.carquotation.model.CommonProvinceResult;
import com.eldevio.carquotation.model.ModifyCarStyleResult;
import com.eldevio.carquotation.model.ShareInfoResult;
import com.eldevio.carquotation.model.StyleInfoResult;
import com.eldevio.carquotation.utils.ListUtil;
import com.eldevio.carquotation.utils.ShareUtils;
import com.eldevio.carquotation.utils.androidspan.AndroidSpan;
import com.eldevio.carquotation.utils.glide.GlideUtil;
import com.eldevio.carquotation.widget.MenuListView;
import com.eldevio.carquotation.widget.MyExpandableListView;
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

public class CarSeriesDetailActivity extends BaseFragmentActivity {

    // 车系详情

    private String sid;
    private TitleBar tb_titlebar;
    private MyExpandableListView lv_car_sales;
    private CarSalesListAdapter mCarSalesListAdapter;
    /**
     * Rows handed to CarSalesListAdapter when it is built; later responses reach the adapter
     * through updateCarList, not through this list.
     */
    private List<StyleInfoResult.DataBean.CarListBean> carparents = new ArrayList<>();
    private TextView tv_saleModels_num, tv_locationName, tv_dealer, tv_locationName_dealer;
    private MyListView lv_dealer;
    private DealerListAdapter mDealerListAdapter;
    /**
     * Starts as the list given to DealerListAdapter, then is replaced by each response's dealer
     * list, which is what the consultation screen receives.
     */
    private List<StyleInfoResult.DataBean.DealerListBean> dealerListBeen = new ArrayList<>();
    /*****Tabs***/
    private LinearLayout ll_car_sales_layout, ll_quote_price_layout, ll_nearby_quotaion_layout, ll_ntaional_quotaion_layout, ll_competing_models_layout;
    private TextView tv_car_sales, tv_Price_trend, tv_Nearby_quotation, tv_national_quotation, tv_Competing_models;
    private List<TextView> textViewList = new ArrayList<>();
    private List<LinearLayout> linearLayoutList = new ArrayList<>();
    /*******周边城市报价********/
    private MyListView lv_roundCityPriceList;

    private RoundCityPriceListAdapter mRoundCityPriceListAdapter;
    private List<StyleInfoResult.DataBean.RoundCityPriceListBean> roundCityPriceListBean = new ArrayList<>();

    /*******近距离报价********/
    private TextView tv_locationName_NearbyQuotaion, tv_locationName_comp_car;


    /*******全国报价********/
    //省份
    private List<CommonProvinceResult.DataBean.ProvinceBean> provinceList = new ArrayList<>();
    private CommonProvinceAdapter mCommonProvinceAdapter;
    //城市
    private List<CommonCityResult.DataBean.CityBean> cityList = new ArrayList<>();
    private CommonCityAdapter mCommonCityAdapter;
    /**
     * Right-hand drawer shared by lv_province, lv_city and ll_modify_car_style; each loader hides
     * the two panels it does not need before opening it.
     */
    private DrawerLayout dl_left222;
    private ListView lv_province, lv_city;
    /**
     * Header row of lv_city; its text is the current region or the tapped province name, and
     * tapping it goes back to the province list.
     */
    private TextView tv_CityGo_Back;

    /**
     * Shows the response's cityTotal; tapping it opens the national quotation screen.
     */
    private TextView tv_national_quotation_Num;

    /*******竞争车型********/
    private MyListView lv_competeStyleList;
    private CompeteStyleListAdapter mCompeteStyleListAdapter;
    private List<StyleInfoResult.DataBean.CompeteStyleListBean> competeStyleListBean = new ArrayList<>();
    private TextView tv_locationName_CompeteStyle;


    /***** 更改车款****/
    private ModifyCarStyleAdapter modifyCarStyleAdapter;
    private TextView tv_carSyleName, tv_update_carStyle;
    private LinearLayout ll_modify_car_style;
    private NoScrollGridView gv_year;
    private ExpandableListView lv_carStyle;
    /**
     * Rows given to ModifyCarStyleAdapter at construction; getCarList refreshes the adapter
     * through updateModifyCarStyleList.
     */
    private List<ModifyCarStyleResult.DataBean.ListBean> update_carparents = new ArrayList<>();
    /**
     * Year tags for gv_year; each getCarList response replaces them, with "全部" put first.
     */
    private List<String> yearList = new ArrayList<>();
    private ModifyCarYearAdapter mModifyCarYearAdapter;
    /**
     * Year filter for the car style list: empty at first and each time the panel opens, then the
     * text of the last tapped year tag.
     */
    private String year = "";

    private ImageView img_car;
    private TextView tv_market_price;
    private TextView tv_cityName, tv_roundCity;
    private TextView tv_cityPrice, tv_cnPrice;
    private TextView tv_cityDiscount, tv_cnDiscount;
    private TextView tv_cnName;

    //Collection and share
    private TextView tv_Collection, tv_share, tv_ConsultationPrice, tv_signUpBuying;
    //MenuList
    private DrawerLayout dl_left;
    private MenuListView menu_list;
    /**
     * URL of the last trend page loaded, rebuilt on every successful series response.
     */
    private String url = "";
    private WebView mWebView;
    /**
     * Car id from the carInfo of the latest series response. It is null until the first response,
     * and it feeds the trend URL plus the consultation and sign-up screens.
     */
    private String cat_id;
    private TextView tv_GuidancePrice;
    /**
     * Series title saved with a collection entry; null until a response arrives, so a tap on
     * collect before that passes null.
     */
    private String titleName;
    /**
     * Series title and car name passed to the consultation and sign-up screens.
     */
    private String join_title;
    private String join_carKuan;
    private String cid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order below matters: sid is read in initTitleView, views and adapters exist after
        // initView, and only then can initInfoData fill them and setListener attach to them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_series_detail);

        initTitleView();
        initView();
        initInfoData();
        setListener();
    }


    @Override
    protected void initTitleView() {
        tb_titlebar = findViewById(R.id.tb_titlebar);
        tb_titlebar.setvisible(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE);
        tb_titlebar.setTitle("详情");
        tb_titlebar.setRightBackGround(R.drawable.icon_menu);
        tb_titlebar.setLeftOnclickListener(this);
        tb_titlebar.setRightOnclickListener(this);
        tb_titlebar.setRightSearchOnclickListener(this);
        // getStringExtra gives null when the launcher set no "sid" extra, and initInfoData still
        // sends that value.
        sid = getIntent().getStringExtra("sid");
    }

    @Override
    protected void initView() {

        /*******走势图********/
        mWebView = findViewById(R.id.mWebView);

        // The WebView is configured once here, before any trend page is loaded.
        initWebView();
        /*******车系销售车型列表********/
        lv_car_sales = findViewById(R.id.lv_car_sales);
        lv_car_sales.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The adapter also receives the list view itself, besides the context and the row list.
        mCarSalesListAdapter = new CarSalesListAdapter(context, carparents, lv_car_sales);
        lv_car_sales.setAdapter(mCarSalesListAdapter);
        tv_saleModels_num = findViewById(R.id.tv_saleModels_num);
        tv_locationName = findViewById(R.id.tv_locationName);
        //点击事件
        tv_locationName.setOnClickListener(this);

        /*******经销商列表********/
        lv_dealer = findViewById(R.id.lv_dealer);
        mDealerListAdapter = new DealerListAdapter(context, R.layout.item_details_dealer, dealerListBeen);
        lv_dealer.setAdapter(mDealerListAdapter);
        tv_dealer = findViewById(R.id.tv_dealer);
        tv_locationName_dealer = findViewById(R.id.tv_locationName_dealer);
        //点击事件
        tv_locationName_dealer.setOnClickListener(this);

        /*******tab logic********/
        ll_car_sales_layout = findViewById(R.id.ll_car_sales_layout);
        ll_quote_price_layout = findViewById(R.id.ll_quote_price_layout);
        ll_nearby_quotaion_layout = findViewById(R.id.ll_nearby_quotaion_layout);
        ll_ntaional_quotaion_layout = findViewById(R.id.ll_ntaional_quotaion_layout);
        ll_competing_models_layout = findViewById(R.id.ll_competing_models_layout);
        tv_car_sales = findViewById(R.id.tv_car_sales);
        tv_Price_trend = findViewById(R.id.tv_Price_trend);
        tv_Nearby_quotation = findViewById(R.id.tv_Nearby_quotation);
        tv_national_quotation = findViewById(R.id.tv_national_quotation);
        tv_Competing_models = findViewById(R.id.tv_Competing_models);
        //clicklistener
        tv_car_sales.setOnClickListener(this);
        tv_Price_trend.setOnClickListener(this);
        tv_Nearby_quotation.setOnClickListener(this);
        tv_national_quotation.setOnClickListener(this);
        tv_Competing_models.setOnClickListener(this);
        // Both lists are filled in the same tab order, so index i in textViewList and
        // linearLayoutList is always one tab. refreshTagUi(0..4) relies on this order and on both
        // lists having the same size.
        linearLayoutList.add(ll_car_sales_layout);
        linearLayoutList.add(ll_quote_price_layout);
        linearLayoutList.add(ll_nearby_quotaion_layout);
        linearLayoutList.add(ll_ntaional_quotaion_layout);
        linearLayoutList.add(ll_competing_models_layout);
        textViewList.add(tv_car_sales);
        textViewList.add(tv_Price_trend);
        textViewList.add(tv_Nearby_quotation);
        textViewList.add(tv_national_quotation);
        textViewList.add(tv_Competing_models);


        /*******周边城市报价********/
        lv_roundCityPriceList = findViewById(R.id.lv_roundCityPriceList);
        mRoundCityPriceListAdapter = new RoundCityPriceListAdapter(context, R.layout.item_city_price_list, roundCityPriceListBean);
        lv_roundCityPriceList.setAdapter(mRoundCityPriceListAdapter);
        tv_roundCity = findViewById(R.id.tv_roundCity);


        /*******竞争车型********/
        lv_competeStyleList = findViewById(R.id.lv_competeStyleList);
        mCompeteStyleListAdapter = new CompeteStyleListAdapter(context, R.layout.item_competestyle_list, competeStyleListBean);
        lv_competeStyleList.setAdapter(mCompeteStyleListAdapter);
        tv_locationName_CompeteStyle = findViewById(R.id.tv_CompeteStyle);

        /*******车系头部信息********/
        tv_GuidancePrice = findViewById(R.id.tv_GuidancePrice);
        img_car = findViewById(R.id.img_car);
        tv_market_price = findViewById(R.id.tv_market_price);
        tv_cityName = findViewById(R.id.tv_cityName);
        tv_cityPrice = findViewById(R.id.tv_cityPrice);
        tv_cityDiscount = findViewById(R.id.tv_cityDiscount);
        tv_cnName = findViewById(R.id.tv_cnName);
        tv_cnPrice = findViewById(R.id.tv_cnPrice);
        tv_cnDiscount = findViewById(R.id.tv_cnDiscount);
        LinearLayout ll_detail_all = findViewById(R.id.ll_detail_all);
        ll_detail_all.setOnClickListener(this);
        /*******侧滑菜单********/
        dl_left = findViewById(R.id.dl_left);
        menu_list = findViewById(R.id.menu_list);
        RelativeLayout rell_dl_222 = findViewById(R.id.rell_dl_222);
        rell_dl_222.setOnClickListener(this);

        /*******收藏，分享********/
        tv_Collection = findViewById(R.id.tv_Collection);
        tv_share = findViewById(R.id.tv_share);
        tv_ConsultationPrice = findViewById(R.id.tv_ConsultationPrice);
        tv_signUpBuying = findViewById(R.id.tv_signUpBuying);
        //点击事件
        tv_Collection.setOnClickListener(this);
        tv_share.setOnClickListener(this);
        tv_ConsultationPrice.setOnClickListener(this);
        tv_signUpBuying.setOnClickListener(this);

        /*******近距离********/
        tv_locationName_NearbyQuotaion = findViewById(R.id.tv_locationName_NearbyQuotaion);
        tv_locationName_NearbyQuotaion.setOnClickListener(this);
        tv_locationName_comp_car = findViewById(R.id.tv_locationName_comp_car);
        tv_locationName_comp_car.setOnClickListener(this);

        /*******全国报价********/
        //关闭
        RelativeLayout rell_close = findViewById(R.id.rell_close);
        rell_close.setOnClickListener(this);
        dl_left222 = findViewById(R.id.dl_left222);
        lv_province = findViewById(R.id.lv_province);
        lv_city = findViewById(R.id.lv_city);
        mCommonProvinceAdapter = new CommonProvinceAdapter(context, R.layout.item_common_city, provinceList);
        lv_province.setAdapter(mCommonProvinceAdapter);

        // The header is inflated without a parent and added before setAdapter, so it sits above
        // the city rows in lv_city's item positions.
        View tempView = LayoutInflater.from(context).inflate(R.layout.item_go_back_city, null);
        tv_CityGo_Back = tempView.findViewById(R.id.tv_CityGo_Back);
        // Starts with the region name held in Constant when the screen opens; province picks
        // overwrite it later.
        tv_CityGo_Back.setText(Constant.region_name);
        tv_CityGo_Back.setOnClickListener(this);
        lv_city.addHeaderView(tempView);
        mCommonCityAdapter = new CommonCityAdapter(context, R.layout.item_common_city, cityList);
        lv_city.setAdapter(mCommonCityAdapter);
        tv_national_quotation_Num = findViewById(R.id.tv_national_quotation_Num);
        tv_national_quotation_Num.setOnClickListener(this);

        /*******更改车款********/
        final RelativeLayout rell_che_kuan = findViewById(R.id.rell_che_kuan);
        // Forced visible here, whatever the layout's default is, so the change-car-style entry
        // always shows on this screen.
        rell_che_kuan.setVisibility(View.VISIBLE);
        tv_carSyleName = findViewById(R.id.tv_carSyleName);
        tv_update_carStyle = findViewById(R.id.tv_update_carStyle);
        tv_update_carStyle.setOnClickListener(this);
        ll_modify_car_style = findViewById(R.id.ll_modify_car_style);
        gv_year = findViewById(R.id.gv_year);
        // gv_year and lv_carStyle make up the change-car-style panel inside dl_left222; getCarList
        // fills both.
        mModifyCarYearAdapter = new ModifyCarYearAdapter(context, R.layout.item_year_tag, yearList);
        gv_year.setAdapter(mModifyCarYearAdapter);
        lv_carStyle = findViewById(R.id.lv_carStyle);
        lv_carStyle.setOverScrollMode(View.OVER_SCROLL_NEVER);
        modifyCarStyleAdapter = new ModifyCarStyleAdapter(context, update_carparents, lv_carStyle);
        lv_carStyle.setAdapter(modifyCarStyleAdapter);
    }

    private void initWebView() {
        //设置
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mWebView.setLayoutParams(params);
        //初始展示比例
        mWebView.setInitialScale(25);
        //自适应
        WebSettings webSettings = mWebView.getSettings();
        //自适应兼容
        mWebView.getSettings().setUseWideViewPort(true);
        //缩放支持
        webSettings.setSupportZoom(true);
        //js支持
        mWebView.getSettings().setJavaScriptEnabled(true);
        //图片不阻塞
        mWebView.getSettings().setBlockNetworkImage(false);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // From API 21 on, HTTP resources inside an HTTPS page are allowed to load; older
            // versions skip this setting.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        final WebViewClient wvc = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true means link navigation is not loaded, so the WebView stays on the
                // trend page.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // On any certificate error the load is cancelled and that resource is not shown.
                handler.cancel();
            }

            // This and the other remaining overrides only call the default WebViewClient
            // behaviour.
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return super.shouldInterceptRequest(view, url);
            }
        };
        mWebView.setWebViewClient(wvc);
    }

    private void LoadwebView() {
        // Built from the car id of the last series response and the current city letter, so a new
        // series or city gives a new chart.
        url = Api.getHistoryPriceUrl_new(cat_id, Constant.letter);
        KLog.d("dev", "车系--- 走势图---->>>" + url);
        mWebView.loadUrl(url);
    }

    /**
     * @param locationName dealer locationName
     */
    private void setTv_locationName(String locationName) {
        // Writes one region name into four location labels and two headings; for example "X" gives
        // "X报价：" and "X周边城市报价".
        tv_locationName.setText(locationName);
        tv_locationName_dealer.setText(locationName);
        tv_locationName_NearbyQuotaion.setText(locationName);
        tv_locationName_comp_car.setText(locationName);
        tv_cityName.setText(locationName + "报价：");
        tv_roundCity.setText(locationName + "周边城市报价");
    }

    private void refreshTagUi(int pos) {

        // First pass puts every tab in its normal state: normal text color, section hidden and,
        // except tab 3, the normal icon.
        for (int i = 0; i < textViewList.size(); i++) {
            textViewList.get(i).setTextColor(Constant.color_3f4359);
            linearLayoutList.get(i).setVisibility(View.GONE);
            switch (i) {
                case 0:
                    Drawable drawable = getResources().getDrawable(R.drawable.icon_car_sales_normal);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    textViewList.get(i).setCompoundDrawables(null, drawable, null, null);
                    break;
                case 1:
                    Drawable drawable_price = getResources().getDrawable(R.drawable.icon_price_trend_normal);
                    drawable_price.setBounds(0, 0, drawable_price.getMinimumWidth(), drawable_price.getMinimumHeight());
                    textViewList.get(i).setCompoundDrawables(null, drawable_price, null, null);
                    break;
                case 2:
                    Drawable drawable_quota = getResources().getDrawable(R.drawable.icon_nearby_quotation_normal);
                    drawable_quota.setBounds(0, 0, drawable_quota.getMinimumWidth(), drawable_quota.getMinimumHeight());
                    textViewList.get(i).setCompoundDrawables(null, drawable_quota, null, null);
                    break;
                // Tab 3 has no icon swap, neither here nor in the selected pass below.
                case 3:
                    break;
                case 4:
                    Drawable drawable_models = getResources().getDrawable(R.drawable.icon_competing_models_normal);
                    drawable_models.setBounds(0, 0, drawable_models.getMinimumWidth(), drawable_models.getMinimumHeight());
                    textViewList.get(i).setCompoundDrawables(null, drawable_models, null, null);
                    break;
                default:
                    break;
            }
        }


        // Second pass marks only the chosen tab; a pos outside 0 to 4 leaves every section hidden.
        switch (pos) {
            case 0:
                Drawable drawable_car_sales = getResources().getDrawable(R.drawable.icon_car_sales_pressed);
                drawable_car_sales.setBounds(0, 0, drawable_car_sales.getMinimumWidth(), drawable_car_sales.getMinimumHeight());
                textViewList.get(pos).setCompoundDrawables(null, drawable_car_sales, null, null);
                textViewList.get(pos).setTextColor(Constant.color_ff4200);
                linearLayoutList.get(pos).setVisibility(View.VISIBLE);
                break;
            case 1:
                Drawable drawable_price_trend = getResources().getDrawable(R.drawable.icon_price_trend_pressed);
                drawable_price_trend.setBounds(0, 0, drawable_price_trend.getMinimumWidth(), drawable_price_trend.getMinimumHeight());
                textViewList.get(pos).setCompoundDrawables(null, drawable_price_trend, null, null);
                textViewList.get(pos).setTextColor(Constant.color_ff4200);
                linearLayoutList.get(pos).setVisibility(View.VISIBLE);
                break;
            case 2:
                Drawable drawable_nearby_quotation = getResources().getDrawable(R.drawable.icon_nearby_quotation_pressed);
                drawable_nearby_quotation.setBounds(0, 0, drawable_nearby_quotation.getMinimumWidth(), drawable_nearby_quotation.getMinimumHeight());
                textViewList.get(pos).setCompoundDrawables(null, drawable_nearby_quotation, null, null);
                textViewList.get(pos).setTextColor(Constant.color_ff4200);
                linearLayoutList.get(pos).setVisibility(View.VISIBLE);
                break;
            // Only shows the section: tab 3 keeps the normal text color set above. Its label's
            // click opens NationalQuotationActivity instead, so click never passes 3 here.
            case 3:
                linearLayoutList.get(pos).setVisibility(View.VISIBLE);
                break;
            case 4:
                Drawable drawable_competing_models = getResources().getDrawable(R.drawable.icon_competing_models_pressed);
                drawable_competing_models.setBounds(0, 0, drawable_competing_models.getMinimumWidth(), drawable_competing_models.getMinimumHeight());
                textViewList.get(pos).setCompoundDrawables(null, drawable_competing_models, null, null);
                textViewList.get(pos).setTextColor(Constant.color_ff4200);
                linearLayoutList.get(pos).setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    private void setListener() {
        //车系车型点击事件
        lv_car_sales.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                Intent intent =new Intent(context, CarStyleDetailsActivity.class);
                // Passes the tapped model's car_id as "cid"; returning false leaves the list's
                // default child-click handling in place.
                intent.putExtra("cid",mCarSalesListAdapter.getChild(groupPosition,childPosition).getCar_id());
                startActivity(intent);
                return false;
            }
        });
        //竞争车型点击事件
        lv_competeStyleList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The competing series becomes the shown series: go back to tab 0, swap sid, then
                // reload the whole page, including the collection state.
                refreshTagUi(0);
                sid = mCompeteStyleListAdapter.getAllList().get(position).getStyleId();
                initInfoData();
            }
        });
        //周边城市报价点击事件
        lv_roundCityPriceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stores six fields of the tapped nearby city as the current location in Constant,
                // turns off the all-city flag, then signals the city change.
                Constant.setCityLocation(mRoundCityPriceListAdapter.getAllList().get(position).getDir(),
                        mRoundCityPriceListAdapter.getAllList().get(position).getProvinceId(),
                        mRoundCityPriceListAdapter.getAllList().get(position).getProvinceName(),
                        mRoundCityPriceListAdapter.getAllList().get(position).getCityId(),
                        mRoundCityPriceListAdapter.getAllList().get(position).getRegion_name(),
                        mRoundCityPriceListAdapter.getAllList().get(position).getAreaId());
                Constant.isAllCity = false;
                EventBusManager.changeCity();

            }
        });
        //全国报价左侧省份点击事件
        lv_province.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Region id "0" opens the national quotation screen with letter "CN". Other
                // provinces either have no cityId and load their city list, or carry a cityId and
                // are used directly as the location.
                String regionId = mCommonProvinceAdapter.getAllList().get(position).getRegion_id();
                if (regionId.equals("0")) {
                    dl_left222.closeDrawers();
                    Intent i = new Intent(context, NationalQuotationActivity.class);
                    i.putExtra("sid", sid);
                    i.putExtra("letter", "CN");
                    startActivity(i);
                } else {
                    String cityId = mCommonProvinceAdapter.getAllList().get(position).getCityId();
                    if (isNull(cityId)) {
                        dl_left222.closeDrawers();
                        // The drawer closes now and getCityList reopens it showing cities once its
                        // response succeeds.
                        getCityList(regionId);
                    } else {
                        // The entry's region_name fills both the province-name slot and the
                        // city-name slot of the stored location.
                        Constant.setCityLocation(mCommonProvinceAdapter.getAllList().get(position).getArea_dir(),
                                mCommonProvinceAdapter.getAllList().get(position).getRegion_id(),
                                mCommonProvinceAdapter.getAllList().get(position).getRegion_name(),
                                mCommonProvinceAdapter.getAllList().get(position).getCityId(),
                                mCommonProvinceAdapter.getAllList().get(position).getRegion_name(),
                                mCommonProvinceAdapter.getAllList().get(position).getA_areaid());
                        // The title bar's left text follows the newly stored region name.
                        tb_titlebar.setLeftText(Constant.region_name);
                        dl_left222.closeDrawers();
                        EventBusManager.changeCity();
                        Constant.isAllCity = false;
                    }
                    // In both non-"0" branches the city-list header shows the tapped province
                    // name.
                    String provinceName = mCommonProvinceAdapter.getAllList().get(position).getRegion_name();
                    tv_CityGo_Back.setText(provinceName);
                }

            }
        });
        //全国报价右侧城市点击事件
        lv_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is shifted down by the adapter's view type count before lookup, and
                // 0 after the shift opens the national quotation screen with that row's area_dir
                // as the letter.
                position = position - mCommonCityAdapter.getViewTypeCount();
                if (position == 0) {
                    dl_left222.closeDrawers();
                    Intent i = new Intent(context, NationalQuotationActivity.class);
                    i.putExtra("sid", sid);
                    i.putExtra("letter", mCommonCityAdapter.getAllList().get(position).getArea_dir());
                    startActivity(i);
                } else {
                    // Any other city row becomes the current location, using the row's area
                    // fields, and the change is signalled.
                    Constant.isAllCity = false;
                    Constant.setCityLocation(mCommonCityAdapter.getAllList().get(position).getArea_dir(),
                            mCommonCityAdapter.getAllList().get(position).getProvince(),
                            mCommonCityAdapter.getAllList().get(position).getProvinceName(),
                            mCommonCityAdapter.getAllList().get(position).getCityId(),
                            mCommonCityAdapter.getAllList().get(position).getA_areaname(),
                            mCommonCityAdapter.getAllList().get(position).getA_areaid());
                    EventBusManager.changeCity();
                    dl_left222.closeDrawers();
                }

            }
        });
        lv_dealer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // mapid is read as "longitude,latitude". For example "120.1,30.2" gives longitude
                // "120.1" and latitude "30.2" for the map screen, and an empty mapid makes the tap
                // do nothing.
                String mainMap = mDealerListAdapter.getAllList().get(position).getMapid();
                if (isNull(mainMap)) {
                    return;
                }
                String[] lngLat = mainMap.split(",");
                String longitude = lngLat[0];
                String latitude = lngLat[1];
                Intent intent = new Intent(context, DealerMapActivity.class);
                intent.putExtra("longitude", longitude);
                intent.putExtra("latitude", latitude);
                startActivity(intent);
            }
        });


        gv_year.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped tag text becomes the year filter for this and later car list
                // requests until the panel is opened again, "全部" included.
                mModifyCarYearAdapter.setIndex(position);
                year = mModifyCarYearAdapter.getAllList().get(position).toString();
                // Passes the adapter its own list again so the rows redraw with the new
                // highlighted index.
                mModifyCarYearAdapter.updateListView(mModifyCarYearAdapter.getAllList());
                getCarList();
            }
        });

        lv_carStyle.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Opens the tapped style's detail screen with its car_id as "cid" and closes the
                // drawer; false keeps the default child-click handling.
                String model_id = modifyCarStyleAdapter.getChild(groupPosition, childPosition).getCar_id();
                Intent intent = new Intent(context, CarStyleDetailsActivity.class);
                intent.putExtra("cid", model_id);
                startActivity(intent);
                dl_left222.closeDrawers();
                return false;
            }
        });
    }

    /*******************************获取所有的数据******************************/
    private void initInfoData() {
        // collection state of the series shown (sid changes when a competing series is picked)
        boolean collectionStatu = Constant.checkCollectionCar(sid);
        // A true result shows the icon_collection_un look with "收藏" in the normal color; false
        // shows icon_collection_n with "已收藏" in the highlight color.
        if (collectionStatu) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.icon_collection_un);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_Collection.setCompoundDrawables(null, drawable, null, null);
            tv_Collection.setTextColor(Constant.color_3f4359);
            tv_Collection.setText("收藏");
        } else {
            Drawable drawable = context.getResources().getDrawable(R.drawable.icon_collection_n);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_Collection.setCompoundDrawables(null, drawable, null, null);
            tv_Collection.setTextColor(Constant.color_ff4200);
            tv_Collection.setText("已收藏");
        }
        MyResultCallback callBack = new MyResultCallback() {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                KLog.d("dev", "详情：===>>>" + response);
                // Responses that fail the JSON check are dropped, and the screen keeps whatever it
                // showed before.
                if (isJson(response)) {
                    StyleInfoResult styleInfoResult = StyleInfoResult.parseJson(response);
                    if (styleInfoResult.getData().isSuccess()) {
                        if (styleInfoResult.getData() != null) {
                            //increase local history car series
                            Constant.addHistoryCar(context, sid, styleInfoResult.getData().getTitle());

                            cid = styleInfoResult.getData().getCarInfo().getCar_id();
                            titleName = styleInfoResult.getData().getTitle();
                            join_title = styleInfoResult.getData().getTitle();
                            join_carKuan = styleInfoResult.getData().getCarInfo().getCar_name();
                            // The response's img field is a path appended to a fixed image host;
                            // car_bg is shown while loading and on failure.
                            String img_url = "http://i.img.example" + styleInfoResult.getData().getImg();
                            GlideUtil.setImage(getApplicationContext(), img_url, R.drawable.car_bg, R.drawable.car_bg, img_car);

                            AndroidSpan androidSpan = new AndroidSpan();
                            // Builds the guidance range as "min-max万"; min 10.98 and max 15.98
                            // give "10.98-15.98万" in the grey color.
                            androidSpan.drawForegroundColor(styleInfoResult.getData().getMinMarketPrice() + "-" + styleInfoResult.getData().getMaxMarketPrice() + "万", Constant.color_969ab2);
                            tv_GuidancePrice.setText(androidSpan.getSpanText());
                            tv_cityName.setText(styleInfoResult.getData().getRegionInfo().getRegion_name() + "报价：");
                            String dealerMin = styleInfoResult.getData().getDealerMin();
                            // Null or empty, "0", or any value containing "-" shows "--" in muted
                            // grey; "12.5" shows "12.5万起" in the highlight color.
                            if (isNull(dealerMin) || dealerMin.equals("0") || dealerMin.contains("-")) {
                                tv_cityPrice.setText("--");
                                tv_cityPrice.setTextColor(Constant.color_8d91ac);
                            } else {
                                tv_cityPrice.setText(dealerMin + "万起");
                                tv_cityPrice.setTextColor(Constant.color_ff4200);
                            }
                            // The national minimum is shown with no check, so an empty value still
                            // gets the "万起" suffix.
                            tv_cnPrice.setText(styleInfoResult.getData().getCountryMinPrice() + "万起");

                            // Both arrow icons are sized once and shared by the city and national
                            // discount labels.
                            Drawable drawable_down = getResources().getDrawable(R.drawable.icon_down_price);
                            drawable_down.setBounds(0, 0, drawable_down.getMinimumWidth(), drawable_down.getMinimumHeight());
                            Drawable drawable_top = getResources().getDrawable(R.drawable.icon_top_price);
                            drawable_top.setBounds(0, 0, drawable_top.getMinimumWidth(), drawable_top.getMinimumHeight());

                            //dealer
                            if (styleInfoResult.getData().getReduceStatus() == 1) {
                                tv_cityDiscount.setCompoundDrawables(drawable_down, null, null, null);
                                tv_cityDiscount.setTextColor(Constant.color_0DB35F);
                                tv_cityDiscount.setText(styleInfoResult.getData().getDiscount() + "万");
                            } else if (styleInfoResult.getData().getReduceStatus() == 2) {
                                tv_cityDiscount.setCompoundDrawables(drawable_top, null, null, null);
                                tv_cityDiscount.setTextColor(Constant.color_0DB35F);
                                tv_cityDiscount.setText(styleInfoResult.getData().getDiscount() + "万");
                            } else {
                                tv_cityDiscount.setCompoundDrawables(null, null, null, null);
                                tv_cityDiscount.setTextColor(Constant.color_3f4359);
                                tv_cityDiscount.setText("--");
                            }
                            //country
                            if (styleInfoResult.getData().getCountryMinReduceStatus() == 1) {
                                tv_cnDiscount.setCompoundDrawables(drawable_down, null, null, null);
                                tv_cnDiscount.setTextColor(Constant.color_0DB35F);
                                tv_cnDiscount.setText(styleInfoResult.getData().getCountryMinDiscount() + "万");
                            } else if (styleInfoResult.getData().getCountryMinReduceStatus() == 2) {
                                tv_cnDiscount.setCompoundDrawables(drawable_top, null, null, null);
                                tv_cnDiscount.setTextColor(Constant.color_0DB35F);
                                tv_cnDiscount.setText(styleInfoResult.getData().getCountryMinDiscount() + "万");

                            } else {
                                tv_cnDiscount.setCompoundDrawables(null, null, null, null);
                                tv_cnDiscount.setTextColor(Constant.color_3f4359);
                                tv_cnDiscount.setText("--");
                            }
                        }
                        /*******车系销售车型********/
                        //车系销售车型
                        if (!ListUtil.isEmpty(styleInfoResult.getData().getCarList())) {
                            mCarSalesListAdapter.updateCarList(styleInfoResult.getData().getCarList());
                            // Runs after the update so the measured height covers the new rows.
                            setListViewHeight(lv_car_sales);

                            AndroidSpan androidSpan = new AndroidSpan();
                            androidSpan.drawForegroundColor(styleInfoResult.getData().getTitle() + "在售车型", Constant.color_3f4359);
                            androidSpan.drawForegroundColor("(共", Constant.color_3f4359);
                            androidSpan.drawForegroundColor(styleInfoResult.getData().getTotal() + "", Constant.color_ff4200);
                            androidSpan.drawForegroundColor("款)", Constant.color_3f4359);
                            tv_saleModels_num.setText(androidSpan.getSpanText());
                            tv_locationName.setText(styleInfoResult.getData().getRegionInfo().getRegion_name());
                            //地域逻辑
                            tb_titlebar.setTitle(styleInfoResult.getData().getRegionInfo().getRegion_name() + styleInfoResult.getData().getTitle() + "报价");
                            tv_locationName_dealer.setText(styleInfoResult.getData().getRegionInfo().getRegion_name());
                            tv_dealer.setText(styleInfoResult.getData().getTitle() + "经销商");
                        }
                        //经销商
                        dealerListBeen = styleInfoResult.getData().getDealerList();
                        mDealerListAdapter.updateListView(styleInfoResult.getData().getDealerList());
                        //周边城市报价
                        mRoundCityPriceListAdapter.updateListView(styleInfoResult.getData().getRoundCityPriceList());

                        //竞争车型
                        mCompeteStyleListAdapter.updateListView(styleInfoResult.getData().getCompeteStyleList());

                        tv_roundCity.setText(styleInfoResult.getData().getRegionInfo().getRegion_name() + "周边城市报价");

                        tv_national_quotation_Num.setText(styleInfoResult.getData().getCityTotal() + "");
                        // Rewrites every location label with the region name, overriding the
                        // per-label texts set earlier in this callback.
                        setTv_locationName(styleInfoResult.getData().getRegionInfo().getRegion_name());

                        tv_carSyleName.setText(styleInfoResult.getData().getCarInfo().getCar_name());
                        // cat_id must be set before LoadwebView, which builds the trend URL from
                        // it.
                        cat_id = styleInfoResult.getData().getCarInfo().getCar_id();
                        LoadwebView();
                    }
                }
            }
        };
        callBack.isShowProgressDialog(true);
        // Reloads with the current sid and city letter; competing-series picks and city changes
        // both come back through here.
        ApiManager.getStyleInfo(context, sid, Constant.letter, callBack);
    }

    /*******************************获取省份信息******************************/
    private void getProvince() {
        // On success: highlight the current province, swap in the new rows, show the province
        // list, hide the city list, scroll to the top, open the drawer, and hide the car-style
        // panel and side menu.
        MyResultCallback callBack = new MyResultCallback() {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                if (isJson(response)) {
                    KLog.d("dev", "省份：===>>>" + response);
                    CommonProvinceResult commonProvinceResult = CommonProvinceResult.parseJson(response);
                    if (commonProvinceResult.getData().isSuccess()) {
                        //更新省份adapter
                        mCommonProvinceAdapter.setIndex(getProvinceIndex(commonProvinceResult.getData().getProvince()));
                        mCommonProvinceAdapter.updateListView(commonProvinceResult.getData().getProvince());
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
        callBack.isShowProgressDialog(true);
        // An empty region id asks for the province-level list.
        ApiManager.homePage_getCity(context, "", callBack);
    }

    /*******************************获取城市信息******************************/
    private void getCityList(String region_id) {
        MyResultCallback callBack = new MyResultCallback() {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                if (isJson(response)) {
                    CommonCityResult commonCityResult = CommonCityResult.parseJson(response);
                    if (commonCityResult.getData().isSuccess()) {
                        // With the all-city flag set the first row is highlighted; otherwise
                        // getCityIndex chooses the row from the new list.
                        if (Constant.isAllCity) {
                            mCommonCityAdapter.setIndex(0);
                        } else {
                            mCommonCityAdapter.setIndex(getCityIndex(commonCityResult.getData().getCity()));
                        }
                        mCommonCityAdapter.updateListView(commonCityResult.getData().getCity());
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
        callBack.isShowProgressDialog(true);
        // Sends the province id together with the key "sid" and the current series id.
        ApiManager.homePage_getCity(context, region_id, "sid", sid, callBack);
    }


    /*******************************分享******************************/
    private void getShareInfo_sid(String share_id) {
        MyResultCallback callBack = new MyResultCallback() {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                if (isJson(response)) {
                    ShareInfoResult shareInfoResult = ShareInfoResult.parseJson(response);
                    if (shareInfoResult.getData().isSuccess()) {
                        String title = shareInfoResult.getData().getShareInfo().getTitle();
                        String desc = shareInfoResult.getData().getShareInfo().getDesc();
                        String shareUrl = shareInfoResult.getData().getShareInfo().getLink();
                        // Every "https" in the image URL is replaced with "http" before sharing.
                        String shareIcon = shareInfoResult.getData().getShareInfo().getImgUrl().replace("https", "http");
                        // Share results come back through umShareListener as toasts.
                        ShareUtils.Share_Show(CarSeriesDetailActivity.this, title, desc, shareIcon, shareUrl, umShareListener);
                    }
                }
            }
        };
        callBack.isShowProgressDialog(true);
        ApiManager.getShareInfo_sid(context, share_id, callBack);
    }


    @Override
    protected void click(View view) {
        // Only read by the location branch below, where it sorts region ids into two groups.
        int index = 0;
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnRight://open,menu
                menu_list.setVisibility(View.VISIBLE);
                dl_left.openDrawer(Gravity.RIGHT);
                break;
            case R.id.btnRight_Search:
                gotoActivity(SearchActivity.class);
                break;
            case R.id.tv_locationName_dealer:
            case R.id.tv_locationName_NearbyQuotaion:
            case R.id.tv_locationName_comp_car:
            case R.id.tv_locationName:
                //地域逻辑
                if (Constant.isAllCity || isNull(Constant.region_id)) {
                    getProvince();
                } else {
                    // Ids "0", "2", "32", "25" and "27" map to 0 to 4 and reopen the province
                    // list; any other id, say "15", gives -1 and loads that region's city list.
                    switch (Constant.region_id) {
                        case "0":
                            index = 0;
                            break;
                        case "2":
                            index = 1;
                            break;
                        case "32":
                            index = 2;
                            break;
                        case "25":
                            index = 3;
                            break;
                        case "27":
                            index = 4;
                            break;
                        default:
                            index = -1;
                            break;
                    }
                    if (index == 0 || index == 1 || index == 2 || index == 3 || index == 4) {
                        getProvince();
                    } else {
                        // Before the city list loads, its header shows the current region name.
                        tv_CityGo_Back.setText(Constant.region_name);
                        getCityList(Constant.region_id);
                    }
                }
                break;
            case R.id.tv_update_carStyle://open car style
                // Highlights the first year tag, "全部", each time the panel opens, and sets the
                // year filter back to all years.
                mModifyCarYearAdapter.setIndex(0);
                year = "";
                getCarList();
                break;
            case R.id.rell_close:
                dl_left222.closeDrawers();
                break;
            // Three entry points open the national quotation screen with this sid and letter "CN".
            case R.id.ll_detail_all:
            case R.id.tv_national_quotation:
            case R.id.tv_national_quotation_Num://open quotaion
                Intent intent = new Intent(context, NationalQuotationActivity.class);
                intent.putExtra("sid", sid);
                intent.putExtra("letter", "CN");
                startActivity(intent);
                break;
            case R.id.rell_dl_222:
                dl_left.closeDrawers();
                break;
            // Each tab label passes its fixed index, matching the order of textViewList and
            // linearLayoutList.
            case R.id.tv_Competing_models:
                refreshTagUi(4);
                break;
            case R.id.tv_car_sales:
                refreshTagUi(0);
                break;
            case R.id.tv_Price_trend:
                refreshTagUi(1);
                break;
            case R.id.tv_Nearby_quotation:
                refreshTagUi(2);
                break;
            case R.id.tv_CityGo_Back:
                //切换到省份,go back to province
                dl_left222.closeDrawers();
                getProvince();
                break;
            case R.id.tv_Collection:
                //收藏，sid为空时不处理
                if (isNull(sid))
                    return;
                // The returned flag picks the look: true shows "已收藏" in the highlight color, false
                // shows "收藏" in the normal color.
                boolean flag = Constant.addCollectionCar(context, sid, titleName);
                if (flag) {
                    Drawable drawable_un = context.getResources().getDrawable(R.drawable.icon_collection_n);
                    drawable_un.setBounds(0, 0, drawable_un.getMinimumWidth(), drawable_un.getMinimumHeight());
                    tv_Collection.setCompoundDrawables(null, drawable_un, null, null);
                    tv_Collection.setTextColor(Constant.color_ff4200);
                    tv_Collection.setText("已收藏");
                } else {
                    Drawable drawable_un = context.getResources().getDrawable(R.drawable.icon_collection_un);
                    drawable_un.setBounds(0, 0, drawable_un.getMinimumWidth(), drawable_un.getMinimumHeight());
                    tv_Collection.setCompoundDrawables(null, drawable_un, null, null);
                    tv_Collection.setTextColor(Constant.color_3f4359);
                    tv_Collection.setText("收藏");
                }
                //通知收藏车系刷新
                EventBus.getDefault().post(true,"refreshCollection");
                break;
            case R.id.tv_share:    // 分享
                // Share details are fetched for the series shown now.
                getShareInfo_sid(sid);
                break;
            case R.id.tv_ConsultationPrice:   // 咨询底价
                // join_title, join_carKuan and cat_id are null until the first series response
                // arrives; "chexi" is passed as the last argument.
                NavigationManager.gotoConsultationPriceActivity(context, ConsultationPriceActivity.class, join_title, join_carKuan, cat_id, dealerListBeen, sid, "chexi");
                break;
            case R.id.tv_signUpBuying:   // 报名购车
                NavigationManager.gotoSignUpBuyingActivity(context, SignUpBuyingActivity.class, join_title, join_carKuan, cat_id, sid, "chexi");
                break;
            default:
                break;
        }
    }


    /**
     * 更改车款
     */
    private void getCarList() {
        MyResultCallback callBack = new MyResultCallback() {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                KLog.d("dev", "更改车款：" + response);
                if (isJson(response)) {
                    ModifyCarStyleResult modifyCarStyleResult = ModifyCarStyleResult.parseJson(response);
                    if (modifyCarStyleResult.getData().isSuccess()) {
                        //添加到year adapter
                        modifyCarStyleResult.getData().getYearList().add(0, "全部");
                        // The tag list and the style list both come from the same response, so
                        // they always match the year sent.
                        mModifyCarYearAdapter.updateListView(modifyCarStyleResult.getData().getYearList());
                        //刷新车型
                        modifyCarStyleAdapter.updateModifyCarStyleList(modifyCarStyleResult.getData().getList());
                        //开启抽屉
                        dl_left222.openDrawer(Gravity.RIGHT);
                        //显示更改车款布局
                        ll_modify_car_style.setVisibility(View.VISIBLE);
                        //隐藏省份城市
                        lv_province.setVisibility(View.GONE);
                        lv_city.setVisibility(View.GONE);
                    }


                }
            }
        };
        callBack.isShowProgressDialog(true);
        // Sends the current year filter, which is empty until a year tag has been tapped.
        ApiManager.getCarList(context, sid, Constant.letter, year, callBack);
    }


    // ============================================================公用方法===========================================================
    public void setListViewHeight(MyExpandableListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (
                int i = 0;
                i < listAdapter.getCount(); i++) {
            // A null convertView makes the adapter build a fresh row for each position, used only
            // for measuring.
            View listItem = listAdapter.getView(i, null, listView);
            if (listItem != null) {
                if (listItem instanceof LinearLayout) {
                    // measure(0, 0) passes UNSPECIFIED for both sides, so each row reports its
                    // natural height.
                    listItem.measure(0, 0);
                    totalHeight += listItem.getMeasuredHeight();
                } else {
                    try {
                        listItem.measure(0, 0);
                        totalHeight += listItem.getMeasuredHeight();
                    } catch (NullPointerException exception) {
                        totalHeight += 0;
                    }
                }
            }
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Rows plus one divider between each pair; three 100px rows with 2px dividers give 300 + 2
        // × 2 = 304.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);

    }


    /**
     * Reports the outcome of a share as a toast: success, failure or cancel; start does nothing.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            toast("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            toast("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            toast("分享取消");
        }


    };

    /**
     * Receives events tagged "changeCity"; true reloads the whole page for the new location, false
     * is ignored.
     */
    @Subscriber(tag = "changeCity")
    private void changeCity(Boolean refresh) {
        if (refresh) {
            initInfoData();
        }
    }
}
