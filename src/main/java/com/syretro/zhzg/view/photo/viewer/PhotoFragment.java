/*
 * Shows one image in a zoomable view, taking its source from the "url" argument that getInstance
 * stores and onCreate reads back. A url that parses as an int is shown as a drawable resource in
 * initView; any other string is loaded with Glide in loadData, with a placeholder shown while
 * loading, on error and for a null url. Tapping the photo or the area around it finishes the host
 * activity. A long press asks whether to download the image and saves it through OkGo.
 */
package com.syretro.zhzg.view.photo.viewer;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;
import butterknife.OnLongClick;

import com.bumptech.glide.Glide;
import com.syretro.zhzg.R;
import com.syretro.zhzg.base.BaseFragment;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;

import java.io.File;

import krt.wid.util.MToast;
import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoFragment extends BaseFragment implements PhotoViewAttacher.OnPhotoTapListener,
		PhotoViewAttacher.OnViewTapListener {
	@BindView(R.id.photoview)
	PhotoView photoView;
	String url;

	@Override
	public int bindLayout() {
		return R.layout.item_photoview;
	}

	@Override
	public void initView(View view) {
		// The url may also be a drawable resource id
		try {
			// A non-numeric url throws NumberFormatException here, which is swallowed so that
			// Glide loads the url later in loadData.
			int resId = Integer.parseInt(url);
			photoView.setImageResource(resId);
		} catch (Exception e) {
		}
	}

	@Override
	public void loadData() {
		photoView.setOnPhotoTapListener(this);
		photoView.setOnViewTapListener(this);
		// A drawable resource id was already shown in initView.
		try {
			// This is the same parse test as in initView. Returning on success keeps Glide from
			// replacing the resource image that initView already set.
			Integer.parseInt(url);
			return;
		} catch (Exception e) {
		}
		Glide.with(mContext)
				.load(url)
				.error(R.mipmap.small_zwimg).fallback(R.mipmap.small_zwimg).
				placeholder(R.mipmap.small_zwimg)
				.fitCenter()
				.into(photoView);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This expects the fragment to be built through getInstance; without arguments,
		// getArguments() is null.
		url = getArguments().getString("url");
	}

	/**
	 * The url goes into the arguments Bundle rather than a field, so it is restored when the
	 * system re-creates the fragment.
	 */
	public static PhotoFragment getInstance(String url) {
		PhotoFragment f = new PhotoFragment();
		Bundle b = new Bundle();
		b.putString("url", url);
		f.setArguments(b);
		return f;
	}


	@Override
	public void onPhotoTap(View view, float x, float y) {
		getActivity().finish();
	}

	@Override
	public void onViewTap(View view, float x, float y) {
		getActivity().finish();
	}


	@OnLongClick(R.id.photoview)
	public boolean onLongClick(View v) {
		new AlertDialog
				.Builder(mContext)
				.setTitle("下载提示")
				.setMessage("是否将图片下载至本地")
				.setCancelable(true)
				.setNegativeButton("确定", (di, i) -> {
					// The millisecond timestamp gives each download its own file name, so saves
					// made at different moments do not overwrite each other.
					String filename = ("pic") + System.currentTimeMillis() + ".png";
					OkGo.<File>get(url).execute(new FileCallback("/sdcard/智慧章贡/", filename) {
						@Override
						public void onSuccess(Response<File> response) {
							// This shows the saved file's absolute path only when the response is
							// successful; otherwise it shows a failure message.
							String s = response.isSuccessful() ? "图片下载成功！已保存至" + response.body().getAbsolutePath() : "图片下载失败";
							MToast.showToast(mContext,s);
						}

						@Override
						public void onError(Response<File> response) {
							MToast.showToast(mContext, "图片下载失败");
						}
					});
				}).setPositiveButton("取消",(di, i)->{
					di.dismiss();
				}).create().show();
		// Returning true consumes the long press, so it is not also handled as a tap.
		return true;
	}

}
