package com.syretro.zhzg.util;

import android.content.Context;

import com.baidu.mapapi.model.LatLng;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Tourism screens' helpers; distance, navigation and day counts hand on to MyLocationManager and BaseUtil.
 */
public class BaseUtils {

    public static String getDistance(LatLng start, LatLng end) {
        return MyLocationManager.getDistance(start, end);
    }

    public static void navigation(Context context, LatLng start, Double lat, Double lng) {
        BaseUtil.navigation(context, start, lat, lng);
    }

    public static int getDiffBetweenDay(Date date, Date date2) {
        return BaseUtil.getDiffBetweenDay(date, date2);
    }

    /**
     * 是否已到上线日期: true from the given day (yyyy-MM-dd) on, so what it gates shows from that day.
     */
    public static boolean compareDate(String date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date()).compareTo(date) >= 0;
    }

    /**
     * "2020-3-5" -> "2020-03-05"
     */
    public static String transfDate(String date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(BaseUtil.getDate(date, "yyyy-MM-dd"));
    }
}
