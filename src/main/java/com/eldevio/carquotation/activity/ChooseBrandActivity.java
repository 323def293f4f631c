/*
 * Lists car brands in a pinned-section list headed by a hot-brand grid, and works in one of two
 * modes chosen by the "type" intent extra. In brand mode a tap returns the brand to the caller,
 * and the title bar's right button opens a right-side drawer for picking a province and city. In
 * style mode a tap fetches that brand's styles into an expandable list in the same drawer, and a
 * tap on a style returns it. A city pick writes the location into Constant, reloads the brands
 * through initData and posts a city-change event. A letter strip scrolls the brand list and shows
 * a popup of the touched letter that hides about a second later.
 */
package com.eldevio.carquotation.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldevio.carquotation.R;
import com.eldevio.carquotation.adapter.ChooseCarAdapter;
import com.eldevio.carquotation.adapter.CommonCityAdapter;
import com.eldevio.carquotation.adapter.CommonProvinceAdapter;
import com.eldevio.carquotation.adapter.HotBrandGridAdapter;
import com.eldevio.carquotation.adapter.TgChooseBrandAdapter;
import com.eldevio.carquotation.base.BaseFragmentActivity;
import com.eldevio.carquotation.config.Constant;
import com.eldevio.carquotation.manager.ApiManager;
import com.eldevio.carquotation.manager.EventBusManager;
import com.eldevio.carquotation.model.BrandResult;
import com.eldevio.carquotation.model.ChooseBrandResult;
import com.eldevio.carquotation.model.CommonCityResult;
import com.eldevio.carquotation.model.CommonProvinceResult;
import com.eldevio.carquotation.model.TgChooseBrandResult;
import com.eldevio.carquotation.utils.ListUtil;
import com.eldevio.carquotation.utils.YoungListUtil;
import com.eldevio.carquotation.utils.glide.GlideUtil;
import com.eldevio.carquotation.widget.LetterListView;
import com.eldevio.carquotation.widget.NoScrollGridView;
import com.eldevio.carquotation.widget.PinnedSectionListView;
import com.eldevio.carquotation.widget.TitleBar;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * 选择品牌
 * 页面
 * tg,选择车型
 * 两个页面集合到一个Activity中
 */
public class ChooseBrandActivity extends BaseFragmentActivity {
    private TitleBar tb_titlebar;
    private DrawerLayout dl_left222;
    private TextView tv_CityGo_Back;//返回城市
    private PinnedSectionListView lv_brand;
    private ChooseCarAdapter adapter;
    private ExpandableListView lv_brand_dl_left;//车型列表
    private ListView lv_province, lv_city;//选择城市
    private LetterListView llv;
    private TextView overlay;
    private boolean mReady;
    private String[] sections;
    /**
     * Maps a letter to the index of the alpha group where it was first seen; the letter listener
     * only checks whether a key is present, and finds the list row by scanning the adapter.
     */
    private HashMap<String, Integer> alphaIndexer;
    private RelativeLayout hearderViewLayout;
    private NoScrollGridView gv_brand;
    private ImageView img_car_tg;//车型页面
    private TextView tv_carName_tg;
    private TgChooseBrandAdapter tgChooseBrandAdapter;
    private CommonProvinceAdapter mCommonProvinceAdapter;//城市
    private CommonCityAdapter mCommonCityAdapter;//城市

    /**
     * Holds the "type" extra; when isNull(tg) holds the screen is in brand mode, and any other
     * value puts it in style mode.
     */
    private String tg;//用于判断 选择品牌 还是 选择车型

    private PopupWindow mPopupWindow;
    private TextView mPopupText;

    private boolean isScroll = false;
    /**
     * Created with the activity, so its Looper is the main thread's and dismissRunnable runs on
     * the UI thread.
     */
    private Handler handler = new Handler();
    /**
     * The null check is needed because showPopup creates the popup only on the first letter touch.
     */
    Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            if (mPopupWindow != null)
                mPopupWindow.dismiss();
        }
    };
    private HotBrandGridAdapter mHotBrandGridAdapter;
    /**
     * The same object is handed to ChooseCarAdapter, and initData clears and refills it, holding
     * letter header rows (type 0) and brand rows (type 1).
     */
    private YoungListUtil distinctList = new YoungListUtil();
    /**
     * Backing lists given to the grid, style, province and city adapters, which later replace
     * their contents through updateListView or updateCarList.
     */
    private ArrayList<BrandResult.DataBean.HotBrandBean> hotbrands = new ArrayList<>();
    private List<TgChooseBrandResult.DataBean.ListBean> tgList = new ArrayList<>();
    private List<CommonProvinceResult.DataBean.ProvinceBean> provinceList = new ArrayList<>();
    private List<CommonCityResult.DataBean.CityBean> cityList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_brand);
        // The overlay window is added first and removed in onDestroy, so each created activity
        // adds exactly one overlay.
        initOverlay();
        initTitleView();
        initView();
        initData();
        setListener();
    }

    @Override
    protected void initTitleView() {
        tb_titlebar = findViewById(R.id.tb_titlebar);
        tb_titlebar.setvisible(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE);
        tb_titlebar.setTitle("选择品牌");
        tb_titlebar.setLeftOnclickListener(this);
        // tg is read here, before initView, because initView chooses visibility and click
        // behaviour from it.
        tg = getIntent().getStringExtra("type");
        tb_titlebar.setRightOnclickListener(this);
    }

    @Override
    protected void initView() {
        alphaIndexer = new HashMap<>();
        lv_brand = findViewById(R.id.lv_brand);
        llv = findViewById(R.id.llv);
        llv.setOnTouchingLetterChangedListener(new LetterListViewListener());
        hearderViewLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.headview_choosebybrand, null);
        gv_brand = hearderViewLayout.findViewById(R.id.gv_brand);
        // The header is added before setAdapter, which older ListView versions require, so list
        // position 0 is always the hot-brand header.
        lv_brand.addHeaderView(hearderViewLayout);
        mHotBrandGridAdapter = new HotBrandGridAdapter(context, R.layout.item_hot_brand_girdview, hotbrands);
        gv_brand.setAdapter(mHotBrandGridAdapter);
        adapter = new ChooseCarAdapter(context, distinctList);
        lv_brand.setAdapter(adapter);

        // Choosing "all brands" returns the label with an empty id, so the caller clears its brand
        // filter.
        TextView tv_all_brand = hearderViewLayout.findViewById(R.id.tv_all_brand);
        tv_all_brand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("brand", "品牌");
                intent.putExtra("branid", "");
                // Each exit path that returns a choice uses result code 1, with the
                // "brand"/"branid" extras in brand mode.
                setResult(1, intent);
                finish();
            }
        });
        lv_brand.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header, so list rows are shifted by one: tapping position 3
                // reads adapter item 2.
                if (position != 0) {
                    // Header rows from initData carry only a letter and no brand id, so taps on
                    // them do nothing.
                    if (!isNull(adapter.getItem(position - 1).getBrand_id())) {
                        if (isNull(tg)) {//区分选择品牌 和 选择车型
                            String brand_id = adapter.getItem(position - 1).getBrand_id();
                            String title = adapter.getItem(position - 1).getTitle();
                            Intent intent = new Intent();
                            intent.putExtra("brand", title);
                            intent.putExtra("branid", brand_id);
                            setResult(1, intent);
                            finish();
                        } else {
                            getStyleList(adapter.getItem(position - 1).getBrand_id());
                        }
                    }
                }
            }
        });
        // The grid has no header, so position indexes the hot-brand list directly, and its cat_id
        // serves as the brand id.
        gv_brand.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (isNull(tg)) {
                    Intent intent = new Intent();
                    intent.putExtra("brand", mHotBrandGridAdapter.getAllList().get(position).getTitle());
                    intent.putExtra("branid", mHotBrandGridAdapter.getAllList().get(position).getCat_id());
                    setResult(1, intent);
                    finish();
                } else {
                    getStyleList(mHotBrandGridAdapter.getAllList().get(position).getCat_id());
                }
            }
        });
        // Style mode needs a concrete brand, so the "all brands" entry is hidden.
        if (!isNull(tg)) {
            tv_all_brand.setVisibility(View.GONE);
        }
        // Drawer header showing the logo and name of the brand whose styles are listed;
        // getStyleList fills it.
        View header = LayoutInflater.from(context).inflate(R.layout.item_head_car_view, null);
        img_car_tg = header.findViewById(R.id.img_car_tg);
        tv_carName_tg = header.findViewById(R.id.tv_carName_tg);
        lv_brand_dl_left = findViewById(R.id.lv_brand_dl_left);
        lv_brand_dl_left.addHeaderView(header);
        findViewById(R.id.rell_dl).setOnClickListener(this);//侧滑
        dl_left222 = findViewById(R.id.dl_left222);
        lv_brand_dl_left.setOverScrollMode(View.OVER_SCROLL_NEVER);
        tgChooseBrandAdapter = new TgChooseBrandAdapter(context, tgList, lv_brand_dl_left);
        lv_brand_dl_left.setAdapter(tgChooseBrandAdapter);
        // Returns brandId, styleId and styleName of the tapped style under result code 1 and
        // finishes the activity.
        lv_brand_dl_left.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                toast(tgChooseBrandAdapter.getChild(groupPosition, childPosition).getStyleName());
                String brandId = tgChooseBrandAdapter.getChild(groupPosition, childPosition).getBrandId();//品牌
                String styleId = tgChooseBrandAdapter.getChild(groupPosition, childPosition).getStyleId();//车型车系
                String styleName = tgChooseBrandAdapter.getChild(groupPosition, childPosition).getStyleName();//车款名称

                Intent intent = new Intent();
                intent.putExtra("brandId", brandId);
                intent.putExtra("styleId", styleId);
                intent.putExtra("styleName", styleName);
                setResult(1, intent);
                finish();
                return false;
            }
        });

        // Header on the city list that shows the region currently selected; the click handlers
        // update its text after each pick.
        View header2 = LayoutInflater.from(context).inflate(R.layout.item_go_back_city, null);
        tv_CityGo_Back = header2.findViewById(R.id.tv_CityGo_Back);
        tv_CityGo_Back.setText(Constant.region_name);
        tv_CityGo_Back.setOnClickListener(this);
        lv_province = findViewById(R.id.lv_province);
        lv_city = findViewById(R.id.lv_city);
        // Because of this header, positions in lv_city are offset from rows in the city adapter.
        lv_city.addHeaderView(header2);
        mCommonProvinceAdapter = new CommonProvinceAdapter(context, R.layout.item_common_city, provinceList);
        lv_province.setAdapter(mCommonProvinceAdapter);
        mCommonCityAdapter = new CommonCityAdapter(context, R.layout.item_common_city, cityList);
        lv_city.setAdapter(mCommonCityAdapter);

        // Brand mode shows the location button with the current city name and the province and
        // city lists; style mode hides the button and shows only the style list in the drawer.
        if (isNull(tg)) {//选择品牌
            tb_titlebar.setvisible(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE);
            tb_titlebar.setRightBackGround(Color.argb(0, 0, 0, 0));
            tb_titlebar.setRightTextImage(Constant.cityName, R.drawable.icon_location);
            lv_province.setVisibility(View.VISIBLE);
            lv_city.setVisibility(View.VISIBLE);
            lv_brand_dl_left.setVisibility(View.GONE);
        } else {//选择车型
            tb_titlebar.setvisible(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);
            lv_brand_dl_left.setVisibility(View.VISIBLE);
            lv_province.setVisibility(View.GONE);
            lv_city.setVisibility(View.GONE);
        }
    }

    /**
     * Requests all brands for Constant.letter and rebuilds the list; it runs at start and again
     * after each city change.
     */
    private void initData() {
        BaseFragmentActivity.MyResultCallback callback = new BaseFragmentActivity.MyResultCallback() {
            @Override
            public void onResponse(String data) {
                super.onResponse(data);
                // Non-JSON responses and unsuccessful results leave the current list and grid
                // unchanged.
                if (isJson(data)) {
                    BrandResult brandResult = BrandResult.parseJson(data);
                    if (brandResult.getData().isSuccess()) {
                        mHotBrandGridAdapter.updateListView(brandResult.getData().getHotBrand());
                        // Clearing first keeps a reload from appending a second copy of every
                        // brand.
                        if (!ListUtil.isEmpty(distinctList))//不空，清空原来的
                            distinctList.clear();
                        //A-Z
                        List<BrandResult.DataBean.AlphaListBean> alphaList = brandResult.getData().getAlphaList();
                        // For each brand, a header row goes in through add and a brand row through
                        // normalAdd, both carrying the brand's letter so that ChooseCarAdapter and
                        // the letter scan can group rows.
                        BrandResult.DataBean.AlphaListBean.ListBean yl;
                        for (int i = 0; i < alphaList.size(); i++) {
                            List<BrandResult.DataBean.AlphaListBean.ListBean> list = alphaList.get(i).getList();
                            sections = new String[list.size()];
                            for (int j = 0; j < list.size(); j++) {
                                yl = list.get(j);
                                ChooseBrandResult headResult = new ChooseBrandResult();//头部
                                headResult.setAlpha(yl.getAlpha());
                                headResult.setType(0);
                                distinctList.add(headResult);

                                ChooseBrandResult contentResult = new ChooseBrandResult();//内容
                                contentResult.setAlpha(yl.getAlpha());
                                contentResult.setBrand_id(yl.getCat_id());
                                // Path is filled with the same cat_id as the brand id.
                                contentResult.setPath(yl.getCat_id());
                                contentResult.setTitle(yl.getTitle());
                                contentResult.setType(1);
                                distinctList.normalAdd(contentResult);
                                // previous starts as a blank string, so the first brand of each
                                // group always registers its letter: for letters A, A, B,
                                // positions 0 and 2 register A and B while position 1 is skipped.
                                String previous = " ";
                                if (j - 1 >= 0)
                                    previous = list.get(j - 1).getAlpha();
                                String current = yl.getAlpha();
                                if (!previous.equals(current)) {
                                    String mAlpha = list.get(j).getAlpha();
                                    // The value stored is the group index i, not a list row.
                                    alphaIndexer.put(mAlpha, i);
                                    sections[j] = mAlpha;
                                }
                            }
                        }
                        // Scrolls back to the top, where the hot-brand header sits, before the
                        // adapter redraws.
                        lv_brand.setSelection(0);
                        adapter.refresh(distinctList);
                    }
                }
            }
        };
        // Shows a progress dialog while the brand request runs.
        callback.isShowProgressDialog(true);
        ApiManager.get_search_car_ajax(context, "brand", Constant.letter, callback);
    }

    private void setListener() {
        lv_province.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The province list mixes three kinds of row: the nationwide entry with region id
                // "0", provinces with an empty cityId whose cities need a second request, and rows
                // that already name a city.
                String region_id = mCommonProvinceAdapter.getAllList().get(position).getRegion_id();
                if (region_id.equals("0")) {//region_id为0，代表全国
                    // For the nationwide entry, the current cityId and areaId are passed through
                    // unchanged while the letter, region id and names come from the row.
                    Constant.setCityLocation(mCommonProvinceAdapter.getAllList().get(position).getLetter(), region_id,
                            mCommonProvinceAdapter.getAllList().get(position).getRegion_name(),
                            Constant.cityId,
                            mCommonProvinceAdapter.getAllList().get(position).getRegion_name(),
                            Constant.areaId);
                    tb_titlebar.setRightText("全国");
                    dl_left222.closeDrawers();
                    // Resets the adapter's index to 0 and re-submits its own list so the rows
                    // redraw.
                    mCommonProvinceAdapter.setIndex(0);
                    mCommonProvinceAdapter.updateListView(mCommonProvinceAdapter.getAllList());
                    EventBusManager.changeCity();
                    Constant.isAllCity = false;
                } else {
                    String cityId = mCommonProvinceAdapter.getAllList().get(position).getCityId();
                    // The drawer closes here and is reopened by getCityList's callback once the
                    // cities arrive.
                    if (isNull(cityId)) {//获取该省份的城市列表
                        dl_left222.closeDrawers();
                        getCityList(region_id);
                    } else {
                        Constant.setCityLocation(mCommonProvinceAdapter.getAllList().get(position).getLetter(),
                                mCommonProvinceAdapter.getAllList().get(position).getRegion_id(),
                                mCommonProvinceAdapter.getAllList().get(position).getRegion_name(),
                                mCommonProvinceAdapter.getAllList().get(position).getCityId(),
                                mCommonProvinceAdapter.getAllList().get(position).getRegion_name(),
                                mCommonProvinceAdapter.getAllList().get(position).getA_areaid());
                        tb_titlebar.setRightText(Constant.region_name);
                        dl_left222.closeDrawers();
                        EventBusManager.changeCity();
                        Constant.isAllCity = false;
                    }
                    // Both province branches update the back label to the province name.
                    tv_CityGo_Back.setText(mCommonProvinceAdapter.getAllList().get(position).getRegion_name());
                }
            }
        });
        lv_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // Subtracts the adapter's view-type count from the list position; with a count of
                // 1, tapping the first row under the header (pos 1) gives index 0.
                int position = pos - mCommonCityAdapter.getViewTypeCount();
                // Index 0 is the whole-province entry: isAllCity becomes true and the current
                // cityId and areaId are kept.
                if (position == 0) {//选中 ，直接显示全部
                    Constant.isAllCity = true;
                    Constant.setCityLocation(
                            mCommonCityAdapter.getAllList().get(position).getArea_dir(),
                            mCommonCityAdapter.getAllList().get(position).getProvince(),
                            mCommonCityAdapter.getAllList().get(position).getProvinceName(),
                            Constant.cityId,
                            mCommonCityAdapter.getAllList().get(position).getProvinceName(),
                            Constant.areaId);
                    tb_titlebar.setRightText(mCommonCityAdapter.getAllList().get(position).getProvinceName());
                    EventBusManager.changeCity();
                } else {//选中某一个
                    // A specific city sets every location field from the row, including its city
                    // id, area name and area id.
                    Constant.isAllCity = false;
                    Constant.setCityLocation(
                            mCommonCityAdapter.getAllList().get(position).getArea_dir(),
                            mCommonCityAdapter.getAllList().get(position).getProvince(),
                            mCommonCityAdapter.getAllList().get(position).getProvinceName(),
                            mCommonCityAdapter.getAllList().get(position).getCityId(),
                            mCommonCityAdapter.getAllList().get(position).getA_areaname(),
                            mCommonCityAdapter.getAllList().get(position).getA_areaid());
                    tb_titlebar.setRightText(Constant.cityName);
                }
                tv_CityGo_Back.setText(Constant.region_name);
                // Reloads the brands for the new location before the drawer closes.
                initData();
                dl_left222.closeDrawers();
                EventBusManager.changeCity();
            }
        });
    }

    /**
     * Fetches the styles of one brand; on success it fills the expandable list, sets the header
     * name and logo, and opens the drawer, otherwise it shows the server message.
     */
    private void getStyleList(String brand_id) {
        BaseFragmentActivity.MyResultCallback callback = new BaseFragmentActivity.MyResultCallback() {
            @Override
            public void onResponse(String data) {
                super.onResponse(data);
                if (isJson(data)) {
                    TgChooseBrandResult tgChooseBrandResult = TgChooseBrandResult.parseJson(data);
                    if (tgChooseBrandResult.getData().isSuccess()) {
                        tgChooseBrandAdapter.updateCarList(tgChooseBrandResult.getData().getList());
                        tv_carName_tg.setText(tgChooseBrandResult.getData().getInfo().getBrandName());
                        dl_left222.openDrawer(Gravity.RIGHT);
                        // The logo path is built from the brand id in the response, not from the
                        // id that was requested.
                        String imgPath = "http://img.example/carlogo100/" + tgChooseBrandResult.getData().getInfo().getBrandId() + ".jpg";
                        // The same placeholder is used while loading and on failure, so a missing
                        // logo shows a generic car.
                        GlideUtil.setImage(context, imgPath, R.drawable.icon_nocar_bg, R.drawable.icon_nocar_bg, img_car_tg);
                    } else {
                        toast(tgChooseBrandResult.getData().getMsg());
                    }
                }
            }
        };
        callback.isShowProgressDialog(true);
        ApiManager.ajaxSearchBrand(context, brand_id, callback);
    }

    /**
     * Adds the overlay TextView as its own window, not touchable and not focusable, so it never
     * takes touches or key focus from the activity.
     */
    private void initOverlay() {
        mReady = true;
        overlay = (TextView) LayoutInflater.from(context).inflate(R.layout.overlay, null);
        overlay.setVisibility(View.INVISIBLE);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                        | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // This addView is paired with removeView in onDestroy; without that, the window would
        // remain attached after the activity ends.
        windowManager.addView(overlay, lp);
    }

    private class LetterListViewListener implements LetterListView.OnTouchingLetterChangedListener {
        @Override
        public void onTouchingLetterChanged(final String s) {
            // isScroll is reset on every letter touch.
            isScroll = false;
            if (!TextUtils.isEmpty(s)) {
                // The popup's delay counts from the latest touch, so earlier dismissals are dropped.
                handler.removeCallbacks(dismissRunnable);
                // Only letters seen in the loaded data scroll the list; other letters still show
                // the popup.
                if (alphaIndexer.get(s) != null) {
                    // index is a row of the adapter; the list position adds the hot-brand header.
                    int index = 0;
                    //默认0 头部，
                    for (int i = 0; i < adapter.getList().size(); i++) {
                        // Each header row is added before its brand row, so the first match is the
                        // letter's header row.
                        if (adapter.getList().get(i).getAlpha().equals(s)) {
                            index = i;
                            break;
                        }
                    }
                    // Touching "B" over rows A-header, A-brand, B-header gives index 2; with one
                    // header view, the list selects position 3.
                    lv_brand.setSelection(index + lv_brand.getHeaderViewsCount());

                    // The popup hides about 1000 ms after the touch.
                    handler.postDelayed(dismissRunnable, 1000);
                }
                // 如果PopupWindow从来没有初始化过，就在这里初始化。
                showPopup(s);
                // 每次选中时，让PopupWindow自动消失。
                handler.postDelayed(dismissRunnable, 1000);
            }
        }
    }

    /**
     * Creates the popup on first use, then swaps its text and either refreshes the window or shows
     * it centred on the root view.
     */
    private void showPopup(String s) {
        if (mPopupWindow == null) {
            handler.removeCallbacks(dismissRunnable);
            mPopupText = new TextView(context);
            mPopupText.setBackgroundColor(Color.GRAY);
            mPopupText.setTextColor(Color.WHITE);
            mPopupText.setTextSize(50);
            mPopupText.setGravity(Gravity.CENTER);
            // setTextSize(50) is in sp, while getTextSize returns pixels; at a scaled density of
            // 2, text is 100 px and the square popup is 150 px per side.
            int popupWidth = (int) (mPopupText.getTextSize() * 1.5);
            mPopupWindow = new PopupWindow(mPopupText, popupWidth, popupWidth);
        }
        mPopupText.setText(s);
        if (mPopupWindow.isShowing()) {
            // 通知windowManager刷新窗口。
            mPopupWindow.update();
        } else {
            // 使用PoupWindow的显示方式，显示在屏幕中间。
            mPopupWindow.showAtLocation(getRootView(ChooseBrandActivity.this), Gravity.CENTER, 0, 0);
        }
    }


    /**
     * 获取省份列表
     */
    private void getProvince() {
        // An empty region id asks the server for the top-level list of provinces.
        BaseFragmentActivity.MyResultCallback callback = new BaseFragmentActivity.MyResultCallback() {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                if (isJson(response)) {
                    KLog.d("debug","省份："+"===>>>"+response);
                    CommonProvinceResult commonResult = CommonProvinceResult.parseJson(response);
                    if (commonResult.getData().isSuccess()) {
                        // The highlighted index is computed from the new province list before the
                        // adapter receives it.
                        mCommonProvinceAdapter.setIndex(getProvinceIndex(commonResult.getData().getProvince()));
                        mCommonProvinceAdapter.updateListView(commonResult.getData().getProvince());
                        lv_province.setVisibility(View.VISIBLE);//重新设置城市列表第一次进来的显示
                        lv_city.setVisibility(View.GONE);
                        lv_province.setSelection(0);
                        // Opens the drawer only after the lists are filled, so it never shows
                        // stale rows.
                        dl_left222.openDrawer(Gravity.RIGHT);
                    }
                }
            }
        };
        callback.isShowProgressDialog(true);
        ApiManager.homePage_getCity(context, "", callback);
    }

    /**
     * 获取城市列表
     *
     * @param region_id 省份Id
     */
    private void getCityList(String region_id) {
        MyResultCallback callback = new MyResultCallback() {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                if (isJson(response)) {
                    CommonCityResult cityResult = CommonCityResult.parseJson(response);
                    if (cityResult.getData().isSuccess()) {
                        // After a whole-province pick, the city list highlights its first row, the
                        // whole-province entry; otherwise getCityIndex picks the row.
                        if (Constant.isAllCity) {
                            mCommonCityAdapter.setIndex(0);
                        } else {
                            mCommonCityAdapter.setIndex(getCityIndex(cityResult.getData().getCity()));
                        }
                        mCommonCityAdapter.updateListView(cityResult.getData().getCity());
                        lv_province.setVisibility(View.GONE);//重新设置城市列表第一次进来的显示
                        lv_city.setVisibility(View.VISIBLE);
                        lv_city.setSelection(0);
                        dl_left222.openDrawer(Gravity.RIGHT);
                    }
                }
            }
        };
        callback.isShowProgressDialog(true);
        // The same endpoint as getProvince, given a province id, returns that province's cities.
        ApiManager.homePage_getCity(context, region_id, callback);
    }

    @Override
    protected void click(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnRight:
                // With a whole-province selection or no region stored, the button opens the
                // province list.
                if (Constant.isAllCity || isNull(Constant.region_id))
                    getProvince();
                else {
                    // The listed region ids also open the province list; any other region opens
                    // its city list directly.
                    switch (Constant.region_id) {
                        case "0"://全国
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
            case R.id.rell_dl:
                // Taps on the drawer's outer area close it.
                dl_left222.closeDrawers();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).removeView(overlay);
        // The overlay added in initOverlay is removed through the window manager just above,
        // before the base class tears down.
        super.onDestroy();
    }

    /**
     * Receives events posted under the "changeCity" tag; a false flag is ignored.
     */
    @Subscriber(tag = "changeCity")
    private void changeCity(Boolean isRefresh) {
        KLog.d("debug", "执行HomePage");
        if (isRefresh) {//刷新
            // Prefers the city name for the button and falls back to the region name when no city
            // is set, as after a whole-province pick.
            if (!isNull(Constant.cityName)) {
                tb_titlebar.setRightText(Constant.cityName);
            } else {
                tb_titlebar.setRightText(Constant.region_name);
            }
            initData();
        }
    }
}
