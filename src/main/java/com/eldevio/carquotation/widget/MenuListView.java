/*
 * A side menu panel that inflates its layout, links each menu item to a screen and lists recently
 * viewed cars. The two-argument constructor does all the setup: it binds the history list to an
 * adapter over the shared Constant.carlist and attaches the listeners. It then loads history
 * entries through Constant.queryHistoryCar, joins their ids into a comma-separated string and
 * requests prices for them. A successful reply replaces Constant.carlist and refreshes the
 * adapter. Tapping a history row opens a national quotation screen or a series detail screen,
 * chosen by goWholeCountry from region state held in Constant.
 */
package com.eldevio.carquotation.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.eldevio.carquotation.R;
import com.eldevio.carquotation.activity.AboutUsActivity;
import com.eldevio.carquotation.activity.FeedbackActivity;
import com.eldevio.carquotation.activity.NationalQuotationActivity;
import com.eldevio.carquotation.adapter.HistoryBrowsingAdapter;
import com.eldevio.carquotation.config.Constant;
import com.eldevio.carquotation.manager.ApiManager;
import com.eldevio.carquotation.manager.NavigationManager;
import com.eldevio.carquotation.model.HistoryBrowsingCarResult;
import com.eldevio.carquotation.utils.ListUtil;
import com.eldevio.carquotation.utils.StringUtil;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc: 菜单栏的
 */

public class MenuListView extends FrameLayout {

    private Context mContext;

    /**
     * 编号
     */
    private String sid;
    //首页
    private TextView tv_homePage;
    //选车
    private TextView tv_select_car;
    //今日降价
    private TextView tv_TodayPrice;
    //经销商
    private TextView tv_dealer;
    //浏览历史
    private ListView lv_History_car;
    //关于我们
    private TextView tv_about_us;
    //意见反馈
    private TextView tv_Feedback;

    /**
     * Starts empty, but the two-argument constructor replaces it with the list held in
     * Constant.carlist and hands that same list to the adapter.
     */
    private List<HistoryBrowsingCarResult.DataBean.ListBean> carlist = new ArrayList<>();
    /**
     * Holds the history rows; the item click handler reads its getAllList to find the clicked
     * style.
     */
    private HistoryBrowsingAdapter mHistoryBrowsingAdapter;


    /**
     * Only calls the superclass, so no layout is inflated and no fields are set when the view is
     * built this way.
     */
    public MenuListView(Context context) {
        super(context);
    }

    public MenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.item_menu_list, this);
        // In the layout editor the inflated layout is shown, but the Constant data, listeners and
        // network request are skipped.
        if (isInEditMode())
            return;
        carlist = Constant.carlist;
        tv_homePage = findViewById(R.id.tv_homePage);
        tv_select_car = findViewById(R.id.tv_select_car);
        tv_TodayPrice = findViewById(R.id.tv_TodayPrice);
        tv_dealer = findViewById(R.id.tv_dealer);
        tv_about_us = findViewById(R.id.tv_about_us);
        tv_Feedback = findViewById(R.id.tv_Feedback);
        lv_History_car = findViewById(R.id.lv_History_car);
        mHistoryBrowsingAdapter = new HistoryBrowsingAdapter(mContext, R.layout.item_history_browsing_car, carlist);
        lv_History_car.setAdapter(mHistoryBrowsingAdapter);

        // Must run after the findViewById calls and the adapter setup above, since it attaches
        // listeners to those views and reads the adapter on clicks.
        setListener();



        // The result is stored back into Constant.historycarlist, so other code reading that field
        // sees this refreshed list.
        Constant.historycarlist = Constant.queryHistoryCar(context);
        StringBuffer stringBuffer = new StringBuffer();
        // With no history, sid stays null and no request is sent. Otherwise each cid is followed
        // by a comma: cids 12 and 34 give "12,34,".
        if (!ListUtil.isEmpty(Constant.historycarlist)) {
            for (int i = 0; i < Constant.historycarlist.size(); i++) {
                stringBuffer.append(Constant.historycarlist.get(i).getCid() + ",");
            }
            sid = stringBuffer.toString();
            initHistoryBrowsing();
        }

    }

    public MenuListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sends sid and Constant.areaId to ApiManager.getStylePrice; the reply arrives later, so the
     * list shows the old Constant.carlist until then.
     */
    private void initHistoryBrowsing() {
        StringCallback callback = new StringCallback() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onError(Request request, Exception e) {
                // A failed request only shows a toast, and the list keeps its current rows.
                MyWindowToast.showMessage(mContext, "获取失败");
            }

            @Override
            public void onResponse(String jsonString) {
                if (!StringUtil.isEmpty(jsonString)) {
                    HistoryBrowsingCarResult historyBrowsingCarResult = HistoryBrowsingCarResult.parseJson(jsonString);
                    // Rows change only when the reply reports success and holds a non-empty list;
                    // an empty list keeps the old rows.
                    if (historyBrowsingCarResult.getData().isSuccess() && !ListUtil.isEmpty(historyBrowsingCarResult.getData().getList())) {
                        // Storing the list in Constant lets a later instance start from it in its
                        // constructor.
                        Constant.carlist=historyBrowsingCarResult.getData().getList();
                        mHistoryBrowsingAdapter.updateListView(historyBrowsingCarResult.getData().getList());
                        lv_History_car.setSelection(0);
                    }
                }
            }
        };
        ApiManager.getStylePrice(mContext, sid, Constant.areaId, callback);
    }

    /**
     * 设置监听
     */
    private void setListener() {

        // Each of the first four items shows a toast and opens the main activity with an index:
        // home 0, choose car 1, today's price cuts 2, dealers 3.
        tv_homePage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                MyWindowToast.showMessage(mContext, "首页");
                NavigationManager.gotoMainActivity(mContext, 0);
            }
        });
        //选车
        tv_select_car.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                MyWindowToast.showMessage(mContext, "选车");
                NavigationManager.gotoMainActivity(mContext, 1);
            }
        });

        //今日降价
        tv_TodayPrice.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                MyWindowToast.showMessage(mContext, "今日降价");
                NavigationManager.gotoMainActivity(mContext, 2);

            }
        });
        //经销商
        tv_dealer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                MyWindowToast.showMessage(mContext, "经销商");
                NavigationManager.gotoMainActivity(mContext, 3);
            }
        });
        //关于我们
        tv_about_us.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                NavigationManager.gotoActivity(mContext, AboutUsActivity.class);
            }
        });
        tv_Feedback.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                NavigationManager.gotoActivity(mContext, FeedbackActivity.class);
            }
        });

        lv_History_car.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Reads the style id of the clicked row from the adapter's list by position.
                String styleId = mHistoryBrowsingAdapter.getAllList().get(i).getStyleId();

                //全国
                if(goWholeCountry()) {
                    // Passes the style id under the key "sid"; in the other branch the series
                    // detail screen gets the same id.
                    Intent intent = new Intent(mContext, NationalQuotationActivity.class);
                    intent.putExtra("sid", styleId);
                    mContext.startActivity(intent);
                }else{
                    NavigationManager.goCarSeriesDetailActivity(mContext,styleId);
                }
            }
        });
    }

    /**
     * True when Constant.isAllCity is set, region_id is empty or "0", or isWholeProvince holds,
     * checked in that order. For example, region_id "0" returns true without comparing names.
     */
    public boolean goWholeCountry(){
        if(Constant.isAllCity||isNull(Constant.region_id)||Constant.region_id.equals("0")||isWholeProvince()){
            return true;
        }else{
            return false;
        }
    }

    /**
     * True when the city name equals the region name and that name is not one of the four listed
     * cities. On true it also sets Constant.isAllCity, so later goWholeCountry calls return true
     * at their first test while that flag stays set.
     */
    private boolean isWholeProvince(){
        if(!isNull(Constant.cityName)&&!isNull(Constant.region_name)){
            if(Constant.cityName.equals(Constant.region_name)&&!isFourCity(Constant.region_name)){
                Constant.isAllCity = true;
                return true;
            }else{
                return false;
            }
        }else{
            return false;
        }
    }

    /**
     * Exact string match against four fixed names; any other name returns false.
     */
    private boolean isFourCity(String cityName){
        if(cityName.equals("北京")||cityName.equals("重庆")||cityName.equals("天津")||cityName.equals("上海")){
            return true;
        }else{
            return false;
        }
    }

    /**
     * Delegates to StringUtil.isEmpty; used for the checks on the Constant region fields.
     */
    public boolean isNull(String string) {
        return StringUtil.isEmpty(string);
    }
}
