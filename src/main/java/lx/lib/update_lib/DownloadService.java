/*
 * Foreground service that downloads an APK from the URL in its start intent and hands it to the
 * system installer. onStartCommand reads the icon, url, savepath and version extras. An existing
 * "new<version>.apk" is installed at once; otherwise a worker thread streams to a ".temp" file,
 * renames it and installs. The worker updates a custom progress notification, and on any error it
 * posts a failure notice and stops the service.
 */
package lx.lib.update_lib;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.widget.RemoteViews;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;

public class DownloadService extends Service {
    private String TAG="DownloadService";
    private int micon=R.drawable.ic_launcher;
    private String urlpath="";
    private String savepath ="";
    private String version ="";
    private Notification dowloadNotification;
    private int NOID=12312;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {


        // The system passes a null intent when it restarts the service; with nothing to download,
        // it stops and asks not to be restarted.
        if (intent == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        micon=intent.getIntExtra("icon",R.drawable.ic_launcher);
        urlpath=intent.getStringExtra("url");
        savepath=intent.getStringExtra("savepath");
        version=intent.getStringExtra("version");
        // A missing or empty URL only posts a failure notice.
        if(urlpath == null || urlpath.equals("")){
            ShowNf("升级失败");
            stopSelf();
        }else{
            startDownload();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void startDownload(){
        // Paths are built by plain concatenation, so savepath must end with a separator:
        // "/sdcard/dl/" with version "2.1" gives "/sdcard/dl/new2.1.temp" and
        // "/sdcard/dl/new2.1.apk".
        String tempfileurl=savepath+"new"+version+".temp";
        File apk;
        apk = new File(savepath+"new"+version+".apk");
        // Created before the worker starts because getFile uses it to show megabytes with two
        // decimals.
        df = new DecimalFormat("######0.00");
        // An APK finished in an earlier run for the same version is installed without downloading
        // again.
        if (apk.exists()) {

            install(apk);

        } else {

            // 显示通知
            dowloadNotification = MyNoti();
            // Shows the progress notification and keeps the service in the foreground while the
            // thread runs.
            startForeground(NOID,dowloadNotification);
            UpdateRun r = new UpdateRun(urlpath,tempfileurl);
            // The network work runs off the main thread that calls onStartCommand.
            new Thread(r).start();
        }

    }

    private DecimalFormat df;

    // 下载模块
    class UpdateRun implements Runnable {
        private String path, filePath;

        public UpdateRun(String path, String filePath) {
            this.path = path;
            this.filePath = filePath;
        }

        @Override
        public void run() {
            try {
                getFile(path, filePath);
                // getFile has already renamed the finished temp file to this name.
                File file = new File(savepath+"new"+version+".apk");
                install(file);
            } catch (Exception e) {
                e.printStackTrace();
                DownloadService.this.ShowNf("升级失败");
                stopSelf();
            }
        }

    }

    private void install(File file) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setDataAndType(Uri.fromFile(file),
                "application/vnd.android.package-archive");
        // NEW_TASK is required to start an activity from a Service context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        stopSelf();
        startActivity(intent);
    }

    // download File
    private void getFile(String currentStringUrl, String filePath)
            throws Exception {
        HttpURLConnection conn;
        URL url = new URL(currentStringUrl);
        conn = (HttpURLConnection) url.openConnection();
        // Connect timeout is 2000 ms.
        conn.setConnectTimeout(2000);
        conn.setRequestMethod("GET");
        if (conn.getResponseCode() == 200) { // 200正常返回


            // Total size in megabytes for display, e.g. a length of 10485760 bytes gives "10.00".
            Double maxfilesize=Double.valueOf(conn.getContentLength())/(1024*1024);
            String maxfilesizeStr = df.format(maxfilesize);
            int maxSize = conn.getContentLength();
            InputStream is = conn.getInputStream();
            // 定义目标文件
            File file = new File(filePath);
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(file);
                byte[] buffer = new byte[1024];
                int len = 0;
                int downloaded = 0;
                int nowProgress = 0;
                int newProgress = 0;
                while ((len = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                    downloaded += len;
                    // Multiplies in long so large files don't overflow int, e.g. 30,000,000 × 100.
                    // With 512000 of 1024000 bytes, progress is 50. An unknown length (zero or
                    // less) keeps progress at 0.
                    newProgress = maxSize > 0 ? (int)((downloaded*100L)/maxSize) : 0;
                    // Updates only when the whole percent changes, so the notification is redrawn
                    // about 100 times at most instead of once per 1 KB chunk.
                    if(nowProgress!=newProgress){
                        Double nowfileSize=Double.valueOf(downloaded)/(1024*1024);
                        String nowfileSizeStr = df.format(nowfileSize);
                        DownloadService.this.updateNoti(newProgress,nowfileSizeStr,maxfilesizeStr);
                        nowProgress=newProgress;
                    }

                }
                // The finally block closes the streams and the connection even when a read or
                // write throws.
                fos.flush();
            } finally {
                // 关闭
                if (fos != null) {
                    fos.close();
                }
                is.close();
                conn.disconnect();
            }
            // Renaming happens only after the stream ends, so the ".apk" name is not given to a
            // partial download that the reuse check would later install.
            file.renameTo(new File(savepath+"new"+version+".apk"));
        } else {
            throw new Exception("下载失败: " + conn.getResponseCode());
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Start-only service; binding is not supported.
        return null;
    }


    private Notification MyNoti() {
        int icon = micon;
        CharSequence tickerText = "下载新版本" + version; //状态栏出现的文字
        long when = System.currentTimeMillis();

        Notification notification = new Notification(icon, tickerText, when);
        notification.contentView = new RemoteViews(getPackageName(), R.layout.downloadlayout);
        notification.contentView.setTextViewText(R.id.textView1, "下载新版本" + version );
        //设置图片
        notification.contentView.setImageViewResource(R.id.imageView1, icon);
        // The bar starts indeterminate until the first progress update.
        notification.contentView.setProgressBar(R.id.progressBar1, 100, 0, true);
        // FLAG_NO_CLEAR keeps the user from clearing the notification.
        notification.flags = Notification.FLAG_NO_CLEAR;

        return notification;
    }

    private void updateNoti(int pro,String nowSize,String allSize) {

        // Shows text such as "2.50M/10.00M".
        dowloadNotification.contentView.setTextViewText(R.id.size_tv, nowSize+"M/"+allSize+"M");
        dowloadNotification.contentView.setProgressBar(R.id.progressBar1, 100, pro,false);
        // Reposting with the same id replaces the shown notification.
        startForeground(NOID,dowloadNotification);
    }
    // 通知模块
    private void ShowNf(String str) {

        final NotificationManager mNotificationManager = (NotificationManager) getSystemService
                (Context.NOTIFICATION_SERVICE);
        final Notification niNotification = new Notification.Builder(
                getApplicationContext()).setAutoCancel(true).setContentTitle("提示")
                .setContentText(str).setContentIntent(null)
                .setSmallIcon(micon).setWhen(System.currentTimeMillis())
                .setOngoing(true).getNotification();
        // Uses id 12, not NOID, so the notice is posted under a separate id from the download
        // notification.
        mNotificationManager.notify(12, niNotification);

    }

}
