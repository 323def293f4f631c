package com.eldevio.carquotation.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldevio.carquotation.R;

/**
 * The screens' title bar: a left button (R.id.btnBack, "返回" by default), a centred title, a
 * search button (R.id.btnRight_Search) and a right button (R.id.btnRight). The click listeners
 * are set on those views, so the callers' click switches test their ids.
 */
public class TitleBar extends RelativeLayout {
    private static final int DEFAULT_HEIGHT_DP = 48;

    private TextView btnBack;
    private TextView tvTitle;
    private TextView btnRight;
    private TextView btnRightSearch;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_title_bar, this, true);
        btnBack = findViewById(R.id.btnBack);
        tvTitle = findViewById(R.id.widget_title_text);
        btnRight = findViewById(R.id.btnRight);
        btnRightSearch = findViewById(R.id.btnRight_Search);
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without an exact height from the host layout the bar takes its default height, so the
        // match_parent children never stretch it.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(dp(DEFAULT_HEIGHT_DP), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Visibility of the left button, the title, the right button and the search button
     * (View.VISIBLE, View.INVISIBLE or View.GONE each).
     */
    public void setvisible(int left, int title, int right, int rightSearch) {
        btnBack.setVisibility(left);
        tvTitle.setVisibility(title);
        btnRight.setVisibility(right);
        btnRightSearch.setVisibility(rightSearch);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /** Replaces the left button's text and keeps its icon. */
    public void setLeftText(String text) {
        btnBack.setText(text);
    }

    /** Left button with a text and an icon in front of it (0 = no icon). */
    public void setLeftTextImage(String text, int drawableRes) {
        btnBack.setText(text);
        btnBack.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0);
    }

    /** Replaces the right button's text and keeps its icon. */
    public void setRightText(String text) {
        btnRight.setText(text);
    }

    /** Right button with a text and an icon in front of it (0 = no icon). */
    public void setRightTextImage(String text, int drawableRes) {
        btnRight.setText(text);
        btnRight.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0);
    }

    /**
     * Shows a drawable (e.g. a menu icon) as the right button's background, which sizes the
     * button at least to the drawable; 0 clears it. The menu and settings icons are plain
     * placeholder art, so the button also carries its word.
     */
    public void setRightBackGround(int drawableRes) {
        btnRight.setBackgroundResource(drawableRes);
        if (drawableRes == R.drawable.icon_menu) {
            btnRight.setText("菜单");
        } else if (drawableRes == R.drawable.icon_setup) {
            btnRight.setText("设置");
        }
    }

    public void setLeftOnclickListener(View.OnClickListener listener) {
        btnBack.setOnClickListener(listener);
    }

    public void setRightOnclickListener(View.OnClickListener listener) {
        btnRight.setOnClickListener(listener);
    }

    public void setRightSearchOnclickListener(View.OnClickListener listener) {
        btnRightSearch.setOnClickListener(listener);
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
