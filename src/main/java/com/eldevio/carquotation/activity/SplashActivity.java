/*
 * Shows the launch screen and sets the starting city before MainActivity opens. On the very first
 * launch, tracked by a flag in the "is_first_in_data" preferences, it asks for location
 * permission, shows a three-page guide banner, and waits for the user to tap tv_goMain on the last
 * page. Later launches restore the saved city fields into Constant and open MainActivity after a
 * two-second timer. When location is granted, startLocate writes it to Constant as strings.
 */
package com.eldevio.carquotation.activity;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.eldevio.carquotation.R;
import com.eldevio.carquotation.base.BaseApplication;
import com.eldevio.carquotation.base.BaseFragmentActivity;
import com.eldevio.carquotation.config.Constant;
import com.eldevio.carquotation.utils.LocationUtils;
import com.eldevio.carquotation.utils.PermissionUtils;
import com.eldevio.carquotation.utils.PreferenceUtils;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import java.util.List;

//闪屏
public class SplashActivity extends BaseFragmentActivity implements PermissionUtils.PermissionCallbacks {
    /**
     * Timer used only on later launches. It stays null on the first launch, which onDestroy allows
     * for.
     */
    private MyCount mc;
    private BGABanner mBGABanner;
    /**
     * Lets only the first last-known location reach Constant.
     */
    private boolean isFirst = true;
    private TextView tv_goMain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_lauchlogo);
        initTitleView();
        initView();

    }

    @Override
    protected void initTitleView() {

    }

    @Override
    protected void initView() {
        mBGABanner = findViewById(R.id.mBGABanner);
        tv_goMain = findViewById(R.id.tv_goMain);
        tv_goMain.setOnClickListener(this);

        // A missing key reads as true, so a fresh install counts as a first launch. The flag is
        // committed as false before the permission result arrives, so the guide shows once even if
        // the app is closed straight away.
        boolean isFirstIn = getSharedPreferences("is_first_in_data", Context.MODE_PRIVATE).getBoolean("isFirstIn", true);
        if (isFirstIn) {
            SharedPreferences.Editor editor = getSharedPreferences("is_first_in_data", Context.MODE_PRIVATE).edit();
            editor.putBoolean("isFirstIn", false);
            editor.commit();

            Acp.getInstance(context)
                    .request(new AcpOptions.Builder()
                                    .setPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                                    .build(),
                            new AcpListener() {
                                @Override
                                public void onGranted() {
                                    startLocate();
                                }

                                @Override
                                public void onDenied(List<String> permissions) {
                                    // When permission is refused, this falls back to a fixed city.
                                    // These are the same values that later launches use as
                                    // defaults when a preference key is absent.
                                    Constant.setCityLocation("sz", "6", "广东", "77", "深圳", "2");
                                }
                            });


            mBGABanner.setVisibility(View.VISIBLE);
            mBGABanner.setData(new int[]{R.drawable.splash1, R.drawable.splash2, R.drawable.splash3});
            mBGABanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Index 2 is the last of the three images, so the enter button appears only
                    // there and hides again if the user swipes back.
                    if (position == 2) {
                        tv_goMain.setVisibility(View.VISIBLE);
                    } else {
                        tv_goMain.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        } else {
            // Restores each city field from preferences, falling back to the default city values
            // when a key is absent.
            Constant.letter = PreferenceUtils.getPrefString(BaseApplication.getAppContext(), "letter", "sz");
            Constant.region_id = PreferenceUtils.getPrefString(BaseApplication.getAppContext(), "region_id", "6");
            Constant.region_name = PreferenceUtils.getPrefString(BaseApplication.getAppContext(), "region_name", "广东");
            Constant.cityId = PreferenceUtils.getPrefString(BaseApplication.getAppContext(), "cityId", "77");
            Constant.cityName = PreferenceUtils.getPrefString(BaseApplication.getAppContext(), "cityName", "深圳");
            Constant.areaId = PreferenceUtils.getPrefString(BaseApplication.getAppContext(), "areaId", "2");

            mBGABanner.setVisibility(View.GONE);
            // Counts down 2000 ms with a 1000 ms tick. onTick does nothing, and onFinish opens
            // MainActivity.
            mc = new MyCount(2000, 1000);
            mc.start();
        }

    }

    /**
     * 开始定位
     */
    private void startLocate() {
        // Registers with 30 * 1000 = 30000 and 0 as the LocationUtils arguments. Only a last-known
        // fix is stored; a live update just unregisters, so its coordinates are never kept.
        LocationUtils.register(context, 30 * 1000, 0, new LocationUtils.OnLocationChangeListener() {
            @Override
            public void getLastKnownLocation(Location location) {
                if (isFirst) {
                    // Coordinates are stored as strings by concatenation.
                    Constant.Longitude = location.getLongitude() + "";
                    Constant.Latitude = location.getLatitude() + "";
                    isFirst = false;
                }
            }

            @Override
            public void onLocationChanged(Location location) {
                LocationUtils.unregister();
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {

            }
        });
    }


    @Override
    protected void click(View view) {
        switch (view.getId()) {
            case R.id.tv_goMain:
                // On first launch, leaving the guide requires location to be granted. If it is
                // refused, a toast is shown and the user stays on the splash.
                Acp.getInstance(context)
                        .request(new AcpOptions.Builder()
                                        .setPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
                                        .build(),
                                new AcpListener() {
                                    @Override
                                    public void onGranted() {
                                        // finish removes the splash so it does not stay behind
                                        // MainActivity.
                                        gotoExistActivityClearTop(MainActivity.class);
                                        finish();
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions) {
                                        toast("请打开权限~");
                                    }
                                });

                break;
        }
    }

    /**
     * Both PermissionUtils callbacks are empty; permission results in this class come through the
     * Acp listeners instead.
     */
    @Override
    public void onPermissionsAllGranted(int requestCode, List<String> perms, boolean isAllGranted) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    protected void onDestroy() {
        // Leaving the splash (back) stops its timer, so MainActivity does not open afterwards.
        if (mc != null) mc.cancel();
        super.onDestroy();
    }

    // 计时器
    class MyCount extends CountDownTimer {

        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Runs after the 2000 ms countdown, which happens on later launches only.
            gotoExistActivityClearTop(MainActivity.class);
            finish();
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }
    }

}
