/*
 * Shows one dealer's position on a Baidu map. initTitleView reads the longitude and latitude
 * string extras. initView, which must run after it, parses them, draws the location marker there
 * and animates the camera to that point. The MapView set up in initView is forwarded the
 * activity's resume, pause and destroy callbacks.
 */
package com.eldevio.carquotation.activity;

import android.os.Bundle;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.eldevio.carquotation.R;
import com.eldevio.carquotation.base.BaseFragmentActivity;
import com.eldevio.carquotation.widget.TitleBar;

public class DealerMapActivity extends BaseFragmentActivity {

    private String longitude;// 经度
    private String latitude;// 纬度

    // UI相关
    private MapView mMapView = null;

    private MyLocationConfiguration.LocationMode mCurrentMode;
    private BitmapDescriptor mCurrentMarker = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dealer_map);

        initTitleView();
        initView();
    }


    @Override
    protected void initTitleView() {
        TitleBar tb_titlebar = findViewById(R.id.tb_titlebar);
        tb_titlebar.setvisible(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);
        tb_titlebar.setTitle("地图");
        tb_titlebar.setLeftOnclickListener(this);
        longitude = getIntent().getStringExtra("longitude");
        latitude = getIntent().getStringExtra("latitude");
    }

    @Override
    protected void initView() {

        // 初始化地图Mapview对象
        mMapView = findViewById(R.id.mMapView);

        // 地图初始化
        BaiduMap mBaiduMap = mMapView.getMap();

        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);

        //普通地图 ,mBaiduMap是地图控制器对象
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        mCurrentMarker = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_marka);//图标

        mBaiduMap.setMyLocationConfiguration(new MyLocationConfiguration(mCurrentMode, true, mCurrentMarker));

        // The dealer's coordinates are fed in as the map's own-location data, so the location
        // layer enabled above draws icon_marka at the dealer. Latitude is passed first to the map
        // types, although the extras arrive longitude-first.
        double dou_latitude = Double.parseDouble(latitude);
        double dou_longitude = Double.parseDouble(longitude);

        // An accuracy of 0 keeps the accuracy circle around the marker at zero radius.
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(0)//默认圆圈的大小
                .direction(0).latitude(dou_latitude)
                .longitude(dou_longitude).build();
        mBaiduMap.setMyLocationData(locData);

        //定位在一个地方
        LatLng latLng = new LatLng(dou_latitude, dou_longitude);//设置经度和纬度
        // Zoom level 18 gives a close view around the dealer. animateMapStatus moves there with an
        // animation instead of jumping.
        MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngZoom(latLng,18);
        mBaiduMap.animateMapStatus(msu);

    }

    @Override
    protected void onDestroy() {
        // The MapView manages its own map resources, so it must receive onDestroy here, and
        // onResume and onPause below, alongside the activity's own callbacks.
        super.onDestroy();
        // activity 销毁时同时销毁地图控件
        mMapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //activity 恢复时同时恢复地图控件
        mMapView.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
        //activity 暂停时同时暂停地图控件
        mMapView.onPause();

    }

    @Override
    protected void click(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
            default:
                break;
        }
    }


}
