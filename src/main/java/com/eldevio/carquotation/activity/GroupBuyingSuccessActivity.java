/*
 * Confirms that a group-buy signup went through. The title shows the current city name before the
 * group-buy label. The back button just closes this screen, and the go-home button leads to the
 * main screen.
 */
package com.eldevio.carquotation.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.eldevio.carquotation.R;
import com.eldevio.carquotation.base.BaseFragmentActivity;
import com.eldevio.carquotation.config.Constant;
import com.eldevio.carquotation.manager.NavigationManager;
import com.eldevio.carquotation.widget.TitleBar;

/**
 * 团购
 */

public class GroupBuyingSuccessActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_buying_success);
        initTitleView();
        initView();

    }

    @Override
    protected void initTitleView() {
        TitleBar tb_titlebar = findViewById(R.id.tb_titlebar);
        tb_titlebar.setvisible(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);
        tb_titlebar.setTitle(Constant.cityName + "团购");
        tb_titlebar.setLeftOnclickListener(this);
    }

    @Override
    protected void initView() {

        Button btn_goHome = findViewById(R.id.btn_goHome);
        btn_goHome.setOnClickListener(this);


    }


    @Override
    protected void click(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btn_goHome://返回首页
                // This screen is finished before navigation starts, so it does not stay on the
                // back stack under the main activity.
                finish();
                NavigationManager.gotoMainActivity(context, 0);
                break;
            default:
                break;
        }
    }
}
