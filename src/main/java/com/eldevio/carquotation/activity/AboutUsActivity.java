/*
 * Shows a static about-us screen. onCreate inflates the layout, then initTitleView sets up the
 * shared title bar with this activity as its back listener. initView has nothing to set up.
 */
package com.eldevio.carquotation.activity;

import android.os.Bundle;
import android.view.View;

import com.eldevio.carquotation.R;
import com.eldevio.carquotation.base.BaseFragmentActivity;
import com.eldevio.carquotation.widget.TitleBar;

/**
 * 关于我们
 */

public class AboutUsActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        initTitleView();
        initView();

    }


    @Override
    protected void initTitleView() {
        TitleBar tb_titlebar = findViewById(R.id.tb_titlebar);
        tb_titlebar.setvisible(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);
        tb_titlebar.setTitle("关于我们");
        tb_titlebar.setLeftOnclickListener(this);
    }

    @Override
    protected void initView() {


    }

    @Override
    protected void click(View v) {
        // Handles taps on views that were given this activity as their listener. Only the title
        // bar's back button is handled, and it simply closes the screen.
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
            default:
                break;
        }
    }

}
