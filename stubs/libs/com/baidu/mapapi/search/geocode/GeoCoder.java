// Stand-in for the Baidu map SDK's geocoder: hands on to the platform's android.location.Geocoder (no geocoder or no
// place found: "not found" with an empty POI list); the answer comes on the main thread.
package com.baidu.mapapi.search.geocode;

import android.app.ActivityThread;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

public class GeoCoder {
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        new Thread(() -> {
            ReverseGeoCodeResult result = new ReverseGeoCodeResult();
            try {
                for (Address a : new Geocoder(ActivityThread.currentApplication())
                        .getFromLocation(option.location.latitude, option.location.longitude, 10)) {
                    PoiInfo poi = new PoiInfo();
                    poi.name = a.getFeatureName();
                    poi.address = a.getAddressLine(0);
                    poi.location = new LatLng(a.getLatitude(), a.getLongitude());
                    result.poiList.add(poi);
                }
            } catch (Exception noGeocoder) {
                result.poiList.clear();
            }
            if (!result.poiList.isEmpty()) {
                result.error = SearchResult.ERRORNO.NO_ERROR;
            }
            new Handler(Looper.getMainLooper()).post(() -> {
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            });
        }).start();
        return true;
    }

    /** A result that comes after this is dropped. */
    public void destroy() {
        listener = null;
    }
}
