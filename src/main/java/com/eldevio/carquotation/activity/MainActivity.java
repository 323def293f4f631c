/*
 * Hosts five tab fragments in one container and switches among them through a radio group at the
 * bottom. Each tab is added to the FragmentManager once, under the tag "tab" plus its index, and
 * after that is only shown or hidden. onCreate puts any fragments the manager restored under those
 * tags in place of the new ones. The starting tab comes from the "currSel" intent extra, and
 * onNewIntent changes tabs by checking a radio button, which runs the group listener. Pressing
 * back twice within two seconds ends the process.
 */
package com.eldevio.carquotation.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.Toast;

import cn.bingoogolapple.badgeview.BGABadgeRadioButton;

import com.eldevio.carquotation.R;
import com.eldevio.carquotation.base.BaseApplication;
import com.eldevio.carquotation.base.BaseFragmentActivity;
import com.eldevio.carquotation.fragment.CarSelectionFragment;
import com.eldevio.carquotation.fragment.DealerFragment;
import com.eldevio.carquotation.fragment.HomePageFragment;
import com.eldevio.carquotation.fragment.MyFragment;
import com.eldevio.carquotation.fragment.PriceReductionFragment;
import com.socks.library.KLog;

import java.util.Arrays;
import java.util.List;

/**
 * 首页
 */
public class MainActivity extends BaseFragmentActivity {
    /**
     * Holds the most recently created instance, overwritten on every onCreate and cleared when
     * that instance is destroyed.
     */
    public static MainActivity mMainActivity;

    private RadioGroup group;
    private BGABadgeRadioButton rdoBtn_home, rdoBtn_car, rdoBtn_price, rdoBtn_dealer, rdoBtn_my;

    /**
     * Time of the last back press that showed the exit prompt; starting at 0 makes the first press
     * always show it.
     */
    private long exitTime = 0;

    /**
     * The manager of this instance, set in onCreate.
     */
    private FragmentManager fragmentManager;

    /**
     * A fragment's position in this list is its tab index and the suffix of its manager tag.
     */
    private List<Fragment> fragmentList;
    /**
     * Each MainActivity has its own tab fragments. Those that its manager restores (after a
     * configuration change or a process restore) take their places in fragmentList in onCreate.
     */
    private final Fragment myHomePageFragment = HomePageFragment.newInstance();
    private final Fragment myCarSelectionFragment = CarSelectionFragment.newInstance();
    private final Fragment myPriceReductionFragment = PriceReductionFragment.newInstance();
    private final Fragment myDealerFragment = DealerFragment.newInstance();
    private final Fragment myMyFragment = MyFragment.newInstance();

    /**
     * Static, so every instance shares it; only the group listener writes it, while onCreate and
     * onNewIntent read the tab from the intent into locals of the same name.
     */
    private static int currSel = 0;

    {
        // Arrays.asList gives a fixed-size list that allows set but not add or remove, and set is
        // all onCreate needs; this block runs after the field initializers above, so the fragments
        // already exist here.
        fragmentList = Arrays.asList(
                myHomePageFragment,
                myCarSelectionFragment,
                myPriceReductionFragment,
                myDealerFragment,
                myMyFragment);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMainActivity = this;
        setContentView(R.layout.activity_main);
        // A missing extra selects the first tab.
        int currSel = getIntent().getIntExtra("currSel", 0);
        fragmentManager = getSupportFragmentManager();
        // Example: if only "tab0" and "tab2" were restored, slots 0 and 2 take those fragments and
        // the other slots keep the new ones.
        for (int index = 0; index < fragmentList.size(); index++) {
            Fragment restored = fragmentManager.findFragmentByTag("tab" + index);
            if (restored != null) fragmentList.set(index, restored);
        }
        initTitleView();
        initView();
        initFootBar(currSel);
        BaseApplication.getAppContext();
    }

    @Override
    protected void initTitleView() {
    }

    @Override
    protected void initView() {
        group = findViewById(R.id.group);
        rdoBtn_home = findViewById(R.id.rdoBtn_home);
        rdoBtn_car = findViewById(R.id.rdoBtn_car);
        rdoBtn_price = findViewById(R.id.rdoBtn_price);
        rdoBtn_dealer = findViewById(R.id.rdoBtn_dealer);
        rdoBtn_my = findViewById(R.id.rdoBtn_my);
    }

    private void initFootBar(final int currPos) {
        // Checking a radio button later goes through this listener, but checking the one that is
        // already checked does not call it.
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {// 此监听器用于监听RadioButton的点击事件
            @Override
            public void onCheckedChanged(RadioGroup group, int checkId) {
                switch (checkId) {
                    case R.id.rdoBtn_home:
                        currSel = 0;
                        break;
                    case R.id.rdoBtn_car:
                        currSel = 1;
                        break;
                    case R.id.rdoBtn_price:
                        currSel = 2;
                        break;
                    case R.id.rdoBtn_dealer:
                        currSel = 3;
                        break;
                    case R.id.rdoBtn_my:
                        currSel = 4;
                        break;
                }
                addFragmentToStack(currSel);
            }
        });
        // The first tab is shown directly, because no check change happens at start.
        addFragmentToStack(currPos);
    }

    /**
     * currPos must be 0 to 4; in one transaction it adds the chosen fragment if it is new, shows
     * it, and hides every other fragment that is added and not hidden.
     */
    private void addFragmentToStack(int currPos) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment = fragmentList.get(currPos);
        // A fragment added in this transaction does not report isAdded yet in the loop below, so
        // it is not shown explicitly; it is simply added as visible.
        if (!fragment.isAdded()) {
            transaction.add(R.id.fragment_container, fragment, "tab" + currPos);
        }
        for (int index = 0; index < fragmentList.size(); index++) {
            Fragment otherFragment = fragmentList.get(index);
            if (index == currPos && otherFragment.isAdded()) {
                transaction.show(otherFragment);
            } else {
                if (null == otherFragment)
                    continue;
                if (!otherFragment.isAdded())
                    continue;
                // Only fragments that are added and not hidden yet are hidden (restored ones have no
                // view in onCreate, so isVisible() would not tell).
                if (otherFragment.isHidden())
                    continue;
                transaction.hide(otherFragment);
            }
        }
        // Commits even after the state has been saved; the change may then be lost if the activity
        // is restored.
        transaction.commitAllowingStateLoss();
    }

    @SuppressLint("NewApi")
    private void setTranslucent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup contentView = (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
            contentView.setFitsSystemWindows(false);
            contentView.setClipToPadding(false);
        }
    }

    @Override
    protected void click(View button) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        getIntent().getIntExtra("currSel", 0);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Kept so that later getIntent calls see the newest extras.
        setIntent(intent);
        int currSel = intent.getIntExtra("currSel", 0);
        KLog.d("young", "onNewIntent===>>>" + currSel);
        // Values outside 0 to 4 change nothing.
        switch (currSel) {
            case 0: //首页
                rdoBtn_home.setChecked(true);
                break;
            case 1:
                // Tab 1 already shown (search opened from it): no check change, so apply the new extras here.
                if (rdoBtn_car.isChecked()) fragmentList.get(1).onHiddenChanged(false);
                rdoBtn_car.setChecked(true);
                break;
            case 2:
                rdoBtn_price.setChecked(true);
                break;
            case 3:
                rdoBtn_dealer.setChecked(true);
                break;
            case 4:
                rdoBtn_my.setChecked(true);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference only when a newer instance has not replaced it.
        if (mMainActivity == this) mMainActivity = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: a press at 0 s prompts and records the time, one at 1.5 s exits, and one at
            // 2.5 s prompts again and starts a new window.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                // finish closes only this screen; System.exit then stops the whole process.
                System.exit(0);
            }
            // Returning true keeps the default back handling from closing the screen on the first
            // press.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
