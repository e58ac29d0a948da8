/*
 * Shows the detail page of one activity, looked up by the id stored in SpUtil. loadData posts that
 * id with the login token. It then fills the text views, the picture list and the map from the
 * reply, and chooses which of the apply or cancel bars to show. The map point and camera are set
 * when the location client first reports a usable fix, but they use the activity's coordinates
 * parsed from the reply, not the device's. The address and phone icons ask for a permission before
 * opening a location screen or dialling the shown number. The apply and cancel buttons post the
 * same id and change the bars on success.
 */
package com.syretro.zhzg.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.jaeger.library.StatusBarUtil;
import com.syretro.zhzg.R;
import com.syretro.zhzg.adapter.HdAdpater;
import com.syretro.zhzg.base.BaseActivity;
import com.syretro.zhzg.bean.ZyhdBean;
import com.syretro.zhzg.util.CancelDialog;
import com.syretro.zhzg.util.MCallBack;
import com.syretro.zhzg.util.SpUtil;
import com.syretro.zhzg.util.SureDiagle;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import krt.wid.http.Result;
import com.syretro.zhzg.util.MPermissions;
import krt.wid.util.MToast;

public class z_ZyhdActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.zyhd_need_people)
    TextView zyhdNeedPeople;
    @BindView(R.id.zyhd_time_bi)
    TextView zyhdTimeBi;
    @BindView(R.id.zyhd_time)
    TextView zyhdTime;
    @BindView(R.id.zyhd_adress)
    TextView zyhdAdress;
    @BindView(R.id.zyhd_adress_image)
    ImageView zyhdAdressImage;
    @BindView(R.id.zyhd_baoming_time)
    TextView zyhdBaomingTime;
    @BindView(R.id.zyhd_fbtt)
    TextView zyhdFbtt;
    @BindView(R.id.zyhd_lxr)
    TextView zyhdLxr;
    @BindView(R.id.zyhd_phone)
    TextView zyhdPhone;
    @BindView(R.id.zyhd_phone_image)
    ImageView zyhdPhoneImage;
    @BindView(R.id.zyhd_submit)
    Button zyhdSubmit;
    @BindView(R.id.hd_title)
    TextView hdTitle;
    @BindView(R.id.hd_content)
    TextView hdContent;
    @BindView(R.id.hdbm_subit)
    LinearLayout hdbmSubit;
    @BindView(R.id.hdqx_submit)
    Button hdqxSubmit;
    @BindView(R.id.hdqx_subit)
    LinearLayout hdqxSubit;
    @BindView(R.id.hd_recycler)
    RecyclerView hdRecycler;
    @BindView(R.id.hdxq_mmp)
    MapView hdxqMmp;
    /**
     * Created only inside the detail reply handler, so it stays null until a successful load;
     * onDestroy checks for that.
     */
    LocationClient mlocClient;
    SpUtil spUtil;
    /**
     * Set in initView, then replaced with the activity's coordinates by the location listener.
     */
    private LatLng nowLocation;
    private BaiduMap mBDmap;
    /**
     * Parsed from the reply's lng and lat strings; they stay 0.0 until a reply arrives, so tapping
     * the address icon earlier passes "0.0" for both.
     */
    private double longitude;
    private double latitude;
    /**
     * Empty when nobody is logged in; the detail request still sends it as the accessToken header.
     */
    String token = "";
    HdAdpater hdAdpater;
    /**
     * hdAdpater holds this same list object; the reply handler clears and refills it in place, so
     * reassigning the field would leave the adapter showing the old list.
     */
    List<ZyhdBean.ActivityShowMapBean> hdlist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Fills the @BindView fields from the activity's view tree; every view field is null
        // before this line.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // hdxqMmp is null once onDestroy has run, hence the check before forwarding the lifecycle
        // call.
        if (hdxqMmp != null) {
            hdxqMmp.onResume();
        }
    }

    @Override
    protected void onPause() {
        if (hdxqMmp != null) {
            hdxqMmp.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Unregistering and stopping first keeps later fixes away from the listener, which uses
        // mBDmap and the map view.
        if (mlocClient != null) {
            mlocClient.unRegisterLocationListener(mLocationListener);
            mlocClient.stop();
        }
        if (mBDmap != null) {
            mBDmap.setMyLocationEnabled(false);
        }
        // Nulling the field after destroying the view makes the listener's hdxqMmp check drop any
        // fix that still arrives.
        if (hdxqMmp != null) {
            hdxqMmp.onDestroy();
            hdxqMmp = null;
        }
        super.onDestroy();
    }

    @Override
    public int bindLayout() {
        return R.layout.zyhd_activity;
    }

    @Override
    public void initView() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.black));
        hdRecycler.setLayoutManager(new LinearLayoutManager(this));
        hdAdpater = new HdAdpater(hdlist);
        hdRecycler.setAdapter(hdAdpater);
        spUtil = new SpUtil(this);
        zyhdAdressImage.setOnClickListener(this);
        zyhdPhoneImage.setOnClickListener(this);
        hdqxSubmit.setOnClickListener(this);
        zyhdSubmit.setOnClickListener(this);
        // The token is read once here, so loadData does not see a login made after the page
        // opened; the apply and cancel buttons read the token from spUtil again instead.
        if (spUtil.getIsLogin()) {
            token = spUtil.getUserLoginBean().getToken();
        } else {
            token = "";
        }
        nowLocation = new LatLng(114.940508, 25.836271);
    }

    @Override
    public void loadData() {
        Log.w("ggg", "..." + spUtil.getZyhd_id());
        // Posts the stored activity id; a reply code of 0 fills the page, and any other code shows
        // the reply's msg as a toast.
        OkGo.<Result<ZyhdBean>>post("http://timebank.example:13908/time-bank-zgq/api/activityDetail")
                .headers("accessToken", token)
                .params("id", spUtil.getZyhd_id())
                .execute(new MCallBack<Result<ZyhdBean>>(this) {
                    @Override
                    public void onSuccess(Response<Result<ZyhdBean>> response) {
                        Result<ZyhdBean> result = response.body();
                        if (result.code == 0) {
                            hdTitle.setText(result.data.getTheme());
                            // With num 10 and peopleNum 3 this reads "10人/已报名3人".
                            zyhdNeedPeople.setText(result.data.getNum() + "人" + "/" + "已报名" + result.data.getPeopleNum() + "人");
                            zyhdTimeBi.setText(result.data.getScore() + "个/人");
                            zyhdTime.setText(result.data.getStartTime() + "~" + result.data.getEndTime());
                            zyhdAdress.setText(result.data.getAddress());
                            zyhdBaomingTime.setText(result.data.getTimeline());
                            zyhdFbtt.setText(result.data.getSponsor());
                            zyhdLxr.setText(result.data.getLinkMan());
                            zyhdPhone.setText(result.data.getLinkPhone());
                            // parseDouble throws if lng or lat is null or not numeric, and that
                            // stops the rest of this handler, including the map setup and the bar
                            // choice.
                            longitude=Double.parseDouble(result.data.getLng());
                            latitude=Double.parseDouble(result.data.getLat());

                            // The map and location client are set up only after latitude and
                            // longitude are known, because the listener reads them when the first
                            // fix comes in.
                            mBDmap = hdxqMmp.getMap();
                            mBDmap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
                            mBDmap.setMyLocationEnabled(true);
                            mlocClient = new LocationClient(getApplicationContext()); //声明LocationClient类
                            mlocClient.registerLocationListener(mLocationListener); //注册监听函数
                            mBDmap.setMyLocationConfigeration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null));
                            LocationClientOption option = new LocationClientOption();
                            option.setOpenGps(true);// 打开gps
                            option.setCoorType("bd09ll"); // 设置坐标类型
                            // A fix is requested every 5000 ms; the listener stops the client
                            // after the first usable fix, so only failed fixes lead to further
                            // attempts.
                            option.setScanSpan(5000);
                            mlocClient.setLocOption(option);
                            mlocClient.start();
                            // An empty picture list hides the recycler; otherwise the shared list
                            // is replaced in place and the adapter is told to redraw.
                            if(result.data.getActivityShowMap().size()==0){
                                hdRecycler.setVisibility(View.GONE);
                            }else {
                                hdlist.clear();
                                // get(0) cannot fail here, since this branch runs only when the
                                // list has at least one entry.
                                Log.w("kkk;;",result.data.getActivityShowMap().get(0).getPicture());
                                hdlist.addAll(result.data.getActivityShowMap());
                                hdAdpater.notifyDataSetChanged();
                            }
                            hdContent.setText(result.data.getContent());
                            // Only state 5 shows a bar: isReport 0 shows the apply bar and any
                            // other value shows the cancel bar; every other state hides both.
                            if(result.data.getState()==5){
                                if(result.data.getIsReport()==0){
                                    hdbmSubit.setVisibility(View.VISIBLE);
                                    hdqxSubit.setVisibility(View.GONE);
                                }
                                if(result.data.getIsReport()!=0){
                                    hdbmSubit.setVisibility(View.GONE);
                                    hdqxSubit.setVisibility(View.VISIBLE);
                                }
                            }else{
                                hdbmSubit.setVisibility(View.GONE);
                                hdqxSubit.setVisibility(View.GONE);
                            }

                        } else {
                            MToast.showToast(z_ZyhdActivity.this, result.msg);
                        }
                    }
                });
    }

    private BDLocationListener mLocationListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || hdxqMmp == null) {
                MToast.showToast(z_ZyhdActivity.this, "定位失败");
                return;
            }
            LatLng latLng_x = new LatLng(location.getLatitude(), location.getLongitude());
            // A zero latitude or longitude counts as a failed fix; the client is left running, so
            // it tries again on the next 5-second scan.
            if (latLng_x.latitude == 0 || latLng_x.longitude == 0) {
                MToast.showToast(z_ZyhdActivity.this, "定位失败");
                return;
            }
            // The point shown is the activity's latitude and longitude from the reply; only the
            // accuracy radius comes from the device fix.
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius()) //设置定位数据的精度信息，单位：米
                    .direction(100) // 此处设置开发者获取到的方向信息，顺时针0-360
                    .latitude(latitude)
                    .longitude(longitude).build();
            mBDmap.setMyLocationData(locData); //设置定位数据
            nowLocation = new LatLng(latitude, longitude);
            // Centres the camera on that point at zoom level 15.
            MapStatusUpdate update = MapStatusUpdateFactory.newLatLngZoom(nowLocation, 15);
            mBDmap.animateMapStatus(update);
            // 停止定位
            mlocClient.stop();
        }
    };


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.zyhd_adress_image:
                // The location screen gets the coordinates as strings, so a latitude of 25.83 is
                // sent as "25.83".
                MPermissions.getInstance().request(this, Manifest.permission.ACCESS_COARSE_LOCATION, new MPermissions.PermissionListener() {
                    @Override
                    public void callBack(boolean allow) {
                        if (allow) {
                            Intent intent=new Intent(z_ZyhdActivity.this,z_PublicLocationActivity.class);
                            intent.putExtra("latitude",""+latitude);
                            intent.putExtra("longitude",""+longitude);
                            startActivity(intent);
                        } else {
                            MToast.showToast(z_ZyhdActivity.this, "未授予相关权限,请重试！");
                        }
                    }
                });
                break;
            case R.id.zyhd_phone_image:
                // onClick runs on the UI thread, so runOnUiThread runs this Runnable at once.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MPermissions.getInstance().request(z_ZyhdActivity.this, new String[]{Manifest.permission.CALL_PHONE}, new MPermissions.PermissionListener() {
                            @Override
                            public void callBack(boolean allow) {
                                if (allow) {
                                    // ACTION_CALL dials the number in the phone text view
                                    // directly; if permission is refused, nothing happens.
                                    startActivity(new Intent("android.intent.action.CALL", Uri.parse("tel:"+zyhdPhone.getText().toString())));
                                }
                            }
                        });
                    }
                });


                break;

            case R.id.zyhd_submit:
                // Only userType "1" may apply; other types get a toast, and no request is sent.
                if (spUtil.getuserType().equals("1")) {
                    OkGo.<Result>post("http://timebank.example:13908/time-bank-zgq/api/activityApply")
                            .headers("accessToken",spUtil.getUserLoginBean().getToken())
                            .params("id", spUtil.getZyhd_id())

                            .execute(new MCallBack<Result>(this) {
                                @Override
                                public void onSuccess(Response<Result> response) {
                                    if (response.body().code == 0) {
                                        // Whether or not the user confirms, the dialog closes, the
                                        // bars are switched and the activity finishes, so the new
                                        // bar state is never seen on this page.
                                        new SureDiagle(z_ZyhdActivity.this, R.style.inputdialogStyle, "", new SureDiagle.OnCloseListener() {
                                            @Override
                                            public void onClick(Dialog dialog, boolean confirm) {
                                                dialog.dismiss();
                                                hdbmSubit.setVisibility(View.GONE);
                                                hdqxSubit.setVisibility(View.VISIBLE);
                                                finish();
                                            }
                                        }).show();
                                    } else {
                                        MToast.showToast(z_ZyhdActivity.this, response.body().msg);
                                    }
                                }
                            });
                } else {
                    MToast.showToast(this, "你还不是志愿者!!");
                }

                break;
            case R.id.hdqx_submit:
                // No user-type check here; the request sends the current login token from spUtil
                // with the stored id.
                OkGo.<Result>post("http://timebank.example:13908/time-bank-zgq/api/activityCancel")
                        .headers("accessToken",spUtil.getUserLoginBean().getToken())
                        .params("id", spUtil.getZyhd_id())
                        .execute(new MCallBack<Result>(this) {
                            @Override
                            public void onSuccess(Response<Result> response) {
                                if (response.body().code == 0) {
                                    // Unlike the apply path, the activity stays open, and only the
                                    // bars are switched back to show apply.
                                    new CancelDialog(z_ZyhdActivity.this, R.style.inputdialogStyle, "", new CancelDialog.OnCloseListener() {
                                        @Override
                                        public void onClick(Dialog dialog, boolean confirm) {
                                            dialog.dismiss();
                                            hdbmSubit.setVisibility(View.VISIBLE);
                                            hdqxSubit.setVisibility(View.GONE);

                                        }
                                    }).show();
                                } else {
                                    MToast.showToast(z_ZyhdActivity.this, response.body().msg);
                                }
                            }
                        });
                break;
        }
    }


}
