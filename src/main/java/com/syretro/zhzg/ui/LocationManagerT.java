/*
 * Starts a Baidu LocationClient when constructed and keeps the latest longitude and latitude in
 * static fields that any code in the app can read.
 */
package com.syretro.zhzg.ui;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class LocationManagerT {
    private Context mContext;
    /**
     * Both stay 0 until the first location arrives, and each later fix overwrites them.
     */
    public static double mylongitude = 0;
    public static double mylatitude = 0;
    public LocationManagerT(Context mContext) {
        this.mContext = mContext;
        getLocation();
    }
    public void getLocation(){
        // Each call creates and starts its own client with its own listener.
        LocationClient mLocationClient = new LocationClient(mContext);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); //可选，设置是否使用gps，默认false
        option.setCoorType("bd09ll"); //可选，默认gcj02，设置返回的定位结果坐标系
        option.setPriority(LocationClientOption.NetWorkFirst);
        option.setScanSpan(10000);//可选，默认0，即仅定位一次，设置发起定位请求的间隔需要大于等于1000ms才是有效的
        mLocationClient.setLocOption(option);
        //创建定位监听器，收到定位信息时处理
        mLocationClient.registerLocationListener( new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                //bdlocation 中就包含我们需要的经纬度
                mylongitude = bdLocation.getLongitude();
                mylatitude  = bdLocation.getLatitude();

            }
        });
        mLocationClient.start();
    }
}
