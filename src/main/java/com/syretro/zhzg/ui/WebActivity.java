/*
 * Hosts one web page in the X5 web view. The page address and screen options come from the
 * launching intent. initView builds the statistics helper and configures the view, then loadData
 * loads the address once. The page calls back into this activity through two JavaScript bridges
 * for dialing, photo viewing, sharing, user info and live comments. File picks and back-key
 * presses are routed so the page's history, any fullscreen video view and the pending upload
 * callback stay consistent.
 */
package com.syretro.zhzg.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.syretro.zhzg.R;
import com.syretro.zhzg.base.BaseActivity;
import com.syretro.zhzg.base.Constant;
import com.syretro.zhzg.util.MCallBack;
import com.syretro.zhzg.util.MPermissions;
import com.syretro.zhzg.util.MyShareUtil;
import com.syretro.zhzg.util.StatisticsUtil;
import com.syretro.zhzg.view.photo.viewer.PhotoViewer;
import com.syretro.zhzg.web.X5WebView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.ArrayList;
import java.util.Arrays;

import krt.wid.http.Result;
import krt.wid.util.ParseJsonUtil;

/**
 * web页面 X5内核
 */
public class WebActivity extends BaseActivity {

    @BindView(R.id.webview)
    X5WebView webView;
    @BindView(R.id.web_progress)
    ProgressBar webProgress;
    @BindView(R.id.web_title)
    TextView title;

    @BindView(R.id.title_bar)
    RelativeLayout bar;
    @BindView(R.id.button_exit)
    ImageButton button_exit;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.space_bar)
    View space;

    /**
     * Pending file-chooser callback from the page: onShowFileChooser sets it, then it is answered
     * with null on permission denial or with the picked URIs in onActivityResult, and cleared
     * after each answer.
     */
    private ValueCallback<Uri[]> mUploadMessage;
    /**
     * Request code that lets onActivityResult recognise the chooser started from
     * onShowFileChooser.
     */
    private static final int FILE_SELECT_CODE = 10010;

    @Override
    public int bindLayout() {
        return R.layout.activity_webview;
    }

    /**
     * Statistics helper for the start address: enter is called after setup, forward on each share
     * and leave in onDestroy.
     */
    private StatisticsUtil util;

    @Override
    public void initView() {
        // Built before initX5WebSetting so the share click listener and JS share bridge can call
        // forward on it.
        util = new StatisticsUtil(this,"",getIntent().getStringExtra("url"));
        setBlackFontStatusBarFullColor();
        initX5WebSetting();
        util.enter();
    }

    String url;//获取网页路径

    private String shareTitle;
    private String shareContent;
    private String shareImg;


    /**
     * Set after the first loadUrl so repeated loadData calls do not reload the page.
     */
    private boolean isLoader = false;

    private void initX5WebSetting() {
        url = getIntent().getStringExtra("url");
        LogUtils.e(url);
        // With no address nothing below runs, so no title, settings, bridges or clients are set
        // up.
        if (url == null || url.equals("")) {
            return;
        }
        String titleName = getIntent().getStringExtra("title");
        title.setText(titleName);//设置标题
        boolean isGPS = getIntent().getBooleanExtra("GPS", false);//是否需要开启GPS
        if (getIntent().getBooleanExtra("isShare", false)) {//是否需要分享
            share.setVisibility(View.VISIBLE);
            shareTitle = getIntent().getStringExtra("shareTitle");
            shareImg = getIntent().getStringExtra("titleImg");


        } else {
            share.setVisibility(View.GONE);
        }
        //分享点击事件
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MyShareUtil(WebActivity.this, shareTitle, shareContent, url, shareImg, true);
                util.forward();
            }
        });
        //是否需要隐藏标题栏
        if (getIntent().getBooleanExtra("isHidStatusBar", false)) {
            // Bar visibility is decided by the later checks too: with both "isHidStatusBar" and
            // "GPS" set, the GPS branch makes the bar visible again.
            bar.setVisibility(View.GONE);
            space.setVisibility(View.VISIBLE);
        }
        // Geolocation needs the database enabled and a private database directory; the same isGPS
        // value later decides every geolocation prompt.
        if (isGPS) {
            WebSettings webSettings = webView.getSettings();
            webSettings.setDatabaseEnabled(true);
            String cacheDirPath = getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
            webSettings.setGeolocationEnabled(true);
            webSettings.setGeolocationDatabasePath(cacheDirPath);

            bar.setVisibility(View.VISIBLE);
            space.setVisibility(View.VISIBLE);
        }
        //该站点页面隐藏标题栏，并给顶部占位设置颜色
        if (url.startsWith("http://maps.example:8092/zgq_zndt_app/")) {
            // For pages under this one address prefix the title bar is hidden and the top spacer
            // takes a fixed blue.
            bar.setVisibility(View.GONE);
            space.setVisibility(View.VISIBLE);
            space.setBackgroundColor(Color.parseColor("#1276D3"));
        }

        // Non-http(s) addresses leave the web view hidden and unconfigured, so no bridges or
        // clients are attached.
        if (!(url.startsWith("http://") || url.startsWith("https://"))) {
            webView.setVisibility(View.GONE);
            return;
        }
        webView.setVisibility(View.VISIBLE);
        webView.setClickable(true);
        webView.setDisplayZoomControls(false);//禁用放大按钮
        webView.setBuiltInZoomControls(false);//禁用内置缩放
        webView.setJavaScriptEnabled(true);//使用js
        webView.setDomStorageEnabled(true);//启用DOM存储
        webView.setJavaScriptCanOpenWindowsAutomatically(true);//允许JS弹出窗口
        webView.setCacheMode(WebSettings.LOAD_NO_CACHE);//，不使用缓存
        //设置自适应屏幕，两者合用
        webView.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webView.setUseWideViewPort(true);//将图片调整到适合webview的大小
        webView.getSettings().setMixedContentMode(1);//https页面中不加载http内容
        webView.setAllowFileAccess(true);//允许访问文件
        // The same activity object is exposed under both bridge names, so pages can reach every
        // @JavascriptInterface method through either.
        webView.addJavascriptInterface(this, "MyJS");
        webView.addJavascriptInterface(this, "jxmfkj");
        // 全屏播放
        if (webView.getWebView().getX5WebViewExtension() != null) {
            // Video parameters are passed only when the X5 extension is present; without it this
            // block is skipped.
            Bundle data = new Bundle();
            data.putBoolean("standardFullScreen", false);
            data.putBoolean("supportLiteWnd", true);
            data.putInt("DefaultVideoScreen", 2);
            webView.getWebView().getX5WebViewExtension().invokeMiscMethod("setVideoParams", data);
        }
        webView.getWebView().setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Shown on every progress update and hidden once it reaches 100.
                webProgress.setVisibility(View.VISIBLE);
                webProgress.setProgress(newProgress);
                if (newProgress == 100) {
                    webProgress.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
                // Grants location exactly when the intent asked for GPS, and the false argument
                // stops the choice from being retained.
                callback.invoke(origin, isGPS, false);
            }

            @Override
            public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                // Kept until the activity result or a permission denial answers it.
                mUploadMessage = filePathCallback;

                MPermissions.getInstance().request(WebActivity.this,
                        new String[]{Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE},
                        new MPermissions.PermissionListener() {
                            @Override
                            public void callBack(boolean hasPermission) {
                                if (hasPermission) {
                                    Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                                    i.addCategory(Intent.CATEGORY_OPENABLE);
                                    i.setType("image/*");
                                    startActivityForResult(
                                            Intent.createChooser(i, "File Chooser"),
                                            FILE_SELECT_CODE);

                                } else {
                                    // Denial answers the page at once with null, so its chooser is
                                    // not left waiting.
                                    mUploadMessage.onReceiveValue(null);
                                    mUploadMessage = null;
                                }
                            }
                        });
                // Returning true tells the web view the chooser is handled here; for granted
                // permissions the answer arrives in onActivityResult.
                return true;
            }


        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Only pages of the host this screen opened keep the bridges; another host's page opens in the browser.
                if ((url.startsWith("http:") || url.startsWith("https:"))
                        && TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(WebActivity.this.url).getHost())) {
                    view.loadUrl(url);
                } else {
                    // Non-http schemes such as tel: also take this path; if no app can handle the
                    // intent, the exception is printed and the page stays as it is.
                    try {
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                // Always true, so every navigation is decided here rather than by the web view's
                // default loading.
                return true;
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                // Each new page loses earlier script definitions, so after every load the two
                // global helpers showShare and jsClickimg are defined again to forward into the
                // MyJS bridge.
                super.onPageFinished(webView, s);
                //js监听分享
                webView.loadUrl("javascript:" +
                        "function showShare(title,content,titleImgUrl,url,index)" +
                        "{MyJS.openShare(title,content,titleImgUrl,url,index);}");
                webView.loadUrl("javascript:function jsClickimg(urls,index){MyJS.fdPic(urls,index)}");

            }
        });
    }

    /**
     * js获取拨打电话功能
     *
     * @param PhoneNo 电话号码
     */
    @JavascriptInterface
    public void jsPhoneCall(String PhoneNo) {

        // The permission request and call are posted to the UI thread; denial does nothing.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                com.syretro.zhzg.util.MPermissions.getInstance().request(WebActivity.this,
                        new String[]{Manifest.permission.CALL_PHONE},
                        new com.syretro.zhzg.util.MPermissions.PermissionListener() {
                            @Override
                            public void callBack(boolean hasPermission) {
                                if (hasPermission) {
                                    // ACTION_CALL places the call directly using the number
                                    // exactly as the page passed it.
                                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + PhoneNo));
                                    startActivity(intent);


                                }
                            }
                        });
            }
        });

    }

    @JavascriptInterface
    public void fdPic(String urls, int index) {

        // Splits the comma list and drops empty entries. For example, "a.jpg,,b.jpg" becomes
        // [a.jpg, b.jpg]; index is forwarded unchanged as the start page.
        ArrayList<String> list = new ArrayList<>();
        list.addAll(Arrays.asList(urls.split(",")));

        while (list.contains("")) {
            list.remove("");
        }
        LogUtils.e(ParseJsonUtil.toJson(list));
        startActivity(new Intent(this, PhotoViewer.class)
                .putStringArrayListExtra("urls", list)
                .putExtra("page", index));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only answers the chooser started in onShowFileChooser.
        if (requestCode == FILE_SELECT_CODE) {
            try {
                Uri[] results = null;
                if (resultCode == RESULT_OK && data != null) {
                    String dataString = data.getDataString();
                    ClipData clipData = data.getClipData();

                    if (clipData != null) {
                        results = new Uri[clipData.getItemCount()];
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            results[i] = item.getUri();
                        }
                    }
                    // A single data URI replaces any clip-data list. If both are present, the page
                    // receives just that one URI; on cancel or no data it receives null.
                    if (dataString != null)
                        results = new Uri[]{Uri.parse(dataString)};
                }
                // Any exception here, including a null callback, is only logged, and the callback
                // is then not cleared.
                mUploadMessage.onReceiveValue(results);
                mUploadMessage = null;

            } catch (Exception e) {
                Log.w("robin", e.toString());
            }
        }

    }

    @Override
    public void loadData() {
        // Needs the url field that initX5WebSetting reads from the intent.
        if (webView != null && !isLoader) {
            webView.loadUrl(url);
            isLoader = true;
        }
    }

    //进入暂停的时候
    @Override
    public void onPause() {
        try {
            // Pauses the page before the activity itself pauses; failures are only printed.
            webView.getWebView().onPause();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Resumes the page after the activity has resumed.
            webView.getWebView().onResume();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {

        // leave runs only if destroy returns normally, because both calls share one try block.
        try {
            webView.destroy();
            util.leave();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //回退键 事件处理
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 后退在onKeyUp中处理
            return true;
        }
        // Back key downs are consumed above so onKeyUp alone handles back; other keys fall through
        // to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 顶部返回按钮
     *
     * @param view
     */
    @OnClick(R.id.button_back)
    public void goBack(View view) {
        // Steps back in page history when possible; otherwise the screen closes.
        if (webView.CanGoBack()) {
            // 后退
            webView.GoBack();
        } else {
            finish();
        }
    }

    /**
     * 退出页面
     *
     * @param view
     */
    @OnClick(R.id.button_exit)
    public void exit(View view) {
        finish();
    }

    @JavascriptInterface
    public void getUserInfo(String callback) {
        String json = "";
        // Logged-out users get an empty argument, so the page callback runs as callback() with no
        // value.
        if (spUtil.getIsLogin()) {
            String data = spUtil.getReLoginBean().getId() + "***" +
                    spUtil.getReLoginBean().getName() + "***" +
                    spUtil.getReLoginBean().getNc_name() + "***" + spUtil.getReLoginBean().getGrurl();
            // The first pass escapes for the JSON string and the second for the single-quoted JS
            // literal. For example, a"b becomes a\"b, then a\\"b, which the JS literal turns back
            // into a\"b and the JSON parser into a"b.
            data = data.replace("\\", "\\\\").replace("\"", "\\\"");
            data = data.replace("\\", "\\\\").replace("'", "\\'");
            json = "'{\"data\":\"" + data + "\"}'";
        }
        // Fields are joined with "***" in the order id, name, Nc_name, Grurl inside {"data":...}.
        final String js = "javascript:" + callback + "(" + json + ");";
        // Bridge calls arrive off the UI thread, so the web view call is posted to it.
        runOnUiThread(() -> webView.loadUrl(js));
        Log.w("hfydemo", "----------" + json);
    }

    /**
     * 打开分享的js
     *
     * @param title     分享标题
     * @param content   分享内容
     * @param titleImg  分享的图片url
     * @param url       分享的url
     * @param shareType 分享类型
     */
    @JavascriptInterface
    public void openShare(String title, String content, String titleImg, String url, int shareType) {
        // Opens the share helper with the page's values rather than the intent's, and counts a
        // forward.
        runOnUiThread(() -> {
            new MyShareUtil(WebActivity.this, title, content, url, titleImg, true);
            util.forward();
        });
    }

    String cid, username, content1;//评论的编号、姓名和内容

    /**
     * 直播间留言js
     *
     * @param cid      直播间的编号
     * @param username 用户名
     */
    @JavascriptInterface
    public void addliveComment(String cid, String username) {
        // Stored in fields because the handler reads them later when the comment is sent.
        this.cid = cid;
        this.username = username;
        runOnUiThread(() -> {
        final EditText editText = new EditText(this);
        editText.setMinLines(3);//最少就显示三行
        // Limits a comment to 40 characters, shown in at least three lines.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(40)});
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请填写评论").setView(editText)
                .setCancelable(false)
                .setPositiveButton("确定", (dialog, which) -> {
                    content1 = editText.getText().toString();
                    // content1 must be set before comment(), since the handler reads it when the
                    // message is handled.
                    comment();
                })
                .setNegativeButton("取消", (dialog, which) -> {
                }).show();
        });
    }


    private void comment() {
        // An empty message only triggers handleMessage, which reads the current fields at that
        // moment.
        Message message = new Message();
        handler.sendMessage(message);
    }

    /**
     * Created on the thread constructing the activity, so its messages are handled on that
     * thread's looper.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Posts the stored live id and comment text with the logged-in user's id and names
            // from spUtil; a success response is not acted on.
            OkGo.<Result>post(Constant.getUrl("addLiveComment"))
                    .params("liveId", cid)
                    .params("uuid", "")
                    .params("userId", spUtil.getReLoginBean().getId())
                    .params("userName", spUtil.getReLoginBean().getName())
                    .params("unicename", spUtil.getReLoginBean().getNc_name())
                    .params("content", content1)
                    .execute(new MCallBack<Result>(WebActivity.this) {
                        @Override
                        public void onSuccess(Response<Result> response) {
                            response.isSuccessful();
                        }
                    });

        }

    };

    // 全屏实现
    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    /**
     * Fullscreen video state: all three are set together by showCustomView and cleared or released
     * by hideCustomView.
     */
    private IX5WebChromeClient.CustomViewCallback customViewCallback;
    private FrameLayout fullscreenContainer;
    private View customView;

    // 进入视频全屏播放
    private void showCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
        // 如果已经存在全屏的自定义View，则直接通知隐藏
        if (customView != null) {
            // A second fullscreen request while one is showing is refused by telling its callback
            // it is hidden.
            callback.onCustomViewHidden();
            return;
        }
        getWindow().getDecorView();
        // 创建全屏的容器
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        // The video view is wrapped in a black container added over the whole decor view.
        fullscreenContainer = new FullscreenHolder(this);
        fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
        decor.addView(fullscreenContainer, COVER_SCREEN_PARAMS);
        customView = view;
        // Hides the status bar while the video covers the screen.
        setStatusBarVisibility(false);
        customViewCallback = callback;
    }

    private void hideCustomView() {
        if (customView == null) {
            return;
        }
        // Undoes showCustomView in reverse: status bar back, container removed, state cleared,
        // then the callback informed.
        setStatusBarVisibility(true);
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        decor.removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        customViewCallback.onCustomViewHidden();
        // 显示原学网页，避免出现黑屏
        webView.setVisibility(View.VISIBLE);
    }

    /**
     * 视频处理框架
     */
    static class FullscreenHolder extends FrameLayout {

        /**
         * Black background behind the fullscreen video.
         */
        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            // Consumes every touch so none reach the page underneath.
            return true;
        }

    }

    @SuppressLint("WrongConstant")
    private void setStatusBarVisibility(boolean visible) {
        // The FLAG_FULLSCREEN mask means only that bit changes: false sets it and true clears it.
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @SuppressLint("WrongConstant")
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        // Back leaves fullscreen video first, then steps back in page history, and only then
        // closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 键返回键退出全屏播放视频
            if (customView != null) {
                hideCustomView();
            } else if (webView.getWebView().canGoBack()) {
                webView.getWebView().goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
}
