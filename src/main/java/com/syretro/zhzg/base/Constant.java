package com.syretro.zhzg.base;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * The news API's addresses, built on the server setting (App.getServer).
 */
public class Constant {

    private static final String NEWS_HOST = "https://news.example/";

    /** Where the update check reads the newest version. */
    public static String Upload_APP = getServer() + "api/update/info";

    private static String getServer() {
        return App.getInstance() == null ? NEWS_HOST : App.getInstance().getServer(NEWS_HOST);
    }

    public static String getUrl(String method) {
        return getServer() + "api/" + method;
    }

    /** The query string that the account API takes: the whole query, Base64-encoded, as the parameter "param". */
    public static String getBase64(String query) {
        return "param=" + Base64.encodeToString(query.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP);
    }
}
