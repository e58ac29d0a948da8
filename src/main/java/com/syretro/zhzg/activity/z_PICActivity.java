/*
 * Lets the user fill a fixed number of photo slots from the camera or an album picker, then
 * uploads the chosen photos one at a time and returns them to the caller. The slots live in
 * dataList, which is padded with "camera_default" placeholders up to the app's picture limit.
 * Confirming copies the real paths into updateList and starts toUploadFile with UpdateNo at 1.
 * Each upload reports to onUploadDone, which records the server name in updateflag (mirrored in
 * the App object) and posts a message. The handler then uploads the next item or, after the last
 * one, returns updateList as the "dataList" result.
 */
package com.syretro.zhzg.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Toast;

import com.syretro.zhzg.R;
import com.syretro.zhzg.adapter.GridImageAdapter;
import com.syretro.zhzg.base.App;
import com.syretro.zhzg.util.MPermissions;
import com.syretro.zhzg.util.ToolPic;
import com.syretro.zhzg.util.UploadUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class z_PICActivity extends FragmentActivity implements UploadUtil.OnUploadProcessListener{
	private Button update_bt,back_bt;//提交，返回
	public static final int TO_SELECT_PHOTO = 3;
	private GridView gridView;
	private GridImageAdapter gridImageAdapter;
	private App myApplication;
	/**
	 * Number of grid cells, read from the App object in onCreate; dataList is padded up to this
	 * size.
	 */
	private int PICNO;//最多可上传图片数
	private static String requestURL;//图片上传路径
	private UploadUtil uploadUtil;
	/**
	 * Maps a local picture path to its uploaded name. It is replaced by the App's copy on each
	 * submit, so a path finished in an earlier, interrupted attempt is skipped instead of sent
	 * again.
	 */
	private JSONObject updateflag = new JSONObject();//用于记录已上传的图片，防止断网重传
	/**
	 * 1-based position in updateList: the current item is updateList.get(UpdateNo-1), and the
	 * chain ends when UpdateNo equals updateList.size().
	 */
	private int UpdateNo;//当前上传的照片序号（从1开始）
	private ProgressDialog progressDialog;//上传进度条
	/**
	 * One entry per grid cell, either a real path or a placeholder containing "default". A camera
	 * result is written back by cell index.
	 */
	private ArrayList<String> dataList = new ArrayList<String>();
	/**
	 * Each map holds "picpath" and, once that item is processed, "upname". It arrives from the
	 * caller and is rebuilt from dataList on every submit.
	 */
	private ArrayList<Map<String, String>> updateList = new ArrayList<Map<String,String>>();
	protected static final int TO_UPLOAD_FILE = 1;
	protected static final int UPLOAD_FILE_DONE = 2;
	private static final int UPLOAD_INIT_PROCESS = 4;
	private static final int UPLOAD_IN_PROCESS = 5;
	private static final String TAG = "uploadImage";
	/**
	 * Created on the thread that builds the activity, so each step of the upload chain runs on the
	 * UI thread. Example with three photos: done messages at UpdateNo 1 and 2 advance to the next
	 * upload, and at 3 the size matches, so the result is returned.
	 */
	private Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			if (msg.what == UPLOAD_FILE_DONE)
			{
				// 999 is the code toUploadFile reports itself when a path is already in
				// updateflag.
				if (msg.arg1 == UploadUtil.UPLOAD_SUCCESS_CODE||msg.arg1 == 999)//上传成功或此前已上传过
				{
					if(UpdateNo==updateList.size())
					{
						progressDialog.dismiss();
						Toast.makeText(z_PICActivity.this, "上传完毕", Toast.LENGTH_SHORT).show();
						Intent intent=new Intent();
						// Each returned map carries its "upname" alongside the original "picpath".
						intent.putExtra("dataList", updateList);
						setResult(RESULT_OK,intent);
						finish();
					}else{
						UpdateNo++;
						toUploadFile();
					}
				}
				else
				{
					// On failure the chain just stops. The next submit restarts at 1, but items
					// already recorded in updateflag go through the 999 path.
					progressDialog.dismiss();
					Toast.makeText(z_PICActivity.this, "数据上传失败，请重试", Toast.LENGTH_SHORT).show();
				}
			}
			super.handleMessage(msg);
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pic);
		myApplication=(App)getApplication();
		PICNO=myApplication.getPicno();
		requestURL=myApplication.getPIC_URL();
		Intent intent = getIntent();
		// The caller must supply a "dataList" extra, because size() is called on it directly.
		updateList=(ArrayList<Map<String,String>>) intent.getSerializableExtra("dataList");
		if(updateList.size()!=0)
			for(int i=0;i<updateList.size();i++)
				dataList.add(updateList.get(i).get("picpath"));
		// Example: PICNO 6 with two incoming paths appends four placeholders, giving six cells.
		// Incoming paths beyond PICNO are kept, since the loop only adds.
		while(dataList.size()<PICNO)//默认占位图
			dataList.add("camera_default");
		init();
		initListener();
		// Makes sure the ZHZG2 folder exists, because toUploadFile writes compressed copies there.
		CameraActivity.makeRootDirectory(android.os.Environment.getExternalStorageDirectory()+"/ZHZG2/");
	}

	private void init(){
		gridView = (GridView) findViewById(R.id.myGrid);
		gridImageAdapter = new GridImageAdapter(this, dataList);
		gridView.setAdapter(gridImageAdapter);
		update_bt=(Button) findViewById(R.id.update_button);
		back_bt =(Button) findViewById(R.id.mback_bt);
		
		// UploadUtil is shared, and registering this activity as its listener routes upload
		// results to onUploadDone here.
		uploadUtil = UploadUtil.getInstance();
		uploadUtil.setOnUploadProcessListener(this); //设置监听器监听上传状态
		
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		// The user cannot dismiss the spinner. Only the handler closes it, on completion or on
		// failure.
		progressDialog.setCancelable(false);
		progressDialog.setTitle("正在上传");
		progressDialog.setMessage("照片上传中，请稍等。。。");
		progressDialog.setCanceledOnTouchOutside(false);
	}
	
	private void initListener(){
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				GetPic(position);
			}
		});
		update_bt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// This early return fires only when there are no cells at all, because dataList is
				// padded to PICNO.
				if(dataList.size()==0)return;
				AlertDialog.Builder builder = new AlertDialog.Builder(z_PICActivity.this);     
				builder.setTitle("提交");  
				builder.setMessage("是否确认提交照片？");
				builder.setCancelable(true);
				builder.setPositiveButton("确认", new DialogInterface.OnClickListener() { 
					public void onClick(DialogInterface dialog, int which) {
						updateList=new ArrayList<Map<String,String>>();
						UpdateNo=1;
						// Entries whose text contains "default" count as empty cells, so only
						// chosen photos are queued, in grid order.
						for(int i=0;i<dataList.size();i++)
							if(!dataList.get(i).contains("default")){
								Map<String, String> map=new HashMap<String,String>();
								map.put("picpath",dataList.get(i));
								updateList.add(map);
							}
						if(updateList.size()==0)
						{
							Toast.makeText(z_PICActivity.this, "未选择照片，无法提交", Toast.LENGTH_SHORT).show();
							return;
						}
						// Loads the persisted record of finished uploads before starting at item
						// 1.
						updateflag=myApplication.getUpdateflag();
						progressDialog.show();
						toUploadFile();
					}  	
				}); 
				builder.setNegativeButton("取消", new DialogInterface.OnClickListener() { 		
					public void onClick(DialogInterface dialog, int which) {	
						dialog.dismiss();	
					}  	
				});
				builder.show();
			}
		});
		back_bt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				setResult(0);
				finish();
			}
		});
	}
	/**
	 * Asks for camera and storage permission, then offers camera or album. The camera request code
	 * is the cell position, so its result fills that same cell. The album uses 1000, and the cell
	 * positions stay below PICNO.
	 */
	private void GetPic(final int position){
		this.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				MPermissions.getInstance().request(z_PICActivity.this, new String[] { Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE },
						new MPermissions.PermissionListener() {
							@Override
							public void callBack(boolean isGanted) {
								if(isGanted) {
									AlertDialog.Builder builder = new AlertDialog.Builder(z_PICActivity.this); 
									builder.setTitle("选择图片");  
									builder.setMessage("请选择获取图片的方式");
									builder.setCancelable(true);
									builder.setPositiveButton("相机", new DialogInterface.OnClickListener() { 
										public void onClick(DialogInterface dialog, int which) {
											if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
												Intent cameraIntent = new Intent(	z_PICActivity.this, CameraActivity.class);
												startActivityForResult(cameraIntent, position);
											}
											else
												Toast.makeText(z_PICActivity.this, "未检测到SD卡，无法启用相机功能！", Toast.LENGTH_SHORT).show();
										}  	
									}); 
									builder.setNegativeButton("相册", new DialogInterface.OnClickListener() { 		
										public void onClick(DialogInterface dialog, int which) {
											Intent intent = new Intent(z_PICActivity.this, z_PICListActivity.class);
											Bundle bundle = new Bundle();
											// Passes only real paths, so the picker receives the
											// current selection without placeholders.
											bundle.putStringArrayList("dataList",getIntentArrayList(dataList));
											intent.putExtras(bundle);
											startActivityForResult(intent, 1000);
										}  	
									});
									builder.show();
								}
							}
						});
				}
			});
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// An album result replaces the whole grid with the returned list, padded again to PICNO.
		if(requestCode==1000){
			if (resultCode == RESULT_OK) {
				Bundle bundle=data.getExtras();
				ArrayList<String> list=(ArrayList<String>) bundle.getSerializable("dataList");
				if(list!=null){
					while(list.size()<PICNO)
						list.add("camera_default");
					dataList.clear();
					dataList.addAll(list);
					gridImageAdapter.notifyDataSetChanged();
				}
			}
		}
		else{
			// Any other request code is a cell index from the camera branch, and its "path" extra
			// overwrites that cell. A cancelled result leaves the cell unchanged.
			if (resultCode == RESULT_OK) {
				String path=data.getStringExtra("path");
				dataList.set(requestCode, path);
				gridImageAdapter.notifyDataSetChanged();
			}
		}
		
	}
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Bundle bundle=intent.getExtras();
		ArrayList<String> list=(ArrayList<String>) bundle.getSerializable("dataList");
		if(list!=null){
			while(list.size()<PICNO)
				list.add("camera_default");
			dataList.clear();
			dataList.addAll(list);
			gridImageAdapter.notifyDataSetChanged();
		}
	}
	/**
	 * Returns a copy of the list without the placeholder entries, which are recognised by the
	 * "default" substring.
	 */
	private ArrayList<String> getIntentArrayList(ArrayList<String> list){
		ArrayList<String> newlist=new ArrayList<String>();
		for(String s:list){
			if(!s.contains("default"))
				newlist.add(s);
		}
		return newlist;
	}
	


	/**
	 * Example: at UpdateNo 2 of 3 the title becomes "正在上传2/3".
	 */
	private void  toUploadFile(){  
		progressDialog.setTitle("正在上传"+UpdateNo+"/"+updateList.size());
		// For a path already uploaded, the saved name is reused and 999 is reported synchronously.
		// If reading the name throws, execution falls through to a normal upload.
		if(updateflag.has(updateList.get(UpdateNo-1).get("picpath")))
			try {
				updateList.get(UpdateNo-1).put("upname",updateflag.getString(updateList.get(UpdateNo-1).get("picpath")));
				onUploadDone(999,"");
				return;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		String picPath=updateList.get(UpdateNo-1).get("picpath");
		// Takes the text from the last "/" onward, keeping the slash. Example: "/sdcard/a/b.jpg"
		// gives "/b.jpg".
		String filename=picPath.substring(picPath.lastIndexOf("/"), picPath.length());
		filename=uploadUtil.updateFileName(filename, "_");
		// A provisional name. onUploadDone replaces it with the server's "url" when the reply is
		// non-empty JSON with "error" equal to "0".
		updateList.get(UpdateNo-1).put("upname",filename);
		// Each position gets its own compressed copy, compass<UpdateNo>.jpg, and later submits
		// overwrite it. That copy is what gets uploaded.
		String newpath=ToolPic.compress(this, picPath, android.os.Environment.getExternalStorageDirectory()+"/ZHZG2/compass"+UpdateNo+".jpg");
		uploadUtil.uploadFile(newpath,"img",requestURL,null,filename);
	} 
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	
	}
	/**
	 * Left empty because the dialog is a spinner, so byte counts aren't shown.
	 */
	@Override
	public void onUploadProcess(int uploadSize) {
		
	}
	
	@Override
	public void initUpload(int fileSize) {
		
	}
	/**
	 * This can run inside toUploadFile for a skipped path or from the upload utility. All UI work
	 * is deferred to the handler through the message.
	 */
	@Override
	public void onUploadDone(int responseCode, String message) {
		// Only code 1 is inspected; a reply whose "error" isn't "0", or that can't be read, becomes 2
		// so the handler treats it as a failure.
		if(responseCode==UploadUtil.UPLOAD_SUCCESS_CODE){
			try {
				if(!message.equals(""))
				{
					JSONObject json = new JSONObject(message);
					Log.w("pic", json.toString());
					if(json.getString("error").equals("0"))
					{
						updateflag.put(updateList.get(UpdateNo-1).get("picpath"),json.getString("url"));
						updateList.get(UpdateNo-1).put("upname",json.getString("url"));
					}
					else{
						responseCode=UploadUtil.UPLOAD_FAILED_CODE;
					}
				}else{
					// An empty reply keeps the provisional name from toUploadFile as the recorded
					// one.
					updateflag.put(updateList.get(UpdateNo-1).get("picpath"),updateList.get(UpdateNo-1).get("upname"));
				}
				// Writes the record back to the App object so a later submit can skip this path.
				myApplication.setUpdateflag(updateflag);
			} catch (JSONException e) {
				e.printStackTrace();
				responseCode=UploadUtil.UPLOAD_FAILED_CODE;
			}
		}
		Message msg = Message.obtain();
		msg.what = UPLOAD_FILE_DONE;
		msg.arg1 = responseCode;
		msg.obj = message;
		handler.sendMessage(msg);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key does what the back button does and finishes with result code 0
		// (RESULT_CANCELED).
		if(keyCode == KeyEvent.KEYCODE_BACK ){
			setResult(0);
			finish();
			return true;
		}
		return false;
	}
}
