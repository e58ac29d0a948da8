/*
 * Singleton wrapper around RxPermissions that asks for one or several runtime permissions on a
 * FragmentActivity and reports the outcome as a single boolean to a PermissionListener callback.
 */
package com.syretro.zhzg.util;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

/**
 * @description: 运行时权限的获取类
 */
public class MPermissions {
    /**
     * 用来判断是获取权限否成功
     */
    public interface PermissionListener {
        void callBack(boolean granted);
    }

    /**
     * The activity must be a FragmentActivity, or the cast throws ClassCastException; for an
     * array, RxPermissions emits true only when every listed permission was granted.
     */
    public void request(Activity activity, String[] permissions, final PermissionListener listener) {
        RxPermissions rxPermissions = new RxPermissions((FragmentActivity) activity);
        rxPermissions.request(permissions)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        // With a null listener the request still runs, but its result is dropped.
                        if (listener != null) {
                            listener.callBack(granted);
                        }
                    }
                });
    }

    public void request(Activity activity, String permission, final PermissionListener listener) {
        FragmentActivity activity1 = (FragmentActivity) activity;
        RxPermissions rxPermissions = new RxPermissions(activity1);
        rxPermissions.request(permission)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (listener != null) {
                            listener.callBack(granted);
                        }
                    }
                });
    }

    /**
     * The JVM initializes the holder class on the first getInstance call, so the one instance is
     * created lazily and only once.
     */
    private static class SingletionHolder {
        private static final MPermissions instance = new MPermissions();
    }

    private MPermissions() {
    }

    public static MPermissions getInstance() {
        return SingletionHolder.instance;
    }

}
