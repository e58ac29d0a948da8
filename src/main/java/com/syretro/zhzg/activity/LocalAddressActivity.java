/*
 * Lets the user pick a place and sends it back to the calling screen. Once fine-location
 * permission is granted, a location client centers the map on the device, and each finished pan
 * reverse-geocodes the map center into a list of nearby places. Typing in the search box swaps
 * that list for keyword suggestions, and clearing the box restores the last nearby list kept in
 * data. Tapping a row returns its name, address and coordinates as strings and finishes. Until
 * permission is granted, mBaiduMap and mLocaltionClient stay null.
 */
package com.syretro.zhzg.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syretro.zhzg.R;
import com.syretro.zhzg.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import com.syretro.zhzg.util.MPermissions;

public class LocalAddressActivity extends BaseActivity {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.mapview)
    MapView mMapview;

    private EditText searchInput;
    /**
     * Null until permission is granted and initLocation runs; onDestroy checks for null before
     * unregistering and stopping it.
     */
    LocationClient mLocaltionClient = null;
    BaiduMap mBaiduMap;

    /**
     * Last point shown on the my-location layer, written both by device fixes and by map pans;
     * onMapStatusChange compares against it to skip unchanged centers.
     */
    MyLocationData locData;//定位图层

    /**
     * Icon for the my-location layer, applied in initMapView.
     */
    BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.marker);

    /**
     * Set true by the first fix so the zoom-to-17.5 animation runs only once.
     */
    private boolean isFirst = false;// 是否首次定位

    private MyLocationListenner mMyLocationListenner;
    private MapAdapter mAdapter;

    /**
     * Latest reverse-geocoded place list; afterTextChanged puts it back when the search box is
     * emptied, and it is null until a first pan finishes with a successful result.
     */
    private List<PoiInfo> data;

    private int mType = 0;

    /**
     * Copied from the launching intent's ifCenter extra in initView, false when absent.
     */
    private boolean ifCenter = false;

    private SuggestionSearch mSuggestionSearch;

    /**
     * Maps each keyword suggestion to a PoiInfo so one adapter can show both suggestions and
     * nearby places. The address is city, district and key joined with no separator, e.g. city A,
     * district B and key C give ABC.
     */
    OnGetSuggestionResultListener listener = result -> {
        if (null != result && null != result.getAllSuggestions()) {
            ArrayList<PoiInfo> list = new ArrayList<>();
            List<SuggestionResult.SuggestionInfo> SuggestionInfos = result.getAllSuggestions();
            for (int i = 0; i < SuggestionInfos.size(); i++) {
                try {
                    Log.i("result: ","city" + result.getAllSuggestions().get(i).city
                    + " dis " + result.getAllSuggestions().get(i).district + "key " + result.getAllSuggestions().get(i).key);
                    PoiInfo info = new PoiInfo();
                    info.name = result.getAllSuggestions().get(i).key;
                    info.uid = result.getAllSuggestions().get(i).uid;
                    info.city = result.getAllSuggestions().get(i).city;
                    info.address = result.getAllSuggestions().get(i).city + result.getAllSuggestions().get(i).district + result.getAllSuggestions().get(i).key;
                    // A suggestion with a null pt throws here and the empty catch drops only that
                    // entry, so suggestion rows always carry the location the click handler reads.
                    info.location = new LatLng(result.getAllSuggestions().get(i).pt.latitude, result.getAllSuggestions().get(i).pt.longitude);
                    list.add(info);
                } catch (Exception e) {

                }
            }
            // The list is replaced even when every suggestion was skipped, which leaves the list
            // empty; an answer that comes after the box was cleared is dropped.
            if (!searchInput.getText().toString().trim().isEmpty()) {
                mAdapter.setNewData(list);
            }
        }
    };

    @Override
    public int bindLayout() {
        return R.layout.activity_localaddress;
    }

    @Override
    public void initView() {
        ifCenter = getIntent().getBooleanExtra("ifCenter", false);
        // Created before the text watcher is attached so every edit has a search client; onDestroy
        // destroys it.
        mSuggestionSearch = SuggestionSearch.newInstance();
        mSuggestionSearch.setOnGetSuggestionResultListener(listener);
        searchInput = (EditText) findViewById(R.id.search_address);
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String text = editable.toString().trim();
                if (text.isEmpty()) {
                    mAdapter.setNewData(data);
                    return;
                }
                mSuggestionSearch.requestSuggestion((new SuggestionSearchOption())
                        .keyword(text).city("赣州"));
            }
        });
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setHasFixedSize(true);
        // Starts with no rows; reverse-geocode and suggestion results fill it later through
        // setNewData.
        mAdapter = new MapAdapter(null);
        recycler.setAdapter(mAdapter);
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        // Permission is requested only when the GPS provider is on; otherwise the dialog offers
        // the system location settings, and onActivityResult makes the request on return.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            MPermissions.getInstance().request(this, Manifest.permission.ACCESS_FINE_LOCATION, granted -> {
                if (granted) {
                    //拥有权限
                    initLocation();
                    // Location starts before the map is configured; both run only on grant, which
                    // is why onDestroy guards mBaiduMap and the client.
                    initMapView();
                } else {
                    Toast.makeText(LocalAddressActivity.this, "您没有授权该权限，请在设置中打开授权!", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            new AlertDialog.Builder(this).setTitle("提示")
                    .setMessage("系统检测到未开启GPS定位服务,是否开启")
                    .setPositiveButton("开启", (dialog, which) -> {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        // Request code 10025 is what onActivityResult matches to retry the
                        // permission request.
                        startActivityForResult(intent, 10025);
                        dialog.dismiss();
                    }).setNegativeButton("取消", (dialogInterface, i) -> dialogInterface.dismiss())
                    .show();
        }
    }

    @Override
    public void loadData() {
    }

    /**
     * Turns on the my-location layer with the marker icon and keeps it on the map center: the
     * layer follows the target while panning, and each finished pan asks getData for places around
     * the new center.
     */
    private void initMapView() {

        mBaiduMap = mMapview.getMap();

        mBaiduMap.setMyLocationEnabled(true);

        mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, bitmap));

        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {

            @Override
            public void onMapStatusChangeStart(MapStatus arg0) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                getData(mapStatus.target);
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
                // New location data is built only when the center differs from the last one shown,
                // so repeated callbacks at one target do no work.
                if (locData == null || locData.latitude != mapStatus.target.latitude || locData.longitude != mapStatus.target.longitude) {

                    // 设置定位数据, 只有先允许定位图层后设置数据才会生效，参见 setMyLocationEnabled(boolean)

                    locData = new MyLocationData.Builder().accuracy(0).latitude(mapStatus.target.latitude).longitude(mapStatus.target.longitude).build();
                    mBaiduMap.setMyLocationData(locData);

                }

            }
        });

    }

    /**
     * Requests fixes in bd09ll coordinates with address and nearby POI data; they go to
     * MyLocationListenner until onDestroy unregisters it.
     */
    private void initLocation() {

        mLocaltionClient = new LocationClient(this);

        mLocaltionClient.registerLocationListener(mMyLocationListenner = new MyLocationListenner());

        LocationClientOption option = new LocationClientOption();

        option.setOpenGps(true); // 打开gps

        option.setCoorType("bd09ll"); // 设置坐标类型

        option.setIsNeedLocationPoiList(true);

        option.setIsNeedAddress(true);

        mLocaltionClient.setLocOption(option);

        mLocaltionClient.start();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reached after returning from the settings screen opened with 10025; permission is
        // requested whatever the result code, even if GPS is still off.
        if (requestCode == 10025) {
            MPermissions.getInstance().request(this, Manifest.permission.ACCESS_FINE_LOCATION, new MPermissions.PermissionListener() {
                @Override
                public void callBack(boolean granted) {
                    if (granted) {
                        //拥有权限
                        initLocation();
                        initMapView();
                    } else {
                        Toast.makeText(LocalAddressActivity.this, "您没有授权该权限，请在设置中打开授权!", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    /**
     * Uses a fresh GeoCoder per call, destroyed inside its own callback. A good result replaces
     * both data and the list; unlike suggestion results it does not look at the search box, so a
     * pan that ends while text is typed replaces the suggestions.
     */
    private void getData(LatLng latLng) {
        ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption();
        reverseGeoCodeOption.location(latLng);
        GeoCoder geoCoder = GeoCoder.newInstance();
        geoCoder.reverseGeoCode(reverseGeoCodeOption);
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                geoCoder.destroy();
                // On a null or failed result the previous list and data stay as they were and only
                // a toast is shown.
                if (null == reverseGeoCodeResult || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                    Toast.makeText(LocalAddressActivity.this, "抱歉，未能找到结果",
                            Toast.LENGTH_LONG).show();
                    return;
                }
                data = reverseGeoCodeResult.getPoiList();
                mAdapter.setNewData(reverseGeoCodeResult.getPoiList());
            }
        });
    }

    /**
     * Each fix moves the my-location layer to the device and recenters the map; the first fix also
     * animates to zoom 17.5.
     */
    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {

            // 构造定位数据

            locData = new MyLocationData.Builder().accuracy(0).latitude(bdLocation.getLatitude()).longitude(bdLocation.getLongitude()).build();

            // 设置定位数据,只有先允许定位图层后设置数据才会生效

            mBaiduMap.setMyLocationData(locData);

            //设置中心点

            LatLng latLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());

            // Recentering runs on every fix, not only the first, so the map keeps following the
            // device.
            MapStatus mMapStatus = new MapStatus.Builder().target(latLng).build();

            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(mMapStatus));

            if (!isFirst) {

                isFirst = true;

                // 第一次定位时，将地图位置移动到当前位置

                MapStatus.Builder builder = new MapStatus.Builder();

                builder.target(latLng).zoom(17.5f);

                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each release is guarded because permission may never have been granted; an exception
        // skips the rest of the try body without notice.
        try {
            if (mLocaltionClient != null) {
                mLocaltionClient.unRegisterLocationListener(mMyLocationListenner);//注销掉监听

                mLocaltionClient.stop(); //停止定位服务
            }
            if (mBaiduMap != null) {
                mBaiduMap.setMyLocationEnabled(false);
                mBaiduMap.clear();
            }
            mMapview.onDestroy();
            mMapview = null;
            mSuggestionSearch.destroy();
        } catch (Exception e) {

        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Shows each PoiInfo's name and address; tapping a row's frame sets that place as the activity
     * result and finishes.
     */
    private class MapAdapter extends BaseQuickAdapter<PoiInfo, BaseViewHolder> {

        private List<PoiInfo> list = new ArrayList<>();

        public MapAdapter(@Nullable List<PoiInfo> data) {
            super(R.layout.item_poi, data);
            this.list = data;
        }

        @Override
        protected void convert(BaseViewHolder helper, PoiInfo item) {
            helper.setText(R.id.name, item.name).setText(R.id.address, item.address);
            ImageView select = helper.getView(R.id.select);
            helper.setOnClickListener(R.id.frame, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    // The result carries the name under address and the full address under
                    // detailAddress.
                    intent.putExtra("address", item.name);
                    intent.putExtra("detailAddress", item.address);
                    // Coordinates go out as strings by concatenation, e.g. 114.93 becomes
                    // "114.93", so the receiver must parse them.
                    intent.putExtra("lng", item.location.longitude + "");
                    intent.putExtra("lat", item.location.latitude + "");
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            });

        }
    }
}
