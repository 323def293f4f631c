/*
 * Shows a car search screen: a grid of filter tags, a drawer holding one filter's options (or the
 * sort, config, province or city list), a row of chips for the active conditions, and a paged grid
 * of car styles loaded through ApiManager.getSearchStyle. The current filters live in string
 * fields that every search sends. Any change calls refresh(), which goes back to page 1, and
 * pulling up calls loadmore() for the next page. Option lists are fetched by searchType the first
 * time a filter is opened and then kept, while the field type records which filter lv_sort is
 * showing. Province and city picks update the shared Constant location and post changeCity, and
 * showing the fragment again clears every filter and re-applies the home page intent.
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
import com.eldevio.carquotation.activity.ChooseBrandActivity;
import com.eldevio.carquotation.activity.NationalQuotationActivity;
import com.eldevio.carquotation.activity.SearchActivity;
import com.eldevio.carquotation.adapter.CarTagAdapter;
import com.eldevio.carquotation.adapter.CommonAjaxAdapter;
import com.eldevio.carquotation.adapter.CommonCityAdapter;
import com.eldevio.carquotation.adapter.CommonProvinceAdapter;
import com.eldevio.carquotation.adapter.ConfigAjaxAdapter;
import com.eldevio.carquotation.adapter.SearchStyleAdapter;
import com.eldevio.carquotation.base.BaseFragment;
import com.eldevio.carquotation.config.Constant;
import com.eldevio.carquotation.manager.ApiManager;
import com.eldevio.carquotation.manager.EventBusManager;
import com.eldevio.carquotation.manager.NavigationManager;
import com.eldevio.carquotation.model.CommonAjaxResult;
import com.eldevio.carquotation.model.CommonCityResult;
import com.eldevio.carquotation.model.CommonProvinceResult;
import com.eldevio.carquotation.model.CommonTagResult;
import com.eldevio.carquotation.model.SearchStyleResult;
import com.eldevio.carquotation.utils.ListUtil;
import com.eldevio.carquotation.widget.MenuListView;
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
 * 选车
 */
public class CarSelectionFragment extends BaseFragment{

    private TitleBar tb_titlebar;
    private ScrollView scrollView_car_selection;
    private NoScrollGridView gv_Tag;//标签
    private NoScrollGridView gv_CarPrice;//汽车车型列表
    private SmartRefreshLayout refresh_layout;
    /**
     * dl_left is opened for filter options, sort, config, province and city lists. dl_left222 is
     * opened by the right title button, which also shows menu_list.
     */
    private DrawerLayout dl_left, dl_left222;
    /**
     * Shows the label of the chosen sort entry. cleanAll resets it to "人气最高", and province and
     * city picks append its text to the list title.
     */
    private TextView tv_sort;//汇总人气最高
    private ListView lv_sort;//汇总
    /**
     * Made visible in place of gv_CarPrice when a first-page search returns no cars.
     */
    private TextView tv_NoData;//无数据提示


    /**
     * Replaced by a fresh Constant.getTagList() in cleanAll. Entries are reached by the *_AJAX
     * indices below, and each entry's id_tag picks the branch in the tag click switch.
     */
    private List<CommonTagResult.ListBean> tagList = new ArrayList<>();//标签列表
    private CarTagAdapter mCarTagAdapter;
    private SearchStyleAdapter mSearchStyleAdapter;//汽车列表适配器

    private String letter = "";
    /**
     * Starts at 1. refresh() resets it to 1, loadmore() raises it before the request, and a failed
     * load-more lowers it again.
     */
    private int page = 1;
    /**
     * Sent as text with every search, so each page asks for 10 styles.
     */
    private int pageSize = 10;
    /**
     * Every filter value is sent as text to getSearchStyle. cleanAll sets these to "", removing a
     * chip sets most of them to "0", and a drawer choice sets the option's val as text, e.g. val 3
     * gives "3".
     */
    private String brand = "";//品牌
    private String price = "";//价格
    private String carType = "";//级别
    private String country = "";//国别
    private String carBody = "";//车身
    private String transmission = "";//变速箱
    private String displacement = "";//排量
    private String driverType = "";//驱动
    private String manufacturer = "";//厂商
    private String environmental = "";
    private String fuelType = "";//能源
    private String seatNum = "";//座位数
    private String config = "";//配置
    /**
     * Set from the val of the chosen sortList entry and cleared to "" by cleanAll.
     */
    private String sort = "";//汇总（排序）


    //汇总(排序),价格、级别、国别、车身、变速箱、排量、驱动、厂商、能源、座位数、配置
    private String type;
    /**
     * The grid adapter starts on this empty list; later results go in through updateListView and
     * add2Bottom.
     */
    private List<SearchStyleResult.DataBean.ListBean> carList = new ArrayList<>();//汽车列表
    private ConfigAjaxAdapter configAdapter;
    /**
     * One adapter is shared by the sort list and every single-choice filter; its content is
     * swapped for whichever list type names.
     */
    private CommonAjaxAdapter sortAjaxAdapter;
    /**
     * Option caches, one per filter. An empty list makes the next open call searchType. searchType
     * replaces the reference with the fetched list, and removing a chip or calling cleanAll clears
     * it so it is fetched again.
     */
    private List<CommonAjaxResult.DataBean.ListBean> sortList = new ArrayList<>();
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
    private List<CommonAjaxResult.DataBean.ListBean> configList = new ArrayList<>();
    /**
     * Vals of the config entries sent with the last submit. searchType uses them to re-mark
     * entries when the config list is fetched again, and removing a config chip rebuilds config
     * from what is left.
     */
    private List<Integer> configList_id = new ArrayList<>();

    private LinearLayout ll_condition;
    private RelativeLayout ll_configure_layout;
    private ListView lv_configure;

    private TagFlowLayout tag_flowlayout;//选中条件
    /**
     * Shows the ArrOption conditions returned by a first-page search. Tapping a chip removes that
     * condition.
     */
    private TagAdapter<SearchStyleResult.DataBean.ArrOptionBean> delectTagAdapter;//选中条件
    private List<SearchStyleResult.DataBean.ArrOptionBean> arrOptionList = new ArrayList<>();
    private View view_Line_10;

    /**
     * Positions of each filter's entry in the tag list. The tag click switch uses the same numbers
     * as id_tag strings, e.g. "1" opens price and price_AJAX 1 is the entry relabelled when a
     * price is picked.
     */
    private int brand_AJAX = 0;//品牌
    private int price_AJAX = 1;
    private int carType_AJAX = 2;
    private int country_AJAX = 3;
    private int carBody_AJAX = 4;
    private int transmission_AJAX = 5;
    private int displacement_AJAX  = 6;
    private int driverType_AJAX = 7;//驱动
    private int manufacturer_AJAX = 8;//厂商
    private int fuelType_AJAX = 9;//能源
    private int seatNum_AJAX = 10;//座位数
    private int config_AJAX  = 11;//配置



    private MenuListView menu_list;


    /**
     * Takes no arguments; the start-up filter comes from the host activity's intent extras, read
     * in initView and onHiddenChanged.
     */
    public static CarSelectionFragment newInstance() {
        return new CarSelectionFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters: initView creates the adapters that initData's callback and
        // setListener use. When the intent carries "type", initView already runs a search through
        // homeJump, and initData below runs a second one.
        View view = inflater.inflate(R.layout.fragement_car_selection, container, false);
        initTitleView(view);
        initView(view);
        initData();
        setListener();
        return view;
    }

    @Override
    protected void initTitleView(View view) {
        tb_titlebar = view.findViewById(R.id.tb_titlebar);
        // Shows all four title bar parts. The left part shows the current city name with a
        // location icon.
        tb_titlebar.setvisible(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE);
        tb_titlebar.setTitle("选车");
        tb_titlebar.setRightBackGround(R.drawable.icon_menu);//right
        tb_titlebar.setLeftTextImage(Constant.cityName, R.drawable.icon_location);
        // All three listeners point at this fragment; click() handles btnBack, btnRight and
        // btnRight_Search.
        tb_titlebar.setLeftOnclickListener(this);
        tb_titlebar.setRightOnclickListener(this);
        tb_titlebar.setRightSearchOnclickListener(this);

        menu_list = view.findViewById(R.id.menu_list);




    }

    @Override
    protected void initView(View view) {
        // Scrolled back to the top whenever filters are cleared, in onHiddenChanged and for
        // rell_clean.
        scrollView_car_selection = view.findViewById(R.id.scrollView_car_selection);
        //1、大标签
        tagList = Constant.getTagList();
        // The car grid opens car details on tap; see the gv_CarPrice listener in setListener.
        gv_CarPrice = view.findViewById(R.id.gv_CarPrice);
        mSearchStyleAdapter = new SearchStyleAdapter(context,R.layout.item_home_hot_car,carList);
        gv_CarPrice.setAdapter(mSearchStyleAdapter);


        //标签适配器
        gv_Tag = view.findViewById(R.id.gv_Tag);
        // Must be created before homeJump runs below, because homeJump relabels tags through this
        // adapter.
        mCarTagAdapter = new CarTagAdapter(context,R.layout.item_tag_gridview,tagList);
        gv_Tag.setAdapter(mCarTagAdapter);

        //处理品牌和价格
        String type = context.getIntent().getStringExtra("type");
        // A home page hand-off applies one filter before the first search; without "type" the
        // fragment starts with no filters.
        if (!isNull(type)){
            homeJump(type);
        }

        refresh_layout = view.findViewById(R.id.refresh_layout);
        // Pull-down restarts at page 1. finishRefresh here ends the animation right away, and the
        // response callback calls it again.
        refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                refresh();

                //刷新完成
                if (layout != null) {
                    layout.finishRefresh();
                }
            }
        });
        // Pull-up asks for the next page, and the response is appended. The animation is ended at
        // once, not when the data arrives.
        refresh_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                loadmore();
                if (layout != null) {
                    layout.finishLoadMore();
                }
            }
        });

        dl_left = view.findViewById(R.id.dl_left);
        dl_left222 = view.findViewById(R.id.dl_left222);
        tv_sort = view.findViewById(R.id.tv_sort);
        tv_sort.setOnClickListener(this);
        lv_sort = view.findViewById(R.id.lv_sort);
        // Bound once with sortList; swapped to other lists through updateListView when a filter is
        // opened.
        sortAjaxAdapter = new CommonAjaxAdapter(context, R.layout.item_common_city,sortList);
        lv_sort.setAdapter(sortAjaxAdapter);

        tv_NoData = view.findViewById(R.id.tv_NoData);


        //选中适配器
        tag_flowlayout = view.findViewById(R.id.tag_flowlayout);
        // Each chip is a fresh TextView from item_search_condition with the white condition
        // background and the condition's name.
        delectTagAdapter = new TagAdapter<SearchStyleResult.DataBean.ArrOptionBean>(arrOptionList) {

            @Override
            public View getView(FlowLayout parent, int position, SearchStyleResult.DataBean.ArrOptionBean bean) {
                TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_search_condition,
                        parent, false);
                tv.setBackgroundResource(R.drawable.shape_white_search_condition);
                tv.setText(bean.getName());
                return tv;
            }

        };
        tag_flowlayout.setAdapter(delectTagAdapter);


        ll_configure_layout = view.findViewById(R.id.ll_configure_layout);
        lv_configure = view.findViewById(R.id.lv_configure);
        // Multi-choice config list; marks are kept on the items' isSelect, and the choice takes
        // effect only on submit.
        configAdapter = new ConfigAjaxAdapter(context,R.layout.item_configure,configList);
        lv_configure.setAdapter(configAdapter);

        TextView tv_empty_config = view.findViewById(R.id.tv_empty_config);
        tv_empty_config.setOnClickListener(this);
        // Shows the number of marked config entries, as "完成(n)".
        tv_config_submit = view.findViewById(R.id.tv_config_submit);
        tv_config_submit.setOnClickListener(this);

        // Shown when there are no condition chips and hidden when there are, so one of it and
        // ll_condition is visible after each first-page search.
        view_Line_10 = view.findViewById(R.id.view_Line_10);




        ll_condition = view.findViewById(R.id.ll_condition);
        // Clears every filter and searches again; see click().
        rell_clean = view.findViewById(R.id.rell_clean);
        rell_clean.setOnClickListener(this);

        // Both close areas close both drawers, whichever one is open.
        RelativeLayout rell_dl = view.findViewById(R.id.rell_dl);
        RelativeLayout rell_dl_222 = view.findViewById(R.id.rell_dl_222);
        rell_dl.setOnClickListener(this);
        rell_dl_222.setOnClickListener(this);

        lv_province = view.findViewById(R.id.lv_province);
        lv_city = view.findViewById(R.id.lv_city);
        // Provinces are loaded on demand by getProvince; the list starts empty.
        mCommonProvinceAdapter = new CommonProvinceAdapter(context,R.layout.item_common_city,provinceList);
        lv_province.setAdapter(mCommonProvinceAdapter);

        View head = LayoutInflater.from(context).inflate(R.layout.item_go_back_city, null);
        // Shows the current region name and is updated after each city pick. Tapping it closes the
        // drawer and loads the province list.
        tv_CityGo_Back = head.findViewById(R.id.tv_CityGo_Back);
        tv_CityGo_Back.setText(Constant.region_name);
        tv_CityGo_Back.setOnClickListener(this);

        // Added before setAdapter, as older ListView versions require. The header takes position 0
        // of lv_city, so every list item is shifted by one. It is no city, so a tap on it picks
        // nothing.
        lv_city.addHeaderView(head, null, false);
        // City positions in this list are one higher than adapter indices because of the header;
        // the click handler subtracts getHeaderViewsCount().
        mCommonCityAdapter = new CommonCityAdapter(context,R.layout.item_common_city,cityList);
        lv_city.setAdapter(mCommonCityAdapter);


        tv_list_title = view.findViewById(R.id.tv_list_title);
        // The title starts as city name plus "汽车报价". Province and city picks later replace the
        // suffix with the sort label.
        tv_list_title.setText(Constant.cityName+"汽车报价");

    }


    /**
     * Applies a filter handed over from the home page through the host intent extras "type", "id"
     * and "name". "name" must be present whenever "type" is. "更多价格" applies no filter (first-page search), and "更多品牌"
     * clears brand and opens the brand chooser with request code 1. Otherwise price or brand is
     * set to the id as a string, e.g. id 5 gives "5", the tag is marked and named, and a
     * first-page search runs.
     */
    private void homeJump(String type) {
        // A missing "id" gives 0, which searchType reads as no home price.
        int id = context.getIntent().getIntExtra("id", 0);
        String name = context.getIntent().getStringExtra("name");

        // "更多价格" searches with whatever filters are set, leaving the price tag as it is.
        if (name.equals("更多价格")){
            refresh();
            return;
        }
        if (name.equals("更多品牌")){
            brand = "";
            // No search runs here; onActivityResult runs one when the chooser returns with result
            // code 1.
            startActivityForResult(new Intent(context, ChooseBrandActivity.class), 1);

        }else {
            // A "type" other than price, brand or manufacturer marks no tag, and the search below
            // still runs.
            if (type.equals("price")){
                tagList.get(price_AJAX).setIsSelect("1");
                tagList.get(price_AJAX).setName_tag(name);
                // Kept so that when price options are fetched, the entry whose val equals this id
                // is marked instead of entry 0.
                homePriceId = id;
                price = "" + id;
                mCarTagAdapter.updateListView(tagList);
            }else if (type.equals("brand")){
                tagList.get(brand_AJAX).setIsSelect("1");
                tagList.get(brand_AJAX).setName_tag(name);
                homeBrandId = id;
                brand = "" + id;
                mCarTagAdapter.updateListView(tagList);
            }else if (type.equals("manufacturer")){
                tagList.get(manufacturer_AJAX).setIsSelect("1");
                tagList.get(manufacturer_AJAX).setName_tag(name);
                manufacturer = "" + id;
                mCarTagAdapter.updateListView(tagList);
            }
            // Runs the first-page search with the new filter.
            refresh();

        }
    }


    /**
     * Called once from onCreateView after initView, since every listener here targets views found
     * there.
     */
    private void setListener() {


        gv_Tag.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Cases switch on the tag's id string, not its position. The drawer shows a
                // tag's options without the province or city list.
                String id_tag = mCarTagAdapter.getAllList().get(position).getId_tag();
                // The drawer is shared, so the province and city lists are hidden before a
                // filter's options are shown.
                lv_province.setVisibility(View.GONE);
                lv_city.setVisibility(View.GONE);
                switch (id_tag){
                    case "0":
                        // 品牌
                        // brand is kept until the chooser answers; onActivityResult sets it, and
                        // backing out keeps the current one.
                        startActivityForResult(new Intent(context, ChooseBrandActivity.class), 1);
                        break;
                    case "1"://价格
                        // Each simple filter below follows this pattern: set type, show lv_sort
                        // and hide the config panel, then either show the cached list scrolled to
                        // the top and open the drawer, or call searchType, whose callback fills
                        // the list and opens the drawer.
                        type = "price";
                        ll_configure_layout.setVisibility(View.GONE);
                        lv_sort.setVisibility(View.VISIBLE);

                        if (ListUtil.isEmpty(priceList)) {
                            // type must already hold "price", because searchType sends the field
                            // rather than its argument.
                            searchType(type);
                        } else {
                            sortAjaxAdapter.updateListView(priceList);
                            lv_sort.setSelection(0);
                            dl_left.openDrawer(Gravity.RIGHT);
                        }
                        break;
                    case "2"://级别
                        type = "carType";
                        ll_configure_layout.setVisibility(View.GONE);
                        lv_sort.setVisibility(View.VISIBLE);

                        if(ListUtil.isEmpty(carTypeList)){
                            searchType(type);
                        }else {
                            sortAjaxAdapter.updateListView(carTypeList);
                            lv_sort.setSelection(0);
                            dl_left.openDrawer(Gravity.RIGHT);
                        }
                        break;
                    case "3"://国别
                        type = "country";
                        ll_configure_layout.setVisibility(View.GONE);
                        lv_sort.setVisibility(View.VISIBLE);

                        if(ListUtil.isEmpty(countryList)){
                            searchType(type);
                        }else {
                            sortAjaxAdapter.updateListView(countryList);
                            lv_sort.setSelection(0);
                            dl_left.openDrawer(Gravity.RIGHT);
                        }
                        break;
                    case "4"://车身
                        type = "carBody";
                        ll_configure_layout.setVisibility(View.GONE);
                        lv_sort.setVisibility(View.VISIBLE);

                        if(ListUtil.isEmpty(carBodyList)){
                            searchType(type);
                        }else {
                            sortAjaxAdapter.updateListView(carBodyList);
                            lv_sort.setSelection(0);
                            dl_left.openDrawer(Gravity.RIGHT);
                        }
                        break;
                    case "5"://变速箱
                        type = "transmission";
                        ll_configure_layout.setVisibility(View.GONE);
                        lv_sort.setVisibility(View.VISIBLE);

                        if(ListUtil.isEmpty(transmissionList)){
                            searchType(type);
                        }else {
                            sortAjaxAdapter.updateListView(transmissionList);
                            lv_sort.setSelection(0);
                            dl_left.openDrawer(Gravity.RIGHT);
                        }
                        break;
                    case "6"://排量
                        type = "displacement";
                        ll_configure_layout.setVisibility(View.GONE);
                        lv_sort.setVisibility(View.VISIBLE);

                        if(ListUtil.isEmpty(displacementList)){
                            searchType(type);
                        }else {
                            sortAjaxAdapter.updateListView(displacementList);
                            lv_sort.setSelection(0);
                            dl_left.openDrawer(Gravity.RIGHT);
                        }
                        break;
                    case "7"://驱动
                        type = "driverType";
                        ll_configure_layout.setVisibility(View.GONE);
                        lv_sort.setVisibility(View.VISIBLE);

                        if(ListUtil.isEmpty(driverTypeList)){
                            searchType(type);
                        }else {
                            sortAjaxAdapter.updateListView(driverTypeList);
                            lv_sort.setSelection(0);
                            dl_left.openDrawer(Gravity.RIGHT);
                        }
                        break;
                    case "8"://厂商
                        type = "manufacturer";
                        ll_configure_layout.setVisibility(View.GONE);
                        lv_sort.setVisibility(View.VISIBLE);

                        if(ListUtil.isEmpty(manufacturerList)){
                            searchType(type);
                        }else {
                            sortAjaxAdapter.updateListView(manufacturerList);
                            lv_sort.setSelection(0);
                            dl_left.openDrawer(Gravity.RIGHT);
                        }
                        break;
                    case "9"://能源
                        type = "fuelType";
                        ll_configure_layout.setVisibility(View.GONE);
                        lv_sort.setVisibility(View.VISIBLE);

                        if(ListUtil.isEmpty(fuelTypeList)){
                            searchType(type);
                        }else {
                            sortAjaxAdapter.updateListView(fuelTypeList);
                            lv_sort.setSelection(0);
                            dl_left.openDrawer(Gravity.RIGHT);
                        }
                        break;
                    case "10"://座位数
                        type = "seatNum";
                        ll_configure_layout.setVisibility(View.GONE);
                        lv_sort.setVisibility(View.VISIBLE);

                        if(ListUtil.isEmpty(seatNumList)){
                            searchType(type);
                        }else {
                            sortAjaxAdapter.updateListView(seatNumList);
                            lv_sort.setSelection(0);
                            dl_left.openDrawer(Gravity.RIGHT);
                        }
                        break;
                    case "11"://配置
                        // The config list is fetched on every open, not cached, so searchType can
                        // re-mark the submitted vals in configList_id.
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




        // Single-choice pick for the list type names. Each branch stores the option's val as text
        // in the matching field, marks only that option, updates the tag and searches from page 1.
        // Position 0 counts as no choice: the tag is unmarked and gets its default label back.
        // E.g. picking a price at position 2 with val 5 and name X sets price "5" and relabels the
        // price tag X.
        lv_sort.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Sorting changes only sort and the tv_sort label; no filter tag is touched.
                if(type.equals("sort")){
                    sort = sortList.get(position).getVal() +"";
                    refreshUiList(sortList,position);
                    tv_sort.setText(sortList.get(position).getName());
                    refresh();

                }else if(type.equals("price")){
                    price = priceList.get(position).getVal() +"";
                    refreshUiList(priceList,position);
                    // Entry 0 resets the tag; any other entry marks the tag and shows the option's
                    // name on it.
                    if(position == 0){
                        mCarTagAdapter.getAllList().get(price_AJAX).setIsSelect("");
                        mCarTagAdapter.getAllList().get(price_AJAX).setName_tag("价格");
                    }else {
                        mCarTagAdapter.getAllList().get(price_AJAX).setIsSelect("1");
                        mCarTagAdapter.getAllList().get(price_AJAX).setName_tag(priceList.get(position).getName());
                    }
                    // Redraws the tags with the label and mark changed above.
                    mCarTagAdapter.updateListView(mCarTagAdapter.getAllList());
                    refresh();

                }else if(type.equals("carType")){
                    carType = carTypeList.get(position).getVal() +"";
                    refreshUiList(carTypeList,position);
                    if (position == 0){
                        mCarTagAdapter.getAllList().get(carType_AJAX).setName_tag("级别");
                        mCarTagAdapter.getAllList().get(carType_AJAX).setIsSelect("");
                    }else {
                        mCarTagAdapter.getAllList().get(carType_AJAX).setIsSelect("1");
                        mCarTagAdapter.getAllList().get(carType_AJAX).setName_tag(carTypeList.get(position).getName());
                    }
                    mCarTagAdapter.updateListView(mCarTagAdapter.getAllList());
                    refresh();

                }else if(type.equals("country")){
                    country = countryList.get(position).getVal() +"";
                    refreshUiList(countryList,position);
                    if (position == 0){
                        mCarTagAdapter.getAllList().get(country_AJAX).setName_tag("国别");
                        mCarTagAdapter.getAllList().get(country_AJAX).setIsSelect("");
                    }else {
                        mCarTagAdapter.getAllList().get(country_AJAX).setIsSelect("1");
                        mCarTagAdapter.getAllList().get(country_AJAX).setName_tag(countryList.get(position).getName());
                    }
                    mCarTagAdapter.updateListView(mCarTagAdapter.getAllList());
                    refresh();

                }else if(type.equals("carBody")){
                    carBody = carBodyList.get(position).getVal() +"";
                    refreshUiList(carBodyList,position);
                    if (position == 0){
                        mCarTagAdapter.getAllList().get(carBody_AJAX).setName_tag("车身");
                        mCarTagAdapter.getAllList().get(carBody_AJAX).setIsSelect("");
                    }else {
                        mCarTagAdapter.getAllList().get(carBody_AJAX).setName_tag(carBodyList.get(position).getName());
                        mCarTagAdapter.getAllList().get(carBody_AJAX).setIsSelect("1");
                    }
                    mCarTagAdapter.updateListView(mCarTagAdapter.getAllList());
                    refresh();

                }else if(type.equals("transmission")){
                    transmission = transmissionList.get(position).getVal() +"";
                    refreshUiList(transmissionList,position);
                    if (position == 0){
                        mCarTagAdapter.getAllList().get(transmission_AJAX).setName_tag("变速箱");
                        mCarTagAdapter.getAllList().get(transmission_AJAX).setIsSelect("");
                    }else {
                        mCarTagAdapter.getAllList().get(transmission_AJAX).setName_tag(transmissionList.get(position).getName());
                        mCarTagAdapter.getAllList().get(transmission_AJAX).setIsSelect("1");
                    }
                    mCarTagAdapter.updateListView(mCarTagAdapter.getAllList());
                    refresh();

                }else if(type.equals("displacement")){
                    displacement = displacementList.get(position).getVal() +"";
                    refreshUiList(displacementList,position);
                    if (position == 0){
                        mCarTagAdapter.getAllList().get(displacement_AJAX).setName_tag("排量");
                        mCarTagAdapter.getAllList().get(displacement_AJAX).setIsSelect("");
                    }else {
                        mCarTagAdapter.getAllList().get(displacement_AJAX).setName_tag(displacementList.get(position).getName());
                        mCarTagAdapter.getAllList().get(displacement_AJAX).setIsSelect("1");
                    }
                    mCarTagAdapter.updateListView(mCarTagAdapter.getAllList());
                    refresh();

                }else if(type.equals("driverType")){
                    driverType = driverTypeList.get(position).getVal() +"";
                    refreshUiList(driverTypeList,position);
                    if (position == 0){
                        mCarTagAdapter.getAllList().get(driverType_AJAX).setName_tag("驱动");
                        mCarTagAdapter.getAllList().get(driverType_AJAX).setIsSelect("");
                    }else {
                        mCarTagAdapter.getAllList().get(driverType_AJAX).setName_tag(driverTypeList.get(position).getName());
                        mCarTagAdapter.getAllList().get(driverType_AJAX).setIsSelect("1");
                    }
                    mCarTagAdapter.updateListView(mCarTagAdapter.getAllList());
                    refresh();

                }else if(type.equals("manufacturer")){
                    manufacturer = manufacturerList.get(position).getVal() +"";
                    refreshUiList(manufacturerList,position);
                    if (position == 0){
                        mCarTagAdapter.getAllList().get(manufacturer_AJAX).setName_tag("厂商");
                        mCarTagAdapter.getAllList().get(manufacturer_AJAX).setIsSelect("");
                    }else {
                        mCarTagAdapter.getAllList().get(manufacturer_AJAX).setName_tag(manufacturerList.get(position).getName());
                        mCarTagAdapter.getAllList().get(manufacturer_AJAX).setIsSelect("1");
                    }
                    mCarTagAdapter.updateListView(mCarTagAdapter.getAllList());
                    refresh();

                }else if(type.equals("fuelType")){
                    fuelType = fuelTypeList.get(position).getVal() +"";
                    refreshUiList(fuelTypeList,position);
                    if (position == 0){
                        mCarTagAdapter.getAllList().get(fuelType_AJAX).setName_tag("能源");
                        mCarTagAdapter.getAllList().get(fuelType_AJAX).setIsSelect("");
                    }else {
                        mCarTagAdapter.getAllList().get(fuelType_AJAX).setName_tag(fuelTypeList.get(position).getName());
                        mCarTagAdapter.getAllList().get(fuelType_AJAX).setIsSelect("1");
                    }
                    mCarTagAdapter.updateListView(mCarTagAdapter.getAllList());
                    refresh();


                }else if(type.equals("seatNum")){
                    seatNum = seatNumList.get(position).getVal() +"";
                    refreshUiList(seatNumList,position);
                    if (position == 0){
                        mCarTagAdapter.getAllList().get(seatNum_AJAX).setName_tag("座位数");
                        mCarTagAdapter.getAllList().get(seatNum_AJAX).setIsSelect("");
                    }else {
                        mCarTagAdapter.getAllList().get(seatNum_AJAX).setName_tag(seatNumList.get(position).getName());
                        mCarTagAdapter.getAllList().get(seatNum_AJAX).setIsSelect("1");
                    }
                    mCarTagAdapter.updateListView(mCarTagAdapter.getAllList());
                    refresh();
                }


                // Closes the drawer for any type, including one that matched no branch.
                dl_left.closeDrawers();
            }
        });


        // Removes one active condition. The chip is taken off at once, the field is reset, and the
        // tag gets its default label back. A first-page search then runs, and its response
        // replaces the whole chip list with what the server reports.
        tag_flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                SearchStyleResult.DataBean.ArrOptionBean bean = delectTagAdapter.getAllList().get(position);
                switch (bean.getType()){
                    case "brand"://品牌
                        // Brand is cleared to "", while the other filters below are set to "0";
                        // brand has no cached option list.
                        brand = "";
                        delectTagAdapter.getAllList().remove(position);
                        delectTagAdapter.updateListView(delectTagAdapter.getAllList());
                        mCarTagAdapter.getAllList().get(brand_AJAX).setIsSelect("");
                        mCarTagAdapter.getAllList().get(brand_AJAX).setName_tag("品牌");
                        mCarTagAdapter.updateListView(mCarTagAdapter.getAllList());
                        refresh();
                        break;
                    case "price"://价格
                        // Clearing the cache makes the next open fetch prices again, marking entry
                        // 0, or the home price entry while homePriceId is above 0.
                        priceList.clear();
                        // The removed filter is sent as "0" on the next search.
                        price = "0";
                        delectTagAdapter.getAllList().remove(position);
                        delectTagAdapter.updateListView(delectTagAdapter.getAllList());
                        mCarTagAdapter.getAllList().get(price_AJAX).setIsSelect("");
                        mCarTagAdapter.getAllList().get(price_AJAX).setName_tag("价格");
                        mCarTagAdapter.updateListView(mCarTagAdapter.getAllList());
                        refresh();
                        break;
                    case "carType"://级别
                        // From here on each case repeats the price steps: clear the cache so the
                        // next open fetches again and marks entry 0, set the field to "0", drop
                        // the chip, reset the tag and search.
                        carTypeList.clear();
                        carType = "0";
                        delectTagAdapter.getAllList().remove(position);
                        delectTagAdapter.updateListView(delectTagAdapter.getAllList());
                        mCarTagAdapter.getAllList().get(carType_AJAX).setName_tag("级别");
                        mCarTagAdapter.getAllList().get(carType_AJAX).setIsSelect("");
                        mCarTagAdapter.updateListView(mCarTagAdapter.getAllList());
                        refresh();
                        break;
                    case "country"://国别
                        countryList.clear();
                        country = "0";
                        delectTagAdapter.getAllList().remove(position);
                        delectTagAdapter.updateListView(delectTagAdapter.getAllList());
                        mCarTagAdapter.getAllList().get(country_AJAX).setName_tag("国别");
                        mCarTagAdapter.getAllList().get(country_AJAX).setIsSelect("");
                        mCarTagAdapter.updateListView(mCarTagAdapter.getAllList());
                        refresh();
                        break;
                    case "carBody"://车身
                        carBodyList.clear();
                        carBody = "0";
                        delectTagAdapter.getAllList().remove(position);
                        delectTagAdapter.updateListView(delectTagAdapter.getAllList());
                        mCarTagAdapter.getAllList().get(carBody_AJAX).setName_tag("车身");
                        mCarTagAdapter.getAllList().get(carBody_AJAX).setIsSelect("");
                        mCarTagAdapter.updateListView(mCarTagAdapter.getAllList());
                        refresh();
                        break;
                    case "transmission"://变速箱
                        transmissionList.clear();
                        transmission = "0";
                        delectTagAdapter.getAllList().remove(position);
                        delectTagAdapter.updateListView(delectTagAdapter.getAllList());
                        mCarTagAdapter.getAllList().get(transmission_AJAX).setName_tag("变速箱");
                        mCarTagAdapter.getAllList().get(transmission_AJAX).setIsSelect("");
                        mCarTagAdapter.updateListView(mCarTagAdapter.getAllList());
                        refresh();
                        break;
                    case "displacement"://排量
                        displacementList.clear();
                        displacement = "0";
                        delectTagAdapter.getAllList().remove(position);
                        delectTagAdapter.updateListView(delectTagAdapter.getAllList());
                        mCarTagAdapter.getAllList().get(displacement_AJAX).setName_tag("排量");
                        mCarTagAdapter.getAllList().get(displacement_AJAX).setIsSelect("");
                        mCarTagAdapter.updateListView(mCarTagAdapter.getAllList());
                        refresh();
                        break;
                    case "driverType"://驱动
                        driverTypeList.clear();
                        driverType = "0";
                        delectTagAdapter.getAllList().remove(position);
                        delectTagAdapter.updateListView(delectTagAdapter.getAllList());
                        mCarTagAdapter.getAllList().get(driverType_AJAX).setName_tag("驱动");
                        mCarTagAdapter.getAllList().get(driverType_AJAX).setIsSelect("");
                        mCarTagAdapter.updateListView(mCarTagAdapter.getAllList());
                        refresh();
                        break;
                    case "manufacturer"://厂商
                        manufacturerList.clear();
                        manufacturer = "0";
                        delectTagAdapter.getAllList().remove(position);
                        delectTagAdapter.updateListView(delectTagAdapter.getAllList());
                        mCarTagAdapter.getAllList().get(manufacturer_AJAX).setName_tag("厂商");
                        mCarTagAdapter.getAllList().get(manufacturer_AJAX).setIsSelect("");
                        mCarTagAdapter.updateListView(mCarTagAdapter.getAllList());
                        refresh();
                        break;
                    case "fuelType"://能源
                        fuelTypeList.clear();
                        fuelType = "0";
                        delectTagAdapter.getAllList().remove(position);
                        delectTagAdapter.updateListView(delectTagAdapter.getAllList());
                        mCarTagAdapter.getAllList().get(fuelType_AJAX).setName_tag("能源");
                        mCarTagAdapter.getAllList().get(fuelType_AJAX).setIsSelect("");
                        mCarTagAdapter.updateListView(mCarTagAdapter.getAllList());
                        refresh();
                        break;
                    case "seatNum"://座位数
                        seatNumList.clear();
                        seatNum = "0";
                        delectTagAdapter.getAllList().remove(position);
                        delectTagAdapter.updateListView(delectTagAdapter.getAllList());
                        mCarTagAdapter.getAllList().get(seatNum_AJAX).setName_tag("座位数");
                        mCarTagAdapter.getAllList().get(seatNum_AJAX).setIsSelect("");
                        mCarTagAdapter.updateListView(mCarTagAdapter.getAllList());
                        refresh();
                        break;
                    case "config"://配置
                        // Drops the chip's val from configList_id, comparing as text, then
                        // rebuilds config as a comma list with a trailing comma. E.g. ids 3 and 7
                        // with chip "3" give config "7,".
                        StringBuffer sb = new StringBuffer();
                        for (int j = 0; j < configList_id.size(); j++) {
                            if (bean.getVal().equals(configList_id.get(j).toString())){
                                configList_id.remove(j);
                            }
                        }
                        for (int j = 0; j < configList_id.size(); j++) {
                            sb.append(configList_id.get(j).toString() + ",");
                        }
                        config = sb.toString();
                        delectTagAdapter.getAllList().remove(position);
                        delectTagAdapter.updateListView(delectTagAdapter.getAllList());
                        // The config tag stays marked while any submitted val remains.
                        if (ListUtil.isEmpty(configList_id)) {
                            mCarTagAdapter.getAllList().get(config_AJAX).setIsSelect("");
                            mCarTagAdapter.updateListView(mCarTagAdapter.getAllList());
                        }
                        refresh();

                        break;
                }
                return false;
            }
        });



        // Position 0 is the no-config entry: picking it sets config to its val, clears all other
        // marks and submitted ids, unmarks the tag, searches and closes the drawer. Other
        // positions only toggle their own mark and unmark entry 0. Nothing is sent until
        // tv_config_submit is tapped.
        lv_configure.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    config = "" + configAdapter.getAllList().get(0).getVal();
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
                    configAdapter.getAllList().get(0).setIsSelect("");
                    // isNull on the mark is read as unmarked, so tapping a marked entry unmarks it
                    // and tapping an unmarked one marks it.
                    if (isNull(configAdapter.getAllList().get(position).getIsSelect())) {
                        configAdapter.getAllList().get(position).setIsSelect("1");
                    } else {
                        configAdapter.getAllList().get(position).setIsSelect("");
                    }
                    configAdapter.updateListView(configAdapter.getAllList());
                    // Counts every marked entry for the submit label; entry 0 was unmarked above,
                    // so e.g. marks on entries 2 and 5 show "完成(2)".
                    int j = 0;
                    for (int i = 0; i < configAdapter.getAllList().size(); i++) {
                        if (!isNull(configAdapter.getAllList().get(i).getIsSelect())) {
                            j+=1;
                        }
                    }
                    tv_config_submit.setText("完成(" + j + ")");
                }
                // Redraws the tags in both branches, picking up the mark change made in the
                // position 0 branch.
                mCarTagAdapter.updateListView(mCarTagAdapter.getAllList());
            }
        });


        //1、跳转到详情页
        gv_CarPrice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The chosen style id goes either to the national quotation screen, as extra
                // "sid", or to the series detail screen, depending on goWholeCountry().
                String styleId = mSearchStyleAdapter.getAllList().get(position).getStyleId();
                if (goWholeCountry()) {
                    Intent intent = new Intent(context, NationalQuotationActivity.class);
                    intent.putExtra("sid", styleId);
                    startActivity(intent);
                } else {
                    NavigationManager.goCarSeriesDetailActivity(context, styleId);
                }
            }
        });


        lv_province.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String regionId = mCommonProvinceAdapter.getAllList().get(position).getRegion_id();
                // Region "0" selects the whole country. The province name goes into both name
                // slots, and cityId and areaId are kept. The list reloads from page 1.
                if (regionId.equals("0")) {
                    // The arguments follow the province entry: letter, region id, region name, the
                    // current Constant.cityId, region name again and the current Constant.areaId.
                    Constant.setCityLocation(mCommonProvinceAdapter.getAllList().get(position).getLetter(), regionId,
                            mCommonProvinceAdapter.getAllList().get(position).getRegion_name(), Constant.cityId,
                            mCommonProvinceAdapter.getAllList().get(position).getRegion_name(), Constant.areaId);

                    // The title bar shows "全国", and the list title gets the sort label appended.
                    tb_titlebar.setLeftText("全国");
                    tv_list_title.setText("全国" + tv_sort.getText().toString().trim());
                    refresh();
                    dl_left.closeDrawers();
                    // Highlights the first province entry, the whole-country one, in the list.
                    mCommonProvinceAdapter.setIndex(0);
                    mCommonProvinceAdapter.updateListView(mCommonProvinceAdapter.getAllList());
                    // Posts the change so other screens pick up the new location; isAllCity is
                    // cleared because no province-wide city entry was picked.
                    EventBusManager.changeCity();
                    Constant.isAllCity = false;

                } else {
                    // 根据每个省份判断应该属于哪一个城市，显示哪几个城市
                    String cityId = mCommonProvinceAdapter.getAllList().get(position).getCityId();
                    // A province with no cityId has its own cities. The drawer is closed now, and
                    // getCityList reopens it with the city list once the response arrives.
                    if (isNull(cityId)) {
                        dl_left.closeDrawers();
                        getCityList(regionId);
                    } else {
                        // A province with a cityId is a city in its own right, so the location is
                        // set from the province entry directly, with its region name in both name
                        // slots and its own area id.
                        Constant.setCityLocation(mCommonProvinceAdapter.getAllList().get(position).getLetter(),
                                mCommonProvinceAdapter.getAllList().get(position).getRegion_id(),
                                mCommonProvinceAdapter.getAllList().get(position).getRegion_name(),
                                mCommonProvinceAdapter.getAllList().get(position).getCityId(),
                                mCommonProvinceAdapter.getAllList().get(position).getRegion_name(),
                                mCommonProvinceAdapter.getAllList().get(position).getA_areaid());
                        // Labels use Constant.region_name, which setCityLocation has just updated.
                        tb_titlebar.setLeftText(Constant.region_name);
                        tv_list_title.setText(Constant.region_name + tv_sort.getText().toString().trim());
                        refresh();
                        dl_left.closeDrawers();
                        EventBusManager.changeCity();
                        Constant.isAllCity = false;
                    }
                }
            }
        });



        lv_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Subtracts the header row, e.g. the first city row at list position 1 gives index
                // 0. The header itself is not selectable, so index is never negative here.
                int index = position - lv_city.getHeaderViewsCount();
                // Entry 0 stands for the whole province: the location is set to the province while
                // the current city and area ids are kept, and isAllCity is set so later back taps
                // and city lists treat the province as chosen.
                if (index == 0) {
                    Constant.setCityLocation(mCommonCityAdapter.getAllList().get(index).getArea_dir(),
                            mCommonCityAdapter.getAllList().get(index).getProvince(),
                            mCommonCityAdapter.getAllList().get(index).getProvinceName(),
                            Constant.cityId,
                            mCommonCityAdapter.getAllList().get(index).getProvinceName(), Constant.areaId);
                    tb_titlebar.setLeftText(mCommonCityAdapter.getAllList().get(index).getProvinceName());
                    tv_list_title.setText(mCommonCityAdapter.getAllList().get(index).getProvinceName() + tv_sort.getText().toString().trim());
                    Constant.isAllCity = true;
                } else {
                    Constant.isAllCity = false;
                    // Any other entry sets a full city location with its own city id, area name
                    // and area id.
                    Constant.setCityLocation(mCommonCityAdapter.getAllList().get(index).getArea_dir(),
                            mCommonCityAdapter.getAllList().get(index).getProvince(),
                            mCommonCityAdapter.getAllList().get(index).getProvinceName(),
                            mCommonCityAdapter.getAllList().get(index).getCityId(),
                            mCommonCityAdapter.getAllList().get(index).getA_areaname(),
                            mCommonCityAdapter.getAllList().get(index).getA_areaid());
                    tb_titlebar.setLeftText(Constant.cityName);
                    tv_list_title.setText(Constant.cityName + tv_sort.getText().toString().trim());
                }
                // The header shows the region set by either branch.
                tv_CityGo_Back.setText(Constant.region_name);
                refresh();
                // Posts the change; the drawer closes after the search has been started.
                EventBusManager.changeCity();
                dl_left.closeDrawers();
            }
        });

    }

    private TextView tv_list_title;//汽车报价标题

    private ListView lv_province,lv_city;
    private TextView tv_CityGo_Back;//返回全国
    private CommonProvinceAdapter mCommonProvinceAdapter;//省份
    private CommonCityAdapter mCommonCityAdapter;//城市列表
    /**
     * Filled by getProvince and getCityList through the adapters' updateListView.
     */
    private List<CommonProvinceResult.DataBean.ProvinceBean> provinceList = new ArrayList<>();//省份列表
    private List<CommonCityResult.DataBean.CityBean> cityList = new ArrayList<>();//城市列表

    /**
     * Single select: clears every mark, marks position and pushes the list into sortAjaxAdapter.
     * position must be a valid index into mList.
     */
    private void refreshUiList(List<CommonAjaxResult.DataBean.ListBean> mList, int position) {
        for (int i = 0; i < mList.size(); i++) {
            mList.get(i).setIsSelect("");
        }
        mList.get(position).setIsSelect("1");
        sortAjaxAdapter.updateListView(mList);
    }


    /**
     * isrefresh tells the response to replace the grid and chips rather than append; page goes
     * back to 1.
     */
    private void refresh() {
        isrefresh = true;
        page = 1;
        initData();
    }

    /**
     * page is raised before the request, e.g. from 2 to 3. If that request fails, onError lowers
     * it back to 2, so the next pull asks for page 3 again.
     */
    private void loadmore() {
        isrefresh = false;
        page++;
        initData();
    }

    /**
     * Set by homeJump from the "id" extra, 0 meaning none; cleanAll resets both to 0.
     */
    private int homePriceId = 0;
    private int homeBrandId = 0;

    /**
     * Sends one search with every filter field, Constant.letter, page and pageSize. The callback
     * handles both cases, decided by isrefresh: a first page replaces the grid and chips, a later
     * page is appended.
     */
    private void initData() {
        MyResultCallback callback = new MyResultCallback(){

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                // isfirstloading only flips from true to false on the first request.
                if (isfirstloading) {
                    isfirstloading = false;
                }
            }

            @Override
            public void onError(Request request, Exception e) {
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

                // Non-JSON responses and unsuccessful results change nothing on screen.
                if (isJson(response)) {
                    SearchStyleResult result = SearchStyleResult.parseJson(response);
                    if (result.getData().isSuccess()) {
                        if (isrefresh) {
                            // An empty first page hides the grid and shows tv_NoData; the adapter
                            // keeps its old rows in that case.
                            if (!ListUtil.isEmpty(result.getData().getList())) {
                                gv_CarPrice.setVisibility(View.VISIBLE);
                                tv_NoData.setVisibility(View.GONE);
                                mSearchStyleAdapter.updateListView(result.getData().getList());
                            }else {
                                tv_NoData.setVisibility(View.VISIBLE);
                                gv_CarPrice.setVisibility(View.GONE);
                            }

                            // The chip adapter is updated in both branches, so chips from an
                            // earlier search disappear when the server returns none.
                            if(!ListUtil.isEmpty(result.getData().getArrOption())){
                                ll_condition.setVisibility(View.VISIBLE);
                                view_Line_10.setVisibility(View.GONE);

                                delectTagAdapter.updateListView(result.getData().getArrOption());
                            }else {
                                view_Line_10.setVisibility(View.VISIBLE);
                                ll_condition.setVisibility(View.GONE);
                                delectTagAdapter.updateListView(result.getData().getArrOption());
                            }

                            refresh_layout.finishRefresh();
                        } else {
                            // Appends the new page under the rows already shown.
                            mSearchStyleAdapter.add2Bottom(result.getData().getList());
                            refresh_layout.finishLoadMore();

                        }
                    }
                }
            }
        };
        callback.isShowProgressDialog(true);
        // Arguments must stay in ApiManager's order. The letter sent is Constant.letter, not this
        // fragment's letter field.
        ApiManager.getSearchStyle(context,Constant.letter,page+"",pageSize+"",brand,
                price, carType,country,carBody,transmission,displacement,driverType,
                manufacturer,environmental,fuelType,seatNum,config,sort,callback);

    }
    /**
     * Written by refresh() and loadmore() just before the request and read when the response
     * arrives.
     */
    private boolean isrefresh = true;
    private Boolean isfirstloading = true;

    //汇总，价格、级别、国别、车身、变速箱、排量、驱动、厂商、能源、座位数、配置
    private void searchType(final String type) {
        MyResultCallback callback = new MyResultCallback(){
            @Override
            public void onResponse(String response) {
                super.onResponse(response);

                if (isJson(response)) {
                    CommonAjaxResult result = CommonAjaxResult.parseJson(response);
                    if (result.getData().isSuccess()) {
                        if(type.equals("sort")){
                            sortList = result.getData().getList();
                            if (!ListUtil.isEmpty(sortList)){
                                sortList.get(0).setIsSelect("1");
                            }
                            sortAjaxAdapter.updateListView(sortList);

                        }else if(type.equals("price")){
                            priceList = result.getData().getList();
                            // A home price id above 0 marks the matching option, e.g. id 5 marks
                            // the entry with val 5, and stops at the first match.
                            if (homePriceId > 0){
                                //判断homeId是哪个
                                for (int i = 0; i < priceList.size(); i++) {
                                    if (homePriceId == priceList.get(i).getVal()){
                                        priceList.get(i).setIsSelect("1");
                                        sortAjaxAdapter.updateListView(priceList);
                                        break;
                                    }
                                }

                            }else {
                                if (!ListUtil.isEmpty(priceList)) {
                                    priceList.get(0).setIsSelect("1");
                                }
                                sortAjaxAdapter.updateListView(priceList);

                            }
                        }else if(type.equals("carType")){
                            carTypeList = result.getData().getList();
                            if (!ListUtil.isEmpty(carTypeList)){
                                carTypeList.get(0).setIsSelect("1");
                            }
                            sortAjaxAdapter.updateListView(carTypeList);

                        }else if(type.equals("country")){
                            countryList = result.getData().getList();
                            if (!ListUtil.isEmpty(countryList)){
                                countryList.get(0).setIsSelect("1");
                            }
                            sortAjaxAdapter.updateListView(countryList);

                        }else if(type.equals("carBody")){
                            carBodyList = result.getData().getList();
                            if (!ListUtil.isEmpty(carBodyList)){
                                carBodyList.get(0).setIsSelect("1");
                            }
                            sortAjaxAdapter.updateListView(carBodyList);

                        }else if(type.equals("transmission")){
                            transmissionList = result.getData().getList();
                            if (!ListUtil.isEmpty(transmissionList)){
                                transmissionList.get(0).setIsSelect("1");
                            }
                            sortAjaxAdapter.updateListView(transmissionList);

                        }else if(type.equals("displacement")){
                            displacementList = result.getData().getList();
                            if (!ListUtil.isEmpty(displacementList)){
                                displacementList.get(0).setIsSelect("1");
                            }
                            sortAjaxAdapter.updateListView(displacementList);

                        }else if(type.equals("driverType")){
                            driverTypeList = result.getData().getList();
                            if (!ListUtil.isEmpty(driverTypeList)){
                                driverTypeList.get(0).setIsSelect("1");
                            }
                            sortAjaxAdapter.updateListView(driverTypeList);

                        }else if(type.equals("manufacturer")){
                            manufacturerList = result.getData().getList();
                            if (!ListUtil.isEmpty(manufacturerList)){
                                manufacturerList.get(0).setIsSelect("1");
                            }
                            sortAjaxAdapter.updateListView(manufacturerList);

                        }else if(type.equals("fuelType")){
                            fuelTypeList = result.getData().getList();
                            if (!ListUtil.isEmpty(fuelTypeList)){
                                fuelTypeList.get(0).setIsSelect("1");
                            }
                            sortAjaxAdapter.updateListView(fuelTypeList);

                        }else if(type.equals("seatNum")){
                            seatNumList = result.getData().getList();
                            if (!ListUtil.isEmpty(seatNumList)){
                                seatNumList.get(0).setIsSelect("1");
                            }
                            sortAjaxAdapter.updateListView(seatNumList);

                        }else if(type.equals("config")){
                            configList = result.getData().getList();
                            // With no submitted vals, entry 0 (no config) is marked and the submit
                            // label is reset to "完成(0)".
                            if (ListUtil.isEmpty(configList_id)){
                                if (!ListUtil.isEmpty(configList)){
                                    configList.get(0).setIsSelect("1");
                                    tv_config_submit.setText("完成(0)");
                                }
                            }else {
                                // Re-marks each entry whose val is among the submitted ids, so
                                // reopening the panel shows the last submit.
                                for (int i = 0; i < configList_id.size(); i++) {
                                    for (int j = 0; j < configList.size(); j++) {
                                        if (configList_id.get(i) == configList.get(j).getVal()){
                                            configList.get(j).setIsSelect("1");
                                        }
                                    }
                                }
                            }
                            configAdapter.updateListView(configList);
                        }

                        // Runs for every type, including config, where lv_sort is hidden.
                        lv_sort.setSelection(0);
                        dl_left.openDrawer(Gravity.RIGHT);
                    }
                }
            }
        };
        callback.isShowProgressDialog(true);
        ApiManager.get_search_car_ajax(context,this.type,Constant.letter,callback);
    }

    private TextView tv_config_submit;//提交
    private RelativeLayout rell_clean;

    /**
     * Reacts only to result code 1, whatever the request code. The brand id comes from the
     * "branid" extra and its name from "brand". An empty id unmarks the brand tag but still writes
     * the returned name onto it, and a search follows.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1) {
            brand = data.getStringExtra("branid");
            String brandName = data.getStringExtra("brand");
            if (isNull(brand)) {
                mCarTagAdapter.getAllList().get(brand_AJAX).setIsSelect("");
            } else {
                mCarTagAdapter.getAllList().get(brand_AJAX).setIsSelect("1");
            }
            mCarTagAdapter.getAllList().get(brand_AJAX).setName_tag(brandName);
            mCarTagAdapter.updateListView(mCarTagAdapter.getAllList());
            refresh();
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The intent extras are read again each time, so the same home hand-off is applied every
        // time the fragment is shown.
        String type = context.getIntent().getStringExtra("type");
        Log.d("young","选车 onHiddenChanged===>>>" + hidden + ",type===>" + type );
        // Only when shown and online: scroll to the top, drop every filter and either apply the
        // home hand-off or search with no filters. When hidden, both drawers are closed.
        if (!hidden){
            if (isNetworkConnected()){
                scrollView_car_selection.scrollTo(0,0);
                if (!isNull(type)){
                    cleanAll();
                    homeJump(type);
                } else {
                    cleanAll();
                    refresh();
                }
            }
        }else {
            dl_left.closeDrawers();
            dl_left222.closeDrawers();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the menu drawer is closed on pause; dl_left keeps its state.
        dl_left222.closeDrawers();
    }


    /**
     * Loads the province list with an empty region id. getProvinceIndex picks the highlighted row,
     * the province list is shown in dl_left in place of the city, sort, config and menu lists, and
     * the drawer opens at the top.
     */
    private void getProvince() {
        MyResultCallback callback = new MyResultCallback() {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                if (isJson(response)) {
                    KLog.d("young","省份：===>>>" + response);
                    CommonProvinceResult result = CommonProvinceResult.parseJson(response);
                    if (result.getData().isSuccess()) {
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
        callback.isShowProgressDialog(true);
        ApiManager.homePage_getCity(context, "", callback);
    }


    /**
     * Loads the cities of one region. While isAllCity is set, row 0 (the whole-province entry) is
     * highlighted, otherwise getCityIndex picks the row. The city list then replaces the other
     * lists in dl_left and the drawer opens.
     */
    private void getCityList(String regionId) {
        MyResultCallback callback = new MyResultCallback() {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);

                if (isJson(response)) {
                    CommonCityResult result = CommonCityResult.parseJson(response);
                    if (result.getData().isSuccess()) {
                        if (Constant.isAllCity) {
                            mCommonCityAdapter.setIndex(0);
                        } else {
                            mCommonCityAdapter.setIndex(getCityIndex(result.getData().getCity()));
                        }
                        mCommonCityAdapter.updateListView(result.getData().getCity());
                        lv_province.setVisibility(View.GONE);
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
        ApiManager.homePage_getCity(context, regionId, callback);
    }



    @Override
    protected void click(View v) {
        // btnBack decides between the province list and the current region's city list.
        switch (v.getId()) {
            case R.id.btnBack:
                // With a whole-province pick or no region set, the province list is shown.
                if(Constant.isAllCity || isNull(Constant.region_id)){
                    getProvince();
                }else {
                    int regionIndex = 0;
                    // Region ids "0", "2", "32", "25" and "27" map to 0 to 4 and show the province
                    // list; any other id gives -1 and shows that region's cities, e.g. "10" calls
                    // getCityList("10").
                    switch (Constant.region_id){
                        case "0":
                            regionIndex = 0;
                            break;
                        case "2":
                            regionIndex = 1;
                            break;
                        case "32":
                            regionIndex = 2;
                            break;
                        case "25":
                            regionIndex = 3;
                            break;
                        case "27":
                            regionIndex = 4;
                            break;
                        default:
                            regionIndex = -1;
                            break;
                    }
                    switch (regionIndex){
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                            getProvince();
                            break;
                        default:
                            getCityList(Constant.region_id);
                            break;
                    }
                }
                break;
            case R.id.btnRight:
                // Shows the menu list in the second drawer and hides the option panels.
                menu_list.setVisibility(View.VISIBLE);
                ll_configure_layout.setVisibility(View.GONE);
                lv_sort.setVisibility(View.GONE);
                dl_left222.openDrawer(Gravity.RIGHT);

                break;
            case R.id.btnRight_Search://搜索
                gotoActivity(SearchActivity.class);
                break;
            case R.id.rell_clean:
                // Scrolls up, drops every filter and cached list, then searches from page 1.
                scrollView_car_selection.scrollTo(0,0);
                cleanAll();
                refresh();
                break;
            case R.id.tv_empty_config://清空
                // Only resets the marks on screen, entry 0 marked and the label at "完成(0)". config
                // and configList_id keep their values until the next submit.
                if(!ListUtil.isEmpty(configList)){
                    for (int i = 0; i < configList.size(); i++) {
                        configList.get(i).setIsSelect("");
                    }
                    configList.get(0).setIsSelect("1");
                    configAdapter.updateListView(configList);
                    tv_config_submit.setText("完成(0)");
                }
                break;
            // Collects the marked entries, except those with val 0, into configList_id and config,
            // e.g. marks on vals 0, 3 and 7 give "3,7,". With at least one, the tag is marked and
            // the list reloads from page 1. With none, this acts like choosing
            // entry 0 in the list.
            case R.id.tv_config_submit:

                // Cleared first so the ids hold only this submit's marks.
                configList_id.clear();
                int j = 0;
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < configAdapter.getAllList().size(); i++) {
                    if (!isNull(configAdapter.getAllList().get(i).getIsSelect()) && configAdapter.getAllList().get(i).getVal() != 0) {
                        j++;
                        Log.d("young", "完成：" + j);
                        sb.append(configAdapter.getAllList().get(i).getVal() + ",");
                        configList_id.add(configAdapter.getAllList().get(i).getVal());
                    }
                }
                if (j > 0) {
                    mCarTagAdapter.getAllList().get(config_AJAX).setIsSelect("1");
                    mCarTagAdapter.updateListView(mCarTagAdapter.getAllList());
                    config = sb.toString();
                    dl_left.closeDrawers();
                    refresh();
                } else {
                    // Nothing marked: config becomes entry 0's val, marks are reset to entry 0
                    // alone, and the config tag is unmarked.
                    config = "" + configAdapter.getAllList().get(0).getVal();
                    for (int i = 0; i < configAdapter.getAllList().size(); i++) {
                        configAdapter.getAllList().get(i).setIsSelect("");
                    }
                    configAdapter.getAllList().get(0).setIsSelect("1");
                    configAdapter.updateListView(configAdapter.getAllList());
                    configList_id = new ArrayList<>();
                    mCarTagAdapter.getAllList().get(config_AJAX).setIsSelect("");
                    mCarTagAdapter.updateListView(mCarTagAdapter.getAllList());
                    refresh();
                    dl_left.closeDrawers();
                }
                break;
            // Either close area closes both drawers.
            case R.id.rell_dl://关闭
            case R.id.rell_dl_222:
                dl_left222.closeDrawers();
                dl_left.closeDrawers();
                break;
            case R.id.tv_CityGo_Back:
                // Closes the drawer first; getProvince reopens it with the province list once
                // loaded.
                dl_left.closeDrawers();
                getProvince();
                break;
            case R.id.tv_sort:
                // Sorting uses lv_sort like the single-choice filters, with type "sort"; the
                // cached sortList is shown if already fetched.
                type = "sort";
                lv_province.setVisibility(View.GONE);
                lv_city.setVisibility(View.GONE);
                lv_sort.setVisibility(View.VISIBLE);
                ll_configure_layout.setVisibility(View.GONE);

                if (ListUtil.isEmpty(sortList)) {
                    searchType(type);
                } else {
                    sortAjaxAdapter.updateListView(sortList);
                    lv_sort.setSelection(0);
                    dl_left.openDrawer(Gravity.RIGHT);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Receives posts tagged "changeCity" through the event bus. On true, labels use the city name,
     * or the region name when no city is set, and a first-page search runs.
     */
    @Subscriber(tag = "changeCity")
    private void changeCity(Boolean isChange){
        if (isChange){
            if (!isNull(Constant.cityName)){
                tb_titlebar.setLeftText(Constant.cityName);
                tv_list_title.setText(Constant.cityName + "汽车报价");
            }else {
                tb_titlebar.setLeftText(Constant.region_name);
                tv_list_title.setText(Constant.region_name + "汽车报价");
            }
            refresh();
        }

    }

    /**
     * Resets all filters to "", the sort label to "人气最高" and the home ids to 0, empties every
     * option cache so each filter is fetched again, and rebuilds the tags from
     * Constant.getTagList() with their default labels. No search runs here; callers follow with
     * refresh() or homeJump().
     */
    private void cleanAll() {
        homePriceId = 0;
        homeBrandId = 0;
        sort = "";
        tv_sort.setText("人气最高");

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
        // Drops the submitted config vals, so the next config fetch marks entry 0 again.
        configList_id.clear();
        sortList.clear();

        // The old list is emptied before tagList points at a fresh one from Constant.getTagList(),
        // which the adapter then shows.
        tagList.clear();
        tagList = Constant.getTagList();
        mCarTagAdapter.updateListView(tagList);

    }
}
