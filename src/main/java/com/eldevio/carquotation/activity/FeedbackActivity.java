/*
 * Collects free-text feedback and posts it. The submit button goes through click to feedBack,
 * which rejects blank input, sends the trimmed text with ApiManager.feedBack and handles the JSON
 * reply in a callback. The screen closes only when the reply's data object reports success.
 */
package com.eldevio.carquotation.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.eldevio.carquotation.R;
import com.eldevio.carquotation.base.BaseFragmentActivity;
import com.eldevio.carquotation.manager.ApiManager;
import com.eldevio.carquotation.utils.parse.JsonUtil;
import com.eldevio.carquotation.widget.TitleBar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 意见反馈
 */
public class FeedbackActivity extends BaseFragmentActivity {

    private EditText et_desc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        initTitleView();
        initView();
    }


    @Override
    protected void initTitleView() {
        TitleBar tb_titlebar = findViewById(R.id.tb_titlebar);
        tb_titlebar.setvisible(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);
        tb_titlebar.setTitle("意见反馈");
        tb_titlebar.setLeftOnclickListener(this);
    }

    @Override
    protected void initView() {

        Button btn_submit = findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(this);

        et_desc = findViewById(R.id.et_desc);
    }

    private void feedBack(){
        // Surrounding whitespace is removed before both the isNull check and the request, so only
        // the trimmed text is validated and sent.
        String content = et_desc.getText().toString().trim();
        if(isNull(content)){
            toast("请输入您的意见");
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

                        // Both branches toast the server's msg. Success also finishes the
                        // activity, while failure leaves the text in place for editing. A JSON
                        // error, such as a missing data object, shows a generic retry toast
                        // instead.
                        if (JsonUtil.getBoolean(Data, "success")) {
                            toast(JsonUtil.getString(Data, "msg"));
                            finish();
                        } else {
                            toast(JsonUtil.getString(Data, "msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        toast("数据获取失败，请重试");
                    }
                }
            }
        };
        myResultCallback.isShowProgressDialog(true);
        ApiManager.feedBack(context,content,myResultCallback);
    }

    @Override
    protected void click(View v) {
        // Back closes the screen without sending. Submit runs feedBack, which may itself close the
        // screen once the server reports success.
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btn_submit:
                feedBack();
                break;
            default:
                break;
        }
    }

}
