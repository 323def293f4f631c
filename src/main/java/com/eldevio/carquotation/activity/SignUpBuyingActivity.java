/*
 * Collects a group-buying sign-up: a car style and an optional car model, plus name, phone and
 * remark, submitted as the first step of an application. The style comes from intent extras or
 * from ChooseBrandActivity through `onActivityResult`. The model is picked from a right-side
 * drawer that `getCarList` fills, filtered by the year grid. The fields `cat_id`, `modelId`,
 * `year` and `brandId` are shared state: the pickers write them and `getCarList` and
 * `submitBuying` read them. A successful submit opens SignUpBuyingSecondActivity with the id the
 * server returns.
 */
package com.eldevio.carquotation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.eldevio.carquotation.R;
import com.eldevio.carquotation.adapter.ModifyCarYearAdapter;
import com.eldevio.carquotation.base.BaseFragmentActivity;
import com.eldevio.carquotation.config.Constant;
import com.eldevio.carquotation.interfacecallback.ModifyCarStyleAdapter;
import com.eldevio.carquotation.manager.ApiManager;
import com.eldevio.carquotation.model.ModifyCarStyleResult;
import com.eldevio.carquotation.utils.Validators;
import com.eldevio.carquotation.utils.parse.JsonUtil;
import com.eldevio.carquotation.widget.NoScrollGridView;
import com.eldevio.carquotation.widget.TitleBar;
import com.socks.library.KLog;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SignUpBuyingActivity extends BaseFragmentActivity {
    /**
     * Style id sent both to the car-list request and with the application; it is set from the
     * intent at start and replaced whenever a new style is picked.
     */
    private String cat_id;
    private String join_title;
    private String join_carKuan;
    private DrawerLayout dl_left222;
    private TextView tv_carKuan;
    private ModifyCarStyleAdapter modifyCarStyleAdapter;
    private ExpandableListView lv_carStyle;
    private List<ModifyCarStyleResult.DataBean.ListBean> carparents = new ArrayList<>();
    private NoScrollGridView gv_year;
    private ModifyCarYearAdapter mModifyCarYearAdapter;
    private List<String> yearList = new ArrayList<>();
    /**
     * Year filter sent to the car list; the empty string is the unfiltered state, which the
     * car-model row restores before fetching.
     */
    private String year = "";
    /**
     * Car model id; empty means no model chosen, and it is cleared again whenever the style
     * changes.
     */
    private String modelId = "";
    private EditText et_Name, et_PhoneNum, et_other;
    private TextView tv_carstyle;
    /**
     * Assigned only in `onActivityResult`, so a form opened straight from intent extras submits
     * whatever value this field holds before any brand pick.
     */
    private String brandId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup_buying);
        initTitleView();
        initView();
    }

    @Override
    protected void initTitleView() {
        TitleBar titleBar = findViewById(R.id.tb_titlebar);
        titleBar.setvisible(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);
        // The title is the current city name with the group-buy suffix appended.
        titleBar.setTitle(Constant.cityName + "团购");
        titleBar.setLeftOnclickListener(this);
        cat_id = getIntent().getStringExtra("cat_id");
        join_title = getIntent().getStringExtra("join_title");
        join_carKuan = getIntent().getStringExtra("join_carKuan");
        modelId = getIntent().getStringExtra("sid");
        String from = getIntent().getStringExtra("from");
        // When any "from" extra is present, the two ids arrive swapped: "cat_id" holds the model
        // and "sid" holds the style, so they are read crosswise here.
        if (!isNull(from)){
            modelId = getIntent().getStringExtra("cat_id");
            cat_id = getIntent().getStringExtra("sid");
        }else {
            modelId = getIntent().getStringExtra("sid");
            cat_id = getIntent().getStringExtra("cat_id");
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
        findViewById(R.id.rell_dl).setOnClickListener(this);
        dl_left222 = findViewById(R.id.dl_left222);
        //筛选项年份的listview的模式是GridView
        gv_year = findViewById(R.id.gv_year);
        // Starts with an empty list; the grid only shows years after `getCarList` returns its
        // first successful response.
        mModifyCarYearAdapter = new ModifyCarYearAdapter(context, R.layout.item_year_tag, yearList);
        gv_year.setAdapter(mModifyCarYearAdapter);
        lv_carStyle = findViewById(R.id.lv_carStyle);
        lv_carStyle.setOverScrollMode(View.OVER_SCROLL_NEVER);
        modifyCarStyleAdapter = new ModifyCarStyleAdapter(context, carparents, lv_carStyle);
        lv_carStyle.setAdapter(modifyCarStyleAdapter);
        lv_carStyle.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long l) {
                // Choosing a model stores its id for submission and shows its name; the drawer
                // closes, and returning false leaves default child-click handling in place.
                modelId = modifyCarStyleAdapter.getChild(groupPosition, childPosition).getCar_id();
                tv_carKuan.setText(modifyCarStyleAdapter.getChild(groupPosition, childPosition).getCar_name());
                dl_left222.closeDrawers();
                return false;
            }
        });
        et_Name = findViewById(R.id.et_Name);
        et_PhoneNum = findViewById(R.id.et_PhoneNum);
        et_other = findViewById(R.id.et_other);
        findViewById(R.id.btn_submit).setOnClickListener(this);

        gv_year.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The highlight index is set first, and the same list is passed back in only to
                // redraw the grid; then the car list is fetched again for the chosen year.
                mModifyCarYearAdapter.setIndex(position);
                year = mModifyCarYearAdapter.getAllList().get(position).toString();
                mModifyCarYearAdapter.updateListView(mModifyCarYearAdapter.getAllList());
                getCarList();
            }
        });
    }

    /**
     * 请求车型数据的方法
     */
    private void getCarList() {
        MyResultCallback myResultCallback = new MyResultCallback() {


            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                KLog.d("young", "更改车款：" + response);
                if (isJson(response)) {
                    ModifyCarStyleResult modifyCarStyleResult = ModifyCarStyleResult.parseJson(response);

                    boolean success = modifyCarStyleResult.getData().isSuccess();
                    if (success) {
                        // The extra entry is prepended to each fresh year list from the server, so
                        // it sits at position 0, the cell that the car-model row highlights.
                        modifyCarStyleResult.getData().getYearList().add(0, "全部");
                        mModifyCarYearAdapter.updateListView(modifyCarStyleResult.getData().getYearList());
                        modifyCarStyleAdapter.updateModifyCarStyleList(modifyCarStyleResult.getData().getList());
                        // The drawer is opened on every successful load, including reloads
                        // triggered by a year tap while it is already showing.
                        dl_left222.openDrawer(Gravity.RIGHT);
                    }
                }
            }
        };
        myResultCallback.isShowProgressDialog(true);
        // Besides the style and year, the request carries the global `Constant.letter`.
        ApiManager.getCarList(context, cat_id, Constant.letter, year, myResultCallback);
    }

    /**
     * 提交数据的方法
     */
    private void submitBuying() {
        final String name = et_Name.getText().toString();
        final String phone = et_PhoneNum.getText().toString();
        final String remark = et_other.getText().toString();
        // The checks run in order — empty name, empty phone, then phone format — and the first
        // failure toasts and returns, so no request is sent.
        if (isNull(name)){
            toast("请输入您的称呼");
            return;
        }
        if (isNull(phone)){
            toast("请输入你的电话号码");
            return;
        }
        if (!Validators.isPhoneNumber(phone)){
            toast("电话号码格式不对，请重新输入");
            return;
        }
        MyResultCallback myResultCallback = new MyResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                if (isJson(response)) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        JSONObject data = jsonObject.getJSONObject("data");
                        boolean success = JsonUtil.getBoolean(data, "success");
                        // Only on success does the flow continue, passing the new application id
                        // to the second step; a failure shows the server's own message.
                        if(success){
                            String id= JsonUtil.getString(data,"id");
                            Intent intent = new Intent(context,SignUpBuyingSecondActivity.class);
                            intent.putExtra("id",id);
                            startActivity(intent);
                        }else{
                            toast(JsonUtil.getString(data,"msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        myResultCallback.isShowProgressDialog(true);
        // The region, area and city ids come from global `Constant` values, not from this form.
        ApiManager.ApplyStepOne(context,brandId,cat_id,modelId,Constant.region_id,Constant.areaId,Constant.cityId,
                name,phone,remark,myResultCallback);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The branch is chosen by `resultCode` 1, not by the request code, so any launched
        // activity returning 1 is treated as a style pick.
        if(resultCode == 1){
            brandId = data.getStringExtra("brandId");
            cat_id = data.getStringExtra("styleId");
            String styleName = data.getStringExtra("styleName");
            tv_carstyle.setText(styleName);
            tv_carKuan.setText("请选择车款(可不选)");
            // The model and year are reset because a model chosen for the old style would not
            // belong to the new one; the model label is reset to its prompt to match.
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
            case R.id.tv_carstyle:
                Intent intent = new Intent(context,ChooseBrandActivity.class);
                // The "tg" type and request code 1 open the brand picker; its result comes back
                // through `onActivityResult`.
                intent.putExtra("type","tg");
                startActivityForResult(intent,1);
                break;
            case R.id.tv_carKuan:
                // This resets the grid highlight to the first cell and the year sent with the
                // request to all years.
                mModifyCarYearAdapter.setIndex(0);
                year = "";
                getCarList();
                break;
            case R.id.rell_dl:
                dl_left222.closeDrawers();
                break;
            case R.id.btn_submit:
                submitBuying();
                break;

            default:
                break;
        }
    }
}
