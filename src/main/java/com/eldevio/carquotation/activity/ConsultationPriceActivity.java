/*
 * Lets the user ask dealers for the lowest price on a car model. The intent supplies the series
 * and model titles, two ids and a dealer list. The user can change the series through a brand
 * picker started for a result, or change the model through a year grid and an expandable model
 * list in a right-hand drawer, then submit a name, phone number and note. Picking a series in
 * onActivityResult clears modelId and year, and picking a year or tapping the model row reloads
 * the list through getCarList. submitBuying sends the current brandId, cat_id and modelId with the
 * form, and tapping a dealer that has coordinates opens DealerMapActivity.
 */
package com.eldevio.carquotation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldevio.carquotation.R;
import com.eldevio.carquotation.adapter.CarStyleDealerListAdapter;
import com.eldevio.carquotation.adapter.ModifyCarYearAdapter;
import com.eldevio.carquotation.base.BaseFragmentActivity;
import com.eldevio.carquotation.config.Constant;
import com.eldevio.carquotation.interfacecallback.ModifyCarStyleAdapter;
import com.eldevio.carquotation.manager.ApiManager;
import com.eldevio.carquotation.model.ModifyCarStyleResult;
import com.eldevio.carquotation.model.StyleInfoResult;
import com.eldevio.carquotation.utils.Validators;
import com.eldevio.carquotation.utils.parse.JsonUtil;
import com.eldevio.carquotation.widget.MyListView;
import com.eldevio.carquotation.widget.NoScrollGridView;
import com.eldevio.carquotation.widget.TitleBar;
import com.socks.library.KLog;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * des：询底价
 */
public class ConsultationPriceActivity extends BaseFragmentActivity {

    private TextView tv_carstyle, tv_carKuan;
    private String join_title, join_carKuan;

    /**
     * Starts as an empty list but is replaced in initTitleView by the "list" extra. The dealer
     * adapter is later built on that same reference in initView.
     */
    private List<StyleInfoResult.DataBean.DealerListBean> dealerListBeen = new ArrayList<>();
    private LinearLayout ll_dealet;
    private MyListView lv_dealet_list;
    private CarStyleDealerListAdapter mDealerListAdapter;
    private EditText et_Name, et_PhoneNum, et_other;

    private String brandId;// 品牌
    private String cat_id;// 车系
    private DrawerLayout dl_left222;
    private ExpandableListView lv_carStyle;
    private NoScrollGridView gv_year;
    private ModifyCarStyleAdapter modifyCarStyleAdapter;
    /**
     * These lists back the model drawer; both adapters are created on them and refreshed from
     * getCarList replies through their update methods.
     */
    private List<ModifyCarStyleResult.DataBean.ListBean> carparents = new ArrayList<>();
    private List<String> yearList = new ArrayList<>();
    private ModifyCarYearAdapter mModifyCarYearAdapter;
    /**
     * Year filter sent to getCarList. It is empty after a reset and otherwise holds the text of
     * the tapped grid entry.
     */
    private String year = "";// 年份
    /**
     * Model id sent with the order. An empty value means no model was chosen, which the
     * placeholder set in onActivityResult presents as optional.
     */
    private String modelId = "";// 车款ID 车源

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup_buying);
        initTitleView();
        initView();
    }

    @Override
    protected void initTitleView() {
        TitleBar tb_titlebar = findViewById(R.id.tb_titlebar);
        tb_titlebar.setvisible(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);
        tb_titlebar.setTitle(Constant.cityName + "询底价");
        tb_titlebar.setLeftOnclickListener(this);

        // Extras are read here because initView, which onCreate calls after this, writes these
        // titles into the text views and builds the dealer adapter from the list.
        join_title = getIntent().getStringExtra("join_title");
        join_carKuan = getIntent().getStringExtra("join_carKuan");
        dealerListBeen = (List<StyleInfoResult.DataBean.DealerListBean>) getIntent().getSerializableExtra("list");

        // The "from" extra decides how the two id extras are read. With no usable value per
        // isNull, "sid" is the model id and "cat_id" the series; otherwise the two are read the
        // other way round.
        String from = getIntent().getStringExtra("from");
        if (isNull(from)) {
            modelId = getIntent().getStringExtra("sid");
            cat_id = getIntent().getStringExtra("cat_id");
        } else {
            modelId = getIntent().getStringExtra("cat_id");
            cat_id = getIntent().getStringExtra("sid");
        }
    }

    @Override
    protected void initView() {

        tv_carstyle = findViewById(R.id.tv_carstyle);
        tv_carKuan = findViewById(R.id.tv_carKuan);

        tv_carstyle.setOnClickListener(this);
        tv_carKuan.setOnClickListener(this);

        tv_carstyle.setText(join_title);
        tv_carKuan.setText(join_carKuan);

        RelativeLayout rell_dl = findViewById(R.id.rell_dl);
        rell_dl.setOnClickListener(this);
        dl_left222 = findViewById(R.id.dl_left222);

        gv_year = findViewById(R.id.gv_year);
        // The year grid and the model list adapters start on the empty field lists, so the drawer
        // shows nothing until the first successful getCarList reply fills them.
        mModifyCarYearAdapter = new ModifyCarYearAdapter(context, R.layout.item_year_tag, yearList);
        gv_year.setAdapter(mModifyCarYearAdapter);

        lv_carStyle = findViewById(R.id.lv_carStyle);
        lv_carStyle.setOverScrollMode(View.OVER_SCROLL_NEVER);
        modifyCarStyleAdapter = new ModifyCarStyleAdapter(context, carparents, lv_carStyle);
        lv_carStyle.setAdapter(modifyCarStyleAdapter);

        // Picking a model in the drawer stores its car_id as modelId, shows its name in the model
        // row and closes the drawer. Returning false leaves the click unconsumed by this handler.
        lv_carStyle.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                modelId = modifyCarStyleAdapter.getChild(groupPosition, childPosition).getCar_id();

                tv_carKuan.setText(modifyCarStyleAdapter.getChild(groupPosition, childPosition).getCar_name());

                dl_left222.closeDrawers();
                return false;
            }
        });


        et_Name = findViewById(R.id.et_Name);
        et_PhoneNum = findViewById(R.id.et_PhoneNum);
        et_other = findViewById(R.id.et_other);

        ll_dealet = findViewById(R.id.ll_dealet);
        lv_dealet_list = findViewById(R.id.lv_dealet_list);

        // The dealer block is forced visible here, and the submit button label and hint text are
        // set in code rather than taken from the activity_signup_buying layout.
        ll_dealet.setVisibility(View.VISIBLE);
        Button btn_submit = findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(this);
        btn_submit.setText("免费获取最低价");
        TextView tv_ttt_desc = findViewById(R.id.tv_ttt_desc);
        tv_ttt_desc.setText("提交后即可获得经销商回复的车型低价");

        mDealerListAdapter = new CarStyleDealerListAdapter(context, R.layout.item_details_dealer, dealerListBeen);
        lv_dealet_list.setAdapter(mDealerListAdapter);

        gv_year.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The tapped position becomes the highlighted entry and year takes that entry's
                // text, so tapping the prepended first entry sets year to its label. The grid then
                // redraws and the model list reloads for that year.
                mModifyCarYearAdapter.setIndex(position);
                year = mModifyCarYearAdapter.getAllList().get(position).toString();
                mModifyCarYearAdapter.updateListView(mModifyCarYearAdapter.getAllList());
                getCarList();
            }
        });

        lv_dealet_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // mapid is split at the comma, with the first part taken as longitude and the
                // second as latitude. For example, "116.40,39.90" gives longitude "116.40" and
                // latitude "39.90", passed as strings for DealerMapActivity to parse. Dealers
                // without a mapid are ignored.
                String mapid = mDealerListAdapter.getAllList().get(position).getMapid();

                if (!isNull(mapid)) {

                    String[] lnglat = mapid.split(",");

                    String longitude = lnglat[0];
                    String latitude = lnglat[1];

                    Intent intent = new Intent(context, DealerMapActivity.class);
                    intent.putExtra("longitude", longitude);
                    intent.putExtra("latitude", latitude);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Fetches models for the current series (cat_id), Constant.letter and year. The drawer opens
     * only after a JSON reply whose data reports success, so any other reply leaves it closed and
     * unchanged.
     */
    private void getCarList() {

        BaseFragmentActivity.MyResultCallback myResultCallback = new BaseFragmentActivity.MyResultCallback() {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                KLog.d("young", "更改车款：" + response);
                if (isJson(response)) {
                    ModifyCarStyleResult modifyCarStyleResult = ModifyCarStyleResult.parseJson(response);
                    if (modifyCarStyleResult.getData().isSuccess()) {
                        // The all-years label is inserted at position 0. Grid index 0, which the
                        // model-row tap resets to, is therefore the all-years entry.
                        modifyCarStyleResult.getData().getYearList().add(0, "全部");
                        mModifyCarYearAdapter.updateListView(modifyCarStyleResult.getData().getYearList());
                        modifyCarStyleAdapter.updateModifyCarStyleList(modifyCarStyleResult.getData().getList());

                        dl_left222.openDrawer(Gravity.RIGHT);
                    }
                }
            }
        };
        myResultCallback.isShowProgressDialog(true);
        ApiManager.getCarList(context, cat_id, Constant.letter, year, myResultCallback);
    }

    //提交订单
    private void submitBuying() {

        // Inputs are checked in order: name present, phone present, then phone format. The first
        // failure shows its toast and nothing is sent. The note may be left empty.
        String cName = et_Name.getText().toString();
        String phoneNum = et_PhoneNum.getText().toString();
        String message = et_other.getText().toString();

        if (isNull(cName)) {
            toast("请输入您的称呼");
            return;
        } else if (isNull(phoneNum)) {
            toast("请输入你的电话号码");
            return;
        } else if (!Validators.isPhoneNumber(phoneNum)) {
            toast("电话号码格式不对，请重新输入");
            return;
        }

        BaseFragmentActivity.MyResultCallback myResultCallback = new BaseFragmentActivity.MyResultCallback() {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                if (isJson(response)) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        JSONObject Data = jsonObject.getJSONObject("data");// 返回的文档

                        // On success the form is cleared but the screen stays open. On failure the
                        // server's msg is shown. Malformed JSON, or a reply without a data object,
                        // gives a generic retry toast.
                        if (JsonUtil.getBoolean(Data, "success")) {
                            toast("获取最低价成功");

                            et_Name.setText("");
                            et_PhoneNum.setText("");
                            et_other.setText("");
                        } else {
                            toast(JsonUtil.getString(Data, "msg"));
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
        // brandId is set only in onActivityResult, so it is still null here if no brand was
        // picked. modelId may be empty when no model was chosen.
        ApiManager.orderSave(context, brandId, Constant.areaId, cat_id, modelId, cName, phoneNum, message, myResultCallback);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code 1 is checked, not the request code. The picker returns brandId, styleId
        // and styleName.
        if (resultCode == 1) {
            brandId = data.getStringExtra("brandId");
            cat_id = data.getStringExtra("styleId");
            String styleName = data.getStringExtra("styleName");
            tv_carstyle.setText(styleName);

            // A new series makes the previous model and year stale, so both are cleared and the
            // model row shows its placeholder text.
            tv_carKuan.setText("请选择车款(可不选)");
            modelId = "";
            year = "";
        }
    }

    @Override
    protected void click(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
            // rell_dl serves as a tap target that dismisses the drawer.
            case R.id.rell_dl:
                //侧滑布局
                dl_left222.closeDrawers();
                break;
            case R.id.tv_carKuan:
                // Resets the year grid's highlight to the first entry, and the year to all years,
                // before reloading.
                mModifyCarYearAdapter.setIndex(0);
                year = "";
                getCarList();

                break;
            case R.id.tv_carstyle:// 选择车系

                // The picker is started with request code 1 and a "tg" type. Its answer arrives in
                // onActivityResult.
                Intent intent = new Intent(context, ChooseBrandActivity.class);
                intent.putExtra("type", "tg");
                startActivityForResult(intent, 1);
                break;
            case R.id.btn_submit:// 提交订单
                submitBuying();
                break;

            default:
                break;
        }
    }
}
