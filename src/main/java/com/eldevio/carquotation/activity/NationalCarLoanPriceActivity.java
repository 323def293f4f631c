/*
 * Shows price quotes for one car style in one region: a first and a second price, each with a
 * discount arrow, a count of quoting cities and a per-city list, plus right-side drawers for
 * changing the style, model year or province. onCreate reads cid, sid and letter from the
 * launching intent, binds adapters to list fields, registers listeners, then calls initInfoData,
 * which fetches car info for the current cid and letter and fills every view. Choosing a car style
 * replaces cid, and choosing a province replaces letter; both then call initInfoData again. The
 * dl_left222 drawer holds both the province list and the car-style panel, and which one shows is
 * chosen by toggling their visibility.
 */
package com.eldevio.carquotation.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.eldevio.carquotation.R;
import com.eldevio.carquotation.adapter.CommonProvinceAdapter;
import com.eldevio.carquotation.adapter.ModifyCarYearAdapter;
import com.eldevio.carquotation.adapter.NationalQuotationPriceAdapter;
import com.eldevio.carquotation.base.BaseFragmentActivity;
import com.eldevio.carquotation.config.Constant;
import com.eldevio.carquotation.interfacecallback.ModifyCarStyleAdapter;
import com.eldevio.carquotation.manager.ApiManager;
import com.eldevio.carquotation.manager.EventBusManager;
import com.eldevio.carquotation.model.CommonProvinceResult;
import com.eldevio.carquotation.model.ModifyCarStyleResult;
import com.eldevio.carquotation.model.NationalQuotationPriceResult;
import com.eldevio.carquotation.utils.ListUtil;
import com.eldevio.carquotation.utils.androidspan.AndroidSpan;
import com.eldevio.carquotation.utils.glide.GlideUtil;
import com.eldevio.carquotation.widget.MenuListView;
import com.eldevio.carquotation.widget.MyListView;
import com.eldevio.carquotation.widget.MyProgressDialog;
import com.eldevio.carquotation.widget.NoScrollGridView;
import com.eldevio.carquotation.widget.TitleBar;
import com.socks.library.KLog;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明:全国报价首页
 */

public class NationalCarLoanPriceActivity extends BaseFragmentActivity {

    private ImageView img_car;//车图片
    private TextView tv_market_price;//指导价
    private TextView tv_GuidancePrice;
    private TextView tv_cityName;//当前城市名称
    private TextView tv_cityPrice;//当前城市价格
    private TextView tv_cityDiscount;//当前城市优惠
    private TextView tv_cnName;//全国名称
    private TextView tv_cnPrice;//全国价格
    private TextView tv_cnDiscount;//全国优惠
    private TextView tv_PriceNum;//全国多少个城市报价
    private MyListView lv_configure;
    private MyProgressDialog dialog;
    private DrawerLayout dl_left;
    private MenuListView menu_list;
    private NationalQuotationPriceAdapter nationalQuotationAdapter;
    /**
     * Initial backing list for the city-price adapter; later responses hand new lists to the
     * adapter through updateListView.
     */
    private List<NationalQuotationPriceResult.DataBean.PriceInfoBean.CityListBean> listBeanList = new ArrayList<>();
    private TextView tv_car_name;//车型名称
    private TextView tv_nearby_quotaion_name;
    private DrawerLayout dl_left222;
    private NoScrollGridView gv_year;
    private ModifyCarYearAdapter mModifyCarYearAdapter;
    private ExpandableListView lv_carStyle;//文字选择车型
    private ModifyCarStyleAdapter modifyCarStyleAdapter;
    private LinearLayout ll_modify_car_style;//车型标签
    private ListView lv_province;
    private CommonProvinceAdapter mCommonProvinceAdapter;
    /**
     * Region name shown in the title and the nearby label; a successful initInfoData response
     * overwrites it with the region it reports.
     */
    private String Region_Name;
    private String Region_id;
    /**
     * Region key sent with getCarInfo; it comes from the intent extra, falls back to
     * Constant.letter when that is null, and is replaced when a province is chosen.
     */
    private String letter;
    private List<ModifyCarStyleResult.DataBean.ListBean> carparents = new ArrayList<>();
    private List<String> yearList = new ArrayList<>();
    /**
     * Year filter sent with getCarList; an empty string is what the restyle button resets it to,
     * and a grid click replaces it with the clicked entry's text.
     */
    private String year = "";
    private List<CommonProvinceResult.DataBean.ProvinceBean> provinceList = new ArrayList<>();
    private String carTitle = "";
    /**
     * Car id sent to getCarInfo and to the province request, and passed on to the detail and trend
     * screens; a car-style click replaces it.
     */
    private String cid;
    private TitleBar tb_titlebar;
    /**
     * Series id from the intent, used only for getCarList and forwarded to the trend screen.
     */
    private String sid;

    /**
     * The order matters: dialog must exist before initInfoData, whose onBefore shows it;
     * initTitleView reads the cid and letter extras that initInfoData sends; initView finds the
     * views that setListener attaches listeners to.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_national_car_loanprice);
        dialog = new MyProgressDialog(this);
        initTitleView();
        initView();
        setListener();
        initInfoData();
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
        // Extras are read here rather than in onCreate, so this method must run before any request
        // is made.
        cid = getIntent().getStringExtra("cid");
        sid = getIntent().getStringExtra("sid");
        letter = getIntent().getStringExtra("letter");
        if(isNull(letter)){
            letter = Constant.letter;
        }
    }

    @Override
    protected void initView() {
        img_car = findViewById(R.id.img_car);
        tv_market_price = findViewById(R.id.tv_market_price);
        tv_GuidancePrice = findViewById(R.id.tv_GuidancePrice);
        tv_cityName = findViewById(R.id.tv_cityName);
        tv_cityPrice = findViewById(R.id.tv_cityPrice);
        tv_cityDiscount = findViewById(R.id.tv_cityDiscount);
        tv_cnName = findViewById(R.id.tv_cnName);
        tv_cnPrice = findViewById(R.id.tv_cnPrice);
        tv_cnDiscount = findViewById(R.id.tv_cnDiscount);
        tv_PriceNum = findViewById(R.id.tv_PriceNum);
        lv_configure = findViewById(R.id.lv_configure);
        // Each adapter is built around a field list, so the field and the adapter start from the
        // same data until updateListView is called.
        nationalQuotationAdapter = new NationalQuotationPriceAdapter(context, R.layout.item_city_price_list, listBeanList);
        lv_configure.setAdapter(nationalQuotationAdapter);

        dl_left = findViewById(R.id.dl_left);
        menu_list = findViewById(R.id.menu_list);
        findViewById(R.id.rell_dl_222).setOnClickListener(this);
        findViewById(R.id.rell_dl).setOnClickListener(this);
        tv_car_name = findViewById(R.id.tv_car_name);
        dl_left222 = findViewById(R.id.dl_left222);
        findViewById(R.id.tv_update_carStyle).setOnClickListener(this);
        gv_year = findViewById(R.id.gv_year);
        mModifyCarYearAdapter = new ModifyCarYearAdapter(context, R.layout.item_year_tag, yearList);
        gv_year.setAdapter(mModifyCarYearAdapter);
        lv_carStyle = findViewById(R.id.lv_carStyle);
        lv_carStyle.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The expandable list itself is handed to its adapter along with the style groups.
        modifyCarStyleAdapter = new ModifyCarStyleAdapter(context, carparents,lv_carStyle);
        lv_carStyle.setAdapter(modifyCarStyleAdapter);
        ll_modify_car_style = findViewById(R.id.ll_modify_car_style);
        lv_province = findViewById(R.id.lv_province);
        mCommonProvinceAdapter = new CommonProvinceAdapter(context, R.layout.item_common_city, provinceList);
        lv_province.setAdapter(mCommonProvinceAdapter);
        tv_nearby_quotaion_name = findViewById(R.id.tv_nearby_quotaion_name);
        tv_nearby_quotaion_name.setOnClickListener(this);
        findViewById(R.id.ll_go_cnPrice).setOnClickListener(this);
    }

    private void setListener() {

        gv_year.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // setIndex marks the clicked year, and updateListView with the same list redraws
                // the grid so the highlight moves; getCarList then reloads styles using the new
                // year value.
                mModifyCarYearAdapter.setIndex(position);
                year = mModifyCarYearAdapter.getAllList().get(position).toString();
                mModifyCarYearAdapter.updateListView(mModifyCarYearAdapter.getAllList());
                getCarList();
            }
        });

        lv_carStyle.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Takes the car id of the clicked child, closes the drawer and reloads prices for
                // that car. Returning false leaves the click unconsumed.
                cid = modifyCarStyleAdapter.getChild(groupPosition,childPosition).getCar_id();
                dl_left222.closeDrawers();
                initInfoData();
                return false;
            }
        });

        lv_province.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Both drawers are closed, because the province list can be reached while either
                // is open.
                dl_left222.closeDrawers();
                dl_left.closeDrawers();
                // Region id, letter and name all come from the same adapter row. Because letter is
                // what initInfoData sends, the reload shows prices for the chosen province.
                Region_id = mCommonProvinceAdapter.getAllList().get(position).getRegion_id();
                letter = mCommonProvinceAdapter.getAllList().get(position).getLetter();
                Region_Name = mCommonProvinceAdapter.getAllList().get(position).getRegion_name();
                tv_nearby_quotaion_name.setText(Region_Name);
                tb_titlebar.setTitle(Region_Name + carTitle + "报价");
                mCommonProvinceAdapter.setIndex(position);
                mCommonProvinceAdapter.updateListView(mCommonProvinceAdapter.getAllList());
                initInfoData();
            }
        });
        lv_configure.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Copies the clicked city's letter, province, region and area ids into the shared
                // Constant location and clears isAllCity before opening the detail screen for the
                // current cid. It then calls EventBusManager.changeCity().
                Constant.setCityLocation(nationalQuotationAdapter.getAllList().get(position).getLetter(), nationalQuotationAdapter.getAllList().get(position).getProvinceId(),
                        nationalQuotationAdapter.getAllList().get(position).getProvinceName(), nationalQuotationAdapter.getAllList().get(position).getRegionId(),
                        nationalQuotationAdapter.getAllList().get(position).getRegionName(), nationalQuotationAdapter.getAllList().get(position).getA_areaid());
                Constant.isAllCity = false;
                Intent intent = new Intent(context, CarStyleDetailsActivity.class);
                intent.putExtra("cid",cid);
                startActivity(intent);
                EventBusManager.changeCity();
            }
        });
    }

    //延时关闭加载框
    private Handler dialogHandler = new Handler() {
        // Each message schedules its own dismissal 1000 ms later on a new Handler created on the
        // thread that handles the message, so the dialog stays up for about a second after a
        // request finishes.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dialog.dismiss();
                }
            }, 1000);

        }
    };


    /**
     * Builds one request callback for the current cid and letter: onBefore shows the dialog and
     * onAfter queues the delayed close. Views change only when the response is JSON and its data
     * reports success, so on other responses the screen keeps its previous values.
     */
    private void initInfoData() {

        BaseFragmentActivity.MyResultCallback callback = new BaseFragmentActivity.MyResultCallback() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                dialog.show();
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Queues the dialog close after any response or error.
                dialogHandler.sendMessage(new Message());
            }

            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                KLog.d("young", "全国报价详情：===>>>"+response);
                if (isJson(response)) {
                    NationalQuotationPriceResult nationalQuotationPriceResult = NationalQuotationPriceResult.parseJson(response);
                    if (nationalQuotationPriceResult.getData() != null && nationalQuotationPriceResult.getData().isSuccess()) {
                        // The region name reported by the server replaces any name set by a
                        // province click, and the title becomes region plus style name plus 报价.
                        Region_Name = nationalQuotationPriceResult.getData().getRegionInfo().getRegion_name();
                        tb_titlebar.setTitle(Region_Name +nationalQuotationPriceResult.getData().getStyleName()+ "报价" );
                        if (nationalQuotationPriceResult.getData() != null) {
                            // The image URL is a fixed host prefix joined to the car image path,
                            // and car_bg is used as both the placeholder and the error image.
                            String imgUrl= "http://img.example" + nationalQuotationPriceResult.getData().getCarImg();
                            GlideUtil.setImage(context, imgUrl, R.drawable.car_bg, R.drawable.car_bg, img_car);
                            // The market price is shown in the guidance-price view with the 万
                            // (ten-thousand) unit appended.
                            tv_GuidancePrice.setText(nationalQuotationPriceResult.getData().getMarket_price() + "万");
                            tv_car_name.setText(nationalQuotationPriceResult.getData().getCar_name());
                            tv_cityName.setText("当前报价：");
                            // setCompoundDrawables draws nothing for a drawable without bounds, so
                            // each arrow is given its intrinsic minimum size first.
                            final Drawable drawable_down = getResources().getDrawable(R.drawable.icon_down_price);
                            drawable_down.setBounds(0, 0, drawable_down.getMinimumWidth(), drawable_down.getMinimumHeight());
                            final Drawable drawable_top = getResources().getDrawable(R.drawable.icon_top_price);
                            drawable_top.setBounds(0, 0, drawable_top.getMinimumWidth(), drawable_top.getMinimumHeight());
                            NationalQuotationPriceResult.DataBean nationalQuotationPriceResultData = nationalQuotationPriceResult.getData();
                            // A null or "0" second price shows "--" in grey; otherwise, for
                            // example, "12.5" becomes "12.5万起" in orange.
                            if (isNull(nationalQuotationPriceResultData.getSecondPrice()) || nationalQuotationPriceResultData.getSecondPrice().equals("0")) {
                                tv_cnPrice.setText("--");
                                tv_cnPrice.setTextColor(Constant.color_8d91ac);
                            } else {
                                tv_cnPrice.setText(nationalQuotationPriceResultData.getSecondPrice() + "万起");
                                tv_cnPrice.setTextColor(Constant.color_ff4200);
                            }

                            // The view is made visible again first because a previous load may
                            // have hidden it. Status 1 shows the down arrow and 2 the up arrow,
                            // both in green with the discount, and any other status hides the
                            // view.
                            tv_cnDiscount.setVisibility(View.VISIBLE);
                            if (nationalQuotationPriceResultData.getSecondReduceStatus() == 1) {
                                tv_cnDiscount.setCompoundDrawables(drawable_down, null, null, null);
                                tv_cnDiscount.setTextColor(Constant.color_0DB35F);
                                tv_cnDiscount.setText(nationalQuotationPriceResultData.getSecondDiscount() + "万");
                            } else if (nationalQuotationPriceResultData.getSecondReduceStatus() == 2) {
                                tv_cnDiscount.setCompoundDrawables(drawable_top, null, null, null);
                                tv_cnDiscount.setTextColor(Constant.color_0DB35F);
                                tv_cnDiscount.setText(nationalQuotationPriceResultData.getSecondDiscount() + "万");
                            } else {
                                tv_cnDiscount.setCompoundDrawables(null, null, null, null);
                                tv_cnDiscount.setTextColor(Constant.color_3f4359);
                                tv_cnDiscount.setVisibility(View.GONE);
                            }

                            // The first price and discount follow the same rules as the second,
                            // but fill the current-city views.
                            if (isNull(nationalQuotationPriceResultData.getFirstPrice()) || nationalQuotationPriceResultData.getFirstPrice().equals("0")) {
                                tv_cityPrice.setText("--");
                                tv_cityPrice.setTextColor(Constant.color_8d91ac);
                            } else {
                                tv_cityPrice.setText(nationalQuotationPriceResultData.getFirstPrice() + "万起");
                                tv_cityPrice.setTextColor(Constant.color_ff4200);
                            }
                            tv_cityDiscount.setVisibility(View.VISIBLE);
                            if (nationalQuotationPriceResultData.getFirstReduceStatus() == 1) {
                                tv_cityDiscount.setCompoundDrawables(drawable_down, null, null, null);
                                tv_cityDiscount.setTextColor(Constant.color_0DB35F);
                                tv_cityDiscount.setText(nationalQuotationPriceResultData.getFirstDiscount() + "万");
                            } else if (nationalQuotationPriceResultData.getFirstReduceStatus() == 2) {
                                tv_cityDiscount.setCompoundDrawables(drawable_top, null, null, null);
                                tv_cityDiscount.setTextColor(Constant.color_0DB35F);
                                tv_cityDiscount.setText(nationalQuotationPriceResultData.getFirstDiscount() + "万");
                            } else {
                                tv_cityDiscount.setCompoundDrawables(null, null, null, null);
                                tv_cityDiscount.setTextColor(Constant.color_3f4359);
                                tv_cityDiscount.setVisibility(View.GONE);
                            }

                            // The spans build the title with the count in orange. For example,
                            // region 北京, style X and count 35 give 北京X报价(35个城市).
                            AndroidSpan androidSpan = new AndroidSpan();
                            androidSpan.drawForegroundColor(Region_Name + nationalQuotationPriceResult.getData().getStyleName() + "报价(", Constant.color_3f4359);
                            androidSpan.drawForegroundColor("" + nationalQuotationPriceResult.getData().getPriceInfo().getCityCount(), Constant.color_ff4200);
                            androidSpan.drawForegroundColor("个城市)", Constant.color_3f4359);
                            tv_PriceNum.setText(androidSpan.getSpanText());
                            tv_nearby_quotaion_name.setText(Region_Name);

                            // Both branches pass the returned city list to the adapter, so an
                            // empty result still replaces the old rows; the empty case also shows
                            // a 暂无数据 toast.
                            if(!ListUtil.isEmpty(nationalQuotationPriceResult.getData().getPriceInfo().getCityList())){
                                nationalQuotationAdapter.updateListView(nationalQuotationPriceResult.getData().getPriceInfo().getCityList());
                            }else{
                                toast("暂无数据");
                                nationalQuotationAdapter.updateListView(nationalQuotationPriceResult.getData().getPriceInfo().getCityList());
                            }
                        }
                    }
                }
            }
        };
        ApiManager.getCarInfo(context, cid, letter,callback);
    }


    /**
     * Loads the car styles and years for sid and the current year filter, with the progress dialog
     * enabled through isShowProgressDialog.
     */
    private void getCarList(){
        BaseFragmentActivity.MyResultCallback callback = new BaseFragmentActivity.MyResultCallback(){
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                KLog.d("young", "更改车款："+response);
                if(isJson(response)){
                    ModifyCarStyleResult modifyCarStyleResult = ModifyCarStyleResult.parseJson(response);
                    if(modifyCarStyleResult.getData().isSuccess()){
                        // 全部 is inserted at index 0 of the returned years, which is why the
                        // restyle button highlights position 0.
                        modifyCarStyleResult.getData().getYearList().add(0,"全部");
                        mModifyCarYearAdapter.updateListView(modifyCarStyleResult.getData().getYearList());
                        modifyCarStyleAdapter.updateModifyCarStyleList(modifyCarStyleResult.getData().getList());
                        // On success the right drawer opens on the style panel, and the province
                        // list is hidden because both share this drawer.
                        dl_left222.openDrawer(Gravity.RIGHT);
                        ll_modify_car_style.setVisibility(View.VISIBLE);
                        lv_province.setVisibility(View.GONE);
                    }
                }
            }
        };
        callback.isShowProgressDialog(true);
        ApiManager.getCarList(context,sid, Constant.letter,year,callback);

    }

    /**
     * Loads the provinces and highlights the row picked by getProvinceIndex. The list is scrolled
     * to the top, and the other two panels are hidden before the drawer opens.
     */
    private void getProvince(){
        BaseFragmentActivity.MyResultCallback callback = new BaseFragmentActivity.MyResultCallback(){
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                if(isJson(response)){
                    KLog.d("young","省份：===>>>"+response);
                    CommonProvinceResult provinceResult = CommonProvinceResult.parseJson(response);
                    if(provinceResult.getData().isSuccess()){
                        mCommonProvinceAdapter.setIndex(getProvinceIndex(provinceResult.getData().getProvince()));
                        mCommonProvinceAdapter.updateListView(provinceResult.getData().getProvince());
                        lv_province.setVisibility(View.VISIBLE);
                        lv_province.setSelection(0);//让listView定位到初始位置
                        menu_list.setVisibility(View.GONE);
                        dl_left222.openDrawer(Gravity.RIGHT);
                        ll_modify_car_style.setVisibility(View.GONE);
                    }
                }
            }
        };
        callback.isShowProgressDialog(true);
        ApiManager.homePage_getCity(context,"","cid",cid,callback);


    }



    @Override
    protected void click(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnRight:
                // menu_list is made visible here because getProvince and the nearby-label branch
                // hide it.
                menu_list.setVisibility(View.VISIBLE);
                dl_left.openDrawer(Gravity.RIGHT);
                break;
            case R.id.btnRight_Search:
                gotoActivity(SearchActivity.class);
                break;
            // Both drawers are closed whichever of the two outer areas is tapped.
            case R.id.rell_dl:
            case R.id.rell_dl_222:
                dl_left.closeDrawers();
                dl_left222.closeDrawers();
                break;
            case R.id.tv_nearby_quotaion_name:
                // Provinces are fetched only once; after that the cached adapter list is shown
                // again without a request.
                if(ListUtil.isEmpty(mCommonProvinceAdapter.getAllList())){
                    getProvince();
                }else{
                    dl_left222.openDrawer(Gravity.RIGHT);
                    lv_province.setVisibility(View.VISIBLE);
                    menu_list.setVisibility(View.GONE);
                    ll_modify_car_style.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_update_carStyle:
                // Moves the year highlight back to position 0, and the year filter back to all
                // years, before reloading the car styles.
                mModifyCarYearAdapter.setIndex(0);
                year = "";
                getCarList();
                break;
            // Opens the price trend screen with sid and cid. The letter passed is Constant.letter
            // when goWholeCountry() returns true, and this screen's own letter otherwise.
            case R.id.ll_go_cnPrice:
                Intent intent = new Intent(context, CountryPriceTrendActivity.class);
                intent.putExtra("sid",sid);
                intent.putExtra("cid",cid);
                if(goWholeCountry()){
                    intent.putExtra("letter",Constant.letter);
                    startActivity(intent);
                }else{
                    intent.putExtra("letter",letter);
                    startActivity(intent);
                }
                break;
        }
    }

}
