/*
 * Runs the second step of the group-buy sign-up form. On creation it fetches the step's options
 * for the id passed in the intent, then fills a district list in a side drawer and a grid of car
 * styles from the response, and it lets the user set three two-way choices. The choice fields hold
 * the string codes sent to the server and start at "1"; each tap in click rewrites one code and
 * swaps the orange and gray styling of that pair. On submit the selected style ids are joined and
 * sent with the other codes through ApiManager.stepTwo, and a successful reply opens
 * GroupBuyingSuccessActivity.
 */
package com.eldevio.carquotation.activity;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldevio.carquotation.R;
import com.eldevio.carquotation.adapter.DistrictAdapter;
import com.eldevio.carquotation.adapter.InterestStyleIdsAdapter;
import com.eldevio.carquotation.base.BaseFragmentActivity;
import com.eldevio.carquotation.config.Constant;
import com.eldevio.carquotation.manager.ApiManager;
import com.eldevio.carquotation.model.StepTwoParamsResult;
import com.eldevio.carquotation.utils.ListUtil;
import com.eldevio.carquotation.utils.parse.JsonUtil;
import com.eldevio.carquotation.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

//获取参数 和 填写报名表第二步（两个接口合在一起）
public class SignUpBuyingSecondActivity extends BaseFragmentActivity {
    private TextView tv_district;
    private TextView tv_substitution_no;
    private TextView tv_substitution_yes;
    private TextView tv_payMethod_all;
    private TextView tv_payMethod_byStages;
    private TextView tv_buyInTime_month;
    private TextView tv_buyInTime_no;
    private ListView lv_district;
    private DistrictAdapter districtAdapter;
    private GridView gv_interestStyleIds;
    private InterestStyleIdsAdapter interestStyleIdsAdapter;
    private DrawerLayout dl_left222;
    /**
     * Intent extra "id", read in initTitleView. Both the parameter fetch and the submit send it,
     * so initTitleView must run before getInitData.
     */
    private String id;

    /**
     * Holds only the id of the last district tapped in the drawer, as a string. It is empty until
     * one is chosen, and it is sent empty if none is.
     */
    private String district = "";//求购区域id多个用逗号分隔
    private String substitution = "1";//是否希望包中包  1 不希望，2 希望
    private String payMethod = "1";//支付方式 1 全款 2 分期
    private String buyInTime = "1";//购买时间 1 1个月之内 2 没有固定时间
    /**
     * Built in submitBuying just before the request, and null until then.
     */
    private String interestStyleIds;//您感兴趣的款型ID, 多个用逗号分隔

    /**
     * These lists are handed to the two adapters in initView, and later updates go through each
     * adapter's updateListView. Selection state lives on the beans themselves as isSelect, with
     * "1" for selected and an empty string for not.
     */
    private List<StepTwoParamsResult.DataBean.DistrictBean> districtBeanList = new ArrayList<>();
    private List<StepTwoParamsResult.DataBean.LikeListBean> likeListBeen = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup_buying_second);

        // Order matters here: initView creates the adapters and views that the fetch callback and
        // the listeners use, and initTitleView reads the id that getInitData sends.
        initTitleView();
        initView();
        getInitData();
        setListener();
    }

    @Override
    protected void initTitleView() {
        TitleBar tb_titlebar = findViewById(R.id.tb_titlebar);
        tb_titlebar.setvisible(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);
        tb_titlebar.setTitle(Constant.cityName + "团购");
        tb_titlebar.setLeftOnclickListener(this);

        id = getIntent().getStringExtra("id");

    }

    @Override
    protected void initView() {
        Button btn_submit = findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(this);
        tv_district = findViewById(R.id.tv_district);
        tv_district.setOnClickListener(this);
        tv_substitution_no = findViewById(R.id.tv_substitution_no);
        tv_substitution_yes = findViewById(R.id.tv_substitution_yes);

        tv_payMethod_all = findViewById(R.id.tv_payMethod_all);
        tv_payMethod_byStages = findViewById(R.id.tv_payMethod_byStages);

        tv_buyInTime_month = findViewById(R.id.tv_buyInTime_month);
        tv_buyInTime_no = findViewById(R.id.tv_buyInTime_no);

        tv_substitution_no.setOnClickListener(this);
        tv_substitution_yes.setOnClickListener(this);

        tv_payMethod_all.setOnClickListener(this);
        tv_payMethod_byStages.setOnClickListener(this);

        tv_buyInTime_month.setOnClickListener(this);
        tv_buyInTime_no.setOnClickListener(this);

        lv_district = findViewById(R.id.lv_district);
        districtAdapter = new DistrictAdapter(context, R.layout.item_common_city, districtBeanList);
        lv_district.setAdapter(districtAdapter);

        gv_interestStyleIds = findViewById(R.id.gv_interestStyleIds);
        interestStyleIdsAdapter = new InterestStyleIdsAdapter(context, R.layout.item_like_list_car, likeListBeen);
        gv_interestStyleIds.setAdapter(interestStyleIdsAdapter);

        dl_left222 = findViewById(R.id.dl_left222);
        // The area outside the drawer content; tapping it closes the drawer through click.
        RelativeLayout rell_dl = findViewById(R.id.rell_dl);
        rell_dl.setOnClickListener(this);
    }

    private void setListener() {
        gv_interestStyleIds.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Toggles one style: when isNull reports the flag empty it becomes "1", and
                // otherwise it is cleared. Several styles can therefore be selected at once. The
                // whole list is then passed back to the adapter to redraw the grid.
                if (isNull(interestStyleIdsAdapter.getAllList().get(position).getIsSelect())) {
                    interestStyleIdsAdapter.getAllList().get(position).setIsSelect("1");
                } else {
                    interestStyleIdsAdapter.getAllList().get(position).setIsSelect("");
                }
                interestStyleIdsAdapter.updateListView(interestStyleIdsAdapter.getAllList());

            }
        });
        lv_district.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Single choice: every district is cleared before the tapped one is marked, so at
                // most one stays selected. Its id is then stored in district, its name is shown in
                // tv_district, and the drawer closes.
                for (int i = 0; i < districtAdapter.getAllList().size(); i++) {
                    districtAdapter.getAllList().get(i).setIsSelect("");
                }
                districtAdapter.getAllList().get(position).setIsSelect("1");
                districtAdapter.updateListView(districtAdapter.getAllList());
                // Concatenation turns the id into the string the submit sends; for example, 12
                // becomes "12".
                district = districtAdapter.getAllList().get(position).getId() + "";
                tv_district.setText(districtAdapter.getAllList().get(position).getName());
                dl_left222.closeDrawers();
            }
        });
    }


    private void getInitData() {
        MyResultCallback resultCallback = new MyResultCallback() {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                // Only a JSON reply whose data reports success refreshes the lists. Otherwise the
                // drawer and grid keep their current contents, and this callback does nothing
                // more.
                if (isJson(response)) {
                    StepTwoParamsResult result = StepTwoParamsResult.parseJson(response);
                    if (result.getData().isSuccess()) {
                        districtAdapter.updateListView(result.getData().getDistrict());
                        // submitBuying and the grid listener read styles from the adapter's
                        // getAllList, not from this field.
                        likeListBeen = result.getData().getLikeList();
                        interestStyleIdsAdapter.updateListView(result.getData().getLikeList());
                    }
                }
            }
        };

        // Shows a progress dialog while the request runs.
        resultCallback.isShowProgressDialog(true);
        ApiManager.getStepTwoParams(context, id, resultCallback);
    }

    private void submitBuying() {
        // Joins the cat_id of each selected style, each followed by a comma: with styles 3 and 8
        // selected the result is "3,8,". An empty list, or no selection, gives an empty string.
        if (ListUtil.isEmpty(interestStyleIdsAdapter.getAllList())) {
            interestStyleIds = "";
        } else {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < interestStyleIdsAdapter.getAllList().size(); i++) {
                if (!isNull(interestStyleIdsAdapter.getAllList().get(i).getIsSelect())) {
                    sb.append(interestStyleIdsAdapter.getAllList().get(i).getCat_id() + ",");
                }
            }
            interestStyleIds = sb.toString();
        }

        MyResultCallback resultCallback = new MyResultCallback() {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                if (isJson(response)) {
                    try {
                        // Success is read from data.success. On true the success screen opens;
                        // otherwise data.msg is shown as a toast. A reply without a data object
                        // throws JSONException, which is only printed, so the user sees nothing.
                        JSONObject obj = new JSONObject(response);
                        JSONObject dataObj = obj.getJSONObject("data");
                        boolean success = JsonUtil.getBoolean(dataObj, "success");
                        if (success) {
                            gotoActivity(GroupBuyingSuccessActivity.class);
                        } else {
                            toast(JsonUtil.getString(dataObj, "msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };

        resultCallback.isShowProgressDialog(true);

        // The codes sent are whatever the last taps left, or the "1" defaults when the user
        // changed nothing.
        ApiManager.stepTwo(context, id, district, substitution, payMethod, buyInTime, interestStyleIds, resultCallback);


    }

    @Override
    protected void click(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                submitBuying();
                break;

            case R.id.tv_district:
                // The district list sits in a drawer opened from the right edge. Choosing an item
                // or tapping rell_dl closes it.
                dl_left222.openDrawer(Gravity.RIGHT);
                break;

            case R.id.rell_dl:
                dl_left222.closeDrawers();
                break;

            case R.id.tv_substitution_no:
                // Each pair of cases below works the same way: the tapped option writes its code
                // and turns orange, and its partner turns gray.
                substitution = "1";
                tv_substitution_no.setTextColor(Constant.color_ff4200);
                tv_substitution_no.setBackgroundResource(R.drawable.shape_orange_layout);
                tv_substitution_yes.setTextColor(Constant.color_3f4359);
                tv_substitution_yes.setBackgroundResource(R.drawable.shape_gray_layout);
                break;
            case R.id.tv_substitution_yes:
                substitution = "2";
                tv_substitution_yes.setTextColor(Constant.color_ff4200);
                tv_substitution_yes.setBackgroundResource(R.drawable.shape_orange_layout);
                tv_substitution_no.setTextColor(Constant.color_3f4359);
                tv_substitution_no.setBackgroundResource(R.drawable.shape_gray_layout);
                break;
            case R.id.tv_payMethod_all:
                payMethod = "1";
                tv_payMethod_all.setTextColor(Constant.color_ff4200);
                tv_payMethod_all.setBackgroundResource(R.drawable.shape_orange_layout);
                tv_payMethod_byStages.setTextColor(Constant.color_3f4359);
                tv_payMethod_byStages.setBackgroundResource(R.drawable.shape_gray_layout);
                break;
            case R.id.tv_payMethod_byStages:
                payMethod = "2";
                tv_payMethod_byStages.setTextColor(Constant.color_ff4200);
                tv_payMethod_byStages.setBackgroundResource(R.drawable.shape_orange_layout);
                tv_payMethod_all.setTextColor(Constant.color_3f4359);
                tv_payMethod_all.setBackgroundResource(R.drawable.shape_gray_layout);
                break;
            case R.id.tv_buyInTime_month:
                buyInTime = "1";
                tv_buyInTime_month.setTextColor(Constant.color_ff4200);
                tv_buyInTime_month.setBackgroundResource(R.drawable.shape_orange_layout);
                tv_buyInTime_no.setTextColor(Constant.color_3f4359);
                tv_buyInTime_no.setBackgroundResource(R.drawable.shape_gray_layout);
                break;
            case R.id.tv_buyInTime_no:
                buyInTime = "2";
                tv_buyInTime_no.setTextColor(Constant.color_ff4200);
                tv_buyInTime_no.setBackgroundResource(R.drawable.shape_orange_layout);
                tv_buyInTime_month.setTextColor(Constant.color_3f4359);
                tv_buyInTime_month.setBackgroundResource(R.drawable.shape_gray_layout);
                break;

            case R.id.btnBack:
                // The back button in the title bar ends this step without submitting.
                finish();
                break;
        }
    }
}
