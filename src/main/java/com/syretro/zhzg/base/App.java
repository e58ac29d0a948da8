/*
 * Sets the process up once at start: HTTP client, image loaders, notification channels, location,
 * face liveness options and the OCR licence. It also keeps small values that screens read and
 * write through getInstance. One OkHttp client with a host-rewriting interceptor serves both OkGo
 * and Glide's URL loading, so the server setting lives in a single resource.
 */
package com.syretro.zhzg.base;

import android.app.Application;
import android.app.NotificationManager;
import android.os.Build;
import android.text.TextUtils;

import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.garlezo.myalbumlib.AlbumConstant;
import com.lzy.okgo.OkGo;
import com.syretro.zhzg.R;
import com.syretro.zhzg.bean.LocationBean;
import com.syretro.zhzg.ui.LocationManagerT;
import com.syretro.zhzg.util.MyLocationManager;
import com.syretro.zhzg.util.NotificationBuilder;

import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * The Application: holds the app-wide state the screens share, and sends every request of OkGo and Glide
 * to the server setting (R.string.server_url), keeping path and query.
 */
public class App extends Application {

    /**
     * Set first thing in onCreate, so getInstance returns null only before the Application has
     * started.
     */
    private static App instance;

    /** Baidu OCR licence state; stays false while the licence is refused. */
    public static boolean hasBaiduToken = false;
    /**
     * Liveness actions for the face check; onCreate adds the eye action, once per process.
     */
    public static List<LivenessTypeEnum> livenessList = new ArrayList<>();

    private String content;
    private LocationBean locationBean;
    private JSONObject updateflag = new JSONObject();
    /**
     * Photo limit shared between screens; 1 until a screen sets it.
     */
    private int picno = 1;
    private String PIC_URL;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        livenessList.add(LivenessTypeEnum.Eye);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // A setting that does not parse as an HTTP URL gives null; then no interceptor is added
        // and requests keep their own hosts.
        final HttpUrl server = HttpUrl.parse(getString(R.string.server_url));
        if (server != null) {
            // Copies only scheme, host and port from the setting into each outgoing URL. Example:
            // with a setting of http, host H and port 8080, a request for /api/x?y=1 on any host
            // goes to http, H, 8080 with the same path and query.
            builder.addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                    .url(chain.request().url().newBuilder()
                            .scheme(server.scheme()).host(server.host()).port(server.port()).build())
                    .build()));
        }
        OkHttpClient client = builder.build();
        OkGo.getInstance().init(this).setOkHttpClient(client);
        // Glide's loads of GlideUrl go through the same client, so remote images follow the same
        // rewrite.
        Glide.get(this).register(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(client));
        AlbumConstant.initImageLoader(this);
        // Channels exist from API 26; the subscription channel uses default importance, while the
        // radio channel's low importance makes no sound.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationBuilder.createNotificationChannel(this, NotificationBuilder.Channel_SUBSCRIBE, "订阅", NotificationManager.IMPORTANCE_DEFAULT);
            NotificationBuilder.createNotificationChannel(this, NotificationBuilder.Channel_RADIOS, "电台", NotificationManager.IMPORTANCE_LOW);
        }
        MyLocationManager.getLocation(this);
        new LocationManagerT(this);
        // The licence request answers later through the callback, so hasBaiduToken reads false
        // until it succeeds.
        OCR.getInstance(this).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                hasBaiduToken = true;
            }

            @Override
            public void onError(OCRError error) {
                hasBaiduToken = false;
            }
        }, this);
    }

    /** The server setting, or the given host when the setting is empty. */
    public String getServer(String defaultHost) {
        String s = getString(R.string.server_url);
        // isEmpty is true for both null and the empty string.
        return TextUtils.isEmpty(s) ? defaultHost : s;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLocationBean(LocationBean locationBean) {
        this.locationBean = locationBean;
    }

    public JSONObject getUpdateflag() {
        return updateflag;
    }

    public void setUpdateflag(JSONObject updateflag) {
        this.updateflag = updateflag;
    }

    public int getPicno() {
        return picno;
    }

    public void setPicno(int picno) {
        this.picno = picno;
    }

    public String getPIC_URL() {
        return PIC_URL;
    }

    public void setPIC_URL(String PIC_URL) {
        this.PIC_URL = PIC_URL;
    }
}
