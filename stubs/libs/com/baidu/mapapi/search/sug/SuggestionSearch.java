// Stand-in for the Baidu map SDK's suggestion search: hands on to the platform's android.location.Geocoder (places
// named like the keyword in the city); the answer comes on the main thread.
package com.baidu.mapapi.search.sug;

import android.app.ActivityThread;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;

public class SuggestionSearch {
    private OnGetSuggestionResultListener listener;

    private SuggestionSearch() {
    }

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public boolean requestSuggestion(SuggestionSearchOption option) {
        new Thread(() -> {
            SuggestionResult result = new SuggestionResult();
            try {
                // The Geocoder here gets the city and keyword joined into one name, city first,
                // and returns at most 10 places.
                for (Address a : new Geocoder(ActivityThread.currentApplication())
                        .getFromLocationName(option.city + option.keyword, 10)) {
                    SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
                    info.key = a.getFeatureName();
                    info.city = a.getLocality();
                    info.district = a.getSubLocality();
                    info.pt = new LatLng(a.getLatitude(), a.getLongitude());
                    if (result.suggestions == null) {
                        result.suggestions = new ArrayList<>();
                    }
                    result.suggestions.add(info);
                }
            } catch (Exception noGeocoder) {
                result.suggestions = null;
            }
            if (result.suggestions != null) {
                result.error = SearchResult.ERRORNO.NO_ERROR;
            }
            new Handler(Looper.getMainLooper()).post(() -> {
                if (listener != null) {
                    listener.onGetSuggestionResult(result);
                }
            });
        }).start();
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
