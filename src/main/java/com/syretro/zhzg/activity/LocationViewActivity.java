/*
 * Shows a map centered on the device and lists places near the map center for the user to pick.
 * initView sets up the map before starting the location client, so the map exists by the first
 * fix. Each finished pan reverse-geocodes the center and refills the list. Tapping a place saves
 * its address through spUtil and returns its name, street and coordinates as strings; tapping the
 * header row finishes without setting a result.
 */
package com.syretro.zhzg.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaeger.library.StatusBarUtil;
import com.syretro.zhzg.R;
import com.syretro.zhzg.base.BaseActivity;
import com.syretro.zhzg.util.SpUtil;

import java.util.List;

public class LocationViewActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.mapview)
    MapView mMapview;
    @BindView(R.id.recycler_map)
    RecyclerView mRecycler;

    private BaiduMap mBaiduMap;

    private LocationClient mLocClient;

    /**
     * Last point on the my-location layer, written by device fixes and by map pans alike.
     */
    private MyLocationData mLocationData;

    /**
     * Created in initView and destroyed in onDestroy; the place list comes from reverse geocoding
     * in searchPoiList instead.
     */
    private PoiSearch mPoiSearch;

    private Marker mMarker;

    /**
     * Read by the location listener to decide whether to animate to zoom 17.5.
     */
    private boolean isFirstLoc = true; // 是否首次定位
    private MyLocationListenner mMyLocationListenner;
    private MyAdapter mAdapter;
    private boolean isMove=false;

    SpUtil spUtil;


    @Override
    public int bindLayout() {
        return R.layout.activity_location_view;
    }

    @Override
    public void initView() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.black));
        // Map first, list second, location last: the location listener writes to mBaiduMap, and
        // pan results go to mAdapter, so both must exist before fixes start.
        initMapView();
        initRecycler();
        initLocation();
        // Only the row click handler uses spUtil, so creating it after the list is wired still
        // comes before any click.
        spUtil= new SpUtil(this);
        mPoiSearch = PoiSearch.newInstance();
    }

    @Override
    public void loadData() {
    }

    /**
     * Turns on the my-location layer with the address icon and keeps it on the map center; each
     * finished pan asks searchPoiList for places around the new center.
     */
    private void initMapView() {

        mBaiduMap = mMapview.getMap();

        mBaiduMap.setMyLocationEnabled(true);

        mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL
                , true,
                BitmapDescriptorFactory.fromResource(R.mipmap.address)));

        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {

            @Override
            public void onMapStatusChangeStart(MapStatus arg0) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                searchPoiList(mapStatus.target);
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
                // Rebuilds location data only when the center has moved, so repeated callbacks at
                // one target cost nothing.
                if (mLocationData == null || mLocationData.latitude != mapStatus.target.latitude || mLocationData.longitude != mapStatus.target.longitude) {

                    // 设置定位数据, 只有先允许定位图层后设置数据才会生效，参见 setMyLocationEnabled(boolean)

                    mLocationData = new MyLocationData.Builder().accuracy(0).latitude(mapStatus.target.latitude).longitude(mapStatus.target.longitude).build();
                    mBaiduMap.setMyLocationData(mLocationData);

                }
            }
        });

    }

    /**
     * The header is an item_poi_info row with name and address hidden and noinfo shown; tapping it
     * just finishes. Rows start empty and are filled by searchPoiList.
     */
    private void initRecycler() {
        mRecycler.setHasFixedSize(true);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MyAdapter(null);
        mAdapter.openLoadAnimation(2);
        View view = LayoutInflater.from(this).inflate(R.layout.item_poi_info, null);
        view.findViewById(R.id.address).setVisibility(View.INVISIBLE);
        view.findViewById(R.id.seller_name).setVisibility(View.INVISIBLE);
        view.findViewById(R.id.noinfo).setVisibility(View.VISIBLE);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mAdapter.addHeaderView(view);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent=new Intent();
                intent.putExtra("name",mAdapter.getData().get(position).name);
                intent.putExtra("street",mAdapter.getData().get(position).address);
                // The chosen address is also stored through spUtil before the result is set.
                spUtil.saveAdress(mAdapter.getData().get(position).address);
                // Coordinates are passed as strings from String.valueOf, so the receiver must
                // parse them.
                intent.putExtra("lat",String.valueOf(mAdapter.getData().get(position).location.latitude));
                intent.putExtra("lng",String.valueOf(mAdapter.getData().get(position).location.longitude));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        mRecycler.setAdapter(mAdapter);
    }

    /**
     * Asks for bd09ll coordinates with address and nearby POI data; fixes go to
     * MyLocationListenner until onDestroy unregisters it.
     */
    private void initLocation() {
        mLocClient = new LocationClient(this);

        mLocClient.registerLocationListener(mMyLocationListenner = new MyLocationListenner());

        LocationClientOption option = new LocationClientOption();

        option.setOpenGps(true); // 打开gps

        option.setCoorType("bd09ll"); // 设置坐标类型

        option.setIsNeedLocationPoiList(true);//可选，设置是否需要周边POI信息

        option.setIsNeedAddress(true);

        mLocClient.setLocOption(option);

        mLocClient.start();


    }

    //发送周边检索请求

    private void searchPoiList(LatLng latLng) {
        // Uses a fresh GeoCoder per call and destroys it after it answers; the list is replaced by
        // the reverse-geocode result's nearby places.
        ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption();
        reverseGeoCodeOption.location(latLng);
        final GeoCoder geoCoder = GeoCoder.newInstance();
        geoCoder.reverseGeoCode(reverseGeoCodeOption);
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                List<PoiInfo> list = reverseGeoCodeResult.getPoiList();
                mAdapter.setNewData(list);
                geoCoder.destroy();
            }
        });
    }

    /**
     * 定位请求回调接口
     */
    public class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Each fix moves the my-location layer to the device and recenters the map on it;
            // recentering runs on every fix.
            mLocationData = new MyLocationData.Builder().accuracy(0).latitude(bdLocation.getLatitude()).longitude(bdLocation.getLongitude()).build();

            // 设置定位数据, 只有先允许定位图层后设置数据才会生效，参见 setMyLocationEnabled(boolean)
            mBaiduMap.setMyLocationData(mLocationData);

            LatLng ll = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());

            MapStatus mapStatus = new MapStatus.Builder().target(ll).build();

            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));

            if (isFirstLoc) { // 将地图位置移动到当前位置
                MapStatus.Builder builder = new MapStatus.Builder();//地图状态构造器

                builder.target(ll).zoom(17.5f);//设置地图中心点以及地图缩放级别

                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

            }
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Binds the name to seller_name and the address to address; clicks go to the listener set in
     * initRecycler.
     */
    public class MyAdapter extends BaseQuickAdapter<PoiInfo, BaseViewHolder> {

        public MyAdapter(@Nullable List<PoiInfo> data) {
            super(R.layout.item_poi_info, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PoiInfo item) {
            helper.setText(R.id.seller_name, item.name)
                    .setText(R.id.address, item.address);
        }
    }

    /**
     * Releases the listener, location client, search, map layer and map view, then calls super
     * last. No step is guarded, so it relies on initView having run fully.
     */
    @Override
    protected void onDestroy() {
        mLocClient.unRegisterLocationListener(mMyLocationListenner);
        mLocClient.stop();
        mPoiSearch.destroy();
        mBaiduMap.setMyLocationEnabled(false);
        mBaiduMap.clear();
        mMapview.onDestroy();
        mMapview = null;
        super.onDestroy();
    }
}
