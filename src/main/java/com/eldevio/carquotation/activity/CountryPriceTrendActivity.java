/*
 * Shows one car's price trend for the whole country or for a chosen province or city. initData
 * asks for the car's details and fills the name, image, guide price, and nationwide and local
 * lowest prices; on success it loads a trend chart page into the WebView. One right-hand drawer
 * (dl_left222) holds three panels: car styles, provinces and cities. getCarList, getProvince and
 * getCityList each fill one panel, show it, hide the others and open the drawer. The fields cid,
 * sid, letter and year carry the current car, series, location and model year between requests.
 * Each car or location pick rewrites them and calls initData again. onCreate runs initTitleView
 * first because it reads the intent extras that initData needs.
 */
package com.eldevio.carquotation.activity;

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
import android.widget.ListView;
import android.widget.TextView;

import com.eldevio.carquotation.R;
import com.eldevio.carquotation.adapter.CommonCityAdapter;
import com.eldevio.carquotation.adapter.CommonProvinceAdapter;
import com.eldevio.carquotation.adapter.ModifyCarYearAdapter;
import com.eldevio.carquotation.base.BaseFragmentActivity;
import com.eldevio.carquotation.config.Api;
import com.eldevio.carquotation.config.Constant;
import com.eldevio.carquotation.interfacecallback.ModifyCarStyleAdapter;
import com.eldevio.carquotation.manager.ApiManager;
import com.eldevio.carquotation.manager.EventBusManager;
import com.eldevio.carquotation.model.CarStyleInfoResult;
import com.eldevio.carquotation.model.CommonCityResult;
import com.eldevio.carquotation.model.CommonProvinceResult;
import com.eldevio.carquotation.model.ModifyCarStyleResult;
import com.eldevio.carquotation.utils.glide.GlideUtil;
import com.eldevio.carquotation.widget.MenuListView;
import com.eldevio.carquotation.widget.NoScrollGridView;
import com.eldevio.carquotation.widget.TitleBar;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：全国车市价格
 */

public class CountryPriceTrendActivity extends BaseFragmentActivity {

    private TitleBar tb_titlebar; //标题栏

    /**
     * Loaded only by LoadwebView. It is set up once in initWebView to show the chart page zoomed
     * out.
     */
    private WebView mWebView; //走势图
    /**
     * Holds the last chart address that LoadwebView built from cid and letter.
     */
    private String url; //网址URL

    /**
     * Header row of the city list. It shows the current region's name, and tapping it goes back to
     * the province list.
     */
    private TextView tv_CityGo_Back; //返回全国
    private TextView tv_GuidancePrice; //指导价格

    //全国价格
    private TextView tv_cnPrice;
    private TextView tv_cnDiscount;
    //城市价格
    private TextView tv_cityPrice;
    private TextView tv_cityDiscount;

    private TextView tv_trend; // 哪里价格走势
    private TextView tv_PriceTrend_location; //定位信息

    private ImageView img_car; //车辆图
    private TextView tv_car_name; //车辆名称

    private LinearLayout ll_modify_car_style;// 更改车款所有布局


    private DrawerLayout dl_left222, dl_left; //侧拉布局
    private ExpandableListView lv_carStyle; //车款二级展开

    /**
     * Same list instance handed to ModifyCarStyleAdapter in initView. getCarList refreshes it
     * through the adapter rather than by replacing the field.
     */
    private List<ModifyCarStyleResult.DataBean.ListBean> carparents = new ArrayList<>();
    private NoScrollGridView gv_year;
    private ModifyCarYearAdapter mModifyCarYearAdapter;
    /**
     * Starts empty and is passed to the year grid's adapter. getCarList later supplies years with
     * "全部" put in front.
     */
    private List<String> yearList=new ArrayList<>();
    private ModifyCarStyleAdapter modifyCarStyleAdapter;


    /**
     * Both lists live in the dl_left222 drawer. Only one of them, or the car-style panel, is made
     * visible at a time.
     */
    private ListView lv_province, lv_city; //省份 和 城市
    private CommonProvinceAdapter mCommonProvinceAdapter;
    private CommonCityAdapter mCommonCityAdapter;

    /**
     * Menu panel inside the dl_left drawer. It is shown by the title bar's right button and hidden
     * again when a province or city list opens.
     */
    private MenuListView menu_list; //弹框菜单栏




    /**
     * Backing lists given to the province and city adapters. Responses reach them through
     * updateListView.
     */
    private List<CommonProvinceResult.DataBean.ProvinceBean> provinceList=new ArrayList<>();
    private List<CommonCityResult.DataBean.CityBean> cityList=new ArrayList<>();

    /**
     * Car id sent to the car-info, city and chart requests. A tap in the car-style list replaces
     * it.
     */
    private String cid; //CID 请求接口用
    /**
     * Starts from the intent and is overwritten with the style id from each successful car-info
     * response. getCarList sends it.
     */
    private String sid; //SID 请求接口用
    /**
     * Year filter for getCarList. An empty value is sent until a year cell is tapped, and the
     * update-car-style button sets it back to empty.
     */
    private String year=""; //年份
    /**
     * Location code sent with the car-info, car-list and chart requests. It is changed by every
     * nationwide, province or city pick.
     */
    private String letter; //定位信息
    /**
     * Decides what tapping the location text does: when true, it always reopens the province list.
     * It is kept separately from Constant.isAllCity, which the code also reads and writes.
     */
    private boolean isAllCity; //是否是全国



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout must be set before the init methods look up views. setListener needs gv_year,
        // lv_carStyle and the lists that initView finds.
        setContentView(R.layout.activit_country_price_trend);

        initTitleView();
        initView();
        setListener();
        initData();
    }


    @Override
    protected void initTitleView() {

        tb_titlebar = findViewById(R.id.tb_titlebar);
        tb_titlebar.setvisible(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE);
        tb_titlebar.setTitle("汽车走势图");
        tb_titlebar.setRightBackGround(R.drawable.icon_menu); //菜单
        tb_titlebar.setLeftOnclickListener(this);
        tb_titlebar.setRightOnclickListener(this);
        tb_titlebar.setRightSearchOnclickListener(this);


         // Extras are read here, ahead of initView and initData, so the first car-info request has
         // cid and letter.
         cid = getIntent().getStringExtra("cid"); //CID请求接口用
        sid = getIntent().getStringExtra("sid"); // SID 请求接口用

        letter = getIntent().getStringExtra("letter"); //定位信息
        // With no letter extra, both the location and the nationwide flag come from the values
        // kept in Constant. The extra "CN" (any case) forces nationwide. Any other extra keeps the
        // location but takes the flag from Constant.
        if (isNull(letter)){
            letter=Constant.letter;
            isAllCity=Constant.isAllCity;
        }else if (letter.equalsIgnoreCase("CN")){
            isAllCity=true;
        }else {
            isAllCity=Constant.isAllCity;
        }



    }


    @Override
    protected void initView() {

        //更新车款
        findViewById(R.id.tv_update_carStyle).setOnClickListener(this);

        img_car = findViewById(R.id.img_car);

        tv_car_name = findViewById(R.id.tv_car_name);

        //指导价格
        tv_GuidancePrice = findViewById(R.id.tv_GuidancePrice);

        //全国价格
        tv_cnPrice = findViewById(R.id.tv_cnPrice);
        tv_cnDiscount = findViewById(R.id.tv_cnDiscount);

        //城市价格
        tv_cityPrice = findViewById(R.id.tv_cityPrice);
        tv_cityDiscount = findViewById(R.id.tv_cityDiscount);

        tv_trend = findViewById(R.id.tv_trend);
        tv_PriceTrend_location = findViewById(R.id.tv_PriceTrend_location);
        tv_PriceTrend_location.setOnClickListener(this);

        mWebView = findViewById(R.id.mWebView);
        // WebView settings and client are applied before any page load. The first load only
        // happens after initData's response arrives.
        initWebView();

        ll_modify_car_style = findViewById(R.id.ll_modify_car_style);
        gv_year =findViewById(R.id.gv_year);
        // Adapters wrap the field lists so later responses can refresh them in place.
        mModifyCarYearAdapter = new ModifyCarYearAdapter(context, R.layout.item_year_tag, yearList);
        gv_year.setAdapter(mModifyCarYearAdapter);

        lv_carStyle = findViewById(R.id.lv_carStyle);
        lv_carStyle.setOverScrollMode(ExpandableListView.OVER_SCROLL_NEVER);
        modifyCarStyleAdapter = new ModifyCarStyleAdapter(context, carparents, lv_carStyle);
        lv_carStyle.setAdapter(modifyCarStyleAdapter);


        dl_left222 = findViewById(R.id.dl_left222);
        dl_left = findViewById(R.id.dl_left);


        menu_list = findViewById(R.id.menu_list);

        findViewById(R.id.rell_dl_222).setOnClickListener(this);
        findViewById(R.id.rell_dl).setOnClickListener(this);

        lv_province = findViewById(R.id.lv_province);
        lv_city = findViewById(R.id.lv_city);

        mCommonProvinceAdapter = new CommonProvinceAdapter(context, R.layout.item_common_city, provinceList);
        lv_province.setAdapter(mCommonProvinceAdapter);

        // Inflated with no parent and added as a header. The city list's row positions therefore
        // include this header row.
        View headview = LayoutInflater.from(context).inflate(R.layout.item_go_back_city, null);

        tv_CityGo_Back = headview.findViewById(R.id.tv_CityGo_Back);
        tv_CityGo_Back.setText(Constant.region_name);
        tv_CityGo_Back.setOnClickListener(this);

        // The header is added before setAdapter, matching the order that ListView headers need on
        // older platform versions.
        lv_city.addHeaderView(headview);
        mCommonCityAdapter = new CommonCityAdapter(context, R.layout.item_common_city, cityList);
        lv_city.setAdapter(mCommonCityAdapter);


    }


    /**
     * Sends the car-info request for cid and letter, then fills the card from the response. Every
     * car or location change calls this again. The whole screen refresh happens in this callback;
     * it ends with LoadwebView, so the chart only reloads when the details succeed.
     */
    private void initData() {

    MyResultCallback myResultCallback = new MyResultCallback() {
        @Override
        public void onResponse(String response) {
            KLog.d("young", "车款详情：" + response);
            // Non-JSON replies and unsuccessful data are ignored, which leaves the previous card
            // and chart on screen.
            if (isJson(response)) {
                CarStyleInfoResult carStyleInfoResult = CarStyleInfoResult.parseJson(response);
                if (carStyleInfoResult.getData().isSuccess()) {
                    CarStyleInfoResult.DataBean data = carStyleInfoResult.getData();


                    // Saves the style id so a later getCarList lists styles of the car now shown.
                    sid=data.getStyleId(); //车系ID
                    // The title joins region name, style name and "走势图". For example, region "全国"
                    // and style "X" give "全国X走势图".
                    tb_titlebar.setTitle(data.getRegionInfo().getRegion_name() + data.getStyleName() + "走势图");
                    tv_trend.setText(data.getRegionInfo().getRegion_name() + "价格走势"); //哪都的价格走势
                    tv_PriceTrend_location.setText(data.getRegionInfo().getRegion_name()); //哪都

                    tv_car_name.setText(data.getCar_name());

                  // The response only gives an image path, so the host is prefixed here. A
                  // placeholder drawable covers loading and failure.
                  String  imgCar = "http://i.img16888.com" + data.getCarImg();

                    GlideUtil.setImage(getApplicationContext(), imgCar, R.drawable.car_bg, R.drawable.car_bg, img_car);


                    tv_GuidancePrice.setText(data.getMarket_price() + "万"); //指导价格

                    // setCompoundDrawables draws with the drawable's own bounds, so bounds are set
                    // from the minimum size first. Without bounds, the arrows would not appear.
                    Drawable drawableDown = getResources().getDrawable(R.drawable.icon_down_price);
                    drawableDown.setBounds(0, 0, drawableDown.getMinimumWidth(), drawableDown.getMinimumHeight());
                    Drawable drawableTop = getResources().getDrawable(R.drawable.icon_top_price);
                    drawableTop.setBounds(0, 0, drawableTop.getMinimumWidth(), drawableTop.getMinimumHeight());



                    //全国价格
                    if (isNull(data.getFirstPrice())||(data.getFirstPrice().equals("0"))||data.getFirstPrice().contains("-")) {
                        // A first price that is null, "0" or contains "-" counts as missing and
                        // shows "--" in grey. For example, "12.58" shows "12.58万起" in orange, and
                        // "-1" shows "--".
                        tv_cnPrice.setText("--" ); //无价格
                        tv_cnPrice.setTextColor(Constant.color_8d91ac);

                    }else {
                        tv_cnPrice.setText(data.getFirstPrice() + "万起"); //最低价
                        tv_cnPrice.setTextColor(Constant.color_ff4200);
                    }

                    // The view is made visible first because the no-change branch below hides it.
                    // Otherwise a view hidden by an earlier response would stay hidden.
                    tv_cnDiscount.setVisibility(View.VISIBLE);
                    // Status 1 pairs the discount with the down arrow, and 2 with the up arrow.
                    // Any other status clears the icon and hides the view.
                    if (data.getFirstReduceStatus() == 1) {//降价
                        tv_cnDiscount.setCompoundDrawables(drawableDown, null, null, null);
                        tv_cnDiscount.setTextColor(Constant.color_0DB35F);
                        tv_cnDiscount.setText(data.getFirstDiscount() + "万"); //折扣
                    } else if (data.getFirstReduceStatus() == 2) {//加价
                        tv_cnDiscount.setCompoundDrawables(drawableTop, null, null, null);
                        tv_cnDiscount.setTextColor(Constant.color_0DB35F);
                        tv_cnDiscount.setText(data.getFirstDiscount() + "万"); //折扣
                    } else { //没有折扣
                        tv_cnDiscount.setCompoundDrawables(null, null, null, null);
                        tv_cnDiscount.setTextColor(Constant.color_3f4359);
                        tv_cnDiscount.setVisibility(View.GONE);
                    }


                    //城市价格
                    if (isNull(data.getSecondPrice())||(data.getSecondPrice().equals("0"))||data.getSecondPrice().contains("-")) {

                        // Same missing-price rule as the nationwide price, applied to the second
                        // (local) price.
                        tv_cityPrice.setText("--"); //无价格
                        tv_cityPrice.setTextColor(Constant.color_8d91ac);

                    }else {
                        tv_cityPrice.setText(data.getSecondPrice() + "万起"); //最低价
                        tv_cityPrice.setTextColor(Constant.color_ff4200);
                    }


                    // Reset to visible for the same reason as the nationwide discount, because a
                    // previous response may have hidden it.
                    tv_cityDiscount.setVisibility(View.VISIBLE);
                    if (data.getSecondReduceStatus() == 1) {//降价
                        tv_cityDiscount.setCompoundDrawables(drawableDown, null, null, null);
                        tv_cityDiscount.setTextColor(Constant.color_0DB35F);
                        tv_cityDiscount.setText(data.getSecondDiscount() + "万"); //折扣

                    } else if (data.getSecondReduceStatus() == 2) {//加价
                        tv_cityDiscount.setCompoundDrawables(drawableTop, null, null,null);
                        tv_cityDiscount.setTextColor(Constant.color_0DB35F);
                        tv_cityDiscount.setText(data.getSecondDiscount() + "万"); //折扣
                    } else { //没有折扣
                        tv_cityDiscount.setCompoundDrawables(null, null, null, null);
                        tv_cityDiscount.setTextColor(Constant.color_3f4359);
                        tv_cityDiscount.setVisibility(View.GONE);
                    }


                    LoadwebView(); //加载网址
                }


            }
        }

    };

        // Each request in this class asks its callback to show the progress dialog before the call
        // is made.
        myResultCallback.isShowProgressDialog(true);

        ApiManager.getCarInfo_CN(context, cid, letter, myResultCallback);
    }


    /**
     * @Method getCarList
     * @Description 获取车款列表
     */
    private void getCarList() {

        // Lists the car styles for sid, letter and year, fills the year grid and style list, and
        // opens the drawer on the car-style panel.
        MyResultCallback myResultCallback = new MyResultCallback() {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);

                KLog.d("young", "更改车款：" + response);
                if (isJson(response)) {
                    ModifyCarStyleResult carStyleResult = ModifyCarStyleResult.parseJson(response);
                    if (carStyleResult.getData().isSuccess()) {

                        // "全部" is put at index 0 of the returned years. Year grid positions are
                        // therefore shifted by one from the server's list.
                        carStyleResult.getData().getYearList().add(0,"全部");
                        mModifyCarYearAdapter.updateListView(carStyleResult.getData().getYearList());
                        modifyCarStyleAdapter.updateModifyCarStyleList(carStyleResult.getData().getList());

                        // The drawer opens only after the adapters are refreshed, so it never
                        // shows the previous car's styles.
                        dl_left222.openDrawer(Gravity.RIGHT);
                        ll_modify_car_style.setVisibility(View.VISIBLE);
                        lv_province.setVisibility(View.GONE);
                        lv_city.setVisibility(View.GONE);

                    }



                }

            }
        };

        myResultCallback.isShowProgressDialog(true);
        ApiManager.getCarList(context, sid, letter, year,myResultCallback);
    }

    /**
     * @Method getProvince
     * @Description 获取省份
     */
    private void getProvince() {
        // Loads the province list and shows it alone in the drawer. The row found by
        // getProvinceIndex is highlighted and the list is scrolled back to the top.
        MyResultCallback myResultCallback = new MyResultCallback() {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                if (isJson(response)) {


                    CommonProvinceResult carProvinceResult = CommonProvinceResult.parseJson(response);
                    if (carProvinceResult.getData().isSuccess()) {
                        // Highlight index is set before updateListView so the redraw already marks
                        // the current row.
                        mCommonProvinceAdapter.setIndex(getProvinceIndex(carProvinceResult.getData().getProvince()));

                        mCommonProvinceAdapter.updateListView(carProvinceResult.getData().getProvince());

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
        // Empty province id asks for the whole province list. The cid is passed on every call.
        ApiManager.homePage_getCity(context, "", "cid",cid, myResultCallback); //请求全部

    }

    /**
     * Loads the cities under province_id and shows them alone in the drawer. Row 0 is highlighted
     * when Constant marks a nationwide pick; otherwise getCityIndex picks the row.
     */
    private void getCityList(String province_id) {

        MyResultCallback myResultCallback = new MyResultCallback() {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                if (isJson(response)) {

                    CommonCityResult carCityResult = CommonCityResult.parseJson(response);
                    if (carCityResult.getData().isSuccess()) {
                        // Reads the shared Constant flag, not the activity's isAllCity field.
                        if (Constant.isAllCity) {
                            mCommonCityAdapter.setIndex(0);
                        } else {
                            mCommonCityAdapter.setIndex(getCityIndex(carCityResult.getData().getCity()));
                        }

                        mCommonCityAdapter.updateListView(carCityResult.getData().getCity());

                        lv_province.setVisibility(View.GONE);
                        lv_city.setVisibility(View.VISIBLE);
                        // Scroll back to the top so the header row and the current region are in
                        // view.
                        lv_city.setSelection(0);

                        dl_left222.openDrawer(Gravity.RIGHT);
                        ll_modify_car_style.setVisibility(View.GONE);
                        menu_list.setVisibility(View.GONE);

                    }


                }
            }
        };

        myResultCallback.isShowProgressDialog(true);
        ApiManager.homePage_getCity(context, province_id, "cid",cid, myResultCallback);
    }


    /**
     * 加载网址
     */
    private void LoadwebView() {
        // The chart address is built from the same cid and letter as the details just shown, so
        // the chart matches the card.
        url = Api.getHistoryPriceUrl_new(cid,letter);
        mWebView.loadUrl(url);
    }

    /**
     * 监听事件
     *
     * @Method setListener
     */
    private void setListener() {

        //更改年份
        gv_year.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped cell becomes the highlighted one. The same list is passed back so the
                // grid redraws with the new highlight.
                mModifyCarYearAdapter.setIndex(position);

               // year takes the tapped cell's text, including the "全部" cell at position 0.
               // getCarList then reloads the styles for it.
               year= mModifyCarYearAdapter.getAllList().get(position).toString();

                mModifyCarYearAdapter.updateListView(mModifyCarYearAdapter.getAllList());

                getCarList();
            }
        });



        lv_carStyle.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                        int childPosition, long id) {
                // The tapped child's car id becomes cid. Closing the drawer and calling initData
                // refreshes the whole screen for that car.
                cid=modifyCarStyleAdapter.getChild(groupPosition,childPosition).getCar_id();

                dl_left222.closeDrawers();
                initData();
                // Returning false leaves the click unconsumed, so the list's default child-click
                // handling still runs.
                return false;
            }
        });


        lv_province.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Region id "0" is the nationwide row. Other rows either open their city list (no
                // city id) or are taken directly as the chosen city.
                String regionId = mCommonProvinceAdapter.getAllList().get(position).getRegion_id();
                //如果为全国  以后的传ID 获取相对应 城市的信息
                if (regionId.equals("0")) {

                    dl_left222.closeDrawers();

                    // The nationwide row's letter becomes the location. Row 0 is highlighted and
                    // the screen reloads.
                    letter = mCommonProvinceAdapter.getAllList().get(position).getLetter();

                    tv_trend.setText("全国"+"价格走势"); //哪都的价格走势
                    tv_PriceTrend_location.setText("全国"); //哪都
                    dl_left.closeDrawers();


                    mCommonProvinceAdapter.setIndex(0);


                    mCommonProvinceAdapter.updateListView(mCommonProvinceAdapter.getAllList());


                    initData(); //初始数据
                    // The flag is set after the request starts. The response arrives
                    // asynchronously, so the flag is already set by the time the user can tap the
                    // location again.
                    isAllCity=true;
                }else {

                   String cityId = mCommonProvinceAdapter.getAllList().get(position).getCityId();
                    // A row with no city id stands for a province with cities under it, so its
                    // city list is fetched instead of reloading the car.
                    if (isNull(cityId)) {
                        //跳到相对应 省份城市 选择

                        dl_left222.closeDrawers();
                        getCityList(regionId);
                    } else {


                        //跳到相对应 城市选择


                        //保存 城市 位置信息
                        Constant.setCityLocation(
                                mCommonProvinceAdapter.getAllList().get(position).getArea_dir(),
                                mCommonProvinceAdapter.getAllList().get(position).getRegion_id(),
                                mCommonProvinceAdapter.getAllList().get(position).getRegion_name(),

                                mCommonProvinceAdapter.getAllList().get(position).getCityId(), //城市ID
                                mCommonProvinceAdapter.getAllList().get(position).getRegion_name(),
                                mCommonProvinceAdapter.getAllList().get(position).getA_areaid());



                        // The city is written into Constant before its region name is shown in the
                        // title bar and labels. EventBusManager.changeCity then announces the
                        // change.
                        tb_titlebar.setLeftText(Constant.region_name);
                        tv_trend.setText(Constant.region_name+"价格走势"); //哪都的价格走势
                        tv_PriceTrend_location.setText(Constant.region_name); //哪都

                        dl_left222.closeDrawers();
                        EventBusManager.changeCity();
                        Constant.isAllCity=false;
                        // The row's area_dir becomes letter, so initData and the chart ask for
                        // this city.
                        letter=mCommonProvinceAdapter.getAllList().get(position).getArea_dir();
                        initData(); //初始数据

                    }

                    // Set for both province branches, so the city list header names the province
                    // just picked.
                    tv_CityGo_Back.setText(mCommonProvinceAdapter.getAllList().get(position).getRegion_name());
                }

            }
        });


        lv_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Converts the list position into an index into the adapter's list by subtracting
                // getViewTypeCount.
                final int cityIndex = position - mCommonCityAdapter.getViewTypeCount(); //城市需要减一位


              // Index 0 is treated as the whole-province entry. Its province name is shown, and
              // its area_dir becomes the location.
              if (cityIndex==0) {

                  dl_left222.closeDrawers();

                  isAllCity = true;

                  tv_trend.setText(mCommonCityAdapter.getAllList().get(cityIndex).getProvinceName()+"价格走势"); //哪都的价格走势
                  tv_PriceTrend_location.setText(mCommonCityAdapter.getAllList().get(cityIndex).getProvinceName()); //哪都
                  letter=mCommonCityAdapter.getAllList().get(cityIndex).getArea_dir();
                  initData(); //初始数据


              }else {
                  // A city pick clears both the activity flag and Constant's flag. It stores the
                  // city in Constant, announces it, and reloads the screen for the city's
                  // area_dir.
                  isAllCity = false; //如果城市 FALSE
                  Constant.isAllCity=false;
                  Constant.setCityLocation(mCommonCityAdapter.getAllList().get(cityIndex).getArea_dir(),
                          mCommonCityAdapter.getAllList().get(cityIndex).getProvince(),
                          mCommonCityAdapter.getAllList().get(cityIndex).getProvinceName(),

                          mCommonCityAdapter.getAllList().get(cityIndex).getCityId(), //城市ID

                          mCommonCityAdapter.getAllList().get(cityIndex).getA_areaname(),
                          mCommonCityAdapter.getAllList().get(cityIndex).getA_areaid());

                  tv_trend.setText(mCommonCityAdapter.getAllList().get(cityIndex).getA_areaname()+"价格走势"); //哪都的价格走势
                  tv_PriceTrend_location.setText(mCommonCityAdapter.getAllList().get(cityIndex).getA_areaname()); //哪都

                  letter=mCommonCityAdapter.getAllList().get(cityIndex).getArea_dir();

                  EventBusManager.changeCity();
                  initData(); //初始数据

                  dl_left222.closeDrawers();

              }



            }
        });

    }

    @Override
    protected void click(View v) {
        // Single dispatcher for the title bar buttons, the drawer backgrounds, the city list
        // header, the location text and the update-car-style button.
        switch (v.getId()) {


            case R.id.btnBack://TitleBar 用法

                finish();
                break;

            case R.id.btnRight: //TitleBar 用法-- 菜单

                menu_list.setVisibility(View.VISIBLE);
                // The menu opens in dl_left, separate from dl_left222, which holds the car and
                // location panels.
                dl_left.openDrawer(Gravity.RIGHT);
                break;


            case R.id.btnRight_Search: //TitleBar 用法-- 搜索

                gotoActivity(SearchActivity.class);
                break;

            case R.id.rell_dl:
            case R.id.rell_dl_222:
                // Both drawers are closed because either may be the one open.
                dl_left222.closeDrawers();
                dl_left.closeDrawers();
                break;

            case R.id.tv_CityGo_Back: //返回省份列表
                dl_left.closeDrawers();
                getProvince();
                break;

            case R.id.tv_PriceTrend_location: //定位返回上级

                // Nationwide, or no region stored in Constant, always leads back to the province
                // list.
                if (isAllCity || isNull(Constant.region_id)) {
                    getProvince();

                } else {

                    // Region "0" and the other ids listed here reopen the province list. Any other
                    // stored region reopens that region's city list.
                    switch (Constant.region_id) {
                        case "0": //如果为0-》回到省份信息
                        case "25":
                        case "2":
                        case "32":
                        case "27":
                            getProvince();
                            break;

                        default:
                            getCityList(Constant.region_id);
                            break;

                    }

                }

                break;

            case R.id.tv_update_carStyle: //更新所有车款 0为全部

                // Index 0 is the "全部" cell that getCarList inserts, and the year sent goes back
                // to all years with it.
                mModifyCarYearAdapter.setIndex(0);
                year = "";

                getCarList();
                break;

            default:
                break;
        }

    }

    /**
     * Sets the WebView to fill its parent, starting at 25% zoom over a wide viewport, with zoom,
     * JavaScript and network images on. It installs a client that cancels the load on a
     * certificate error and does not follow links.
     */
    private void initWebView() {

        LinearLayout.LayoutParams webParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        mWebView.setLayoutParams(webParams);
        mWebView.setInitialScale(25);// 为25%，最小缩放等级

        WebSettings settings = mWebView.getSettings();
        mWebView.getSettings().setUseWideViewPort(true);// 设置此属性，可任意比例缩放
        settings.setSupportZoom(true);// 支持缩放
        mWebView.getSettings().setJavaScriptEnabled(true);//支持JavaScript
        mWebView.getSettings().setBlockNetworkImage(false);// 解决图片不显示
        // setMixedContentMode only exists from Lollipop on, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);//允许http和https混合内容
        }
        WebViewClient webViewClient = new WebViewClient() {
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

            /**
             * 证书错误时停止加载
             * @param view
             * @param handler
             * @param error
             */
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling stops the load of a page whose certificate fails, instead of
                // proceeding.
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);


            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true means the client has handled the URL, and nothing else is done.
                // Link taps inside the chart therefore do not navigate away from it.
                return true;
            }

        };
        // The client is installed before any loadUrl, so it covers the first chart load as well.
        mWebView.setWebViewClient(webViewClient);
    }

}
