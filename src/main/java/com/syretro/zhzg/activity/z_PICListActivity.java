/*
 * Lists the device's JPEG and PNG images grouped by their parent folder, and opens AlbumActivity
 * for the tapped folder. A background thread queries the media store newest-first, builds a
 * folder-name-to-paths map and one ImageBean per folder, and hands both to the UI thread. Message
 * 1 then redraws the grid, and message 2 reports that nothing was found. The caller's selection
 * list and "picno" are passed on to AlbumActivity unchanged.
 */
package com.syretro.zhzg.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.syretro.zhzg.R;
import com.syretro.zhzg.adapter.PICListAdapter;
import com.syretro.zhzg.bean.ImageBean;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class z_PICListActivity extends Activity{
	private GridView gridView;
	private PICListAdapter picListAdapter;
	/**
	 * Folder name to image paths, newest first. It is keyed only by directory name, so same-named
	 * directories in different places share one list.
	 */
	private HashMap<String,ArrayList<String>> AList = new HashMap<String,ArrayList<String>>();
	/**
	 * Backing list of the adapter. Its order follows HashMap iteration, not dates.
	 */
	private List<ImageBean> IList = new ArrayList<ImageBean>();
	private int PICNO;
	private ArrayList<String> dataList =new ArrayList<String>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_piclist);
		Intent intent = getIntent();
		dataList=(ArrayList<String>) intent.getExtras().getSerializable("dataList");
		// Defaults to 1 when the caller sends no "picno".
		PICNO=intent.getIntExtra("picno",1);
		gridView = (GridView) findViewById(R.id.gridView_piclist);
		
		picListAdapter = new PICListAdapter(this, IList);
		gridView.setAdapter(picListAdapter);
		gridView.setOnItemClickListener(gridL);

		getImages();
	}
	
	private void getImages() {
		new Thread(new Runnable() {
			@Override
			public void run() {
 
				Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
				ContentResolver mContentResolver = getContentResolver();
 
				// 只查询jpeg和png的图片
				Cursor mCursor = mContentResolver.query(mImageUri, null,
						MediaStore.Images.Media.MIME_TYPE + "=? or "
								+ MediaStore.Images.Media.MIME_TYPE + "=?",
						new String[] { "image/jpeg", "image/png" },
						MediaStore.Images.Media.DATE_MODIFIED+" desc");
 
				// A null cursor is reported the same way as an empty result.
				if (mCursor == null){
					mHandler.sendEmptyMessage(2);
					return;
				}
	 
				final HashMap<String,ArrayList<String>> found = new HashMap<String,ArrayList<String>>();
				try {
				while (mCursor.moveToNext()) {
					String path = mCursor.getString(mCursor
							.getColumnIndex(MediaStore.Images.Media.DATA));
					// Rows without a file path, or whose file has no parent directory, are
					// skipped.
					if (path == null || new File(path).getParentFile() == null) continue;
					String parentName = new File(path).getParentFile().getName();
					if (!found.containsKey(parentName)) {
						ArrayList<String> chileList = new ArrayList<String>();
						chileList.add(path);
						found.put(parentName, chileList);
					}else found.get(parentName).add(path);
				}
	 
				// The result is null when no image was found, and that leads to message 2.
				final List<ImageBean> mFolders = GetImgFolders(found);
	  
				if (mFolders != null) {
					// IList is filled on the UI thread, before message 1 asks the adapter to redraw.
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							AList.clear();
							AList.putAll(found);
							IList.clear();
							IList.addAll(mFolders);
						}
					});
					mHandler.sendEmptyMessage(1);
				} else mHandler.sendEmptyMessage(2);
				} finally {
				// Closed in finally, so the cursor is released even if building the map throws.
				mCursor.close();
				}
			}
		}).start();
		
	}
	private AdapterView.OnItemClickListener gridL = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view,final int position, long id) {
			Intent intent = new Intent(z_PICListActivity.this, AlbumActivity.class);
			Bundle bundle = new Bundle();
			bundle.putStringArrayList("dataList",dataList);
			bundle.putStringArrayList("AList",AList.get(IList.get(position).getFoldername()));
			intent.putExtras(bundle);
			intent.putExtra("picno",PICNO);
			startActivity(intent);
		}
	}; 
	private Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                	picListAdapter.notifyDataSetChanged();
                    break;
                case 2:
                	Toast.makeText(z_PICListActivity.this,  "未扫描到图片！", Toast.LENGTH_SHORT).show();
                	break;
            }
            
        }
    };
	 
	/**
	 * Example: {"Camera": [a, b, c]} gives one bean with cover a, count 3 and name "Camera". The
	 * first path is the newest because of the query order. Returns null for an empty map.
	 */
	private List<ImageBean> GetImgFolders(HashMap<String,ArrayList<String>> mAList){
		if (mAList.size() == 0) return null;
		List<ImageBean> mFolders = new ArrayList<ImageBean>();

		for (Map.Entry<String, ArrayList<String>> entry : mAList.entrySet()) {
			ImageBean mImageFolder = new ImageBean();
			
			String key = entry.getKey();
			ArrayList<String> value = entry.getValue();

			mImageFolder.setToppath(value.get(0));
			mImageFolder.setPiccounts(value.size());
			mImageFolder.setFoldername(key);
  
			mFolders.add(mImageFolder);
		}
  
		return mFolders;
	}
	
}
