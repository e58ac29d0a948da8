/*
 * Starts a Baidu location client and, on the first network-based fix, writes city, address and
 * coordinates into static fields, stores a LocationBean on the App instance, then stops the
 * client. It also formats the straight-line distance between two points as metres or kilometres.
 */
package com.syretro.zhzg.util;

import android.content.Context;
import android.util.Log;

import com.baidu.location.Address;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.Poi;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.syretro.zhzg.base.App;
import com.syretro.zhzg.bean.LocationBean;

import java.text.DecimalFormat;
import java.util.List;

import krt.wid.util.ParseJsonUtil;

public class MyLocationManager {
    public static String myCity;
    /**
     * Coordinates stay -1 until a network fix arrives; after that, these statics hold the last
     * recorded fix.
     */
    public static double mylongitude = -1;
    public static double mylatitude = -1;
    public static String myAddress = "";
    public static String myCityadd;

    /**
     * context must be the App instance because the listener casts it; passing an Activity throws
     * ClassCastException when a network fix arrives.
     */
    static public void getLocation(final Context context) {
        final LocationClient mLocationClient = new LocationClient(context);    //声明LocationClient类
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setPriority(LocationClientOption.NetWorkFirst);//设置定位优先级：网络定位优先
        // The client keeps requesting every 5000 ms until a network fix stops it, so fixes of
        // other types just wait for the next scan.
        option.setScanSpan(5000);//间隔时间
        option.setAddrType("all");
        mLocationClient.setLocOption(option);
        mLocationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                if (bdLocation == null) {
                    return;
                }
                //61: GPS定位结果
                //161: 表示网络定位结果
                if (bdLocation.getLocType() == BDLocation.TypeNetWorkLocation) {
                    String address = bdLocation.getAddress().district;  //获取区县
                    myCityadd=bdLocation.getAddrStr();//具体位置
                    myCity= bdLocation.getCity();
                    List<Poi> list = bdLocation.getPoiList();  //POI数据


                    mylongitude=bdLocation.getLongitude();
                    mylatitude=bdLocation.getLatitude();
                    myAddress = bdLocation.getAddress().address;
                    LocationBean bean = setLocationInfo(bdLocation.getAddress(), bdLocation.getLatitude(), bdLocation.getLongitude());//将地址保存
                    ((App) context).setLocationBean(bean);
                    // Stopping here means each getLocation call records at most one network fix.
                    mLocationClient.stop();
                }
            }

        });
        mLocationClient.start();
        mLocationClient.requestLocation();
        Log.d("baidulocation", "baidulocation");

    }


    //解析地址
    private static LocationBean setLocationInfo(Address address, double latitude, double lontitude) {
        // Converts the Address into a LocationBean by a JSON round trip, then sets latitude and
        // longitude on it.
        LocationBean locationBean = ParseJsonUtil.getBean(ParseJsonUtil.toJson(address), LocationBean.class);
        locationBean.setLat(latitude);
        locationBean.setLng(lontitude);
        return locationBean;
    }

    //百度计算距离
    public static String getDistance(LatLng startLatlng, LatLng endLatlng) {
        Double d = DistanceUtil.getDistance(startLatlng, endLatlng);
        DecimalFormat df = new DecimalFormat("0.00");
        // Up to 1000 m the result is metres: 850.456 gives "850.46M". Above that it is kilometres
        // to one decimal: 1234 gives 12.34, rounded to 12, so "1.2KM".
        if (d <= 1000) {
            return df.format(d) + "M";
        } else {
            return Math.round(d / 100) / 10d + "KM";
        }
    }

    public interface MyLocationListener {
        void myLocatin(double latitude, double longitude, String district, String province);
    }
}
