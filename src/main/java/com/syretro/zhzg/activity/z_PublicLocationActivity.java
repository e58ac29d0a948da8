/*
 * Shows a map centred on coordinates passed in as "latitude" and "longitude" string extras.
 * initView sets up the map layer and a location client that requests fixes every 5 seconds in
 * bd09ll. The first fix with nonzero coordinates places the my-location marker at the passed
 * coordinates, zooms there at level 15 and stops the client. onDestroy unregisters the listener
 * and releases the map view.
 */
package com.syretro.zhzg.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.syretro.zhzg.R;
import com.syretro.zhzg.base.BaseActivity;
import com.syretro.zhzg.util.SpUtil;

import krt.wid.util.MToast;

public class z_PublicLocationActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Filled by the generated binding when ButterKnife.bind runs in onCreate. initView reads it,
     * so the binding must happen first.
     */
    @BindView(R.id.xq_map)
    MapView xqMap;
    private Marker marker;
    private BaiduMap mBDmap;
    private LatLng nowLocation;
    SpUtil spUtil;
    String latitude;
    String longitude;
    LocationClient mlocClient;

    @Override
    public void initView() {
        spUtil = new SpUtil(this);
        Intent intent = getIntent();
        // Both extras must be numeric text, because the location callback runs Double.parseDouble
        // on them.
        latitude = intent.getStringExtra("latitude");
        longitude = intent.getStringExtra("longitude");
        Log.w("bb...", latitude+"..."+longitude);
        mBDmap = xqMap.getMap();
        mBDmap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        //开启定位
        mBDmap.setMyLocationEnabled(true);
        //定位初始化
        mlocClient = new LocationClient(getApplicationContext());
        //设置定位回调监听
        mlocClient.registerLocationListener(mLocationListener);
        //设置为默认定位模式定位
        mBDmap.setMyLocationConfigeration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null));
        //定位设置
        LocationClientOption option = new LocationClientOption();
        //打开GPS
        option.setOpenGps(true);
        //设置坐标系为bd09ll
        option.setCoorType("bd09ll");
        //设置发起定位请求间隔5秒
        option.setScanSpan(5000);
        //设置选项
        mlocClient.setLocOption(option);
        mlocClient.start();
    }

    private BDLocationListener mLocationListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null && xqMap != null) {
                LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                // A fix with a zero latitude or longitude counts as a failure. A toast is shown
                // and the client keeps polling.
                if (latLng.latitude != 0 && latLng.longitude != 0) {
                    // The device fix supplies only the accuracy radius. The position shown comes
                    // from the extras, and the direction is fixed at 100.
                    MyLocationData data = new MyLocationData.Builder()
                            .accuracy(location.getRadius())
                            .direction(100)
                            .latitude(Double.parseDouble(latitude))
                            .longitude(Double.parseDouble(longitude))
                            .build();
                    mBDmap.setMyLocationData(data);
                    nowLocation = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
                    MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(nowLocation, 15f);
                    mBDmap.animateMapStatus(mapStatusUpdate);
                    // Stops after the first usable fix, so the map is centred once.
                    mlocClient.stop();
                } else
                    MToast.showToast(z_PublicLocationActivity.this, "定位失败");
            } else
                MToast.showToast(z_PublicLocationActivity.this, "定位失败");
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        if (mlocClient != null) {
            mlocClient.unRegisterLocationListener(mLocationListener);
            mlocClient.stop();
        }
        // Clearing xqMap makes any late callback fail the null check and show the failure toast
        // instead of touching the map.
        if (xqMap != null) {
            mBDmap.setMyLocationEnabled(false);
            xqMap.onDestroy();
            xqMap = null;
        }
        super.onDestroy();
    }

    @Override
    public int bindLayout() {
        return R.layout.z_location_activity;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View v) {

    }

}
