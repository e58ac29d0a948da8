/*
 * Shows the details of one service order and lets the user act on it. loadData posts the stored
 * order id and fills the text views, masking the phone number and address. It keeps the order's
 * coordinates and recording path in fields, then starts the Baidu map and a location client. The
 * first valid fix from that client centres the map on the order position. The latitude, longitude
 * and voice fields are shared with the click handlers, so until the load succeeds those handlers
 * see 0.0 and an empty path. The lifecycle methods forward to the MapView and tear down the
 * location client and the media player.
 */
package com.syretro.zhzg.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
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
import com.syretro.zhzg.base.BaseActivity;
import com.syretro.zhzg.bean.ServiceDetailsBean;
import com.syretro.zhzg.util.CjDiagle;
import com.syretro.zhzg.util.Diagle2;
import com.syretro.zhzg.util.MCallBack;
import com.syretro.zhzg.util.SpUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import krt.wid.http.Result;
import com.syretro.zhzg.util.MPermissions;
import krt.wid.util.MTitle;
import krt.wid.util.MToast;
import krt.wid.util.ParseJsonUtil;

public class z_serviceDetailsActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.Details_type)
    TextView servicesType;
    @BindView(R.id.Details_time)
    TextView servicesTime;
    @BindView(R.id.details_time_bi)
    TextView detailsTimeBi;
    @BindView(R.id.details_record)
    TextView detailsRecord;
    @BindView(R.id.Details_order_content)
    TextView orderContent;
    @BindView(R.id.details_name)
    TextView detailsName;
    @BindView(R.id.details_sex)
    TextView detailsSex;
    @BindView(R.id.details_age)
    TextView detailsAge;
    @BindView(R.id.details_phone)
    TextView detailsPhone;
    @BindView(R.id.details_quyu)
    TextView detailsQuyu;
    @BindView(R.id.details_adress)
    TextView detailsAdress;
    @BindView(R.id.mmp)
    MapView mmap;
    @BindView(R.id.details_tubiao)
    ImageView detailsTubiao;
    @BindView(R.id.title)
    MTitle title;
    @BindView(R.id.start_record)
    TextView startRecord;
    @BindView(R.id.need_cj)
    LinearLayout needCj;
    @BindView(R.id.bt_need_cj)
    Button btNeedCj;

    /**
     * Obtained from mmap only inside a successful loadData, so it is null until the order details
     * have arrived.
     */
    private BaiduMap mBDmap;
    /**
     * Order coordinates parsed from the response; both stay 0.0 until loadData succeeds.
     */
    private double latitude, longitude;
    /**
     * Server-relative path of the order's recording; an empty string means the order has none.
     */
    private String voice = "";
    String token = "";
    SpUtil spUtil;
    /**
     * Replaced with a fresh instance on each playback request, so onDestroy releases whichever
     * instance is current.
     */
    MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * Created only in a successful loadData, which is why onDestroy null-checks it.
     */
    LocationClient mlocClient;
    private LatLng nowLocation;//地图中心点（订单位置）


    /**
     * Receives periodic fixes from mlocClient and uses the first usable one to place the marker
     * and move the camera.
     */
    private BDLocationListener mLocationListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // A null fix, or a map view already cleared by unbinding, counts as a failed fix and
            // only shows a toast.
            if (bdLocation == null || mmap == null)
                MToast.showToast(z_serviceDetailsActivity.this, "定位失败");
            else {
                LatLng ll = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
                //如果定位信息正常
                if (ll.latitude != 0 && ll.longitude != 0) {
                    // Only the accuracy radius comes from the device fix. The marker is drawn at
                    // the order's latitude and longitude, with direction fixed at 100.
                    MyLocationData locData = new MyLocationData.Builder()
                            .accuracy(bdLocation.getRadius())
                            .direction(100).latitude(latitude).longitude(longitude).build();
                    mBDmap.setMyLocationData(locData);
                    nowLocation = new LatLng(latitude, longitude);
                    //将地图移动到订单位置
                    MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(nowLocation, 15f);
                    mBDmap.animateMapStatus(mapStatusUpdate);
                    // Stopping after the first good fix ends the five-second scanning that
                    // loadData configured.
                    mlocClient.stop();
                } else {
                    MToast.showToast(z_serviceDetailsActivity.this, "定位失败");
                }
            }
        }
    };

    @Override
    public void initView() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.black));
        spUtil = new SpUtil(this);
        detailsTubiao.setOnClickListener(this);
        startRecord.setOnClickListener(this);
        btNeedCj.setOnClickListener(this);

        // When no one is logged in, the token stays empty.
        if (spUtil.getIsLogin()) {
            token = spUtil.getUserLoginBean().getToken();
        } else {
            token = "";
        }
        // Initial value only; the location callback overwrites it with the order coordinates
        // before any camera move uses it.
        nowLocation = new LatLng(114.940508, 25.836271);
    }

    @Override
    public void loadData() {
        // Posts the stored order id as "id". A body code of 0 means success; any other code shows
        // the server's msg as a toast.
        OkGo.<Result<ServiceDetailsBean>>post("http://timebank.example:13908/time-bank-zgq/api/orderDetail")
                .params("id",spUtil.getfwxq_id())
                .execute(new MCallBack<Result<ServiceDetailsBean>>(this) {
                    @Override
                    public void onSuccess(Response<Result<ServiceDetailsBean>> response) {
                        Result<ServiceDetailsBean> rt = response.body();
                        if (rt.code == 0) {
                            Log.w("kkk", ParseJsonUtil.toJson(rt.data));
                            servicesType.setText(rt.data.getOrderName());
                            servicesTime.setText(rt.data.getSTime());
                            detailsTimeBi.setText(rt.data.getPay());
                            orderContent.setText(rt.data.getContent());
                            detailsName.setText(rt.data.getName());
                            detailsSex.setText(rt.data.getSex());
                            detailsAge.setText(rt.data.getAge());
                            // Phones longer than 8 characters keep their first 7 characters plus
                            // "****". For example, "13812345678" becomes "1381234****". A phone of
                            // exactly 8 characters is shown in full.
                            if (rt.data.getPhone().length() > 8) {//手机
                                detailsPhone.setText(rt.data.getPhone().substring(0, 7) + "****");
                            } else {
                                detailsPhone.setText(rt.data.getPhone());
                            }
                            detailsQuyu.setText(rt.data.getStreetName());
                            // Addresses longer than 7 characters keep their first 6 characters
                            // plus "***". A 10-character address therefore shows 6 characters and
                            // the stars.
                            if (rt.data.getAddress().length() > 7) {
                                detailsAdress.setText(rt.data.getAddress().substring(0, 6) + "***");
                            } else {
                                detailsAdress.setText(rt.data.getAddress());
                            }

                            // Double.parseDouble throws NumberFormatException if lng or lat is not
                            // numeric text.
                            longitude = Double.parseDouble(rt.data.getLng());
                            latitude = Double.parseDouble(rt.data.getLat());
                            Log.w("vv", longitude + ",," + latitude);
                            voice = rt.data.getTape();
                            // The map and location client are set up only after the details
                            // arrive, so the listener's first fix already has the order
                            // coordinates to show.
                            mBDmap = mmap.getMap();
                            mBDmap.setMapType(BaiduMap.MAP_TYPE_NORMAL);//地图模式
                            mBDmap.setMyLocationEnabled(true);//定位图层开启
                            //定位客户端
                            mlocClient = new LocationClient(getApplicationContext());
                            mlocClient.registerLocationListener(mLocationListener);

                            // Normal location mode with direction shown and no custom marker icon.
                            mBDmap.setMyLocationConfigeration(
                                    new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null));
                            LocationClientOption option = new LocationClientOption();
                            option.setOpenGps(true);//打开gps
                            // bd09ll makes the fix use Baidu's coordinate system, the same one the
                            // map draws in.
                            option.setCoorType("bd09ll");//设置坐标类型
                            // The client reports every 5000 ms until the listener stops it after a
                            // valid fix.
                            option.setScanSpan(5000);//间隔时间5秒
                            mlocClient.setLocOption(option);
                            mlocClient.start();//开启服务

                        } else {
                            MToast.showToast(z_serviceDetailsActivity.this,rt.msg);
                        }
                    }
                });
    }

    @Override
    public int bindLayout() {
        return R.layout.z_services_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife fills every @BindView field from the activity's window. A view missing from
        // the layout makes the binding throw.
        ButterKnife.bind(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The Baidu MapView must receive the activity's resume, pause and destroy events to manage
        // its rendering.
        mmap.onResume();
    }

    @Override
    protected void onPause() {
        mmap.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The listener is unregistered and the client stopped before the map is destroyed, so no
        // late fix reaches a destroyed map.
        if (mlocClient != null) {
            mlocClient.unRegisterLocationListener(mLocationListener);
            mlocClient.stop();
        }
        mmap.onDestroy();
        super.onDestroy();
        // The player is stopped and then released. After release this instance cannot be used
        // again.
        mediaPlayer.stop();
        mediaPlayer.release();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.details_tubiao:
                // Opens the location screen only if coarse location permission is granted;
                // otherwise a retry hint is shown.
                MPermissions.getInstance().request(this, Manifest.permission.ACCESS_COARSE_LOCATION, new MPermissions.PermissionListener() {
                    @Override
                    public void callBack(boolean state) {
                        if (state) {
                            Intent intent = new Intent(z_serviceDetailsActivity.this, z_PublicLocationActivity.class);
                            // The coordinates are passed as strings, for example 25.8 becomes
                            // "25.8". Before loadData succeeds, they are "0.0".
                            intent.putExtra("latitude", "" + latitude);
                            intent.putExtra("longitude", "" + longitude);
                            startActivity(intent);
                        } else {
                            MToast.showToast(z_serviceDetailsActivity.this, "未授予相关权限,请重试！");
                        }
                    }
                });

                break;
            case R.id.start_record:
                // Any current playback is stopped before a new request is handled.
                mediaPlayer.stop();
                Log.w("yuyin", "http://timebank.example:13908" + voice);
                if (voice.equals("")) {
                    MToast.showToast(z_serviceDetailsActivity.this, "暂无语音");
                } else {
                    // The old player is released and replaced, so every playback starts from a
                    // fresh idle player.
                    mediaPlayer.release();
                    mediaPlayer = new MediaPlayer();
                    try {
                        // The full URL is the server host joined with the recording path from the
                        // order details.
                        mediaPlayer.setDataSource("http://timebank.example:13908" + voice);
                        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                mp.start();
                            }
                        });
                        // Returning true marks the error as handled, so MediaPlayer does not go on
                        // to call a completion listener.
                        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                            @Override
                            public boolean onError(MediaPlayer mp, int what, int extra) {
                                MToast.showToast(z_serviceDetailsActivity.this, "语音加载失败");
                                return true;
                            }
                        });
                        // prepareAsync returns at once; playback starts in onPrepared once the
                        // stream is ready.
                        mediaPlayer.prepareAsync();
                    } catch (IOException e) {
                        Log.v("AUDIOHTTPPLAYER", "" + e.getMessage());
                        MToast.showToast(z_serviceDetailsActivity.this, "语音加载失败");
                    }
                }
                break;
            case R.id.bt_need_cj:
                // Only user type "1" may take the order. Every other type only sees a Diagle2
                // dialog that dismisses itself.
                if (spUtil.getuserType().equals("1")) {
                    // The request sends the login token as the accessToken header and the stored
                    // order id as "orderId".
                    OkGo.<Result>post("http://timebank.example:13908/time-bank-zgq/api/bearOrder")
                            .headers("accessToken", spUtil.getUserLoginBean().getToken())
                            .params("orderId", spUtil.getfwxq_id())
                            .execute(new MCallBack<Result>(this) {
                                @Override
                                public void onSuccess(Response<Result> response) {
                                    Result rt = response.body();
                                    if (rt.code == 0) {
                                        // On success, closing this dialog always opens the web
                                        // page for the current user id, whatever the value of
                                        // confirm.
                                        new CjDiagle(z_serviceDetailsActivity.this, R.style.inputdialogStyle, "",
                                                new CjDiagle.OnCloseListener() {
                                                    @Override
                                                    public void onClick(Dialog dialog, boolean confirm) {
                                                        startActivity(new Intent(z_serviceDetailsActivity.this, WebActivity.class)
                                                                .putExtra("url", "http://timebank.example:13908/time-bank-zgq/app/order/bear?userId=" + spUtil.getuserId()));
                                                        dialog.dismiss();
                                                    }
                                                }).show();
                                    } else
                                        MToast.showToast(z_serviceDetailsActivity.this, rt.msg);
                                }
                            });
                } else {
                    new Diagle2(this, R.style.inputdialogStyle, "",
                            new Diagle2.OnCloseListener() {
                                @Override
                                public void onClick(Dialog dialog, boolean confirm) {
                                    dialog.dismiss();
                                }
                            }).show();
                }
                break;
        }

    }

    private void startmusic(Uri uri) {
        try {
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(z_serviceDetailsActivity.this, uri);  //通过uri读取音频文件
            mediaPlayer.prepareAsync();
            //监听音频是否准备完毕，如果准备完毕开始播
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    mediaPlayer.start();  //开始播放
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
