/*
 * Shows one hotel loaded by id, lets the user pick check-in and check-out dates, and posts a
 * booking order. initView reads the id, sets check-in to today and check-out to tomorrow, and
 * wires the booking dialog. loadData then fetches the hotel into bean, and updateView fills the
 * header and the description WebView. Both date pickers share inCalendar, outCalendar and
 * dayCount, and book reads them when the dialog calls back. Call, navigation and booking do
 * nothing until bean has loaded.
 */
package com.syretro.zhzg.activity;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.syretro.zhzg.R;
import com.syretro.zhzg.base.BaseActivity;
import com.syretro.zhzg.bean.BookInfoBean;
import com.syretro.zhzg.bean.CateBean;
import com.syretro.zhzg.ui.LoginActivity;
import com.syretro.zhzg.util.BaseUtil;
import com.syretro.zhzg.util.BaseUtils;
import com.syretro.zhzg.util.Constants;
import com.syretro.zhzg.util.MyLocationManager;
import com.syretro.zhzg.util.MCallBack;
import com.syretro.zhzg.util.MGlide;
import com.syretro.zhzg.view.BookInfoCollectDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import krt.wid.http.Result;
import krt.wid.util.MToast;
import krt.wid.util.ParseJsonUtil;

/**
 * 描述：酒店详情
 */
public class HotelDetailActivity extends BaseActivity {
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.distance)
    TextView distance;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.in)
    TextView in;
    @BindView(R.id.out)
    TextView out;
    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.web)
    WebView mWebView;
    @BindView(R.id.ts)
    ImageView ts;
    @BindView(R.id.time_layout)
    RelativeLayout timeLayout;
    @BindView(R.id.divider)
    View divider;


    /**
     * Stays null until loadData gets code 0; the call, navigation and book handlers check it
     * before use.
     */
    CateBean bean;
    String id;
    String inTime="";
    /**
     * Stays empty until a check-out date is picked. The check-in handler uses this to decide
     * whether to keep the chosen check-out or move it.
     */
    String outTime="";
    Calendar inCalendar;
    Calendar outCalendar;
    int dayCount=1;//天数总和
    BookInfoCollectDialog mDialog;

    /**
     * Starts this screen with the hotel id as the "id" extra, which initView reads back.
     */
    public static void jump(Context context, String id) {
        context.startActivity(new Intent(context, HotelDetailActivity.class)
                .putExtra("id", id));
    }

    @OnClick({R.id.call, R.id.nav,R.id.in, R.id.out})
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.call:
                if (bean != null) {
                    BaseUtil.callTel(this, bean.getPhone());
                }
                break;
            case R.id.nav:
                if (bean != null) {
                    // Routes from the last known position in MyLocationManager to the hotel. The
                    // hotel's lat and lng arrive as strings and are parsed with Double.valueOf.
                    BaseUtils.navigation(this, new LatLng(MyLocationManager.mylatitude, MyLocationManager.mylongitude),
                            Double.valueOf(bean.getLat()), Double.valueOf(bean.getLng()));
                }
                break;
            case R.id.in:
                // The check-in picker opens on the current check-in date. Month in the callback is
                // zero-based, hence month+1 in both the label and the date string.
                DatePickerDialog mPopDown = new DatePickerDialog(HotelDetailActivity.this, new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        in.setText((month+1) + "月" + dayOfMonth + "日");
                        inTime = (year) + "-" + (month+1) + "-" + dayOfMonth;
                        inTime = BaseUtils.transfDate(inTime);
                        inCalendar.set(Calendar.YEAR,year);
                        inCalendar.set(Calendar.MONTH,month);
                        inCalendar.set(Calendar.DAY_OF_MONTH,dayOfMonth);
                        // A chosen check-out is kept and the night count is recomputed, so moving
                        // check-in past it can take dayCount below 1; book then refuses the order.
                        if(!outTime.isEmpty()){
                            dayCount = BaseUtils.getDiffBetweenDay(inCalendar.getTime(),outCalendar.getTime());
                            count.setText("共" + dayCount + "晚");
                        }else {
                            // With no check-out chosen yet, check-out moves to the day after
                            // check-in and dayCount keeps its value, which is 1 from the start.
                            outCalendar.set(year,month,dayOfMonth);
                            outCalendar.add(Calendar.DAY_OF_MONTH,1);
                            out.setText(outCalendar.get(Calendar.MONTH)+1 + "月"+outCalendar.get(Calendar.DAY_OF_MONTH)+"日");
                        }

                    }
                }, inCalendar.get(Calendar.YEAR), inCalendar.get(Calendar.MONTH), inCalendar.get(Calendar.DAY_OF_MONTH));
                // Check-in can't be earlier than today.
                mPopDown.getDatePicker().setMinDate(System.currentTimeMillis());
                mPopDown.show();
                break;
            case R.id.out:
                DatePickerDialog mOutPopDown = new DatePickerDialog(HotelDetailActivity.this, new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        out.setText((month+1) + "月" + dayOfMonth + "日");
                        outTime = (year) + "-" + (month+1) + "-" + dayOfMonth;
                        outTime = BaseUtils.transfDate(outTime);
                        outCalendar.set(Calendar.YEAR,year);
                        outCalendar.set(Calendar.MONTH,month);
                        outCalendar.set(Calendar.DAY_OF_MONTH,dayOfMonth);
                        // Nights are recomputed from the stored check-in and the new check-out on
                        // each pick.
                        dayCount = BaseUtils.getDiffBetweenDay(inCalendar.getTime(),outCalendar.getTime());
                        count.setText("共" + dayCount + "晚");
                    }
                }, outCalendar.get(Calendar.YEAR), outCalendar.get(Calendar.MONTH), outCalendar.get(Calendar.DAY_OF_MONTH));
                // Check-out can never be on or before check-in; the chosen check-out stays as it
                // is when the picker is cancelled.
                mOutPopDown.getDatePicker().setMinDate(getOutDayTime());
                mOutPopDown.show();
                break;
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_hotel_detail;
    }

    @Override
    public void initView() {
        setBlackFontStatusBarFullColor();
        id = getIntent().getStringExtra("id");
        // Both calendars start at now, and check-out is then moved one day ahead, so the default
        // stay is one night, matching dayCount's initial 1.
        inCalendar = Calendar.getInstance();
        outCalendar = Calendar.getInstance();
        // Concatenation runs left to right, so MONTH+1 is added as numbers before "月" is appended;
        // January (0) shows as 1月.
        in.setText(inCalendar.get(Calendar.MONTH)+1 + "月"+inCalendar.get(Calendar.DAY_OF_MONTH)+"日");
        outCalendar.add(Calendar.DAY_OF_MONTH,1);
        out.setText(outCalendar.get(Calendar.MONTH)+1 + "月"+outCalendar.get(Calendar.DAY_OF_MONTH)+"日");
        // 预订: name, arrival time and note come from the dialog, the stay from the date fields.
        mDialog = new BookInfoCollectDialog(this);
        mDialog.setCallBack(new BookInfoCollectDialog.CallBack() {
            @Override
            public void callBack(String name, String date, String mark) {
                book(name, date, mark);
            }
        });
        findViewById(R.id.book).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guests who aren't logged in are sent to login. The dialog opens only once the
                // hotel has loaded, since book reads bean.
                if (!spUtil.getIsLogin()) {
                    startActivity(new Intent(HotelDetailActivity.this, LoginActivity.class));
                } else if (bean != null) {
                    mDialog.show();
                }
            }
        });
    }

    private void book(String name, String date, String mark) {
        // Refuses stays of zero or negative nights with a toast and sends nothing.
        if (dayCount < 1) {
            MToast.showToast(this, "离店日期须晚于入住日期");
            return;
        }
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        // The stay is the one on screen: check-in plus dayCount nights.
        Calendar end = (Calendar) inCalendar.clone();
        // For check-in on the 10th with dayCount 2, end is the 12th. The content then reads like
        // "yyyy-MM-dd至yyyy-MM-dd，共2晚", plus "，<date>到店" only when an arrival time was given.
        end.add(Calendar.DAY_OF_MONTH, dayCount);
        BookInfoBean order = new BookInfoBean();
        order.setTrueName(name);
        order.setRemark(mark);
        order.setBookingContent(f.format(inCalendar.getTime()) + "至" + f.format(end.getTime())
                + "，共" + dayCount + "晚" + (date.isEmpty() ? "" : "，" + date + "到店"));
        order.setGoodsId(id);
        order.setGoodsName(bean.getShName());
        order.setProviderName(bean.getShName());
        order.setPicture(bean.getImg());
        order.setStorePhone(bean.getPhone());
        order.setOrderType("APP");
        // User fields come from the stored login; the book button opens the dialog only when
        // logged in.
        order.setUserId(spUtil.getReLoginBean().getId());
        order.setUserName(spUtil.getReLoginBean().getNc_name());
        order.setUserPhone(spUtil.getReLoginBean().getPhone());
        // The whole order is sent as one JSON string in dataStr, with the stored token as the
        // accessToken header.
        OkGo.<Result<Object>>post(Constants.getBaseUrlFood("insertBookOrder"))
                .params("dataStr", ParseJsonUtil.toJson(order))
                .headers("accessToken", spUtil.getToken())
                .execute(new MCallBack<Result<Object>>(this) {
                    @Override
                    public void onSuccess(Response<Result<Object>> response) {
                        // Only a successful order closes the dialog, so on failure the user can
                        // edit and retry; the toast then shows the server message.
                        if (response.body().isSuccess()) {
                            mDialog.dismiss();
                        }
                        MToast.showToast(HotelDetailActivity.this, response.body().isSuccess() ? "预定成功!" : response.body().msg);
                    }
                });
    }

    /**
     * Appended after the description HTML, so it runs once every img in the description is parsed.
     * It scales each image to the page width and keeps its aspect ratio.
     */
    String js = "<script type=\"text/javascript\">" +
            "var imgs = document.getElementsByTagName('img');" +
            "for(var i = 0; i<imgs.length; i++){" +
            "imgs[i].style.width = '100%';" +
            "imgs[i].style.height = 'auto';" +
            "}" +
            "</script>";

    @Override
    public void loadData() {
        OkGo.<Result<CateBean>>post(Constants.getLyUrl("queryEnterpriceDetailsForData"))
                .params("id", id)
                .params("tag", "krt007")
                .params("appType", "android")
                .execute(new MCallBack<Result<CateBean>>(this) {
                    @Override
                    public void onSuccess(Response<Result<CateBean>> response) {
                        // Any other code leaves bean as it was, so the page stays empty and the
                        // actions stay inactive.
                        if (response.body().code == 0) {
                            bean = response.body().data;
                            updateView();
                        } else {
                            MToast.showToast(HotelDetailActivity.this, response.body().msg);
                        }
                    }
                });
    }


    @SuppressLint("SetTextI18n")
    private void updateView(){
        if(bean != null) {
            MGlide.LoadwithPlaceHolder(this, bean.getImg(), R.mipmap.default_big, img);
            name.setText(bean.getShName());
            address.setText(bean.getAddress());
            distance.setText("距离您约" + BaseUtils.getDistance(new LatLng(MyLocationManager.mylatitude,
                    MyLocationManager.mylongitude), new LatLng(Double.valueOf(bean.getLat()), Double.valueOf(bean.getLng()))));
            // JavaScript must be on both for the appended img script and for evaluateJavascript
            // below.
            mWebView.getSettings().setJavaScriptEnabled(true);
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    if (mWebView != null) {
                        // After the page loads, its rendered height in CSS pixels is read back and
                        // the WebView is resized to fit. A null or non-numeric result leaves the
                        // size alone.
                        mWebView.evaluateJavascript("document.body.getBoundingClientRect().height", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                if (value == null) {
                                    return;
                                }
                                try {
                                    resize(Float.parseFloat(value));
                                } catch (NumberFormatException ignored) {
                                }
                            }
                        });
                    }
                    super.onPageFinished(view, url);
                }
            });
            mWebView.loadDataWithBaseURL(null, bean.getDescription() + js, "text/html", "utf-8", null);
        }
    }

    /**
     * Returns check-in plus one day in milliseconds; outCalendar keeps the chosen check-out.
     */
    private long getOutDayTime(){
        // Works on a clone, so adding a day leaves inCalendar unchanged.
        Calendar minOut = (Calendar) inCalendar.clone();
        minOut.add(Calendar.DAY_OF_MONTH,1);
        return minOut.getTime().getTime();
    }

    @JavascriptInterface
    public void resize(final float height) {
        // The layout change is posted to the UI thread, because a JavaScript interface call
        // arrives on another thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Converts CSS pixels to device pixels and adds 150 px. For example, an 800 px
                // page on a density 2.0 screen gets a height of 1750 at the full screen width.
                mWebView.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels, (int) (height * getResources().getDisplayMetrics().density) + 150));
            }
        });
    }
}
