/*
 * Computes the cost of buying a car either outright or on a loan and also sends a contact form for
 * that car. It works by posting the current car id, purchase type, loan term, down-payment ratio
 * and price to ApiManager.calculat, then filling the screen from the CalculatResult. onCreate runs
 * initTitleView, initView, setListener and initData in that order. After that, each tab switch,
 * picker choice, car change or settled price edit first updates the shared fields type, year,
 * shoufu, price or cid, and then calls initData again. The right-hand drawer dl_left222 holds
 * either the car-style picker, which getCarList loads using the sid from the last initData
 * response, or the single list used for both ratios and terms.
 */
package com.eldevio.carquotation.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.DrawerLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldevio.carquotation.R;
import com.eldevio.carquotation.adapter.ModifyCarYearAdapter;
import com.eldevio.carquotation.adapter.ShouFuYueGongAdapter;
import com.eldevio.carquotation.base.BaseFragmentActivity;
import com.eldevio.carquotation.config.Constant;
import com.eldevio.carquotation.interfacecallback.ModifyCarStyleAdapter;
import com.eldevio.carquotation.manager.ApiManager;
import com.eldevio.carquotation.model.CalculatResult;
import com.eldevio.carquotation.model.CommonTagResult;
import com.eldevio.carquotation.model.ModifyCarStyleResult;
import com.eldevio.carquotation.utils.StringUtil;
import com.eldevio.carquotation.utils.Validators;
import com.eldevio.carquotation.utils.androidspan.AndroidSpan;
import com.eldevio.carquotation.utils.parse.JsonUtil;
import com.eldevio.carquotation.widget.LastInputEditText;
import com.eldevio.carquotation.widget.MenuListView;
import com.eldevio.carquotation.widget.NoScrollGridView;
import com.eldevio.carquotation.widget.TitleBar;
import com.socks.library.KLog;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CarPurchaseCalculationActivity extends BaseFragmentActivity {

    /**
     * Car id sent to calculat. It starts as the "cid" intent extra and is replaced by the car
     * picked in lv_carStyle.
     */
    private String cid;
    /**
     * 全款购车，和贷款计算，0为全款，1为贷款
     */
    private String type = "0";
    /**
     * 贷款年限
     */
    private String year = "";
    /**
     * 首付比例
     */
    private String shoufu = "";
    /**
     * 经销商报价
     */
    private String price = "";

    private TextView tv_full_buy;
    private TextView tv_loan_buy;
    private View view_full_buy;
    private View view_loan_buy;
    private LinearLayout ll_full_purchase;
    private LinearLayout ll_loan_calculation_layout;
    private TextView tv_car_name;
    private TextView tv_gouzhishui;
    private TextView tv_chechuan;
    private TextView tv_shangPai;
    private TextView tv_qiangzhi;
    private TextView tv_shangyebaoxian;
    private LinearLayout ll_layout_shangyebaoxian;
    private TextView tv_disanfang;
    private TextView tv_quanche;
    private TextView tv_cheliang;
    private TextView tv_cheshang;
    private TextView tv_boli;
    private TextView tv_bujimianpei;
    private TextView tv_shoufu_duoshao;
    private TextView tv_shoufu;
    private TextView tv_yuegong;
    private TextView tv_yuegong_duoshao;
    private TextView tv_duohua;
    private TextView tv_quankuan;
    private TextView tv_tgNum;
    private LastInputEditText et_DealerPrice;
    /**
     * Right-hand drawer that shows either ll_modify_car_style (car picker) or lv_shoufu_yuegong
     * (ratio/term list), never both; each opener hides the other.
     */
    private DrawerLayout dl_left222;
    /**
     * Its click closes dl_left222, the picker drawer, while rell_dl_222 closes dl_left, the menu
     * drawer.
     */
    private RelativeLayout rell_dl;
    private RelativeLayout rell_dl_222;
    private NoScrollGridView gv_year;
    private ExpandableListView lv_carStyle;
    private ModifyCarStyleAdapter modifyCarStyleAdapter;

    /**
     * Backing list handed to ModifyCarStyleAdapter; getCarList refreshes it through
     * updateModifyCarStyleList.
     */
    private List<ModifyCarStyleResult.DataBean.ListBean> carparents = new ArrayList<>();
    /**
     * Stays empty until a getCarList response arrives, when updateListView supplies the server's
     * year list with "全部" prepended.
     */
    private List<String> yearList = new ArrayList<>();
    /**
     * Both picker lists are replaced in initTitleView with Constant.getShouFu() and
     * Constant.getYueGong(), so these empty lists only exist until then.
     */
    private List<CommonTagResult.ListBean> list_shoufu = new ArrayList<>();
    private List<CommonTagResult.ListBean> list_yueGong = new ArrayList<>();
    private ModifyCarYearAdapter mModifyCarYearAdapter;
    /**
     * Year filter sent to getCarList. It is null until a year is tapped and reset to "" by either
     * purchase tab.
     */
    private String qiehuan_year;
    private LinearLayout ll_modify_car_style;
    private ListView lv_shoufu_yuegong;
    /**
     * Chooses which picker the shared list is showing: 0 for down-payment ratios, 1 for loan
     * terms.
     */
    private int pickerType = 0;
    private ShouFuYueGongAdapter shouFuYueGongAdapter;
    private MenuListView menu_list;
    private DrawerLayout dl_left;
    private EditText et_Name;
    private EditText et_PhoneNum;
    private EditText et_other;

    //需要传递过去的==开始

    private String sid;
    /**
     * Set from each successful calculat response: StyleId takes model_id, modelId takes car_id and
     * brandId takes brand_id; submitBuying forwards them as given. The sid field above also takes
     * model_id and keys getCarList.
     */
    private String modelId;
    private String brandId;
    private String StyleId;

    //需要传递过去的==结束

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initTitleView must run before initView because initView builds ShouFuYueGongAdapter from
        // list_shoufu, which only initTitleView fills. initData runs last, with type "0" and empty
        // year, shoufu and price, so the first quote is for full payment.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_buying);
        initTitleView();
        initView();
        setListener();
        initData();
    }

    @Override
    protected void initTitleView() {
        TitleBar titleBar = findViewById(R.id.tb_titlebar);
        titleBar.setvisible(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE);
        titleBar.setTitle("购车计算");
        titleBar.setRightBackGround(R.drawable.icon_menu);
        titleBar.setLeftOnclickListener(this);
        titleBar.setRightOnclickListener(this);
        titleBar.setRightSearchOnclickListener(this);
        // Must be read before initData at the end of onCreate, since calculat needs this car id.
        cid = getIntent().getStringExtra("cid");

        list_shoufu = Constant.getShouFu();
        list_yueGong = Constant.getYueGong();
    }

    @Override
    protected void initView() {
        tv_full_buy = findViewById(R.id.tv_full_buy);
        tv_loan_buy = findViewById(R.id.tv_loan_buy);
        // The activity is the listener for these views; click below switches on their ids.
        tv_full_buy.setOnClickListener(this);
        tv_loan_buy.setOnClickListener(this);

        et_DealerPrice = findViewById(R.id.et_DealerPrice);

        view_full_buy = findViewById(R.id.view_full_buy);
        view_loan_buy = findViewById(R.id.view_loan_buy);
        ll_full_purchase = findViewById(R.id.ll_full_purchase);
        ll_loan_calculation_layout = findViewById(R.id.ll_loan_calculation_layout);

        tv_car_name = findViewById(R.id.tv_car_name);
        tv_car_name.setOnClickListener(this);

        tv_gouzhishui = findViewById(R.id.tv_gouzhishui);
        tv_chechuan = findViewById(R.id.tv_chechuan);
        tv_shangPai = findViewById(R.id.tv_shangPai);
        tv_qiangzhi = findViewById(R.id.tv_qiangzhi);
        tv_shangyebaoxian = findViewById(R.id.tv_shangyebaoxian);
        tv_shangyebaoxian.setOnClickListener(this);
        tv_disanfang = findViewById(R.id.tv_disanfang);
        tv_quanche = findViewById(R.id.tv_quanche);
        tv_cheliang = findViewById(R.id.tv_cheliang);
        tv_cheshang = findViewById(R.id.tv_cheshang);
        tv_boli = findViewById(R.id.tv_boli);
        tv_bujimianpei = findViewById(R.id.tv_bujimianpei);
        tv_shoufu_duoshao = findViewById(R.id.tv_shoufu_duoshao);
        tv_shoufu = findViewById(R.id.tv_shoufu);
        tv_shoufu.setOnClickListener(this);
        tv_yuegong = findViewById(R.id.tv_yuegong);
        tv_yuegong_duoshao = findViewById(R.id.tv_yuegong_duoshao);
        tv_yuegong.setOnClickListener(this);
        tv_duohua = findViewById(R.id.tv_duohua);
        tv_quankuan = findViewById(R.id.tv_quankuan);
        tv_tgNum = findViewById(R.id.tv_tgNum);

        dl_left = findViewById(R.id.dl_left);
        menu_list = findViewById(R.id.menu_list);
        dl_left222 = findViewById(R.id.dl_left222);
        rell_dl = findViewById(R.id.rell_dl);
        rell_dl.setOnClickListener(this);
        rell_dl_222 = findViewById(R.id.rell_dl_222);
        rell_dl_222.setOnClickListener(this);

        gv_year = findViewById(R.id.gv_year);
        // The grid is bound to yearList while it is still empty; getCarList later pushes the
        // server's years into this adapter.
        mModifyCarYearAdapter = new ModifyCarYearAdapter(context, R.layout.item_year_tag, yearList);
        gv_year.setAdapter(mModifyCarYearAdapter);

        lv_carStyle = findViewById(R.id.lv_carStyle);
        lv_carStyle.setOverScrollMode(View.OVER_SCROLL_NEVER);
        modifyCarStyleAdapter = new ModifyCarStyleAdapter(context, carparents, lv_carStyle);
        lv_carStyle.setAdapter(modifyCarStyleAdapter);

        ll_layout_shangyebaoxian = findViewById(R.id.ll_layout_shangyebaoxian);
        ll_modify_car_style = findViewById(R.id.ll_modify_car_style);

        lv_shoufu_yuegong = findViewById(R.id.lv_shoufu_yuegong);
        // The adapter starts on the ratio list; tv_shoufu and tv_yuegong swap its contents before
        // opening the drawer.
        shouFuYueGongAdapter = new ShouFuYueGongAdapter(context, R.layout.item_common_city, list_shoufu);
        lv_shoufu_yuegong.setAdapter(shouFuYueGongAdapter);

        et_Name = findViewById(R.id.et_Name);
        et_PhoneNum = findViewById(R.id.et_PhoneNum);
        et_other = findViewById(R.id.et_other);

        Button btn_submit = findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(this);

    }

    /**
     * Checks the name, then an empty phone, then the phone format, stopping at the first failure.
     * brandId, StyleId and modelId keep their values from the last successful initData response and
     * stay null until one arrives.
     */
    private void submitBuying() {

        String Name = et_Name.getText().toString();
        String PhoneNum = et_PhoneNum.getText().toString();
        String other = et_other.getText().toString();

        if (isNull(Name)) {
            toast("请输入您的称呼");
            return;
        }
        if (isNull(PhoneNum)) {
            toast("请输入你的电话号码");
            return;
        }

        if (!Validators.isPhoneNumber(PhoneNum)) {
            toast("电话号码格式不对，请重新输入");
            return;
        }

        // A JSON response toasts the server's data.msg whether or not it succeeded; only on
        // success are the three inputs cleared. Non-JSON responses get no feedback.
        MyResultCallback myResultCallback = new MyResultCallback() {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                if (isJson(response)) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        JSONObject data = jsonObject.getJSONObject("data");
                        if (JsonUtil.getBoolean(data, "success")) {
                            toast(JsonUtil.getString(data, "msg"));
                            et_Name.setText("");
                            et_PhoneNum.setText("");
                            et_other.setText("");
                        } else {
                            toast(JsonUtil.getString(data, "msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        toast("数据获取失败，请重试");
                    }
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                e.printStackTrace();
            }
        };
        myResultCallback.isShowProgressDialog(true);
        // Region, area and city come from the global Constant values, not from this screen.
        ApiManager.ApplyStepOne(context, brandId, StyleId, modelId,
                Constant.region_id, Constant.areaId, Constant.cityId, Name, PhoneNum, other, myResultCallback);
    }

    private void setListener() {
        // A year tap highlights that cell and reads the year string at that position; position 0
        // is the "全部" entry inserted by getCarList. It then reloads the car list filtered by that
        // year, which reopens the drawer.
        gv_year.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                mModifyCarYearAdapter.setIndex(position);
                qiehuan_year = mModifyCarYearAdapter.getAllList().get(position).toString();
                mModifyCarYearAdapter.updateListView(mModifyCarYearAdapter.getAllList());
                getCarList();
            }
        });

        lv_carStyle.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

                // Switching car only changes cid. type, year, shoufu and price are kept, so the
                // new car is quoted with the price already in the field. Returning false leaves
                // the click unconsumed.
                cid = modifyCarStyleAdapter.getChild(groupPosition, childPosition).getCar_id();
                dl_left222.closeDrawers();
                initData();
                return false;
            }
        });

        // Debounces price edits: each edit schedules a message 1000 ms later, and timeHandler only
        // recalculates if no newer edit happened in between.
        et_DealerPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                KLog.d("young", "onTextChanged @@@@@@@===" + s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Edits are ignored while price is empty. initData sets the field text before it
                // sets price, so its own fill of the dealer price passes through here without
                // scheduling another request.
                if (!isNull(price)) {
                    // Stamped on every accepted edit, so an older pending message can tell that a
                    // newer keystroke followed it.
                    lastTime = System.currentTimeMillis();
                    Message message = Message.obtain();
                    message.obj = StringUtil.subZeroAndDot(s.toString());
                    message.what = 100;
                    // A text that subZeroAndDot turns empty, for example a cleared field,
                    // schedules nothing, and price keeps its last value.
                    if (!isNull(StringUtil.subZeroAndDot(s.toString()))) {
                        timeHandler.sendMessageDelayed(message, 1000);
                    }
                }
            }
        });

        lv_shoufu_yuegong.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The one ListView serves both pickers. pickerType is 0 for the down-payment ratios
                // and 1 for the loan terms, and is set when tv_shoufu or tv_yuegong opens the
                // drawer.
                if (pickerType == 0) {
                    tv_shoufu_duoshao.setText("首付(" + shouFuYueGongAdapter.getAllList().get(position).getName_tag() + ")");
                    shoufu = shouFuYueGongAdapter.getAllList().get(position).getId_tag();

                    // Clears every entry's isSelect flag and then marks only the tapped one "1",
                    // so exactly one entry is flagged in the list shown.
                    for (int j = 0; j < shouFuYueGongAdapter.getAllList().size(); j++) {
                        shouFuYueGongAdapter.getAllList().get(j).setIsSelect("");
                    }
                    shouFuYueGongAdapter.getAllList().get(position).setIsSelect("1");

                } else {
                    tv_yuegong_duoshao.setText("月供(" + shouFuYueGongAdapter.getAllList().get(position).getName_tag() + ")");
                    year = shouFuYueGongAdapter.getAllList().get(position).getId_tag();

                    for (int j = 0; j < shouFuYueGongAdapter.getAllList().size(); j++) {
                        shouFuYueGongAdapter.getAllList().get(j).setIsSelect("");
                    }
                    shouFuYueGongAdapter.getAllList().get(position).setIsSelect("1");
                }
                // Recomputes with the new ratio or term. price is left untouched, so the quote
                // keeps the current dealer price.
                initData();
                dl_left222.closeDrawers();
            }
        });
    }

    //时间类，计算用户输入一个字的时间和第二个字的时间，判断他们大于一定间隔时间后，自动执行一些操作
    private long lastTime, currentTime;

    /**
     * Created with the no-argument constructor while the activity is constructed, so it delivers
     * on the main thread where the views can be touched.
     */
    private Handler timeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 100) {
                currentTime = System.currentTimeMillis();

                // price is updated even when the recalculation below is skipped, so a later
                // request always carries the newest settled text.
                price = (String) msg.obj;
                // Worked example: "1" typed at t=0 and "2" at t=400 set lastTime to 400. The first
                // message arrives near t=1000, and 1000−400=600 is under 1000, so it is skipped.
                // The second arrives near t=1400, and 1400−400=1000, so initData runs with "12".
                if (currentTime - lastTime >= 1000) {
                    initData();
                    KLog.d("young", "currentTime==" + currentTime + ",,lastTime==" + lastTime + ",price=" + price);
                }
            }
        }
    };

    /**
     * Sends cid, type, year, shoufu, Constant.letter and price to calculat. A successful reply
     * fills every cost field, the car name and the sign-up count, and stores the ids used by
     * getCarList and submitBuying. A reply with success false only toasts, and a non-JSON reply
     * changes nothing.
     */
    private void initData() {

        MyResultCallback myResultCallback = new MyResultCallback() {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                if (isJson(response)) {
                    CalculatResult calculatResult = CalculatResult.parseJson(response);
                    if (calculatResult.getData().isSuccess()) {
                        tv_car_name.setText(calculatResult.getData().getCar_name());

                        // Kept for getCarList; until the first successful reply it is null.
                        sid = calculatResult.getData().getModel_id();

                        CalculatResult.DataBean.CalculatBean calculatBean = calculatResult.getData().getCalculat();

                        // Only an empty price takes the server's dealer price, so a price the user
                        // typed survives later recalculations. The text is set before price on
                        // purpose (see the watcher).
                        if (isNull(price)) {
                            et_DealerPrice.setText("" + calculatBean.getBasic().getDealerPrice());
                            price = "" + calculatBean.getBasic().getDealerPrice();
                        }

                        tv_gouzhishui.setText(calculatBean.getBasicTax().getGouzhishui() + "元");
                        tv_chechuan.setText(calculatBean.getBasicTax().getChechuan() + "元");
                        tv_shangPai.setText(calculatBean.getBasicTax().getShangPai() + "元");
                        tv_qiangzhi.setText(calculatBean.getBasicTax().getQiangzhi() + "元");
                        tv_shangyebaoxian.setText(calculatBean.getBasic().getShangyebaoxian() + "元");

                        tv_disanfang.setText(calculatBean.getBusSecure().getDisanfang() + "元");
                        tv_quanche.setText(calculatBean.getBusSecure().getQuanche() + "元");
                        tv_cheliang.setText(calculatBean.getBusSecure().getCheliang() + "元");
                        tv_cheshang.setText(calculatBean.getBusSecure().getCheshang() + "元");
                        tv_boli.setText(calculatBean.getBusSecure().getBoli() + "元");
                        tv_bujimianpei.setText(calculatBean.getBusSecure().getBujimianpei() + "元");

                        // Loan figures are filled on every reply, even in full-payment mode; only
                        // the layout visibility chosen by the tabs decides what is seen.
                        tv_shoufu.setText(calculatBean.getLoan().getShoufu() + "元");
                        tv_yuegong.setText(calculatBean.getLoan().getYuegong() + "元");
                        tv_duohua.setText(calculatBean.getLoan().getDuohua() + "元");

                        tv_quankuan.setText(calculatBean.getBasic().getQuankuan() + "元");

                        // Builds one line from three colored pieces: the city prefix in 8d91ac,
                        // the server's tgNum in ff4200, then the suffix in 8d91ac.
                        AndroidSpan androidSpan = new AndroidSpan();
                        androidSpan.drawForegroundColor(Constant.cityName + "本月已有", Constant.color_8d91ac);
                        androidSpan.drawForegroundColor(calculatResult.getData().getTgNum() + "", Constant.color_ff4200);
                        androidSpan.drawForegroundColor("人报名", Constant.color_8d91ac);
                        tv_tgNum.setText(androidSpan.getSpanText());

                        //需要传递过去的==开始
                        brandId = calculatResult.getData().getBrand_id();
                        StyleId = calculatResult.getData().getModel_id();
                        modelId = calculatResult.getData().getCar_id();
                        //需要传递过去的==结束

                    } else {
                        toast("请求失败");
                    }
                }
            }
        };

        myResultCallback.isShowProgressDialog(true);
        ApiManager.calculat(context, cid, type, year, shoufu, Constant.letter, price, myResultCallback);
    }

    /**
     * Loads the car styles for sid, filtered by qiehuan_year. sid and qiehuan_year are null before
     * the first calculat reply and the first year tap. On success it shows the car picker, hides
     * the ratio list and opens the drawer; failures are silent.
     */
    private void getCarList() {

        MyResultCallback myResultCallback = new MyResultCallback() {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);

                if (isJson(response)) {
                    ModifyCarStyleResult modifyCarStyleResult = ModifyCarStyleResult.parseJson(response);

                    if (modifyCarStyleResult.getData().isSuccess()) {
                        ll_modify_car_style.setVisibility(View.VISIBLE);
                        lv_shoufu_yuegong.setVisibility(View.GONE);

                        // Prepends the "all years" entry, so grid index 0 always means no year
                        // filter; tv_car_name relies on this by selecting index 0.
                        modifyCarStyleResult.getData().getYearList().add(0, "全部");

                        mModifyCarYearAdapter.updateListView(modifyCarStyleResult.getData().getYearList());
                        modifyCarStyleAdapter.updateModifyCarStyleList(modifyCarStyleResult.getData().getList());
                        dl_left222.openDrawer(Gravity.RIGHT);
                    }
                }
            }
        };

        myResultCallback.isShowProgressDialog(true);
        ApiManager.getCarList(context, sid, Constant.letter, qiehuan_year, myResultCallback);
    }

    @Override
    protected void click(View v) {
        switch (v.getId()) {
            case R.id.btnBack://返回
                finish();
                break;
            case R.id.btnRight://展开菜单
                menu_list.setVisibility(View.VISIBLE);
                dl_left.openDrawer(Gravity.RIGHT);
                break;
            case R.id.btnRight_Search://搜索
                gotoActivity(SearchActivity.class);
                break;
            case R.id.btn_submit://提交到服务器
                submitBuying();
                break;
            // These two backgrounds close the opposite drawers: rell_dl_222 closes the menu drawer
            // dl_left.
            case R.id.rell_dl_222:
                dl_left.closeDrawers();
                break;
            case R.id.rell_dl:
                dl_left222.closeDrawers();
                break;
            case R.id.tv_full_buy://全款
                ll_full_purchase.setVisibility(View.VISIBLE);
                ll_loan_calculation_layout.setVisibility(View.GONE);
                view_full_buy.setVisibility(View.VISIBLE);
                view_loan_buy.setVisibility(View.GONE);
                tv_full_buy.setTextColor(Constant.color_FF5633);
                tv_loan_buy.setTextColor(Constant.color_3f4359);

                // Full payment clears the loan parameters and price. The reply then refills the
                // dealer price, and qiehuan_year resets the car-list filter.
                type = "0";
                year = "";
                shoufu = "";
                price = "";
                qiehuan_year = "";

                initData();

                break;
            case R.id.tv_loan_buy://贷款
                ll_full_purchase.setVisibility(View.GONE);
                ll_loan_calculation_layout.setVisibility(View.VISIBLE);
                view_loan_buy.setVisibility(View.VISIBLE);
                view_full_buy.setVisibility(View.GONE);
                tv_loan_buy.setTextColor(Constant.color_FF5633);
                tv_full_buy.setTextColor(Constant.color_3f4359);

                // Loan defaults: shoufu "0.3" and year "3" match the labels "首付(30%)" and
                // "月供(36期)" written below, which are set directly rather than through the picker.
                type = "1";
                year = "3";
                shoufu = "0.3";
                price = "";
                qiehuan_year = "";

                initData();

                // Re-reads both lists from Constant so the next picker opening hands the adapter
                // these lists instead of the earlier ones.
                list_yueGong = Constant.getYueGong();
                list_shoufu = Constant.getShouFu();
                tv_shoufu_duoshao.setText("首付(30%)");
                tv_yuegong_duoshao.setText("月供(36期)");
                break;
            case R.id.tv_car_name:
                // Highlights the "全部" cell before loading. qiehuan_year is not reset here, so the
                // request keeps any year chosen earlier.
                mModifyCarYearAdapter.setIndex(0);
                getCarList();
                break;
            case R.id.tv_shangyebaoxian:
                // Toggles the commercial-insurance breakdown and swaps the arrow icon. setBounds
                // is needed because setCompoundDrawables draws a drawable only within bounds
                // already set on it.
                if (ll_layout_shangyebaoxian.getVisibility() == View.VISIBLE) {
                    ll_layout_shangyebaoxian.setVisibility(View.GONE);
                    Drawable arrow = getResources().getDrawable(R.drawable.icon_under_arrow);
                    arrow.setBounds(0, 0, arrow.getMinimumWidth(), arrow.getMinimumHeight());
                    tv_shangyebaoxian.setCompoundDrawables(null, null, arrow, null);
                } else {
                    ll_layout_shangyebaoxian.setVisibility(View.VISIBLE);
                    Drawable arrow = getResources().getDrawable(R.drawable.icon_open_arrow);
                    arrow.setBounds(0, 0, arrow.getMinimumWidth(), arrow.getMinimumHeight());
                    tv_shangyebaoxian.setCompoundDrawables(null, null, arrow, null);
                }
                break;
            case R.id.tv_shoufu:
                // pickerType must be set before the list is shown, because the item-click handler
                // branches on it to decide whether shoufu or year is written.
                pickerType = 0;
                shouFuYueGongAdapter.updateListView(list_shoufu);
                dl_left222.openDrawer(Gravity.RIGHT);
                lv_shoufu_yuegong.setVisibility(View.VISIBLE);
                ll_modify_car_style.setVisibility(View.GONE);
                break;
            case R.id.tv_yuegong:
                pickerType = 1;
                shouFuYueGongAdapter.updateListView(list_yueGong);
                dl_left222.openDrawer(Gravity.RIGHT);
                lv_shoufu_yuegong.setVisibility(View.VISIBLE);
                ll_modify_car_style.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
}
