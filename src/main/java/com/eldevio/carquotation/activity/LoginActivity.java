/*
 * Lets a user sign in with a phone number and a one-time code that the server sends. A code
 * request checks the number and calls ApiManager. On a success reply it starts a Timer whose task
 * posts a message each second to a main-thread Handler, and each message counts the shared seconds
 * value down on the request button until stopTimer resets it. The login request sends the number
 * captured by the last code request together with the typed code. On success it stores the user
 * info in Constant and the cache, posts a refreshUserInfo event and closes the screen.
 */
package com.eldevio.carquotation.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.eldevio.carquotation.R;
import com.eldevio.carquotation.base.BaseFragmentActivity;
import com.eldevio.carquotation.config.Constant;
import com.eldevio.carquotation.manager.ApiManager;
import com.eldevio.carquotation.manager.NavigationManager;
import com.eldevio.carquotation.model.UserInfoResult;
import com.eldevio.carquotation.utils.Validators;
import com.eldevio.carquotation.utils.parse.JsonUtil;
import com.eldevio.carquotation.widget.TitleBar;
import com.squareup.okhttp.Request;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

/**
 * 登陆
 */
public class LoginActivity extends BaseFragmentActivity {
    private EditText et_phone, et_CheckCode; //手机号, 验证码
    private Button btn_login, btn_checkCode; //登陆

    /**
     * Set only by getMobileCode, so Login sends the number from the last code request rather than
     * the field's current text; the phone field is disabled during the countdown, so the two match
     * while it runs.
     */
    private String mobile;

    /**
     * Both are set back to null when stopped, because a cancelled Timer or TimerTask cannot be
     * scheduled again; startTimer then builds fresh ones.
     */
    private Timer mTimer = null;
    private TimerTask mTimerTask = null;
    /**
     * Static, so one countdown value is shared by every LoginActivity instance. It is decremented
     * and read on the main thread, one tick message at a time.
     */
    private static int count = 60;
    /**
     * In milliseconds: the first tick comes one delay after scheduling, then one every period, so
     * starting from 60 the button reads 59 after one second and resets after sixty ticks.
     */
    private static int delay = 1000; //1s
    private static int period = 1000; //1s
    /**
     * The what code of tick messages, which also lets stopTimer remove pending ticks by this code.
     */
    private static final int UPDATE_TEXTVIEW = 99;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initTitleView();
        initView();
    }

    @Override
    protected void initTitleView() {
        TitleBar tb = findViewById(R.id.tb_titlebar);
        tb.setvisible(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);
        tb.setTitle("登录");
        tb.setLeftOnclickListener(this);
    }

    @Override
    protected void initView() {
        et_phone = findViewById(R.id.et_phone);
        et_CheckCode = findViewById(R.id.et_CheckCode);
        btn_login = findViewById(R.id.btn_login);
        btn_checkCode = findViewById(R.id.btn_checkCode);
        btn_login.setOnClickListener(this);
        btn_checkCode.setOnClickListener(this);

        TextView tv_fuwuxieyi = findViewById(R.id.tv_fuwuxieyi);
        TextView tv_yinsizhengce = findViewById(R.id.tv_yinsizhengce);

        tv_fuwuxieyi.setOnClickListener(this);
        tv_yinsizhengce.setOnClickListener(this);

        tv_yinsizhengce.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_yinsizhengce.getPaint().setAntiAlias(true);

        tv_fuwuxieyi.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_fuwuxieyi.getPaint().setAntiAlias(true);
    }

    @Override
    protected void click(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btn_follow_car: //我的跟车
                NavigationManager.gotoMainActivity(context, 1);
                break;
            case R.id.btn_login:
                Login();
                break;
            case R.id.btn_checkCode:
                getMobileCode();
                break;
            case R.id.tv_yinsizhengce:
                // Both agreement links open NewsPreviewActivity with the page address in
                // "simpleurl" and its heading in "newstitle".
                Intent intent = new Intent(context, NewsPreviewActivity.class);
                intent.putExtra("simpleurl", "https://sapi.carquote.example/app.php?mod=index&extra=privacyAgreement&type=carprice");
                intent.putExtra("newstitle", "隐私政策");
                startActivity(intent);
                break;
            case R.id.tv_fuwuxieyi:
                intent = new Intent(context, NewsPreviewActivity.class);
                intent.putExtra("simpleurl", "https://sapi.carquote.example/app.php?mod=index&extra=userAgreement&type=carprice");
                intent.putExtra("newstitle", "用户服务协议");
                startActivity(intent);
                break;
        }
    }

    //获取手机验证码
    private void getMobileCode() {
        mobile = et_phone.getText().toString();
        // Empty input stops here with a prompt, and a number that fails Validators.isPhoneNumber
        // stops at the next check, so no request is sent for either.
        if (isNull(mobile)) {
            toast("请输入手机号");
            return;
        }
        if (!Validators.isPhoneNumber(mobile)) {
            toast("电话号码格式不对，请重新输入");
            return;
        }
        // The countdown starts only when the server reports success. If the reply lacks its data,
        // the user is told and the button stays enabled.
        MyResultCallback resultCallback = new MyResultCallback() {
            @Override
            public void onResponse(String resposeData) {
                super.onResponse(resposeData);
                // Replies that are not JSON are ignored here: no message and no countdown.
                if (isJson(resposeData)) {
                    try {
                        JSONObject jsonobject = new JSONObject(resposeData);
                        JSONObject dataObj = jsonobject.getJSONObject("data");
                        if (JsonUtil.getBoolean(dataObj, "success")) {
                            toast(JsonUtil.getString(dataObj, "msg"));
                            startTimer(); //获取验证码成功，开始自动倒数
                        } else {
                            toast(JsonUtil.getString(dataObj, "msg"));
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
                // A failed request clears any countdown, which re-enables the phone field and the
                // request button and restores the button text.
                stopTimer();
            }

        };
        resultCallback.isShowProgressDialog(true);
        ApiManager.getMobileCode(context, mobile, resultCallback);
    }

    private void startTimer() {
        // Clearing first means a second start never leaves two timers ticking, and it also resets
        // count to 60 before the new run.
        stopTimer(); //先清除之前的定时器
        // The phone field is locked together with the button, so the number cannot be edited
        // during the countdown.
        et_phone.setEnabled(false);
        btn_checkCode.setEnabled(false);
        if (mTimer == null) mTimer = new Timer();
        if (mTimerTask == null) {
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    // The task runs on the Timer thread, so it posts to the handler instead of
                    // touching views or the count directly.
                    Message msg = Message.obtain(handler, UPDATE_TEXTVIEW);
                    handler.sendMessage(msg);
                }
            };
        }
        if (mTimer != null && mTimerTask != null) {
            mTimer.schedule(mTimerTask, delay, period);
        }
    }

    /**
     * Works from any state, including when no timer exists, which is why it can be called on
     * error, when count reaches 0 and on destroy.
     */
    private void stopTimer() {
        et_phone.setEnabled(true);
        btn_checkCode.setEnabled(true);
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
        // Ticks still queued from the cancelled timer must not count down the reset value.
        handler.removeMessages(UPDATE_TEXTVIEW);
        count = 60;
        btn_checkCode.setText("获取校验码");
    }

    private void updateTextView() {
        // Each tick counts one second down here. Reaching 0 restores the button text and resets
        // count to 60 for the next request.
        count--;
        // Worked case: the 60th tick takes count from 1 to 0, so stopTimer runs instead of the
        // button showing zero seconds.
        if (count == 0) {
            stopTimer();
        } else {
            btn_checkCode.setText(count + "秒后重发");
        }
    }

    /**
     * Created with the no-argument constructor while the activity is built on the main thread, so
     * its messages are handled on the main looper, where views may be changed.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case UPDATE_TEXTVIEW:
                    updateTextView();
                    break;
                default:
                    break;
            }
        }

        ;
    };


    @Override
    protected void onDestroy() {
        // A countdown still running stops with the screen.
        stopTimer();
        super.onDestroy();
    }

    private void Login() {
        // The text is trimmed first, so a blank or whitespace-only code stops here.
        String code = et_CheckCode.getText().toString().trim();
        if (isNull(code)) {
            toast("请填写校验码");
            return;
        }
        MyResultCallback resultCallback = new MyResultCallback() {
            @Override
            public void onResponse(String resposeData) {
                super.onResponse(resposeData);
                if (isJson(resposeData)) {
                    UserInfoResult result = UserInfoResult.parseJson(resposeData);
                    // On success the result becomes the app-wide user info in Constant and is
                    // cached under "userInfoResult" before the event tells listeners to refresh
                    // and the screen closes.
                    if (result.getData().isSuccess()) {
                        toast(result.getData().getMsg());
                        Constant.userInfoResult = result;
                        putToCache("userInfoResult", result);
                        EventBus.getDefault().post(true, "refreshUserInfo");
                        finish();
                    } else {
                        toast(result.getData().getMsg());
                    }
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                // Errors are only logged; the screen stays open with the entered number and code.
                e.printStackTrace();
            }

        };
        resultCallback.isShowProgressDialog(true);
        ApiManager.login(context, mobile, code, resultCallback);
    }
}
