// Small working replacement for RxPermissions (com.tbruyelle.rxpermissions2): runtime permissions as Observables, handing on to ContextCompat/Fragment.requestPermissions.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableTransformer;

/**
 * Subscribe on the main thread. Granted permissions are answered at once; the others are asked for
 * through a headless fragment, and answered when its onRequestPermissionsResult arrives.
 */
public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    /** Emits one Boolean: true when every permission is granted. */
    public Observable<Boolean> request(String... permissions) {
        return requestEach(permissions).all(p -> p.granted).toObservable();
    }

    /** For each upstream item, emits whether every permission is granted. */
    public <T> ObservableTransformer<T, Boolean> ensure(String... permissions) {
        return upstream -> upstream.flatMap(o -> request(permissions));
    }

    /** Emits one Permission per name, in order, then completes. */
    public Observable<Permission> requestEach(String... permissions) {
        return Observable.create(emitter -> {
            List<String> missing = new ArrayList<>();
            for (String p : permissions) {
                if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(p);
                }
            }
            if (missing.isEmpty()) {
                answer(emitter, permissions, missing, new String[0], new int[0]);
            } else {
                fragment().request(missing.toArray(new String[0]),
                        (asked, results) -> answer(emitter, permissions, missing, asked, results));
            }
        });
    }

    /** A permission is granted if it was not missing, or if the answer to asking for it says so. */
    private static void answer(ObservableEmitter<Permission> emitter, String[] permissions, List<String> missing,
                               String[] asked, int[] results) {
        for (String p : permissions) {
            boolean granted = !missing.contains(p);
            for (int i = 0; i < asked.length; i++) {
                if (asked[i].equals(p)) {
                    granted = i < results.length && results[i] == PackageManager.PERMISSION_GRANTED;
                }
            }
            emitter.onNext(new Permission(granted));
        }
        emitter.onComplete();
    }

    private PermissionsFragment fragment() {
        FragmentManager fm = activity.getSupportFragmentManager();
        PermissionsFragment f = (PermissionsFragment) fm.findFragmentByTag(TAG);
        if (f == null) {
            f = new PermissionsFragment();
            fm.beginTransaction().add(f, TAG).commitNowAllowingStateLoss();
        }
        return f;
    }

    interface Callback {
        void onResult(String[] permissions, int[] results);
    }

    /** Headless fragment that asks for permissions and hands each answer to its waiting callback. */
    public static class PermissionsFragment extends Fragment {
        private final SparseArray<Callback> waiting = new SparseArray<>();
        private int nextCode = 1;

        void request(String[] permissions, Callback callback) {
            int code = nextCode++ & 0xff;
            waiting.put(code, callback);
            requestPermissions(permissions, code);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            Callback callback = waiting.get(requestCode);
            if (callback != null) {
                waiting.remove(requestCode);
                callback.onResult(permissions, grantResults);
            }
        }
    }
}
