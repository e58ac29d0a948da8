// Stand-in for the Shuwen analytics service: events are only logged, nothing is sent.
package com.shuwen.analytics;

import android.util.Log;

import java.util.Map;

public class SHWAnalytics {
    public static void recordEvent(String event, Map<String, String> properties, boolean immediately) {
        Log.d("SHWAnalytics", event + " " + properties);
    }
}
