/*
 * Receives push broadcasts, logs each one with a dump of its extras and branches on the action:
 * registration id, custom message (passed to processCustomMessage), notification received or
 * opened, and connection change. Any other action is logged as unhandled. printBundle formats the
 * extras, reading each known key with its own type.
 */
package com.syretro.zhzg.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.helper.Logger;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
	private static final String TAG = "JIGUANG-Example";

	@Override
	public void onReceive(Context context, Intent intent) {
		// Any exception inside, such as the one a missing extras bundle causes in printBundle, is
		// caught and dropped, so the broadcast ends quietly.
		try {
			Bundle bundle = intent.getExtras();
			Logger.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

			if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
				String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
				Logger.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

			} else
				if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
					Logger.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
					processCustomMessage(context, bundle);

				} else
					if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
						Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知");
						int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
						Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

					} else
						if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
							Logger.d(TAG, "[MyReceiver] 用户点击打开了通知");
						}  else
							if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
								// Reads false when the extra is absent.
								boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
								Logger.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
							}else {

								Logger.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
							}
		} catch (Exception e) {

		}

	}


	// 打印所有的 intent extra 数据
	private static String printBundle(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			// The notification id and the connection flag are read with typed getters; every other
			// key except the JSON extra goes through bundle.get and is printed with its string
			// form.
			if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			} else if(key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			} else if (key.equals("cn.jpush.android.EXTRA")) {
				// A missing or empty extra string is logged once and skipped, so it adds no line.
				if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
					Logger.i(TAG, "This message has no Extra data");
					continue;
				}
	
				try {
					// Each key of the extra JSON object gets its own line, labelled with the outer
					// bundle key; unparsable JSON is only logged.
					JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
					Iterator<String> it =  json.keys();

					while (it.hasNext()) {
						String myKey = it.next();
						sb.append("\nkey:" + key + ", value: [" +
								myKey + " - " +json.optString(myKey) + "]");
					}
				} catch (JSONException e) {
					Logger.e(TAG, "Get message extra JSON error!");
				}

			} else {
				sb.append("\nkey:" + key + ", value:" + bundle.get(key));
			}
		}
		return sb.toString();
	}

	private void processCustomMessage(Context context, Bundle bundle) {
	}
}
