/*
 * Shows a swipe-to-refresh, paged list of program items and, above it, an X5 web view that plays
 * the page of whichever channel is picked in a spinner. initView creates the web view and wires
 * the list, adapter and refresh gesture. loadData then asks for the first list page and the
 * channel list at the same time. Picking a channel passes its URL to setData, which loads it into
 * the web view. The page field is shared by refresh, load-more and the response callbacks, which
 * step it back when a later page fails; the lifecycle methods reload, stop and destroy the web
 * view.
 */
package com.syretro.zhzg.ui;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syretro.zhzg.R;
import com.syretro.zhzg.adapter.VideoItemAdapter;
import com.syretro.zhzg.base.BaseActivity;
import com.syretro.zhzg.base.Constant;
import com.syretro.zhzg.bean.ProgramBean;
import com.syretro.zhzg.util.MCallBack;
import com.syretro.zhzg.view.RecycleViewDivider;
import com.syretro.zhzg.web.X5WebView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import krt.wid.http.Result;
import krt.wid.util.MToast;

/**
 *  @class : VideoPlayerActivity
 *  @description :赛车视频
 */
public class VideoPlayerActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener{

	@BindView(R.id.vp_videoList)RecyclerView rec;
	@BindView(R.id.spinner)Spinner spinner;
	@BindView(R.id.webview) FrameLayout layout;
	@BindView(R.id.refresh)
	SwipeRefreshLayout refreshLayout;
	/**
	 * Not bound from the layout: initX5WebSetting creates it in code and adds it into layout.
	 */
	X5WebView webView;

	/**
	 * Sent as catid with every list request.
	 */
	String cid = "11535";
	/**
	 * One-based page index: refresh sets it to 1, load-more raises it before asking, and a failed
	 * later page lowers it again.
	 */
	int page = 1;//页面
	VideoItemAdapter adapter;
	/**
	 * Channel list from getMediaList; spinner positions index straight into it.
	 */
	List<VideoData> data;

	/**
	 * setData compares against this to skip loading the same URL again; it starts empty.
	 */
	String mUrl = "";//全局url

	@Override
	public void initView() {

		setStatusBarFullTransparent();

		// Must run first, because setData and the lifecycle methods all act on webView.
		initX5WebSetting();

		refreshLayout.setColorSchemeColors(ContextCompat.getColor(this,R.color.colorPrimary));
		refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Reset before fetching so onSuccess takes the page 1 branch and replaces the list
				// instead of appending.
				page = 1;
				getListData(true);
			}
		});
		rec.setLayoutManager(new LinearLayoutManager(this));

		RecycleViewDivider divider = new RecycleViewDivider(this,
				LinearLayoutManager.HORIZONTAL, 2, Color.parseColor("#e7e7e7"));
		rec.addItemDecoration(divider);
		// Starts with no data; the first page arrives through setNewData.
		adapter = new VideoItemAdapter(null);
		// Makes this activity the load-more listener, so reaching the end of the list calls
		// onLoadMoreRequested.
		adapter.setOnLoadMoreListener(this, rec);
		rec.setAdapter(adapter);

	}

	@OnClick(R.id.btn_pul)
	public void Pull(View v){
		// The button only forwards a click so the spinner opens its dropdown.
		spinner.performClick();
	}

	@Override
	public void loadData() {

		// Both requests are asynchronous, so the list and channel responses may arrive in either
		// order.
		getListData(true);

		OkGo.<Result<List<VideoData>>>get(Constant.getUrl("getMediaList"))
				.params("type",2)
				.execute(new MCallBack<Result<List<VideoData>>>(this) {
					@Override
					public void onSuccess(Response<Result<List<VideoData>>> response) {
						if (response.body().isSuccess()){
							data = response.body().data;
							spinner.setAdapter(new ChannelAdapter(VideoPlayerActivity.this,data));
							spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
								@Override
								public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
									// The position indexes the same list that ChannelAdapter
									// displays.
									setData(data.get(position).url);
								}

								@Override
								public void onNothingSelected(AdapterView<?> parent) {

								}
							});
						}else{
							MToast.showToast(VideoPlayerActivity.this,response.body().msg);
						}
					}
				});
	}

	public class VideoData{
		String id;
		String name;
		String url;
		String logo;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public String getLogo() {
			return logo;
		}

		public void setLogo(String logo) {
			this.logo = logo;
		}
	}


	/**
	 * 频道spinner适配器
	 */
	public class ChannelAdapter extends BaseAdapter {
		private Context ctx;
		private LayoutInflater inflater;
		private List<VideoData> dataList;

		public ChannelAdapter(Context c,List<VideoData> dataList) {
			ctx = c;
			inflater = LayoutInflater.from(c);
			this.dataList = dataList;
		}

		@Override
		public int getCount() {
			return dataList.size();
		}

		@Override
		public VideoData getItem(int i) {

			return dataList.get(i);
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public View getView(final int i, View view, ViewGroup viewGroup) {
			ViewHolder holder;
			// A new row gets a ViewHolder that stores itself as the view's tag, so the next line
			// finds a holder for both new and recycled rows.
			if (view==null){

				view = View.inflate(ctx,R.layout.item_spinner,null);
				holder = new ViewHolder(view);
			}
			holder = (ViewHolder) view.getTag();
			holder.spin_tv.setText(getItem(i).name);
			// Loads the channel logo cropped to a circle, with a placeholder image shown until it
			// arrives.
			Glide.with(ctx)
					.load(getItem(i).logo)
					.placeholder(R.mipmap.video_zwimg)
					.bitmapTransform(new CropCircleTransformation(VideoPlayerActivity.this))
					.into(holder.spin_ico);

			return view;
		}

		class ViewHolder {
			ImageView spin_ico;
			TextView spin_tv;

			public ViewHolder(View v) {
				spin_ico = (ImageView) v.findViewById(R.id.spin_ico);
				spin_tv = (TextView) v.findViewById(R.id.spin_tv);
				v.setTag(this);
			}
		}
	}

	private void getListData(final boolean isLoading) {
		// Asks for 10 items of category cid at the current page; isLoading is passed on to
		// MCallBack.
		OkGo.<Result<ProgramBean>>get(Constant.getUrl("getNewsList"))
				.params("page",page)
				.params("page_size",10)
				.params("catid",cid)
				.execute(new MCallBack<Result<ProgramBean>>(this,isLoading) {
					@Override
					public void onSuccess(Response<Result<ProgramBean>> response) {
						Result<ProgramBean> result = response.body();
						// Ends the pull-to-refresh indicator on success and on failure alike.
						if (refreshLayout.isRefreshing()) refreshLayout.setRefreshing(false);
						if (result.isSuccess()){
							if (page == 1) {
								adapter.setNewData(result.data.getList());
							} else {
								// A full page of 10 items is treated as possibly followed by more;
								// a shorter one, say 7, is the last, so loadMoreEnd(true) is
								// called.
								if (result.data.getList().size() == 10) {
									adapter.addData(result.data.getList());
									adapter.loadMoreEnd(false);
									adapter.loadMoreComplete();
								} else {
									adapter.addData(result.data.getList());
									adapter.loadMoreEnd(true);
								}
							}
						}else{
							MToast.showToast(VideoPlayerActivity.this,result.msg);
							// Steps back so the next load-more asks for the same page again: if
							// page 3 fails, page becomes 2 and the next request is for 3 again.
							// Failures on page 1 leave it at 1.
							if (page > 1) {
								page--;
								adapter.loadMoreFail();
							}
						}
					}

					@Override
					public void onError(Response<Result<ProgramBean>> response) {
						super.onError(response);
						if (refreshLayout.isRefreshing()) refreshLayout.setRefreshing(false);
						// Same rollback as the failed-result branch, for network or parse errors.
						if (page > 1) {
							page--;
							adapter.loadMoreFail();
						}
					}
				});
	}

	/**
	 * 封装x5的webview
	 */
	private void initX5WebSetting() {
		webView = new X5WebView(this);
		layout.addView(webView);
		webView.setVisibility(View.VISIBLE);
		// Lets the channel video start playing without a tap.
		webView.setMediaPlaybackRequiresUserGesture(false);//视频自动播放
		webView.setClickable(true);
		webView.setJavaScriptEnabled(true);
		webView.setDomStorageEnabled(true);
		webView.setDisplayZoomControls(false);
		webView.setBuiltInZoomControls(false);
		webView.setJavaScriptCanOpenWindowsAutomatically(true);
		webView.setCacheMode(WebSettings.LOAD_DEFAULT);
		webView.setLoadWithOverviewMode(true);
		webView.setUseWideViewPort(true);
		webView.setAllowFileAccess(false);
		// Registers this activity under the name MyJS for scripts in the loaded page.
		webView.addJavascriptInterface(this, "MyJS");
		webView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Only http and https links are loaded in the view. Returning true for each URL
				// means every other scheme is dropped instead of being handed elsewhere.
				if (isWebUrl(url)) {
					view.loadUrl(url);
				}
				return true;
			}

			@Override
			public void onPageFinished(WebView webView, String s) {
				super.onPageFinished(webView, s);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				MToast.showToast(VideoPlayerActivity.this,"信号丢失，先看看其他节目吧～");
				// Hides the player after a load error; setData makes it visible again when another
				// channel is chosen.
				webView.setVisibility(View.GONE);
			}

			@Override
			public void onReceivedHttpError(WebView view, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
				MToast.showToast(VideoPlayerActivity.this,"信号丢失，先看看其他节目吧～");
				// HTTP error statuses get the same toast and hiding as load errors.
				webView.setVisibility(View.GONE);
			}
		});
	}

	private static boolean isWebUrl(String url) {
		if (url == null) return false;
		String scheme = Uri.parse(url).getScheme();
		return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
	}

	private void setData(String url) {
		Log.e("httplog",url);
		// Skips the load when the URL matches mUrl.
		if (url.equals(mUrl)) return;
		if (webView!=null){
			webView.setVisibility(View.VISIBLE);
			webView.loadUrl(url);
		}
	}

	@Override
	protected void onResume() {
		// Exceptions are printed and ignored so super.onResume still runs.
		try {
			webView.reload();
		}catch (Exception e){
			e.printStackTrace();
		}
		super.onResume();
	}

	@Override
	public void onPause() {
		try {
			// Stops any page still loading while the activity is in the background.
			webView.getWebView().stopLoading();
		}catch (Exception e){
			e.printStackTrace();
		}
		super.onPause();
	}

	@Override
	public void onDestroy() {
		try {
			webView.destroy();
		}catch (Exception e){
			e.printStackTrace();
		}
		super.onDestroy();
	}

	@Override
	public int bindLayout() {
		return R.layout.activity_videoplayer;
	}

	@OnClick(R.id.button_back)
	public void goBack(View v){
		// Destroys the player before finishing; onDestroy calls destroy again inside its try
		// block.
		webView.destroy();
		finish();
	}

	@Override
	public void onLoadMoreRequested() {
		// Raises the page before fetching and passes false as isLoading; a failed fetch lowers the
		// page again.
		page++;
		getListData(false);
	}
}
