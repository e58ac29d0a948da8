package com.syretro.zhzg.util;

import android.app.Activity;
import android.widget.Toast;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import krt.wid.http.JsonCallback;
import krt.wid.http.LoadingDialog;

/**
 * The app's request callback: parses the reply like JsonCallback, shows a loading dialog while the
 * request runs (unless showDialog is false) and a toast when it fails.
 */
public abstract class MCallBack<T> extends JsonCallback<T> {
    private final Activity activity;
    private final boolean showDialog;
    private LoadingDialog dialog;

    public MCallBack(Activity activity) {
        this(activity, true);
    }

    public MCallBack(Activity activity, boolean showDialog) {
        this.activity = activity;
        this.showDialog = showDialog;
    }

    @Override
    public void onStart(Request<?, ?> request) {
        if (showDialog && alive()) {
            dialog = new LoadingDialog(activity);
            dialog.show();
        }
    }

    @Override
    public void onError(Response<T> response) {
        if (alive()) Toast.makeText(activity, "网络请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFinish() {
        if (dialog != null && dialog.isShowing() && !activity.isDestroyed()) dialog.dismiss();
        dialog = null;
    }

    private boolean alive() {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
