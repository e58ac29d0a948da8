/*
 * Groups unrelated static helpers with one instance method, showToast, which uses the Context
 * given to the constructor. The helpers build directory chains on external storage and read asset
 * text. They measure the navigation bar, look up the version name and running services, and place
 * a phone call after a permission request. They also offer map-app or web navigation through
 * dialogs, scale sizes to screen width, count days and parse dates. Most helpers catch checked
 * exceptions, print the stack trace and return a fallback value instead of throwing.
 */
package com.syretro.zhzg.util;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviParaOption;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syretro.zhzg.R;
import com.syretro.zhzg.adapter.MapAppAdapter;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class BaseUtil {

    /**
     * Only showToast reads this field; the static helpers take their own Context.
     */
    Context context;
    /**
     * 构造方法一定要传入Context
     *
     * @param context
     */
    public BaseUtil(Context context) {
        this.context = context;

    }

    /**
     * 根据指定的路径创建文件夹，防止不存在导致存放失败
     *
     * @param sPath 路径，例如：ZHZG/bin/0108/1.sql
     */
    public static void makeRootDirectory(String sPath) {
        // Segments are appended one at a time and each is created with mkdir, so parents exist
        // before children. For "ZHZG/bin/0108/1.sql" this creates ZHZG, ZHZG/bin and
        // ZHZG/bin/0108, and also a directory named 1.sql, because the last segment is treated
        // like the others.
        String[] mpath = sPath.split("/");
        String sAppendPath = Environment.getExternalStorageDirectory() + "/";
        for (int i = 0; i < mpath.length; i++) {
            sAppendPath = sAppendPath + mpath[i] + "/";
            File file = new File(sAppendPath);
            if (!file.exists()) {
                file.mkdir();
            }
        }
    }

    public static String getJson(Context context, String fileName) {
        StringBuilder builder = new StringBuilder();
        BufferedReader reader = null;
        try {
            AssetManager assetManager = context.getAssets();
            reader = new BufferedReader(new InputStreamReader(assetManager.open(fileName)));
            String line;
            // Lines are joined without their line breaks. On IOException the text read so far is
            // returned, which may be empty.
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return builder.toString();
    }

    public static int getNavBarHeight(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        int navigationbarheight = 0;
        DisplayMetrics dm = new DisplayMetrics();
        try {
            @SuppressWarnings("rawtypes")
            Class c = Class.forName("android.view.Display");
            @SuppressWarnings("unchecked")
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, dm);
            navigationbarheight = dm.heightPixels - wm.getDefaultDisplay().getHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return navigationbarheight;
    }

    public void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }


    /**
     * 获取当前程序的版本名
     */
    public static String getVersion(Context context) {
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            // Flags of 0 ask only for basic package info, which is enough for versionName.
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            return pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Returned when the package lookup throws NameNotFoundException.
        return "error";
    }

    /**
     * 判断服务是否开启
     */
    public static boolean isServiceWork(Context mContext, String serviceName) {
        boolean isWork = false;
        ActivityManager myManager = (ActivityManager) mContext
                .getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningServices(40) caps the list at 40 entries. The test below requires an exact
        // match on the full class name.
        List<ActivityManager.RunningServiceInfo> runningService = myManager
                .getRunningServices(40);
        if (runningService.size() <= 0) {
            return false;
        }
        for (int i = 0; i < runningService.size(); i++) {
            if (runningService.get(i).service.getClassName().toString()
                    .equals(serviceName)) {
                isWork = true;
                break;
            }
        }
        return isWork;
    }

    public static void callTel(final Context context, final String number) {
         final String[] permissions = { Manifest.permission.CALL_PHONE};
        // context is cast to FragmentActivity, so the caller must pass one or a ClassCastException
        // is thrown. When permission is granted, a dialog shows the number; when it is refused, a
        // toast points to settings.
        MPermissions.getInstance().request((FragmentActivity) context, permissions, new MPermissions.PermissionListener() {
            @Override
            public void callBack(boolean result) {
                if (result) {
                    new AlertDialog.Builder(context)
                            .setTitle("呼叫")
                            .setMessage(number).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Uri uri = Uri.parse("tel:" + number);
                            // ACTION_CALL dials at once without showing the dialer, which is why
                            // CALL_PHONE is requested first.
                            Intent intent = new Intent(Intent.ACTION_CALL, uri);
                            ActivityUtils.startActivity(intent);
                            dialog.dismiss();
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
                } else {
                    Toast.makeText(context, "您没有授权该权限，请在设置中打开授权!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public static void navigation(final Context mContext, final LatLng start, final Double lat, final Double lng) {

        List<AppUtils.AppInfo> mAppList = new ArrayList<>();
        // The three map apps are checked by package name. AppUtils.getAppInfo returns null for a
        // package that is not installed, and such packages are skipped.
        String[] mapPackageNames = {"com.baidu.BaiduMap", "com.autonavi.minimap", "com.tencent.map"};
        for (String packName : mapPackageNames) {
            AppUtils.AppInfo packageInfo = AppUtils.getAppInfo(packName);
            if (packageInfo != null) {
                mAppList.add(packageInfo);
            }
        }
        // When none of the three apps is installed, the user is offered Baidu's web navigation
        // from start to the target point.
        if (mAppList.isEmpty()) {
            new AlertDialog.Builder(mContext)
                    .setMessage("您的手机中没有安装地图导航工具,我们将打开浏览器进行导航!")
                    .setPositiveButton("继续导航", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                            //初始化导航参数
                            NaviParaOption para = new NaviParaOption()
                                    .startPoint(start)
                                    .endPoint(new LatLng(lat, lng));
                            BaiduMapNavigation.openWebBaiduMapNavi(para, mContext);
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).show();
        } else {
            RecyclerView mMapUtilsRecyclerView = new RecyclerView(mContext);
            // The span count equals the number of installed apps, so every icon sits in a single
            // row.
            mMapUtilsRecyclerView.setLayoutManager(new GridLayoutManager(mContext, mAppList.size()));
            MapAppAdapter mAdapter;
            mMapUtilsRecyclerView.setAdapter(mAdapter = new MapAppAdapter(mAppList));
            TextView mTitle = new TextView(mContext);
            mTitle.setGravity(Gravity.CENTER);
            mTitle.setText("选择您需要打开的应用");
            mTitle.setPadding(0, 20, 0, 20);
            mTitle.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // The dialog is kept in a local variable so the item click handler can dismiss it
            // before launching the chosen app.
            AlertDialog dialog = new AlertDialog.Builder(mContext, R.style.MapInfoDialog)
                    .setCustomTitle(mTitle)
                    .setView(mMapUtilsRecyclerView)
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent i = null;
                    // Only the com.autonavi.minimap branch uses this converted point. The other
                    // two URIs pass the raw lat and lng.
                    LngLat lat1 = GPSUtil.bd_decrypt(new LngLat(lng, lat));
                    switch (mAdapter.getData().get(position).getPackageName()) {
                        case "com.baidu.BaiduMap":
                            // 百度地图
                            i = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("baidumap://map/geocoder?location=" + lat + "," + lng));
                            break;
                        case "com.autonavi.minimap":
                            // 高德地图
                            i = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("androidamap://route?sourceApplication=appName&slat=&slon=&sname=我的位置" +
                                            "&dlat=" + lat1.getLantitude() + "&dlon=" + lat1.getLongitude() + "&dname=目的地&dev=0&t=2"));
                            break;
                        case "com.tencent.map":
                            // 腾讯地图
                            i = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("qqmap://map/routeplan?type=drive&from=&fromcoord=&to=目的地&tocoord="
                                            + lat + "," + lng + "&policy=0&referer=appName"));
                            break;
                    }
                    // i is set only by a matching case. The list holds only the three packages
                    // above, so one case always matches.
                    dialog.dismiss();
                    mContext.startActivity(i);
                }
            });
        }
    }

    public static int getRealValue( int value) {
        int wid = ScreenUtils.getScreenWidth();
        // Sizes are written against a design 750 units wide. For example, 100 on a screen 1080
        // pixels wide gives 100 * 1080 / 750 = 144. Integer division truncates, and value * width
        // must fit in an int.
        value= (value * wid) / 750;
        return value;
    }

    public static int getDiffBetweenDay(Date date, Date date2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTime(date);

        Calendar c2 = Calendar.getInstance();
        c2.setTime(date2);
        long i = c1.getTime().getTime();
        long i2 = c2.getTime().getTime();
        // Counts whole 24-hour spans, truncated toward zero, so 36 hours gives 1. The result is
        // negative when date2 is earlier than date.
        int day = (int) ((i2 - i) / (60 * 60 * 24 * 1000));
        // c2 is moved back by day + 1 days, and one is added if its day of month then equals
        // date's. Example: date is the 1st at 23:00 and date2 the 3rd at 01:00. That is 26 hours,
        // so day = 1; c2 goes back to the 1st at 01:00, which matches, so the result is 2. Only
        // the day of month is compared, not the month.
        c2.add(Calendar.DATE, -day);
        c2.add(Calendar.DATE, -1);
        if (c1.get(Calendar.DATE) == c2.get(Calendar.DATE))
            return day + 1;
        return day + 0;
    }

    public static Date getDate(String date, String format) {
        try {
            // A new formatter is built on each call. On ParseException the current time is
            // returned, so a bad string yields "now".
            return new SimpleDateFormat(format).parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return new Date();
    }

    public static boolean isBlack() {
        // Formats today in the default time zone and returns true only when it equals the single
        // fixed date.
        String sdf = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        if (sdf.equals("2020-04-04")) {
            return true;
        }
        return false;
    }
}
