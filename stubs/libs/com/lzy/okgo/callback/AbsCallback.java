// Small working replacement for OkGo 3 (com.lzy.okgo): base callback; everything but convertResponse runs on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public abstract class AbsCallback<T> {
    public void onStart(Request<?, ?> request) {
    }

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
    }

    public void onFinish() {
    }

    /** Turns the raw response into T; runs on OkHttp's background thread. */
    public abstract T convertResponse(okhttp3.Response response) throws Throwable;
}
