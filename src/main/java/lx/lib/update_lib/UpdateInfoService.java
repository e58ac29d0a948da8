/*
 * Fetches update metadata: getUpdateInfo sends a GET to the given URL with a 5-second connect
 * timeout and passes the response stream to UpdateInfoParser, returning the parsed UpdateInfo.
 */
package lx.lib.update_lib;

import android.content.Context;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateInfoService {

	private Context context;

	public UpdateInfoService(Context context) {
		this.context = context;
	}

	// 获取服务器更新文件
	public UpdateInfo getUpdateInfo(String url) throws Exception {
		HttpURLConnection conn;
		URL requestUrl = new URL(url);
		conn = (HttpURLConnection) requestUrl.openConnection();
		conn.setConnectTimeout(5 * 1000);
		conn.setRequestMethod("GET");
		InputStream inputStream = conn.getInputStream();     //获取服务器返回过来的流对象
		return UpdateInfoParser.getUpdateInfo(inputStream);//解析流获取当中的信息

	}


}
