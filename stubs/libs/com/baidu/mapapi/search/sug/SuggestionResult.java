// Stand-in for the Baidu map SDK: keyword suggestions; without the search service there are none (null list).
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class SuggestionResult extends SearchResult {
    public List<SuggestionInfo> getAllSuggestions() {
        return null;
    }

    public static class SuggestionInfo {
        public String key;
        public String uid;
        public String city;
        public String district;
        public LatLng pt;
    }
}
