/*
 * Shows a car series' price quotation for one region and lets the user switch provinces to reload
 * it. onCreate wires the views and reads sid and letter from the intent, then initInfoData calls
 * ApiManager.getStyleInfo. Its callback fills in the guidance price, the city and nationwide
 * lowest prices, the discount labels, the title and the per-city list. Tapping the region name
 * loads provinces through getProvince into a right-side drawer, and picking one changes letter and
 * reruns initInfoData. Tapping a city row stores that city in Constant and opens the series detail
 * screen, while the nationwide block opens the price trend screen.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldevio.carquotation.R;
import com.eldevio.carquotation.adapter.CommonProvinceAdapter;
import com.eldevio.carquotation.adapter.NationalQuotationAdapter;
import com.eldevio.carquotation.base.BaseFragmentActivity;
import com.eldevio.carquotation.config.Constant;
import com.eldevio.carquotation.manager.ApiManager;
import com.eldevio.carquotation.manager.EventBusManager;
import com.eldevio.carquotation.manager.NavigationManager;
import com.eldevio.carquotation.model.CommonProvinceResult;
import com.eldevio.carquotation.model.NationalQuotationResult;
import com.eldevio.carquotation.utils.ListUtil;
import com.eldevio.carquotation.utils.androidspan.AndroidSpan;
import com.eldevio.carquotation.utils.glide.GlideUtil;
import com.eldevio.carquotation.widget.MenuListView;
import com.eldevio.carquotation.widget.MyListView;
import com.eldevio.carquotation.widget.MyProgressDialog;
import com.eldevio.carquotation.widget.TitleBar;
import com.socks.library.KLog;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

public class NationalQuotationActivity extends BaseFragmentActivity {

    private MyProgressDialog dialog;
    private TitleBar tb_titlebar;
    private ImageView img_car;
    private TextView tv_market_price, tv_GuidancePrice, tv_cityName, tv_cityPrice, tv_cityDiscount, tv_cnName, tv_cnPrice, tv_cnDiscount, tv_PriceNum;
    /**
     * The right title button opens dl_left with menu_list shown and lv_province hidden; region
     * picking opens dl_left222 with the reverse, and every close path closes both drawers.
     */
    private DrawerLayout dl_left;
    private DrawerLayout dl_left222;
    private MenuListView menu_list;
    private TextView tv_nearby_quotaion_name;
    private ListView lv_province;
    private CommonProvinceAdapter mCommonProvinceAdapter;

    private String Region_id;
    private String Region_Name;
    private String sid;
    /**
     * Region key sent with every getStyleInfo call: taken from the intent, falling back to
     * Constant.letter, then replaced by each picked province's letter.
     */
    private String letter;
    private MyListView lv_configure;
    private NationalQuotationAdapter nationalQuotationAdapter;
    /**
     * Both adapters are built over these lists and are later refreshed through updateListView.
     */
    private List<NationalQuotationResult.DataBean.CityPriceBean.ListBean> listBeanList = new ArrayList<>();
    private List<CommonProvinceResult.DataBean.ProvinceBean> provinceList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_national_quotation);
        dialog = new MyProgressDialog(this);

        initTitleView();
        initView();
        initInfoData();
        // setListener must run after initView, because it attaches listeners to lv_province and
        // lv_configure, which initView looks up; the response handler also writes into views found
        // there.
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
        // sid names the series for every request and is passed on to the detail and trend screens.
        sid = getIntent().getStringExtra("sid");
        letter = getIntent().getStringExtra("letter");
        // When isNull reports the extra missing, the app-wide Constant.letter is used.
        if (isNull(letter)) {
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
        nationalQuotationAdapter = new NationalQuotationAdapter(context, R.layout.item_city_price_list, listBeanList);
        lv_configure.setAdapter(nationalQuotationAdapter);

        dl_left = findViewById(R.id.dl_left);
        menu_list = findViewById(R.id.menu_list);
        RelativeLayout rell_dl = findViewById(R.id.rell_dl);
        rell_dl.setOnClickListener(this);
        tv_nearby_quotaion_name = findViewById(R.id.tv_nearby_quotaion_name);
        tv_nearby_quotaion_name.setOnClickListener(this);

        dl_left222 = findViewById(R.id.dl_left222);
        RelativeLayout rell_dl222222 = findViewById(R.id.rell_dl222222);
        rell_dl222222.setOnClickListener(this);
        lv_province = findViewById(R.id.lv_province);
        mCommonProvinceAdapter = new CommonProvinceAdapter(context, R.layout.item_common_city, provinceList);
        lv_province.setAdapter(mCommonProvinceAdapter);


        // The nationwide price block is clickable and leads to the trend screen in click.
        LinearLayout ll_go_cnPrice = findViewById(R.id.ll_go_cnPrice);
        ll_go_cnPrice.setOnClickListener(this);
    }

    private void setListener() {
        lv_province.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Both drawers are closed so neither stays open over the data being reloaded.
                dl_left222.closeDrawers();
                dl_left.closeDrawers();

                // Rows are read through getAllList, so position maps onto the adapter's current
                // data after any updateListView.
                Region_id = mCommonProvinceAdapter.getAllList().get(position).getRegion_id();
                letter = mCommonProvinceAdapter.getAllList().get(position).getLetter();
                Region_Name = mCommonProvinceAdapter.getAllList().get(position).getRegion_name();
                tv_nearby_quotaion_name.setText(Region_Name);
                // carTitle comes from the last successful response; before one arrives it is
                // empty, so the title is only region name plus suffix until the reload sets it
                // again.
                tb_titlebar.setTitle(Region_Name + carTitle + "报价");
                // setIndex marks the picked row, and updateListView with the same list redraws the
                // rows so the mark shows.
                mCommonProvinceAdapter.setIndex(position);
                mCommonProvinceAdapter.updateListView(mCommonProvinceAdapter.getAllList());
                // Reloads with the new letter; Constant.areaId is sent unchanged.
                initInfoData();
            }
        });

        lv_configure.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Writes the tapped city's getDir value, province id and name, city id, area name
                // and area id into Constant as the shared location; isAllCity false then marks it
                // as a single city.
                Constant.setCityLocation(nationalQuotationAdapter.getAllList().get(position).getDir()
                        , nationalQuotationAdapter.getAllList().get(position).getProvinceId(), nationalQuotationAdapter.getAllList().get(position).getProvinceName()
                        , nationalQuotationAdapter.getAllList().get(position).getCityid(), nationalQuotationAdapter.getAllList().get(position).getA_areaname(), nationalQuotationAdapter.getAllList().get(position).getAreaId());
                Constant.isAllCity = false;
                NavigationManager.goCarSeriesDetailActivity(context, sid);
                // The change is broadcast after the detail screen is started, so other screens
                // that listen for it can refresh.
                EventBusManager.changeCity();
            }
        });
    }

    /**
     * Car id from the latest successful response's carInfo; null until one arrives, and passed
     * as-is to the trend screen.
     */
    private String cid;

    /**
     * Requests the series quotation for sid, letter and Constant.areaId and fills the screen from
     * the reply. It runs at start and after each province pick, and each call builds its own
     * callback that shows and later dismisses the dialog.
     */
    private void initInfoData() {
        MyResultCallback myResultCallback = new MyResultCallback() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                // The dialog opened here is closed only through dialogHandler. That happens in
                // onAfter, once any response or error has been handled.
                dialog.show();
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Dismissal goes through dialogHandler rather than calling dialog.dismiss here.
                dialogHandler.sendMessage(new Message());
            }

            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                KLog.d("young", "全国报价详情：===>>>" + response);
                if (isJson(response)) {
                    NationalQuotationResult nationalQuotationResult = NationalQuotationResult.parseJson(response);
                    // The screen changes only when data exists, success is set and carList is
                    // non-empty; the city rows themselves come from cityPrice, not carList.
                    if (nationalQuotationResult.getData() != null && nationalQuotationResult.getData().isSuccess() && !ListUtil.isEmpty(nationalQuotationResult.getData().getCarList())) {

                        if (nationalQuotationResult.getData().getCityPrice() != null && !ListUtil.isEmpty(nationalQuotationResult.getData().getCityPrice().getList())) {
                            // A missing or empty city list keeps the rows already shown and only
                            // raises a toast.
                            nationalQuotationAdapter.updateListView(nationalQuotationResult.getData().getCityPrice().getList());
                        } else {
                            toast("暂无数据");
                        }

                        String imgUrl = "http://img.example" + nationalQuotationResult.getData().getImg();
                        GlideUtil.setImage(context, imgUrl, R.drawable.car_bg, R.drawable.car_bg, img_car);
                        AndroidSpan androidSpan = new AndroidSpan();
                        // Range is min, dash, max and a unit, e.g. 12.5 and 18.9 give
                        // "12.5-18.9万".
                        androidSpan.drawForegroundColor(nationalQuotationResult.getData().getMinMarketPrice() + "-" + nationalQuotationResult.getData().getMaxMarketPrice() + "万", Constant.color_969ab2);
                        tv_GuidancePrice.setText(androidSpan.getSpanText());

                        Drawable drawable = getResources().getDrawable(R.drawable.icon_down_price);
                        // setCompoundDrawables draws with the bounds already on the drawable, so
                        // both icons are sized to their minimum dimensions first.
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        Drawable drawable_add = getResources().getDrawable(R.drawable.icon_top_price);
                        drawable_add.setBounds(0, 0, drawable_add.getMinimumWidth(), drawable_add.getMinimumHeight());
                        NationalQuotationResult.DataBean dataBean = nationalQuotationResult.getData();
                        // A price counts as absent when isNull, "0" or containing a dash, and
                        // shows a grey "--"; otherwise e.g. "15.8" becomes "15.8万起" in orange.
                        if (isNull(dataBean.getPrice()) || dataBean.getPrice().equals("0") || dataBean.getPrice().contains("-")) {
                            tv_cityPrice.setText("--");
                            tv_cityPrice.setTextColor(Constant.color_8d91ac);
                        } else {
                            tv_cityPrice.setText(dataBean.getPrice() + "万起");
                            tv_cityPrice.setTextColor(Constant.color_ff4200);
                        }
                        // reduceStatus 1 gets the icon_down_price icon and 2 gets icon_top_price.
                        // Both use the same green and show getDiscount(), e.g. "1.2万".
                        tv_cityDiscount.setVisibility(View.VISIBLE);
                        if (dataBean.getReduceStatus() == 1) {
                            tv_cityDiscount.setCompoundDrawables(drawable, null, null, null);
                            tv_cityDiscount.setTextColor(Constant.color_0DB35F);
                            tv_cityDiscount.setText(dataBean.getDiscount() + "万");
                        } else if (dataBean.getReduceStatus() == 2) {
                            tv_cityDiscount.setCompoundDrawables(drawable_add, null, null, null);
                            tv_cityDiscount.setTextColor(Constant.color_0DB35F);
                            tv_cityDiscount.setText(dataBean.getDiscount() + "万");
                        } else {
                            // Any other reduceStatus, 0 included, clears the icon and hides the
                            // label.
                            tv_cityDiscount.setCompoundDrawables(null, null, null, null);
                            tv_cityDiscount.setTextColor(Constant.color_3f4359);
                            tv_cityDiscount.setVisibility(View.GONE);
                        }


                        // Applies the same absent-price rule to the nationwide yearly minimum; a
                        // null yearMinPriceData also gives "--".
                        if (dataBean.getYearMinPriceData() != null && !isNull(dataBean.getYearMinPriceData().getYearMinPrice()) && !dataBean.getYearMinPriceData().getYearMinPrice().equals("0") && !dataBean.getYearMinPriceData().getYearMinPrice().contains("-")) {
                            tv_cnPrice.setText(dataBean.getYearMinPriceData().getYearMinPrice() + "万起");
                            tv_cnPrice.setTextColor(Constant.color_ff4200);
                        } else {
                            tv_cnPrice.setText("--");
                            tv_cnPrice.setTextColor(Constant.color_8d91ac);
                        }
                        tv_cnDiscount.setVisibility(View.VISIBLE);
                        // Uses the same status rules as the city label but shows getMaxDiscounts;
                        // with no yearMinPriceData the label is hidden.
                        if (dataBean.getYearMinPriceData() != null) {
                            if (dataBean.getYearMinPriceData().getReduceStatus() == 1) {
                                tv_cnDiscount.setCompoundDrawables(drawable, null, null, null);
                                tv_cnDiscount.setTextColor(Constant.color_0DB35F);
                                tv_cnDiscount.setText(dataBean.getYearMinPriceData().getMaxDiscounts() + "万");
                            } else if (dataBean.getYearMinPriceData().getReduceStatus() == 2) {
                                tv_cnDiscount.setCompoundDrawables(drawable_add, null, null, null);
                                tv_cnDiscount.setTextColor(Constant.color_0DB35F);
                                tv_cnDiscount.setText(dataBean.getYearMinPriceData().getMaxDiscounts() + "万");
                            } else {
                                tv_cnDiscount.setCompoundDrawables(null, null, null, null);
                                tv_cnDiscount.setTextColor(Constant.color_3f4359);
                                tv_cnDiscount.setVisibility(View.GONE);
                            }
                        } else {
                            tv_cnDiscount.setVisibility(View.GONE);
                        }

                        // getRegionInfo here and getCarInfo below are used without null checks, so
                        // a reply that passed the carList test is expected to carry both.
                        tb_titlebar.setTitle(nationalQuotationResult.getData().getRegionInfo().getRegion_name() + nationalQuotationResult.getData().getTitle() + "报价");
                        // Kept so a later province pick can build its title before the reload
                        // answers.
                        carTitle = nationalQuotationResult.getData().getTitle();

                        // The region name follows the server's region info and overrides the name
                        // set when a province was picked.
                        Region_Name = nationalQuotationResult.getData().getRegionInfo().getRegion_name();
                        tv_nearby_quotaion_name.setText(Region_Name);
                        AndroidSpan priceNumSpan = new AndroidSpan();
                        // Builds region, title and suffix, then the city count in orange, then a
                        // closing text; with a total of 12 the count reads 12, and with no
                        // cityPrice it reads 0.
                        priceNumSpan.drawForegroundColor(Region_Name + nationalQuotationResult.getData().getTitle() + "报价(", Constant.color_3f4359);
                        if (nationalQuotationResult.getData().getCityPrice() != null) {
                            priceNumSpan.drawForegroundColor(nationalQuotationResult.getData().getCityPrice().getTotal() + "", Constant.color_ff4200);
                        } else {
                            priceNumSpan.drawForegroundColor("0", Constant.color_ff4200);
                        }

                        priceNumSpan.drawForegroundColor("个城市)", Constant.color_3f4359);
                        tv_PriceNum.setText(priceNumSpan.getSpanText());

                        cid = nationalQuotationResult.getData().getCarInfo().getCar_id();
                    }
                }
            }
        };
        ApiManager.getStyleInfo(context, sid, letter, Constant.areaId, myResultCallback);
    }

    /**
     * Loads the provinces for this series with an empty first argument and a "sid" key, selects
     * row 0 and opens the region drawer on success. click calls it only while the adapter is
     * empty, so once rows arrive later taps reuse them.
     */
    private void getProvince() {
        MyResultCallback myResultCallback = new MyResultCallback() {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                if (isJson(response)) {
                    KLog.d("young", "省份：===>>>" + response);
                    CommonProvinceResult commonProvinceResult = CommonProvinceResult.parseJson(response);
                    if (commonProvinceResult.getData().isSuccess()) {
                        mCommonProvinceAdapter.setIndex(0);
                        mCommonProvinceAdapter.updateListView(commonProvinceResult.getData().getProvince());
                        lv_province.setVisibility(View.VISIBLE);
                        lv_province.setSelection(0);
                        menu_list.setVisibility(View.GONE);
                        dl_left222.openDrawer(Gravity.RIGHT);
                    }
                }
            }
        };
        // Here the callback shows its own progress dialog, unlike initInfoData, which drives the
        // activity's dialog.
        myResultCallback.isShowProgressDialog(true);
        ApiManager.homePage_getCity(context, "", "sid", sid, myResultCallback);
    }

    private String carTitle = "";
    /**
     * 关闭加载对话框
     */
    private Handler dialogHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dialog.dismiss();
        }
    };

    @Override
    protected void click(View v) {
        // Handles title bar buttons, drawer backdrops, the region name and the nationwide block,
        // all registered with this activity as listener.
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnRight:
                lv_province.setVisibility(View.GONE);
                menu_list.setVisibility(View.VISIBLE);
                dl_left.openDrawer(Gravity.RIGHT);
                break;
            case R.id.btnRight_Search:
                gotoActivity(SearchActivity.class);
                break;
            case R.id.rell_dl:
            case R.id.rell_dl222222:
                dl_left.closeDrawers();
                dl_left222.closeDrawers();
                break;
            case R.id.tv_nearby_quotaion_name:
                // Provinces are fetched only while the adapter holds none; otherwise the cached
                // list is shown in dl_left222.
                if (ListUtil.isEmpty(mCommonProvinceAdapter.getAllList())) {
                    getProvince();
                } else {
                    dl_left222.openDrawer(Gravity.RIGHT);
                    lv_province.setVisibility(View.VISIBLE);
                    menu_list.setVisibility(View.GONE);
                }

                break;
            case R.id.ll_go_cnPrice:
                Intent intent = new Intent(context, CountryPriceTrendActivity.class);
                intent.putExtra("sid", sid);
                intent.putExtra("cid", cid);
                // When goWholeCountry is true the app-wide Constant.letter is sent, otherwise the
                // letter this screen currently uses.
                if (goWholeCountry()) {
                    intent.putExtra("letter", Constant.letter);
                    startActivity(intent);
                } else {
                    intent.putExtra("letter", letter);
                    startActivity(intent);
                }
                break;
        }
    }
}
