// Small working replacement for OkGo 3 (com.lzy.okgo): common request builder; runs the call on OkHttp and answers on the main thread.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.HttpUrl;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {
    protected final String url;
    protected final Map<String, String> params = new LinkedHashMap<>();
    private final Headers.Builder headers = new Headers.Builder();
    private Object tag;
    /**
     * Starts at 0, so a failed call is not retried unless this is set; OkGo itself starts each
     * request at its global retry count, three by default.
     */
    private int retryCount;

    protected Request(String url) {
        this.url = url;
    }

    /** A null value is left out. */
    public R params(String key, String value) {
        if (value != null) params.put(key, value);
        return (R) this;
    }

    public R params(String key, int value) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, double value) {
        return params(key, String.valueOf(value));
    }

    /** A null value is left out. */
    public R headers(String key, String value) {
        if (value != null) headers.set(key, value);
        return (R) this;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /** How many more times a call that failed to connect is tried. */
    public R retryCount(int retryCount) {
        this.retryCount = retryCount;
        return (R) this;
    }

    /** The url with the params added to its query string. */
    protected HttpUrl urlWithParams() {
        HttpUrl parsed = HttpUrl.get(url);
        HttpUrl.Builder b = parsed.newBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            b.addQueryParameter(e.getKey(), e.getValue());
        }
        return b.build();
    }

    /** The method, address and body of the call. */
    protected abstract okhttp3.Request.Builder build() throws IOException;

    /** The callback may be for any subtype of T, because OkGo.get(url) without a type gives T = Object. */
    public void execute(AbsCallback<? extends T> callback) {
        run(callback);
    }

    private <C> void run(final AbsCallback<C> cb) {
        final Handler main = new Handler(Looper.getMainLooper());
        if (Looper.myLooper() == Looper.getMainLooper()) {
            cb.onStart(this);
        } else {
            main.post(() -> cb.onStart(this));
        }
        okhttp3.Request request;
        try {
            request = build().headers(headers.build()).tag(tag).build();
        } catch (IOException | RuntimeException e) {
            main.post(() -> {
                cb.onError(new Response<>(null, e, null));
                cb.onFinish();
            });
            return;
        }
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            private int tries;

            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled() && tries++ < retryCount) {
                    call.clone().enqueue(this);
                    return;
                }
                boolean canceled = call.isCanceled();
                main.post(() -> {
                    if (!canceled) cb.onError(new Response<>(null, e, null));
                    cb.onFinish();
                });
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                Response<C> result;
                try {
                    // Every status outside 200–299 goes to onError here; OkGo itself treats only
                    // 404 and 5xx that way and hands other codes, such as 401, to convertResponse.
                    if (!raw.isSuccessful()) {
                        throw new IOException("HTTP " + raw.code() + " " + raw.message());
                    }
                    result = new Response<>(cb.convertResponse(raw), null, raw);
                } catch (Throwable t) {
                    result = new Response<>(null, t, raw);
                } finally {
                    raw.close();
                }
                final Response<C> r = result;
                main.post(() -> {
                    if (r.isSuccessful()) {
                        cb.onSuccess(r);
                    } else {
                        cb.onError(r);
                    }
                    cb.onFinish();
                });
            }
        });
    }
}
