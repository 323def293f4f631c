/*
 * Shows a paged list of cars with price drops, loaded by initData through ApiManager.getSearchCar,
 * and narrowed by a set of filter strings held in fields. Tapping a tag in the grid, or the sort
 * label, fills the right-hand drawer dl_left with one panel: a single-choice option list (lv_sort)
 * shared by every filter kind, a multi-select config list, or the province and city lists. The
 * field type records which kind is open. searchType fetches a kind's options on first use and
 * caches them in that kind's list. Picking an option stores its value in the matching filter
 * field, updates the grid tag and calls refresh, which resets page to 1 and reloads. The
 * response's arrOption becomes removable chips, and removing a chip clears its filter and reloads.
 * Location picks are written into Constant, and showing the fragment again or tapping clear resets
 * every filter through cleanAll.
 */
package com.eldevio.carquotation.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.eldevio.carquotation.R;
import com.eldevio.carquotation.activity.CarStyleDetailsActivity;
import com.eldevio.carquotation.activity.ChooseBrandActivity;
import com.eldevio.carquotation.activity.NationalCarLoanPriceActivity;
import com.eldevio.carquotation.activity.SearchActivity;
import com.eldevio.carquotation.adapter.CarTagAdapter;
import com.eldevio.carquotation.adapter.CommonAjaxAdapter;
import com.eldevio.carquotation.adapter.CommonCityAdapter;
import com.eldevio.carquotation.adapter.CommonProvinceAdapter;
import com.eldevio.carquotation.adapter.ConfigAjaxAdapter;
import com.eldevio.carquotation.adapter.PriceReductionAdapter;
import com.eldevio.carquotation.base.BaseFragment;
import com.eldevio.carquotation.config.Constant;
import com.eldevio.carquotation.manager.ApiManager;
import com.eldevio.carquotation.manager.EventBusManager;
import com.eldevio.carquotation.model.CommonAjaxResult;
import com.eldevio.carquotation.model.CommonCityResult;
import com.eldevio.carquotation.model.CommonProvinceResult;
import com.eldevio.carquotation.model.CommonTagResult;
import com.eldevio.carquotation.model.PriceReductionResult;
import com.eldevio.carquotation.utils.ListUtil;
import com.eldevio.carquotation.widget.MenuListView;
import com.eldevio.carquotation.widget.MyListView;
import com.eldevio.carquotation.widget.NoScrollGridView;
import com.eldevio.carquotation.widget.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.socks.library.KLog;
import com.squareup.okhttp.Request;
import com.zhy.flowlayout.FlowLayout;
import com.zhy.flowlayout.TagAdapter;
import com.zhy.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * Extends BaseFragment, which supplies context, isNull, isJson, isNetworkConnected, gotoActivity
 * and the MyResultCallback used for every request here. Views registered with
 * setOnClickListener(this) end up in click, which switches on the view id.
 */
public class PriceReductionFragment extends BaseFragment {

    private ScrollView mScrollView;
    private TitleBar tb_titlebar;
    private TextView tv_list_title;
    private SmartRefreshLayout refresh_layout;
    private MenuListView menu_list;
    private MyListView lv_CarPrice;
    private NoScrollGridView gv_Tag;
    private PriceReductionAdapter mPriceReductionAdapter;
    private CarTagAdapter mCarTagAdapter;

    /**
     * Filter tags shown in gv_Tag. Other code reads and writes these tags by list index using the
     * *_AJAX fields (0 to 11), and the grid listener switches on id_tag "0" to "11", so the list's
     * order must match those indexes.
     */
    private List<CommonTagResult.ListBean> tagList = new ArrayList<>();

    private String letter = "";
    /**
     * Sort value sent with every search. An empty string sends no sort; it is set from the chosen
     * row's val in the sort list and reset by cleanAll.
     */
    private String drop = "";
    /**
     * One-based page number sent to getSearchCar. refresh sets it back to 1, loadmore raises it
     * before the request, and a failed load-more lowers it again.
     */
    private int page = 1;
    /**
     * Rows asked for per page, sent as the string "10".
     */
    private int pageSize = 10;
    /**
     * Filter values from here to config are sent to getSearchCar as strings. An empty string is
     * their state after cleanAll; a picked option stores its int val as text, so row val 5 gives
     * "5".
     */
    private String brand = "";
    private String price = "";
    private String carType = "";
    private String country = "";
    private String carBody = "";
    private String transmission = "";
    private String displacement = "";
    private String driverType = "";
    private String manufacturer = "";
    private String environmental = "";
    private String fuelType = "";
    private String seatNum = "";
    /**
     * Comma-joined ids of the chosen configuration entries, each followed by a comma, so ids 3 and
     * 7 give "3,7,".
     */
    private String config = "";

    /**
     * Backs the removable chips in tag_flowlayout. After a refresh it holds the server's
     * arrOption, and a chip tap removes its entry here before reloading.
     */
    private TagAdapter<PriceReductionResult.DataBean.ArrOptionBean> delectTagAdapter;

    private ConfigAjaxAdapter configAdapter;
    private TextView tv_config_submit;
    private TextView tv_NoData;
    private View view_Line_10;
    private LinearLayout ll_condition;
    private RelativeLayout rell_clean;
    private TagFlowLayout tag_flowlayout;

    /**
     * dl_left holds the option panels and the location lists; dl_left222 holds menu_list, which
     * the right title button opens.
     */
    private DrawerLayout dl_left;
    private DrawerLayout dl_left222;
    private TextView tv_sort;
    private ListView lv_sort;
    private RelativeLayout ll_configure_layout; //配置布局父布局

    private ListView lv_configure;
    private ListView lv_province;
    private ListView lv_city;
    private CommonProvinceAdapter mCommonProvinceAdapter;
    private CommonCityAdapter mCommonCityAdapter;
    private TextView tv_CityGo_Back;

    /**
     * Starting list for the car adapter. Refresh responses replace the adapter's rows and
     * load-more responses append to them through the adapter, not through this field.
     */
    private List<PriceReductionResult.DataBean.ListBean> carList = new ArrayList<>();
    /**
     * Cached option lists, one per filter kind. An empty list means "not fetched", so the next tap
     * calls searchType, and searchType assigns the response's list to the field, replacing the
     * reference. cleanAll and chip removal clear them to force a fresh fetch.
     */
    private List<CommonAjaxResult.DataBean.ListBean> dropList = new ArrayList<>();
    private List<CommonAjaxResult.DataBean.ListBean> priceList = new ArrayList<>();
    private List<CommonAjaxResult.DataBean.ListBean> carTypeList = new ArrayList<>();
    private List<CommonAjaxResult.DataBean.ListBean> countryList = new ArrayList<>();
    private List<CommonAjaxResult.DataBean.ListBean> carBodyList = new ArrayList<>();
    private List<CommonAjaxResult.DataBean.ListBean> transmissionList = new ArrayList<>();
    private List<CommonAjaxResult.DataBean.ListBean> displacementList = new ArrayList<>();
    private List<CommonAjaxResult.DataBean.ListBean> driverTypeList = new ArrayList<>();
    private List<CommonAjaxResult.DataBean.ListBean> manufacturerList = new ArrayList<>();
    private List<CommonAjaxResult.DataBean.ListBean> fuelTypeList = new ArrayList<>();
    private List<CommonAjaxResult.DataBean.ListBean> seatNumList = new ArrayList<>();
    /**
     * Passed to configAdapter at creation. searchType later assigns the fetched list both to this
     * field and to the adapter.
     */
    private List<CommonAjaxResult.DataBean.ListBean> configList = new ArrayList<>();

    /**
     * Ids of the config entries taken by the last submit. searchType uses them to re-check rows
     * when the config list is fetched again, and chip removal rebuilds config from what is left.
     */
    private List<Integer> configList_id = new ArrayList<>();
    /**
     * Open option kind: "drop", "price", "carType", "country", "carBody", "transmission",
     * "displacement", "driverType", "manufacturer", "fuelType", "seatNum" or "config". Every
     * caller sets it before searchType, which sends it to the server, and the lv_sort listener
     * branches on it.
     */
    private String type;
    private CommonAjaxAdapter sortAjaxAdapter;
    /**
     * Indexes into the tag grid's list, one per filter kind, used to mark a tag selected or to
     * rename it.
     */
    private int brand_AJAX = 0;
    private int price_AJAX = 1;
    private int carType_AJAX = 2;
    private int country_AJAX = 3;
    private int carBody_AJAX = 4;
    private int transmission_AJAX = 5;
    private int displacement_AJAX = 6;
    private int driverType_AJAX = 7;
    private int manufacturer_AJAX = 8;
    private int fuelType_AJAX = 9;
    private int seatNum_AJAX = 10;
    private int config_AJAX = 11;

    /**
     * Starting list for the chip adapter; refresh responses replace its content with the server's
     * arrOption.
     */
    private List<PriceReductionResult.DataBean.ArrOptionBean> arrOptionList = new ArrayList<>();

    public static PriceReductionFragment newInstance() {
        return new PriceReductionFragment();
    }

    /**
     * Order matters: initTitleView finds the title bar and menu_list, initView finds the views and
     * builds the adapters, initData sends the first page request whose callback writes to those
     * views, and setListener attaches listeners that read the adapters.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_price_reduction, container, false);
        initTitleView(view);
        initView(view);
        initData();
        setListener();
        return view;
    }

    /**
     * Sets up the title bar: the title, a menu icon on the right, and the current city name with a
     * location icon on the left. The left, right and search buttons all report to this fragment's
     * click handler.
     */
    @Override
    protected void initTitleView(View view) {
        tb_titlebar = view.findViewById(R.id.tb_titlebar);

        tb_titlebar.setvisible(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE);
        tb_titlebar.setTitle("今日降价");
        tb_titlebar.setRightBackGround(R.drawable.icon_menu);
        tb_titlebar.setLeftTextImage(Constant.cityName, R.drawable.icon_location);
        tb_titlebar.setLeftOnclickListener(this);
        tb_titlebar.setRightOnclickListener(this);
        tb_titlebar.setRightSearchOnclickListener(this);

        // Found here because the right title button shows it and getProvince and getCityList hide
        // it.
        menu_list = view.findViewById(R.id.menu_list);
    }

    @Override
    protected void initView(View view) {

        // The same list object is handed to mCarTagAdapter below, so writes made through
        // getAllList show in the grid after updateListView.
        tagList = Constant.getTagList();

        mScrollView = view.findViewById(R.id.mScrollView);

        lv_CarPrice = view.findViewById(R.id.lv_CarPrice);
        mPriceReductionAdapter = new PriceReductionAdapter(context, R.layout.item_price_reduction, carList);
        lv_CarPrice.setAdapter(mPriceReductionAdapter);

        gv_Tag = view.findViewById(R.id.gv_Tag);
        mCarTagAdapter = new CarTagAdapter(context, R.layout.item_tag_gridview, tagList);
        gv_Tag.setAdapter(mCarTagAdapter);

        refresh_layout = view.findViewById(R.id.refresh_layout);
        // Pull-to-refresh reloads page 1. finishRefresh is called as soon as refresh has started
        // the request, and the response handler calls it again on success.
        refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refresh();
                if (refreshlayout != null) {
                    refreshlayout.finishRefresh();
                }
            }
        });
        // Pull-up loads the next page; the response handler appends its rows and calls
        // finishLoadMore again.
        refresh_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadmore();
                if (refreshlayout != null) {
                    refreshlayout.finishLoadMore();
                }
            }
        });

        dl_left = view.findViewById(R.id.dl_left);
        dl_left222 = view.findViewById(R.id.dl_left222);
        tv_sort = view.findViewById(R.id.tv_sort);
        tv_sort.setOnClickListener(this);

        tv_list_title = view.findViewById(R.id.tv_list_title);
        // Other handlers rebuild this title as location name plus the text of tv_sort, so tv_sort
        // must always hold the current sort label.
        tv_list_title.setText(Constant.cityName + "今日降价");
        tv_sort.setText("今日降价");
        lv_sort = view.findViewById(R.id.lv_sort);
        // One adapter serves every single-choice kind; opening a kind swaps in that kind's cached
        // list with updateListView.
        sortAjaxAdapter = new CommonAjaxAdapter(context, R.layout.item_common_city, dropList);
        lv_sort.setAdapter(sortAjaxAdapter);

        tv_NoData = view.findViewById(R.id.tv_NoData);

        tag_flowlayout = view.findViewById(R.id.tag_flowlayout);
        // Each chip is an inflated TextView showing the condition's name on a white rounded
        // background.
        delectTagAdapter = new TagAdapter<PriceReductionResult.DataBean.ArrOptionBean>(arrOptionList) {

            @Override
            public View getView(FlowLayout parent, int position, PriceReductionResult.DataBean.ArrOptionBean bean) {
                TextView view = (TextView) LayoutInflater.from(context).inflate(R.layout.item_search_condition, parent, false);
                view.setBackgroundResource(R.drawable.shape_white_search_condition);
                view.setText(bean.getName());
                return view;
            }
        };
        tag_flowlayout.setAdapter(delectTagAdapter);

        // Parent of the multi-select config list and its reset and submit buttons; it is visible
        // only while the config tag is open.
        ll_configure_layout = view.findViewById(R.id.ll_configure_layout);
        lv_configure = view.findViewById(R.id.lv_configure);
        configAdapter = new ConfigAjaxAdapter(context, R.layout.item_configure, configList);
        lv_configure.setAdapter(configAdapter);

        // Reset button for the config panel, handled in click.
        TextView tv_empty_config = view.findViewById(R.id.tv_empty_config);
        tv_empty_config.setOnClickListener(this);

        tv_config_submit = view.findViewById(R.id.tv_config_submit);
        tv_config_submit.setOnClickListener(this);

        view_Line_10 = view.findViewById(R.id.view_Line_10);
        ll_condition = view.findViewById(R.id.ll_condition);

        rell_clean = view.findViewById(R.id.rell_clean);
        rell_clean.setOnClickListener(this);

        // Province and city lists share dl_left with the option panels, so each opener hides the
        // panels it does not use.
        lv_province = view.findViewById(R.id.lv_province);
        lv_city = view.findViewById(R.id.lv_city);
        // The go-back row is a header of lv_city, so lv_city positions are offset by one; see the
        // lv_city listener. It is no city, so a tap on it picks nothing.
        View lay_go_back_city = LayoutInflater.from(context).inflate(R.layout.item_go_back_city, null);
        tv_CityGo_Back = lay_go_back_city.findViewById(R.id.tv_CityGo_Back);
        tv_CityGo_Back.setText(Constant.region_name);
        tv_CityGo_Back.setOnClickListener(this);
        lv_city.addHeaderView(lay_go_back_city, null, false);

        // provinceList and cityList are declared near the end of the class, but field initializers
        // run at construction, so both are non-null here.
        mCommonProvinceAdapter = new CommonProvinceAdapter(context, R.layout.item_common_city, provinceList);
        lv_province.setAdapter(mCommonProvinceAdapter);
        mCommonCityAdapter = new CommonCityAdapter(context, R.layout.item_common_city, cityList);
        lv_city.setAdapter(mCommonCityAdapter);

        // Both drawer backgrounds close both drawers when tapped.
        RelativeLayout rell_dl = view.findViewById(R.id.rell_dl);
        RelativeLayout rell_dl_222 = view.findViewById(R.id.rell_dl_222);
        rell_dl.setOnClickListener(this);
        rell_dl_222.setOnClickListener(this);

    }

    @Override
    protected void click(View view) {
        switch (view.getId()) {
            // Sort label: shows the sort list in the drawer. If dropList is cached it is shown and
            // the drawer opens at once; otherwise searchType fetches it and opens the drawer when
            // the response succeeds.
            case R.id.tv_sort:
                type = "drop";
                lv_province.setVisibility(View.GONE);
                lv_city.setVisibility(View.GONE);
                lv_sort.setVisibility(View.VISIBLE);
                ll_configure_layout.setVisibility(View.GONE);

                if (ListUtil.isEmpty(dropList)) {
                    searchType(type);
                } else {
                    sortAjaxAdapter.updateListView(dropList);
                    // Scrolls the reused list back to its first row, since it may still hold the
                    // scroll position of another kind.
                    lv_sort.setSelection(0);
                    dl_left.openDrawer(Gravity.RIGHT);
                }

                break;
            case R.id.rell_dl:
            case R.id.rell_dl_222:
                dl_left222.closeDrawers();
                dl_left.closeDrawers();

                break;
            // Go-back row in the city list: closes the drawer and loads the provinces; getProvince
            // reopens it when the list arrives.
            case R.id.tv_CityGo_Back:
                dl_left.closeDrawers();
                getProvince();
                break;
            // Location button. When a whole province is chosen (Constant.isAllCity) or there is no
            // region id, it opens the province list; otherwise it opens the city list of the
            // current region.
            case R.id.btnBack:
                if (Constant.isAllCity || isNull(Constant.region_id)) {
                    getProvince();
                } else {
                    // these regions go straight back to the province list
                    switch (Constant.region_id) {
                        case "0":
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
            // Opens the side menu in dl_left222 and hides the sort and config panels.
            case R.id.btnRight:
                menu_list.setVisibility(View.VISIBLE);
                ll_configure_layout.setVisibility(View.GONE);
                lv_sort.setVisibility(View.GONE);
                dl_left222.openDrawer(Gravity.RIGHT);
                break;
            case R.id.btnRight_Search:
                gotoActivity(SearchActivity.class);
                break;
            // Clear-all: scrolls to the top, drops every filter and cached option list, restores
            // the default tags, then reloads page 1.
            case R.id.rell_clean:
                mScrollView.scrollTo(0, 0);
                cleanAll();
                refresh();
                break;
            // Resets the config panel to its first row only. It neither submits nor reloads, and
            // it resets the button label to "完成" with no count. The non-empty check keeps get(0)
            // from failing.
            case R.id.tv_empty_config:
                if (!ListUtil.isEmpty(configList)) {
                    for (int i = 0; i < configList.size(); i++) {
                        configList.get(i).setIsSelect("");
                    }
                    configList.get(0).setIsSelect("1");
                    configAdapter.updateListView(configList);
                    tv_config_submit.setText("完成");
                }
                break;
            case R.id.tv_config_submit:  //提交筛选配置
                // Collects every marked row whose val is not 0 into config and configList_id. For
                // example, marked rows with val 3 and 7 give config "3,7,", ids [3, 7] and num 2.
                StringBuffer sb = new StringBuffer();
                int num = 0;
                configList_id.clear();
                for (int i = 0; i < configAdapter.getAllList().size(); i++) {
                    if (!isNull(configAdapter.getAllList().get(i).getIsSelect()) && configAdapter.getAllList().get(i).getVal() != 0) {
                        ++num;
                        sb.append(configAdapter.getAllList().get(i).getVal() + ",");
                        configList_id.add(configAdapter.getAllList().get(i).getVal());
                    }
                }

                // With nothing collected, config stays as it was and the drawer stays open.
                if (num > 0) {
                    // Marks the 配置 tag in the grid as active.
                    mCarTagAdapter.getAllList().get(config_AJAX).setIsSelect("1");
                    mCarTagAdapter.updateListView(mCarTagAdapter.getAllList());
                    config = sb.toString();
                    dl_left.closeDrawers();
                    refresh();
                }
                break;
            default:
                break;
        }
    }

    private void setListener() {

        // A grid tag opens its option panel. The brand tag starts a chooser activity, and the
        // config tag always fetches again; every other tag reuses its cached list if it has one,
        // otherwise fetches it.
        gv_Tag.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The drawer shows a tag's options without the province or city list.
                lv_province.setVisibility(View.GONE);
                lv_city.setVisibility(View.GONE);
                // Switches on the tag's id_tag, not on its grid position, so the tags can be shown
                // in any order.
                switch (mCarTagAdapter.getAllList().get(position).getId_tag()) {
                    case "0": //品牌
                        // brand is kept until the chooser answers; onActivityResult sets it when
                        // the result code is 1, and backing out keeps the current one.
                        Intent intent = new Intent(context, ChooseBrandActivity.class);
                        startActivityForResult(intent, 1);
                        break;
                    // Price, and the kinds after it down to seat count, follow one pattern: set
                    // type, hide the config panel, show lv_sort, then either fetch through
                    // searchType or show the cached list and open the drawer.
                    case "1": //价格
                        type = "price";
                        ll_configure_layout.setVisibility(View.GONE);
                        lv_sort.setVisibility(View.VISIBLE);
                        if (ListUtil.isEmpty(priceList)) {
                            searchType(type);
                        } else {
                            sortAjaxAdapter.updateListView(priceList);
                            lv_sort.setSelection(0);
                            dl_left.openDrawer(Gravity.RIGHT);
                        }
                        break;
                    case "2": //级别
                        type = "carType";
                        ll_configure_layout.setVisibility(View.GONE);
                        lv_sort.setVisibility(View.VISIBLE);
                        if (ListUtil.isEmpty(carTypeList)) {
                            searchType(type);
                        } else {
                            sortAjaxAdapter.updateListView(carTypeList);
                            lv_sort.setSelection(0);
                            dl_left.openDrawer(Gravity.RIGHT);
                        }
                        break;
                    case "3": //国别
                        type = "country";
                        ll_configure_layout.setVisibility(View.GONE);
                        lv_sort.setVisibility(View.VISIBLE);
                        if (ListUtil.isEmpty(countryList)) {
                            searchType(type);
                        } else {
                            sortAjaxAdapter.updateListView(countryList);
                            lv_sort.setSelection(0);
                            dl_left.openDrawer(Gravity.RIGHT);
                        }
                        break;
                    case "4": //车身
                        type = "carBody";
                        ll_configure_layout.setVisibility(View.GONE);
                        lv_sort.setVisibility(View.VISIBLE);
                        if (ListUtil.isEmpty(carBodyList)) {
                            searchType(type);
                        } else {
                            sortAjaxAdapter.updateListView(carBodyList);
                            lv_sort.setSelection(0);
                            dl_left.openDrawer(Gravity.RIGHT);
                        }
                        break;
                    case "5": //变速箱
                        type = "transmission";
                        ll_configure_layout.setVisibility(View.GONE);
                        lv_sort.setVisibility(View.VISIBLE);
                        if (ListUtil.isEmpty(transmissionList)) {
                            searchType(type);
                        } else {
                            sortAjaxAdapter.updateListView(transmissionList);
                            lv_sort.setSelection(0);
                            dl_left.openDrawer(Gravity.RIGHT);
                        }
                        break;
                    case "6": //排量
                        type = "displacement";
                        ll_configure_layout.setVisibility(View.GONE);
                        lv_sort.setVisibility(View.VISIBLE);
                        if (ListUtil.isEmpty(displacementList)) {
                            searchType(type);
                        } else {
                            sortAjaxAdapter.updateListView(displacementList);
                            lv_sort.setSelection(0);
                            dl_left.openDrawer(Gravity.RIGHT);
                        }
                        break;
                    case "7": //驱动
                        type = "driverType";
                        ll_configure_layout.setVisibility(View.GONE);
                        lv_sort.setVisibility(View.VISIBLE);
                        if (ListUtil.isEmpty(driverTypeList)) {
                            searchType(type);
                        } else {
                            sortAjaxAdapter.updateListView(driverTypeList);
                            lv_sort.setSelection(0);
                            dl_left.openDrawer(Gravity.RIGHT);
                        }
                        break;
                    case "8": //厂商
                        type = "manufacturer";
                        ll_configure_layout.setVisibility(View.GONE);
                        lv_sort.setVisibility(View.VISIBLE);
                        if (ListUtil.isEmpty(manufacturerList)) {
                            searchType(type);
                        } else {
                            sortAjaxAdapter.updateListView(manufacturerList);
                            lv_sort.setSelection(0);
                            dl_left.openDrawer(Gravity.RIGHT);
                        }
                        break;
                    case "9": //能源
                        type = "fuelType";
                        ll_configure_layout.setVisibility(View.GONE);
                        lv_sort.setVisibility(View.VISIBLE);
                        if (ListUtil.isEmpty(fuelTypeList)) {
                            searchType(type);
                        } else {
                            sortAjaxAdapter.updateListView(fuelTypeList);
                            lv_sort.setSelection(0);
                            dl_left.openDrawer(Gravity.RIGHT);
                        }
                        break;
                    case "10": //座位数
                        type = "seatNum";
                        ll_configure_layout.setVisibility(View.GONE);
                        lv_sort.setVisibility(View.VISIBLE);
                        if (ListUtil.isEmpty(seatNumList)) {
                            searchType(type);
                        } else {
                            sortAjaxAdapter.updateListView(seatNumList);
                            lv_sort.setSelection(0);
                            dl_left.openDrawer(Gravity.RIGHT);
                        }
                        break;
                    // Config is fetched on every open so that searchType can re-check the rows
                    // listed in configList_id against fresh data.
                    case "11": //配置
                        type = "config";
                        ll_configure_layout.setVisibility(View.VISIBLE);
                        lv_sort.setVisibility(View.GONE);
                        searchType(type);
                        break;
                    default:
                        break;
                }
            }
        });

        // A tap in the shared option list applies to the kind in type. Each branch stores the
        // row's val as text, marks only that row, and updates the matching grid tag: row 0
        // restores the tag's default label and unmarks it, and any other row shows the option's
        // name and marks it. Then it reloads page 1.
        lv_sort.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The sort kind has no grid tag; it renames the sort label and the list title
                // instead, for example "北京" plus the chosen sort name.
                if (type.equals("drop")) {
                    drop = dropList.get(position).getVal() + "";
                    refreshUiList(dropList, position);
                    tv_sort.setText(dropList.get(position).getName());
                    tv_list_title.setText(Constant.cityName + dropList.get(position).getName());
                    refresh();
                } else if (type.equals("price")) {
                    price = priceList.get(position).getVal() + "";
                    refreshUiList(priceList, position);

                    // For example, picking row 2 named "10-15万" with val 5 sets price to "5" and
                    // shows "10-15万" on the price tag.
                    if (position == 0) { //不限
                        mCarTagAdapter.getAllList().get(price_AJAX).setIsSelect("");
                        mCarTagAdapter.getAllList().get(price_AJAX).setName_tag("价格");
                    } else {
                        mCarTagAdapter.getAllList().get(price_AJAX).setIsSelect("1");
                        mCarTagAdapter.getAllList().get(price_AJAX).setName_tag(priceList.get(position).getName());
                    }
                    mCarTagAdapter.updateListView(mCarTagAdapter.getAllList());

                    refresh();
                } else if (type.equals("carType")) {
                    carType = carTypeList.get(position).getVal() + "";
                    refreshUiList(carTypeList, position);

                    if (position == 0) { //不限
                        mCarTagAdapter.getAllList().get(carType_AJAX).setName_tag("级别");
                        mCarTagAdapter.getAllList().get(carType_AJAX).setIsSelect("");
                    } else {
                        mCarTagAdapter.getAllList().get(carType_AJAX).setIsSelect("1");
                        mCarTagAdapter.getAllList().get(carType_AJAX).setName_tag(carTypeList.get(position).getName());
                    }
                    mCarTagAdapter.updateListView(mCarTagAdapter.getAllList());

                    refresh();
                } else if (type.equals("country")) {
                    country = countryList.get(position).getVal() + "";
                    refreshUiList(countryList, position);

                    if (position == 0) { //不限
                        mCarTagAdapter.getAllList().get(country_AJAX).setName_tag("国别");
                        mCarTagAdapter.getAllList().get(country_AJAX).setIsSelect("");
                    } else {
                        mCarTagAdapter.getAllList().get(country_AJAX).setIsSelect("1");
                        mCarTagAdapter.getAllList().get(country_AJAX).setName_tag(countryList.get(position).getName());
                    }
                    mCarTagAdapter.updateListView(mCarTagAdapter.getAllList());

                    refresh();
                } else if (type.equals("carBody")) {
                    carBody = carBodyList.get(position).getVal() + "";
                    refreshUiList(carBodyList, position);

                    if (position == 0) { //不限
                        mCarTagAdapter.getAllList().get(carBody_AJAX).setName_tag("车身");
                        mCarTagAdapter.getAllList().get(carBody_AJAX).setIsSelect("");
                    } else {
                        mCarTagAdapter.getAllList().get(carBody_AJAX).setName_tag(carBodyList.get(position).getName());
                        mCarTagAdapter.getAllList().get(carBody_AJAX).setIsSelect("1");
                    }
                    mCarTagAdapter.updateListView(mCarTagAdapter.getAllList());

                    refresh();
                } else if (type.equals("transmission")) {
                    transmission = transmissionList.get(position).getVal() + "";
                    refreshUiList(transmissionList, position);

                    if (position == 0) { //不限
                        mCarTagAdapter.getAllList().get(transmission_AJAX).setName_tag("变速箱");
                        mCarTagAdapter.getAllList().get(transmission_AJAX).setIsSelect("");
                    } else {
                        mCarTagAdapter.getAllList().get(transmission_AJAX).setName_tag(transmissionList.get(position).getName());
                        mCarTagAdapter.getAllList().get(transmission_AJAX).setIsSelect("1");
                    }
                    mCarTagAdapter.updateListView(mCarTagAdapter.getAllList());

                    refresh();
                } else if (type.equals("displacement")) {
                    displacement = displacementList.get(position).getVal() + "";
                    refreshUiList(displacementList, position);

                    if (position == 0) { //不限
                        mCarTagAdapter.getAllList().get(displacement_AJAX).setName_tag("排量");
                        mCarTagAdapter.getAllList().get(displacement_AJAX).setIsSelect("");
                    } else {
                        mCarTagAdapter.getAllList().get(displacement_AJAX).setName_tag(displacementList.get(position).getName());
                        mCarTagAdapter.getAllList().get(displacement_AJAX).setIsSelect("1");
                    }
                    mCarTagAdapter.updateListView(mCarTagAdapter.getAllList());

                    refresh();
                } else if (type.equals("driverType")) {
                    driverType = driverTypeList.get(position).getVal() + "";
                    refreshUiList(driverTypeList, position);

                    if (position == 0) { //不限
                        mCarTagAdapter.getAllList().get(driverType_AJAX).setName_tag("驱动");
                        mCarTagAdapter.getAllList().get(driverType_AJAX).setIsSelect("");
                    } else {
                        mCarTagAdapter.getAllList().get(driverType_AJAX).setName_tag(driverTypeList.get(position).getName());
                        mCarTagAdapter.getAllList().get(driverType_AJAX).setIsSelect("1");
                    }
                    mCarTagAdapter.updateListView(mCarTagAdapter.getAllList());

                    refresh();
                } else if (type.equals("manufacturer")) {
                    manufacturer = manufacturerList.get(position).getVal() + "";
                    refreshUiList(manufacturerList, position);

                    if (position == 0) { //不限
                        mCarTagAdapter.getAllList().get(manufacturer_AJAX).setName_tag("厂商");
                        mCarTagAdapter.getAllList().get(manufacturer_AJAX).setIsSelect("");
                    } else {
                        mCarTagAdapter.getAllList().get(manufacturer_AJAX).setName_tag(manufacturerList.get(position).getName());
                        mCarTagAdapter.getAllList().get(manufacturer_AJAX).setIsSelect("1");
                    }
                    mCarTagAdapter.updateListView(mCarTagAdapter.getAllList());

                    refresh();
                } else if (type.equals("fuelType")) {
                    fuelType = fuelTypeList.get(position).getVal() + "";
                    refreshUiList(fuelTypeList, position);

                    if (position == 0) { //不限
                        mCarTagAdapter.getAllList().get(fuelType_AJAX).setName_tag("能源");
                        mCarTagAdapter.getAllList().get(fuelType_AJAX).setIsSelect("");
                    } else {
                        mCarTagAdapter.getAllList().get(fuelType_AJAX).setName_tag(fuelTypeList.get(position).getName());
                        mCarTagAdapter.getAllList().get(fuelType_AJAX).setIsSelect("1");
                    }
                    mCarTagAdapter.updateListView(mCarTagAdapter.getAllList());

                    refresh();
                } else if (type.equals("seatNum")) {
                    seatNum = seatNumList.get(position).getVal() + "";
                    refreshUiList(seatNumList, position);

                    if (position == 0) { //不限
                        mCarTagAdapter.getAllList().get(seatNum_AJAX).setName_tag("座位数");
                        mCarTagAdapter.getAllList().get(seatNum_AJAX).setIsSelect("");
                    } else {
                        mCarTagAdapter.getAllList().get(seatNum_AJAX).setName_tag(seatNumList.get(position).getName());
                        mCarTagAdapter.getAllList().get(seatNum_AJAX).setIsSelect("1");
                    }
                    mCarTagAdapter.updateListView(mCarTagAdapter.getAllList());

                    refresh();
                }

                // Runs for every kind, so the drawer closes after any pick.
                dl_left.closeDrawers();
            }
        });

        // A chip tap clears the condition it stands for, picked by the chip's type. For most kinds
        // it empties the cached option list, sets the filter to "0", removes the chip, restores
        // the grid tag's default label and reloads page 1.
        tag_flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {

                // Read before the switch because some branches remove the entry at this position
                // from the same list.
                PriceReductionResult.DataBean.ArrOptionBean bean = delectTagAdapter.getAllList().get(position);

                switch (bean.getType()) {
                    // Brand has no cached list to clear; the filter goes back to an empty string.
                    case "brand": //品牌
                        brand = "";
                        // The chip is removed locally so it disappears at once; the refresh
                        // response then replaces all chips with the server's arrOption.
                        delectTagAdapter.getAllList().remove(position);
                        delectTagAdapter.updateListView(delectTagAdapter.getAllList());
                        mCarTagAdapter.getAllList().get(brand_AJAX).setIsSelect("");
                        mCarTagAdapter.getAllList().get(brand_AJAX).setName_tag("品牌");
                        mCarTagAdapter.updateListView(mCarTagAdapter.getAllList());
                        refresh();
                        break;
                    // Emptying priceList makes the next tap on the price tag call searchType,
                    // whose fresh list has row 0 marked, instead of showing the old mark.
                    case "price": //价格
                        priceList.clear();
                        price = "0";
                        delectTagAdapter.getAllList().remove(position);
                        delectTagAdapter.updateListView(delectTagAdapter.getAllList());
                        mCarTagAdapter.getAllList().get(price_AJAX).setIsSelect("");
                        mCarTagAdapter.getAllList().get(price_AJAX).setName_tag("价格");
                        mCarTagAdapter.updateListView(mCarTagAdapter.getAllList());
                        refresh();
                        break;
                    case "carType": //级别
                        carTypeList.clear();
                        carType = "0";
                        delectTagAdapter.getAllList().remove(position);
                        delectTagAdapter.updateListView(delectTagAdapter.getAllList());
                        mCarTagAdapter.getAllList().get(carType_AJAX).setName_tag("级别");
                        mCarTagAdapter.getAllList().get(carType_AJAX).setIsSelect("");
                        mCarTagAdapter.updateListView(mCarTagAdapter.getAllList());
                        refresh();
                        break;
                    case "country": //国别
                        countryList.clear();
                        country = "0";
                        delectTagAdapter.getAllList().remove(position);
                        delectTagAdapter.updateListView(delectTagAdapter.getAllList());
                        mCarTagAdapter.getAllList().get(country_AJAX).setName_tag("国别");
                        mCarTagAdapter.getAllList().get(country_AJAX).setIsSelect("");
                        mCarTagAdapter.updateListView(mCarTagAdapter.getAllList());
                        refresh();
                        break;
                    case "carBody": //车身
                        carBodyList.clear();
                        carBody = "0";
                        delectTagAdapter.getAllList().remove(position);
                        delectTagAdapter.updateListView(delectTagAdapter.getAllList());
                        mCarTagAdapter.getAllList().get(carBody_AJAX).setName_tag("车身");
                        mCarTagAdapter.getAllList().get(carBody_AJAX).setIsSelect("");
                        mCarTagAdapter.updateListView(mCarTagAdapter.getAllList());
                        refresh();
                        break;
                    case "transmission": //变速箱
                        transmissionList.clear();
                        transmission = "0";
                        delectTagAdapter.getAllList().remove(position);
                        delectTagAdapter.updateListView(delectTagAdapter.getAllList());
                        mCarTagAdapter.getAllList().get(transmission_AJAX).setName_tag("变速箱");
                        mCarTagAdapter.getAllList().get(transmission_AJAX).setIsSelect("");
                        mCarTagAdapter.updateListView(mCarTagAdapter.getAllList());
                        refresh();
                        break;
                    case "displacement": //排量
                        displacementList.clear();
                        displacement = "0";
                        delectTagAdapter.getAllList().remove(position);
                        delectTagAdapter.updateListView(delectTagAdapter.getAllList());
                        mCarTagAdapter.getAllList().get(displacement_AJAX).setName_tag("排量");
                        mCarTagAdapter.getAllList().get(displacement_AJAX).setIsSelect("");
                        mCarTagAdapter.updateListView(mCarTagAdapter.getAllList());
                        refresh();
                        break;
                    case "driverType": //驱动
                        driverTypeList.clear();
                        driverType = "0";
                        delectTagAdapter.getAllList().remove(position);
                        delectTagAdapter.updateListView(delectTagAdapter.getAllList());
                        mCarTagAdapter.getAllList().get(driverType_AJAX).setName_tag("驱动");
                        mCarTagAdapter.getAllList().get(driverType_AJAX).setIsSelect("");
                        mCarTagAdapter.updateListView(mCarTagAdapter.getAllList());
                        refresh();
                        break;
                    case "manufacturer": //厂商
                        manufacturerList.clear();
                        manufacturer = "0";
                        delectTagAdapter.getAllList().remove(position);
                        delectTagAdapter.updateListView(delectTagAdapter.getAllList());
                        mCarTagAdapter.getAllList().get(manufacturer_AJAX).setName_tag("厂商");
                        mCarTagAdapter.getAllList().get(manufacturer_AJAX).setIsSelect("");
                        mCarTagAdapter.updateListView(mCarTagAdapter.getAllList());
                        refresh();
                        break;
                    case "fuelType": //能源
                        fuelTypeList.clear();
                        fuelType = "0";
                        delectTagAdapter.getAllList().remove(position);
                        delectTagAdapter.updateListView(delectTagAdapter.getAllList());
                        mCarTagAdapter.getAllList().get(fuelType_AJAX).setName_tag("能源");
                        mCarTagAdapter.getAllList().get(fuelType_AJAX).setIsSelect("");
                        mCarTagAdapter.updateListView(mCarTagAdapter.getAllList());
                        refresh();
                        break;
                    case "seatNum": //座位数
                        seatNumList.clear();
                        seatNum = "0";
                        delectTagAdapter.getAllList().remove(position);
                        delectTagAdapter.updateListView(delectTagAdapter.getAllList());
                        mCarTagAdapter.getAllList().get(seatNum_AJAX).setName_tag("座位数");
                        mCarTagAdapter.getAllList().get(seatNum_AJAX).setIsSelect("");
                        mCarTagAdapter.updateListView(mCarTagAdapter.getAllList());
                        refresh();
                        break;
                    // Drops the chip's id from configList_id and rebuilds config from the rest.
                    // For example, ids [3, 7] and a chip with val "7" leave [3] and config "3,";
                    // when no ids remain, config becomes an empty string.
                    case "config": //配置
                        StringBuffer stringBuffer = new StringBuffer();
                        String val = bean.getVal();

                        // The chip's val is a string, so each stored Integer is turned into text
                        // before comparing.
                        for (int i = 0; i < configList_id.size(); i++) {
                            if (val.equals(configList_id.get(i).toString())) {
                                configList_id.remove(i);
                            }
                        }

                        for (int j = 0; j < configList_id.size(); j++) {
                            stringBuffer.append(configList_id.get(j).toString() + ",");
                        }

                        config = stringBuffer.toString();
                        delectTagAdapter.getAllList().remove(position);
                        delectTagAdapter.updateListView(delectTagAdapter.getAllList());

                        // The config tag stays marked while any chosen id remains.
                        if (ListUtil.isEmpty(configList_id)) {
                            mCarTagAdapter.getAllList().get(config_AJAX).setIsSelect("");
                            mCarTagAdapter.updateListView(mCarTagAdapter.getAllList());
                        }

                        refresh();
                        break;
                    default:
                        break;
                }

                return false;
            }
        });

        // Config rows: row 0 clears every choice and reloads at once. Any other row only toggles
        // its mark, and nothing is requested until the submit button is tapped.
        lv_configure.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row 0's val becomes config, all marks and stored ids are cleared, the config tag
                // is unmarked, and page 1 is reloaded with the drawer closed.
                if (position == 0) { //不限
                    config = configAdapter.getAllList().get(0).getVal() + "";

                    for (int i = 0; i < configAdapter.getAllList().size(); i++) {
                        configAdapter.getAllList().get(i).setIsSelect("");
                    }
                    configAdapter.getAllList().get(position).setIsSelect("1");
                    configAdapter.updateListView(configAdapter.getAllList());
                    configList_id.clear();
                    mCarTagAdapter.getAllList().get(config_AJAX).setIsSelect("");
                    refresh();
                    dl_left.closeDrawers();
                } else {
                    // Unmarks row 0 and flips the tapped row, then counts the marks to label the
                    // submit button.
                    int num = 0;
                    configAdapter.getAllList().get(0).setIsSelect(""); //不限
                    if (isNull(configAdapter.getAllList().get(position).getIsSelect())) {
                        configAdapter.getAllList().get(position).setIsSelect("1");
                    } else {
                        configAdapter.getAllList().get(position).setIsSelect("");
                    }
                    configAdapter.updateListView(configAdapter.getAllList());

                    // The label is set each time the loop finds a mark, so it ends on the total:
                    // two marked rows show "完成(2)", and none leaves "完成".
                    tv_config_submit.setText("完成");
                    for (int i = 0; i < configAdapter.getAllList().size(); i++) {
                        if (!isNull(configAdapter.getAllList().get(i).getIsSelect())) {
                            ++num;
                            tv_config_submit.setText("完成(" + num + ")");
                        }
                    }
                }
                mCarTagAdapter.updateListView(mCarTagAdapter.getAllList());
            }
        });

        //省份列表监听
        lv_province.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The entry's region id decides the branch.
                String region_id = mCommonProvinceAdapter.getAllList().get(position).getRegion_id();

                // Whole country keeps the current cityId and areaId and passes the entry's letter
                // as the first location field. It reloads from page 1 and highlights row 0.
                if (region_id.equals("0")) { //全国
                    Constant.setCityLocation(mCommonProvinceAdapter.getAllList().get(position).getLetter(),
                            region_id,
                            mCommonProvinceAdapter.getAllList().get(position).getRegion_name(),
                            Constant.cityId,
                            mCommonProvinceAdapter.getAllList().get(position).getRegion_name(),
                            Constant.areaId);

                    tb_titlebar.setLeftText("全国");
                    tv_list_title.setText("全国" + tv_sort.getText().toString());
                    refresh();
                    dl_left.closeDrawers();
                    mCommonProvinceAdapter.setIndex(0);
                    mCommonProvinceAdapter.updateListView(mCommonProvinceAdapter.getAllList());
                    EventBusManager.changeCity();
                    Constant.isAllCity = false;
                } else {
                    // Without a cityId the entry is a region that needs a city list; with one, the
                    // entry is itself the place to use and its own fields fill the location.
                    String cityId = mCommonProvinceAdapter.getAllList().get(position).getCityId();

                    // The drawer closes here, and getCityList reopens it showing the city list.
                    if (isNull(cityId)) {
                        dl_left.closeDrawers();
                        getCityList(region_id);
                    } else {
                        Constant.setCityLocation(mCommonProvinceAdapter.getAllList().get(position).getArea_dir(),
                                mCommonProvinceAdapter.getAllList().get(position).getRegion_id(),
                                mCommonProvinceAdapter.getAllList().get(position).getRegion_name(),
                                mCommonProvinceAdapter.getAllList().get(position).getCityId(),
                                mCommonProvinceAdapter.getAllList().get(position).getRegion_name(),
                                mCommonProvinceAdapter.getAllList().get(position).getA_areaid());

                        tb_titlebar.setLeftText(Constant.region_name);
                        tv_list_title.setText(Constant.region_name + tv_sort.getText().toString());
                        refresh();
                        dl_left.closeDrawers();
                        EventBusManager.changeCity();
                        Constant.isAllCity = false;
                    }

                    // The go-back row in the city list shows the tapped province's name.
                    tv_CityGo_Back.setText(mCommonProvinceAdapter.getAllList().get(position).getRegion_name());
                }
            }
        });

        //城市列表监听
        lv_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Row positions in lv_city include the go-back header added in initView.
                // Subtracting the header count turns a position into an index in the adapter's
                // list. index 0 is then the adapter's first entry, treated as 全省.
                int index = position - lv_city.getHeaderViewsCount();

                // The whole-province row keeps the current cityId and areaId and takes the
                // province's id and name. It sets Constant.isAllCity, which the location button
                // and getCityList read later.
                if (index == 0) { //全省
                    Constant.setCityLocation(mCommonCityAdapter.getAllList().get(index).getArea_dir(),
                            mCommonCityAdapter.getAllList().get(index).getProvince(),
                            mCommonCityAdapter.getAllList().get(index).getProvinceName(),
                            Constant.cityId,
                            mCommonCityAdapter.getAllList().get(index).getProvinceName(),
                            Constant.areaId);

                    tb_titlebar.setLeftText(mCommonCityAdapter.getAllList().get(index).getProvinceName());
                    tv_list_title.setText(mCommonCityAdapter.getAllList().get(index).getProvinceName() + tv_sort.getText().toString());
                    Constant.isAllCity = true;
                } else {
                    // A single city: its own area name, city id and area id are passed to
                    // Constant.setCityLocation.
                    Constant.isAllCity = false;
                    tb_titlebar.setLeftText(Constant.cityName);
                    tv_list_title.setText(Constant.cityName + tv_sort.getText().toString());
                    Constant.setCityLocation(mCommonCityAdapter.getAllList().get(index).getArea_dir(),
                            mCommonCityAdapter.getAllList().get(index).getProvince(),
                            mCommonCityAdapter.getAllList().get(index).getProvinceName(),
                            mCommonCityAdapter.getAllList().get(index).getCityId(),
                            mCommonCityAdapter.getAllList().get(index).getA_areaname(),
                            mCommonCityAdapter.getAllList().get(index).getA_areaid());
                }

                // After the location is written, the go-back row shows the new
                // Constant.region_name; then page 1 is reloaded and EventBusManager.changeCity is
                // called.
                tv_CityGo_Back.setText(Constant.region_name);
                refresh();
                dl_left.closeDrawers();
                EventBusManager.changeCity();
            }
        });

        // A car row opens a detail screen with its car id as "cid" and style id as "sid".
        // goWholeCountry decides between the national price screen and the style detail screen.
        lv_CarPrice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The list has no header views, so position is used directly as the index into the
                // adapter's rows.
                if (goWholeCountry()) {
                    Intent intent = new Intent(context, NationalCarLoanPriceActivity.class);
                    intent.putExtra("cid", mPriceReductionAdapter.getAllList().get(position).getCar_id());
                    intent.putExtra("sid", mPriceReductionAdapter.getAllList().get(position).getStyleId());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(context, CarStyleDetailsActivity.class);
                    intent.putExtra("cid", mPriceReductionAdapter.getAllList().get(position).getCar_id());
                    intent.putExtra("sid", mPriceReductionAdapter.getAllList().get(position).getStyleId());
                    startActivity(intent);
                }
            }
        });

    }

    /**
     * Marks only the row at position, which must be a valid index in list.
     */
    private void refreshUiList(List<CommonAjaxResult.DataBean.ListBean> list, int position) {
        // Unmarks every row so that exactly one stays marked. For a four-row list and position 2,
        // only index 2 ends with "1".
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setIsSelect("");
        }

        // Marks the chosen row and shows this list in the shared adapter.
        list.get(position).setIsSelect("1");
        sortAjaxAdapter.updateListView(list);
    }

    /**
     * Starts a fresh load: isrefresh makes the response replace the rows and the chips, not
     * append.
     */
    private void refresh() {
        isrefresh = true;
        page = 1;
        initData();
    }

    /**
     * Requests the next page. page is raised before the request, and onError lowers it again if
     * this load-more fails.
     */
    private void loadmore() {
        isrefresh = false;
        page++;
        initData();
    }

    private Boolean isfirstloading = true;
    /**
     * Set before each request; the callback reads it when the answer arrives to choose between
     * replacing and appending.
     */
    private boolean isrefresh = true;

    /**
     * Builds the response handler, then sends the search with the location letter from Constant,
     * the page, the page size and every filter field.
     */
    private void initData() {
        BaseFragment.MyResultCallback callback = new BaseFragment.MyResultCallback() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                if (isfirstloading) {
                    isfirstloading = false;
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                // Ends the refresh indicator after a failed request.
                super.onError(request, e);
                // A failed load-more gives its page back, so the next one asks for it again.
                if (!isrefresh) {
                    page--;
                }
                if (refresh_layout != null) {
                    refresh_layout.finishRefresh();
                }
            }

            @Override
            public void onResponse(String response) {
                super.onResponse(response);

                // Only a JSON body is parsed, and only a successful result changes the list.
                if (isJson(response)) {
                    PriceReductionResult result = PriceReductionResult.parseJson(response);

                    if (result.getData().isSuccess()) {
                        // A refresh shows the rows or, when the list is empty, the no-data text in
                        // its place.
                        if (isrefresh) {
                            if (!ListUtil.isEmpty(result.getData().getList())) {
                                lv_CarPrice.setVisibility(View.VISIBLE);
                                tv_NoData.setVisibility(View.GONE);

                                mPriceReductionAdapter.updateListView(result.getData().getList());
                            } else {
                                tv_NoData.setVisibility(View.VISIBLE);
                                lv_CarPrice.setVisibility(View.GONE);
                            }

                            // Chips are shown only when the server returns conditions, with the
                            // divider shown otherwise. The adapter is updated in both cases, so
                            // old chips do not linger.
                            if (!ListUtil.isEmpty(result.getData().getArrOption())) {
                                ll_condition.setVisibility(View.VISIBLE);
                                view_Line_10.setVisibility(View.GONE);
                                delectTagAdapter.updateListView(result.getData().getArrOption());
                            } else {
                                view_Line_10.setVisibility(View.VISIBLE);
                                ll_condition.setVisibility(View.GONE);
                                delectTagAdapter.updateListView(result.getData().getArrOption());
                            }
                            // The response ends the pull-to-refresh indicator for a successful
                            // refresh.
                            refresh_layout.finishRefresh();
                        } else {
                            // A load-more appends its rows below the current ones.
                            mPriceReductionAdapter.add2Bottom(result.getData().getList());
                            refresh_layout.finishLoadMore();
                        }
                    }
                }
            }

        };

        // Shows a progress dialog while the search runs.
        callback.isShowProgressDialog(true);

        // page and pageSize are turned into strings. The filters go in the order the method takes
        // them, ending with the sort value and the callback.
        ApiManager.getSearchCar(context, Constant.letter, page + "", pageSize + "",
                brand, price, carType, country, carBody, transmission, displacement, driverType, manufacturer,
                environmental, fuelType, seatNum, config, drop, callback);
    }

    /**
     * Fetches the options for one kind and opens the drawer when they arrive. typeTag is captured
     * so that the response goes to the kind that asked, while the request itself sends the field
     * type.
     */
    private void searchType(final String typeTag) {
        BaseFragment.MyResultCallback callback = new BaseFragment.MyResultCallback() {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                if (isJson(response)) {
                    CommonAjaxResult result = CommonAjaxResult.parseJson(response);

                    if (result.getData().isSuccess()) {
                        // For each single-choice kind the response list becomes that kind's cache,
                        // its first row is marked as the default, and it is shown in the shared
                        // adapter.
                        if (typeTag.equals("drop")) {
                            dropList = result.getData().getList();

                            if (!ListUtil.isEmpty(dropList)) {
                                dropList.get(0).setIsSelect("1");
                            }

                            sortAjaxAdapter.updateListView(dropList);
                        } else if (typeTag.equals("price")) {
                            priceList = result.getData().getList();

                            if (!ListUtil.isEmpty(priceList)) {
                                priceList.get(0).setIsSelect("1");
                            }

                            sortAjaxAdapter.updateListView(priceList);
                        } else if (typeTag.equals("carType")) {
                            carTypeList = result.getData().getList();

                            if (!ListUtil.isEmpty(carTypeList)) {
                                carTypeList.get(0).setIsSelect("1");
                            }

                            sortAjaxAdapter.updateListView(carTypeList);
                        } else if (typeTag.equals("country")) {
                            countryList = result.getData().getList();

                            if (!ListUtil.isEmpty(countryList)) {
                                countryList.get(0).setIsSelect("1");
                            }

                            sortAjaxAdapter.updateListView(countryList);
                        } else if (typeTag.equals("carBody")) {
                            carBodyList = result.getData().getList();

                            if (!ListUtil.isEmpty(carBodyList)) {
                                carBodyList.get(0).setIsSelect("1");
                            }

                            sortAjaxAdapter.updateListView(carBodyList);
                        } else if (typeTag.equals("transmission")) {
                            transmissionList = result.getData().getList();

                            if (!ListUtil.isEmpty(transmissionList)) {
                                transmissionList.get(0).setIsSelect("1");
                            }

                            sortAjaxAdapter.updateListView(transmissionList);
                        } else if (typeTag.equals("displacement")) {
                            displacementList = result.getData().getList();

                            if (!ListUtil.isEmpty(displacementList)) {
                                displacementList.get(0).setIsSelect("1");
                            }

                            sortAjaxAdapter.updateListView(displacementList);
                        } else if (typeTag.equals("driverType")) {
                            driverTypeList = result.getData().getList();

                            if (!ListUtil.isEmpty(driverTypeList)) {
                                driverTypeList.get(0).setIsSelect("1");
                            }

                            sortAjaxAdapter.updateListView(driverTypeList);
                        } else if (typeTag.equals("manufacturer")) {
                            manufacturerList = result.getData().getList();

                            if (!ListUtil.isEmpty(manufacturerList)) {
                                manufacturerList.get(0).setIsSelect("1");
                            }

                            sortAjaxAdapter.updateListView(manufacturerList);
                        } else if (typeTag.equals("fuelType")) {
                            fuelTypeList = result.getData().getList();

                            if (!ListUtil.isEmpty(fuelTypeList)) {
                                fuelTypeList.get(0).setIsSelect("1");
                            }

                            sortAjaxAdapter.updateListView(fuelTypeList);
                        } else if (typeTag.equals("seatNum")) {
                            seatNumList = result.getData().getList();

                            if (!ListUtil.isEmpty(seatNumList)) {
                                seatNumList.get(0).setIsSelect("1");
                            }

                            sortAjaxAdapter.updateListView(seatNumList);
                        } else if (typeTag.equals("config")) {
                            // The config list goes to configAdapter, not to the shared option
                            // adapter.
                            configList = result.getData().getList();

                            // Re-checks rows whose val matches a stored id. For example, ids [3,
                            // 7] and row vals [0, 3, 5, 7] mark rows 1 and 3.
                            if (!ListUtil.isEmpty(configList_id)) { //配置已经选中了
                                for (int i = 0; i < configList_id.size(); i++) {
                                    for (int j = 0; j < configList.size(); j++) {
                                        if (configList_id.get(i) == configList.get(j).getVal()) {
                                            configList.get(j).setIsSelect("1");
                                        }
                                    }
                                }
                            } else { //配置未选中
                                // With no stored ids, the first row is marked and the submit label
                                // is reset.
                                if (!ListUtil.isEmpty(configList)) {
                                    configList.get(0).setIsSelect("1");
                                    tv_config_submit.setText("完成");
                                }
                            }

                            configAdapter.updateListView(configList);
                        }

                        // Every successful response ends by opening the drawer at the top of the
                        // list.
                        lv_sort.setSelection(0);
                        dl_left.openDrawer(Gravity.RIGHT);
                    }
                }
            }
        };
        callback.isShowProgressDialog(true);
        // Sends type with the location letter from Constant; the response is handled above.
        ApiManager.get_search_car_ajax(context, type, Constant.letter, callback);
    }

    /**
     * Answer from the brand chooser. Only result code 1 is handled, and data must then be
     * non-null.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other result code keeps the current brand.
        if (resultCode == 1) {
            brand = data.getStringExtra("branid");
            String brandName = data.getStringExtra("brand");

            // An empty brand id unmarks the brand tag, while a non-empty one marks it.
            if (isNull(brand)) {
                mCarTagAdapter.getAllList().get(brand_AJAX).setIsSelect("");
            } else {
                mCarTagAdapter.getAllList().get(brand_AJAX).setIsSelect("1");
            }

            // The tag is renamed to the returned brand name whether or not an id came back, and
            // the list reloads page 1.
            mCarTagAdapter.getAllList().get(brand_AJAX).setName_tag(brandName);
            mCarTagAdapter.updateListView(mCarTagAdapter.getAllList());
            refresh();
        }
    }

    //关闭主侧滑
    @Override
    public void onPause() {
        // Closes the side menu so it is shut when the fragment comes back.
        super.onPause();
        dl_left222.closeDrawers();
    }

    /**
     * Filled through the province and city adapters; passed to them in initView.
     */
    private List<CommonProvinceResult.DataBean.ProvinceBean> provinceList = new ArrayList<>();
    private List<CommonCityResult.DataBean.CityBean> cityList = new ArrayList<>();

    /**
     * Loads the province list and shows it in dl_left. The empty region id selects the top-level
     * list, and the highlighted row comes from getProvinceIndex. Unlike getCityList, no progress
     * dialog is shown.
     */
    private void getProvince() {
        MyResultCallback callback = new MyResultCallback() {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);

                if (isJson(response)) {
                    KLog.d("young", "省份：===>>>" + response);
                    CommonProvinceResult result = CommonProvinceResult.parseJson(response);
                    if (result.getData().isSuccess()) {
                        // The highlight index is set before the data, so the update draws the
                        // right row.
                        mCommonProvinceAdapter.setIndex(getProvinceIndex(result.getData().getProvince()));
                        mCommonProvinceAdapter.updateListView(result.getData().getProvince());
                        lv_province.setVisibility(View.VISIBLE);
                        lv_city.setVisibility(View.GONE);
                        lv_province.setSelection(0);
                        dl_left.openDrawer(Gravity.RIGHT);
                        menu_list.setVisibility(View.GONE);
                        ll_configure_layout.setVisibility(View.GONE);
                        lv_sort.setVisibility(View.GONE);
                    }
                }
            }

        };
        // The same endpoint as getCityList; an empty region id asks for provinces.
        ApiManager.homePage_getCity(context, "", callback);
    }

    /**
     * Loads the cities of region_id and shows them in dl_left in place of every other panel.
     */
    private void getCityList(final String region_id) {
        MyResultCallback callback = new MyResultCallback() {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);

                if (isJson(response)) {
                    CommonCityResult result = CommonCityResult.parseJson(response);
                    if (result.getData().isSuccess()) {
                        // When a whole province is chosen, the first row, which stands for the
                        // province, is highlighted; otherwise getCityIndex picks the row.
                        if (Constant.isAllCity) {
                            mCommonCityAdapter.setIndex(0);
                        } else {
                            mCommonCityAdapter.setIndex(getCityIndex(result.getData().getCity()));
                        }
                        mCommonCityAdapter.updateListView(result.getData().getCity());
                        lv_province.setVisibility(View.GONE);
                        lv_sort.setVisibility(View.GONE);
                        ll_configure_layout.setVisibility(View.GONE);
                        lv_city.setVisibility(View.VISIBLE);
                        lv_city.setSelection(0);
                        dl_left.openDrawer(Gravity.RIGHT);
                        menu_list.setVisibility(View.GONE);
                        ll_configure_layout.setVisibility(View.GONE);
                        lv_sort.setVisibility(View.GONE);
                    }
                }
            }

        };
        callback.isShowProgressDialog(true);
        // Same endpoint as getProvince, with the region id asking for its cities.
        ApiManager.homePage_getCity(context, region_id, callback);
    }

    /**
     * The fragment is reset each time it is shown again, and its drawers are closed when it is
     * hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.d("young", "降价 onHiddenChanged===>>>" + hidden + ",type===>" + type);
        // Only with a network connection: scroll to the top, drop all filters and reload page 1.
        // Without a connection the old list and filters stay.
        if (!hidden) {
            if (isNetworkConnected()) {
                mScrollView.scrollTo(0, 0);
                cleanAll();
                refresh();
            }
        } else {
            // Closes both drawers so neither is open when the fragment is shown again.
            dl_left.closeDrawers();
            dl_left222.closeDrawers();
        }
    }

    /**
     * Subscriber for the "changeCity" event tag: renames the location views and reloads when the
     * payload is true.
     */
    @Subscriber(tag = "changeCity")
    private void changeCity(Boolean changeCity) {
        // A false payload is ignored. The city name is preferred, and the region name is used when
        // the city name is empty.
        if (changeCity) {
            if (!isNull(Constant.cityName)) {
                tb_titlebar.setLeftText(Constant.cityName);
                tv_list_title.setText(Constant.cityName + tv_sort.getText().toString());
            } else {
                tb_titlebar.setLeftText(Constant.region_name);
                tv_list_title.setText(Constant.region_name + tv_sort.getText().toString());
            }
            refresh();
        }
    }

    /**
     * Resets every filter to an empty string and the sort label to "今日降价". It does not reset page
     * or chips: refresh sets page 1, and its response replaces the chips.
     */
    private void cleanAll() { //清除所有菜单
        drop = "";
        tv_sort.setText("今日降价");
        brand = "";
        price = "";
        carType = "";
        country = "";
        carBody = "";
        transmission = "";
        displacement = "";
        driverType = "";
        manufacturer = "";
        environmental = "";
        fuelType = "";
        seatNum = "";
        config = "";
        // Emptying each cached option list makes the next tap fetch it again with its first row
        // marked.
        priceList.clear();
        carTypeList.clear();
        countryList.clear();
        carBodyList.clear();
        transmissionList.clear();
        displacementList.clear();
        driverTypeList.clear();
        manufacturerList.clear();
        fuelTypeList.clear();
        seatNumList.clear();
        configList.clear();
        configList_id.clear();
        dropList.clear();
        // The grid gets a fresh list from Constant.getTagList, so every tag shows its default
        // label and no mark.
        tagList.clear();
        tagList = Constant.getTagList();
        mCarTagAdapter.updateListView(tagList);
    }
}
