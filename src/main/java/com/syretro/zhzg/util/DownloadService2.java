/*
 * A started service that downloads a package file from a URL in its start intent and then opens
 * the system installer on it. onStartCommand reads the URL, app name, icon and save directory from
 * the extras; startDownload builds the file names, and if the final file already exists it
 * installs at once, otherwise it goes foreground with a progress notification and runs UpdateRun
 * on a new thread. getFile streams the response into a .temp file, updating the notification on
 * each whole-percent change, then renames it to the final name that UpdateRun installs. Any
 * failure posts a separate notice and stops the service.
 */
package com.syretro.zhzg.util;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.syretro.zhzg.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.text.DecimalFormat;

public class DownloadService2 extends Service {
	private String TAG="DownloadService2";
	private DecimalFormat df;
	/**
	 * NOID is the foreground notification id that updateNoti reposts under each time.
	 */
	private int micon=R.drawable.ic_launcher,NOID=1231;
	private String urlpath ="",savepath="",appName="",fileName="";
	private Notification dowloadNotification;
	@Override
	public void onCreate() {
		super.onCreate();
	}
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent carries no extras to read, so the service stops and asks not to be
		// recreated.
		if (intent == null) {
			stopSelf();
			return START_NOT_STICKY;
		}
		micon=intent.getIntExtra("icon", R.drawable.ic_launcher);
		urlpath=intent.getStringExtra("url");
		appName=intent.getStringExtra("appName");
		savepath=intent.getStringExtra("savepath");
		// A missing or empty URL ends the service; a missing appName shows up as the text null in
		// the notice.
		if (urlpath == null || urlpath.equals("")) {
			ShowNf("“"+appName+"”下载失败");
			stopSelf();
		}else {
			startDownload();
		}
		return super.onStartCommand(intent, flags, startId);
	}
	@SuppressLint({ "NewApi", "SdCardPath" })
	private void startDownload(){

		// Example: a URL ending in /dl/My%20App.apk gives My%20App.apk, decoded to My App.apk, so
		// the temp file is savepath + newMy App.apk.temp and the final file savepath + newMy
		// App.apk.apk; savepath is joined with no separator, so it must end in one.
		fileName=urlpath.substring(urlpath.lastIndexOf("/")+1);
		// Decoding can yield slashes, for example a%2Fb.apk becoming a/b.apk, which the next line
		// strips back to b.apk.
		fileName = URLDecoder.decode(fileName);//URL 解码文件名
		// When neither slash nor backslash is present, lastIndexOf gives -1 and the +1 keeps the
		// whole name.
		fileName = fileName.substring(Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\')) + 1);
		String filePath = savepath+"new"+fileName+".temp";
		final File file = new File(savepath+"new"+fileName+".apk");
		df = new DecimalFormat("######0.00");
		// In this class the final .apk name is only produced by the rename after a full download,
		// so an existing file is installed without downloading again.
		if (file.exists()) {
			install(file);
			return;
		}else {
			dowloadNotification=MyNoti();
			// Going foreground before the thread starts makes the progress notification visible
			// and gives updateNoti a non-null notification to change.
			startForeground(NOID,dowloadNotification);
		 }
		  // The network work runs off the main thread, where Android would refuse it.
		  Runnable updateRunnable = new UpdateRun(urlpath, filePath);
		  Thread thread = new Thread(updateRunnable);
		  thread.start();
	}

	private void install(File file){
	    Intent intent = new Intent();
	    intent.setAction(Intent.ACTION_VIEW);
	    intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
	    // Starting an activity from a service context requires FLAG_ACTIVITY_NEW_TASK.
	    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		stopSelf();
	    startActivity(intent);
	}

	/**
	 * 下载到本地
	 * @param path
	 * @param filePath
	 * @throws Exception
	 */
	private  void getFile(String path, String filePath) throws Exception { 
	    URL url = new URL(path); 
	    HttpURLConnection conn = (HttpURLConnection) url.openConnection(); 
	    // Only the connect phase is limited, to 2000 ms; reads have no timeout set here.
	    conn.setConnectTimeout(2000); 
	    conn.setRequestMethod("GET"); 
	    InputStream is = null;
	    FileOutputStream filrOutStr = null;
	    try {
	     // Any status other than 200 is thrown and reaches the catch in UpdateRun, which posts the
	     // failure notice.
	     if (conn.getResponseCode() ==  HttpURLConnection.HTTP_OK) { 
	    	// getContentLength returns -1 when the server sends no length; the guard below then
	    	// keeps progress at 0.
	    	double totleM= Double.valueOf(conn.getContentLength());
	    	 String totle=df. format(totleM / (1024 * 1024));
	    	 int totalLength = conn.getContentLength();     
	         is = conn.getInputStream(); 
	         File file = new File(filePath); 
	         filrOutStr = new FileOutputStream(file); 
	         byte[] buf = new byte[1024]; 
	         int length = -1; 
	         int index=0;	
	         int progress = 0;
	         while ((length = is .read(buf)) != -1) { 
	        	 index+=length;
	        	 filrOutStr.write(buf, 0, length); 
	        	 // Uses a long multiply so index*100 cannot overflow for files over about 21 MB;
	        	 // for example 524288 of 1048576 bytes gives 50.
	        	 int newprogress=totalLength > 0 ? (int) (index*100L/totalLength) : 0;
	        	 // Reposting only on a changed percent limits notification updates to about one
	        	 // per percent rather than one per 1024-byte chunk.
	        	 if (progress != newprogress) {
		        	double sizes=Double.valueOf(index);
		        	// Sizes are shown in MB with two decimals, so 524288 bytes shows as 0.50.
		        	updateNoti(newprogress, df. format(sizes / (1024 * 1024)),totle);
					progress = newprogress;
				}
	         } 
	         filrOutStr.flush(); 
	         // The stream is closed before the rename; the second close in finally is harmless.
	         filrOutStr.close(); 
	         is.close(); 
	         // Renaming only after the whole body is written keeps a partial download from ever
	         // carrying the final name.
	         file.renameTo(new File(savepath+"new"+fileName+".apk"));
	     } else {
	         throw new Exception("HTTP " + conn.getResponseCode());
	     }
	    } finally {
	        if (filrOutStr != null) {
	            try { filrOutStr.close(); } catch (Exception e) { }
	        }
	        if (is != null) {
	            try { is.close(); } catch (Exception e) { }
	        }
	        // The connection is released on success and on every exception path.
	        conn.disconnect();
	    }
	  } 
	
	/**
	 * An inner class so run can reach the service's fields and its getFile, install, ShowNf and
	 * stopSelf.
	 */
	class UpdateRun implements  Runnable{
		private String path;
		private String filePath;  
		 
		public UpdateRun(String path, String filePath) {
			this.path = path;
			this.filePath = filePath;
		}

		@Override
		public void run() {  
			try { 
				getFile(path, filePath);  
				// Built from the same savepath and fileName as the rename target in getFile.
				final File file = new File(savepath+"new"+fileName+".apk");
			    install(file);
	        } catch (Exception e) { 
	        	e.printStackTrace();
	        	ShowNf("“"+appName+"”下载失败");
				stopSelf();
	        } 
		} 
	}
	/**
	 * 新建通知
	 */
	@SuppressLint("NewApi")
	private Notification MyNoti() {
		// The progress bar starts indeterminate until the first updateNoti call sets a real value.
		Notification noti = new Notification(micon, "正在下载“"+appName+"”", System.currentTimeMillis());
		noti.contentView= new RemoteViews(getPackageName(),R.layout.downloadlayout);
		noti.contentView.setTextViewText(R.id.textView1, "正在下载“"+appName+"”");
		noti.contentView.setImageViewResource(R.id.imageView1, micon);
		noti.contentView.setProgressBar(R.id.progressBar1,100, 0, true); 
		// FLAG_NO_CLEAR stops the user from clearing the progress notification.
		noti.flags = Notification.FLAG_NO_CLEAR;
		return noti;
	}
	/**
	 * 更新通知
	 */
	private void updateNoti(int progress,String size,String all) {
		// Shows downloaded and total size, for example 0.50M/1.00M.
		dowloadNotification.contentView.setTextViewText(R.id.size_tv, size+"M/"+all+"M");
		dowloadNotification.contentView.setProgressBar(R.id.progressBar1,100, progress, false);
		// startForeground with the same id replaces the shown notification with the updated views.
		startForeground(NOID,dowloadNotification);
	}

	/**
	 * 弹出通知
	 * @param str
	 */
	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	private void ShowNf(String str) {
		NotificationManager myNotiManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder = new Notification.Builder(getApplicationContext());   
		//设置通知栏标题
		builder.setContentTitle("提示");
		builder.setContentText(str);
		builder.setSmallIcon(R.drawable.ic_launcher);
		builder.setTicker(str);  
		builder.setAutoCancel(true);
		builder.setWhen(System.currentTimeMillis());
		Notification notification=builder.build();
		// DEFAULT_ALL adds the default sound, vibration and lights.
		notification.defaults = Notification.DEFAULT_ALL;
		// Id 12 differs from NOID, so this notice is not the foreground one and is not removed
		// when the service stops.
		myNotiManager.notify(12, notification);
	}
}
