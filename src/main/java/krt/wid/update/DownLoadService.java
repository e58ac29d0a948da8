package krt.wid.update;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;

import com.blankj.utilcode.util.AppUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;

import java.io.File;

import krt.wid.util.MToast;
import krt.wid.util.MUtil;

/**
 * Downloads the APK at the extra "url" into the app's folder on external storage as
 * &lt;app name&gt;&lt;"ver"&gt;.apk (the path the callers check first), then hands it to the installer.
 */
public class DownLoadService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        String name = AppUtils.getAppName();
        final File apk = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + name,
                name + intent.getStringExtra("ver") + ".apk");
        // Written under a temporary name, so a broken download is never taken for the APK.
        OkGo.<File>get(intent.getStringExtra("url")).execute(new FileCallback(apk.getParent(), apk.getName() + ".temp") {
            @Override
            public void onSuccess(Response<File> response) {
                if (response.body().renameTo(apk)) {
                    MUtil.installApp(DownLoadService.this, apk);
                }
            }

            @Override
            public void onError(Response<File> response) {
                MToast.showToast(DownLoadService.this, "下载失败，请稍后重试");
            }

            @Override
            public void onFinish() {
                stopSelf(startId);
            }
        });
        return START_NOT_STICKY;
    }
}
