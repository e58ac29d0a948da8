/*
 * Hosts a web page in an MWebView and exposes this fragment's public methods to the page's
 * JavaScript under three bridge names. Through them the page can open native screens, read or
 * clear stored login data, and start native capture flows. Each capture flow (image picking, QR
 * scan, ID card and business licence OCR, face liveness, address picking, file and photo upload)
 * starts an activity with a request code and keeps the page's callback name in a field.
 * onActivityResult later dispatches on that code and answers the page by loading a javascript:
 * call to the stored name. Bridge methods run off the main thread, so UI work is posted through
 * runOnUiThread or a Handler. The URL must be set through setUrl or setZwUrl before initView,
 * which decides whether the web view is configured; loadData then loads it once.
 */
package com.syretro.zhzg.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.baidu.ocr.ui.camera.CameraNativeHelper;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ServiceUtils;
import com.syretro.zhzg.MainActivity;
import com.syretro.zhzg.R;
import com.syretro.zhzg.activity.LocalAddressActivity;
import com.syretro.zhzg.activity.MCaptureActivity;
import com.syretro.zhzg.activity.SelectVideoActivity;
import com.syretro.zhzg.activity.ThireWebActivity;
import com.syretro.zhzg.activity.TokenPicActivity;
import com.syretro.zhzg.activity.WebActivity;
import com.syretro.zhzg.activity.h_BankAcitivity;
import com.syretro.zhzg.activity.h_RatingBarActivity;
import com.syretro.zhzg.activity.h_Sign_inActivity;
import com.syretro.zhzg.activity.z_PICActivity;
import com.syretro.zhzg.activity.z_ZyhdActivity;
import com.syretro.zhzg.activity.z_serviceDetailsActivity;
import com.syretro.zhzg.base.App;
import com.syretro.zhzg.base.BaseFragment;
import com.syretro.zhzg.bean.IdCardResultBean;
import com.syretro.zhzg.bean.MapBean;
import com.syretro.zhzg.bean.ReLoginBean;
import com.syretro.zhzg.bean.ReturnBean;
import com.syretro.zhzg.bean.UploadBean;
import com.syretro.zhzg.face.FaceLivenessExpActivity;
import com.syretro.zhzg.ui.FindPwdActivity;
import com.syretro.zhzg.ui.LocationManagerT;
import com.syretro.zhzg.ui.LoginActivity;
import com.syretro.zhzg.ui.PhotoAlbumActivity;
import com.syretro.zhzg.util.BaseUtil;
import com.syretro.zhzg.util.DownloadService2;
import com.syretro.zhzg.util.FileUtil;
import com.syretro.zhzg.util.RecognizeService;
import com.syretro.zhzg.util.SpUtil;
import com.syretro.zhzg.util.ZhzgBaseUtil;
import com.syretro.zhzg.view.MWebView;
import com.syretro.zhzg.zhzw.ui.ZMainWorkActivity;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import krt.wid.http.Result;
import krt.wid.inter.UploadCallBack;
import krt.wid.update.DownLoadService;
import com.syretro.zhzg.util.MPermissions;
import krt.wid.util.MPickUtil;
import krt.wid.util.MToast;
import krt.wid.util.MUpload;
import krt.wid.util.MUtil;
import krt.wid.util.ParseJsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class WebFragment extends BaseFragment {
    // 传参
    private String url;
    /**
     * Request codes for the ID card camera, the business licence camera and the face liveness
     * screen; onActivityResult tells these three flows apart by these values.
     */
    public static final int REQUEST_CODE_CAMERA = 1001;
    public static final int REQUEST_CODE_BUSINESS_LICENSE = 1002;
    public static final int REQUEST_CODE_FACE = 1003;
    /**
     * Same value as Activity.RESULT_OK, so results from launched activities are compared against
     * the platform's success code.
     */
    public static final int RESULT_OK = -1; //确定
    /**
     * Upload endpoint shared by the ID card, face and business licence flows; each of those bridge
     * calls overwrites it, so a result is uploaded to whatever URL the most recent call supplied.
     */
    private String uploadUrl;

    /**
     * Request codes for the picture screen and the QR scanner; their results feed upHandler
     * message 3 and the page's getEwm function respectively.
     */
    private static final int GET_PIC = 1;
    private static final int GET_SCAN = 2;
    private int IN_BACK = 1;
    @BindView(R.id.web)
    MWebView mWebView;
    @BindView(R.id.invalidLayout)
    LinearLayout invalidLayout; //网址异常无效界面
    /**
     * Reset on every page start and set only when the main frame fails, so sub-resource errors
     * never mark the page as failed; onbackPress reads it.
     */
    private int pageLoadFailed = 0;// 加载失败标记：0 正常，1 页面加载出错

    private String DL_path; // 新安装包下载路径
    private AlertDialog downDialog;

    /**
     * Picture entries exchanged with the picture screen; each map's upname value is joined into
     * the string handed to lcp_setImg.
     */
    private ArrayList<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
    /**
     * Guards loadData so the URL is loaded only the first time, even if loadData is called again.
     */
    private boolean isLoader = false;

    /**
     * Script that caps every img element at its container width and lets height follow, so the
     * aspect ratio is kept.
     */
    private String js = "javascript:(function(){" +
            "var objs = document.getElementsByTagName('img'); " +
            "for(var i=0;i<objs.length;i++)  " +
            "{"
            + "var img = objs[i];       " +
            "img.style.maxWidth = '100%'; img.style.height = 'auto';  " +
            "}" +
            "})()";
    /**
     * Callback names for the address picker, the video picker and the remaining capture flows;
     * each stays until the next bridge call of the same kind replaces it.
     */
    private String localName = "";
    private String jsVideoName = "";
    private String jsName = "";
    private String token;
    /**
     * Latest coordinates from the location listener; both stay 0.0 until the first fix arrives.
     */
    private double mylongitude;
    private double mylatitude;
    SpUtil spUtil;
    App app;
    ZhzgBaseUtil baseUtil;
    Unbinder unbinder;
    /**
     * Set by setZwUrl; makes the page's go_back request open the work main screen instead of only
     * finishing the activity.
     */
    boolean isZW = false;
    private LocationClient mLocationClient;

    @BindView(R.id.nfc)
    Button nfc;

    public ValueCallback<Uri[]> getmUploadMessage() {
        return mUploadMessage;
    }

    public void setmUploadMessage(com.tencent.smtt.sdk.ValueCallback<Uri[]> mUploadMessage) {
        this.mUploadMessage = mUploadMessage;
    }

    /**
     * Pending file chooser callback from the page; onActivityResult answers it once, with a result
     * or null, and then clears it so a later chooser request can be served.
     */
    private ValueCallback<Uri[]> mUploadMessage;

    /**
     * Stores the page URL and returns this fragment for chaining; it takes effect only if set
     * before initView, which reads it.
     */
    public WebFragment setUrl(String url) {
        this.url = url;
        return WebFragment.this;
    }

    /**
     * 行政要务
     */
    public WebFragment setZwUrl(String url) {
        // Marks the fragment before delegating, so go_back later routes to goZwMain.
        isZW = true;
        return setUrl(url);
    }

    /**
     * Replaces any key listener on the inner web view with one that consumes no key, so every key
     * event continues to the default handling.
     */
    public void closeBack() {
        mWebView.getWebView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return false;
            }
        });
    }


    @Override
    public int bindLayout() {
        return R.layout.fragment_web;
    }

    @Override
    public void initView(View rootView) {
        spUtil = new SpUtil(getContext());
        // Configures the web view from url first, then prepares the camera's native quality
        // control, which goToScan asks the camera to use in manual mode.
        initWebSetting();
        initCarmera();
        app = (App) getActivity().getApplication();
        baseUtil = new ZhzgBaseUtil(getContext());
        /**下载路径*/
        DL_path = Environment.getExternalStorageDirectory() + "/ZHZG/DownLoad/";
        // Starts periodic location updates that feed getAddress.
        getLocation();
        // Runs the face liveness flow straight from the native button with fixed upload
        // parameters, without going through the page.
        nfc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "http://upload.example:8800/brain_operation/api/file/v1/upload", token = "YOUR_UPLOAD_TOKEN", name = "name";
                getFaceInfo(url, token, name);
            }
        });
    }

    @Override
    public void loadData() {
        if (!isLoader) {
            mWebView.loadUrl(url);
            isLoader = true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the inflated view; the unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    private void initWebSetting() {
        // TextUtils.isEmpty covers both null and empty, so an unset URL shows the invalid-address
        // layout and leaves the web view unconfigured.
        if (TextUtils.isEmpty(url) || url.equals("")) { //为空或者""
            mWebView.setVisibility(View.GONE);
            invalidLayout.setVisibility(View.VISIBLE);
            return;
        }
        // Only http and https URLs get the settings and bridges below; any other scheme returns
        // early, so no JavaScript interface is registered.
        if (url.startsWith("http://") || url.startsWith("https://")) {      //网址是有效网址
            mWebView.setVisibility(View.VISIBLE);
            invalidLayout.setVisibility(View.GONE);
        } else {
            mWebView.setVisibility(View.GONE);
            invalidLayout.setVisibility(View.VISIBLE);
            return;
        }
        mWebView.setClickable(true);
        mWebView.setDisplayZoomControls(false);
        mWebView.setMixedContentMode();
        mWebView.setBuiltInZoomControls(false);
        mWebView.setJavaScriptEnabled(true);
        mWebView.setDomStorageEnabled(true);
        mWebView.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.setLoadWithOverviewMode(true);
        mWebView.setUseWideViewPort(true);
        mWebView.setLayoutAlgorithm();
        mWebView.setAllowFileAccess(true);
        // 添加注入对象
        mWebView.addJavascriptInterface(this, "MyJS");
        // Together with MyJS, the same fragment is registered under three names, so pages written
        // against any of them reach the same methods.
        mWebView.addJavascriptInterface(this, "jxmfkj");
        mWebView.addJavascriptInterface(this, "BaseJS");
        /*H5调用文件*/
        mWebView.getWebView().setWebChromeClient(new WebChromeClient() {
            //For Android 5.0
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Keeping the callback lets onActivityResult deliver the picked image; returning
                // true tells the web view the app will answer the request.
                mUploadMessage = filePathCallback;
                // Offers only openable image content; request code 105 routes the result to the
                // chooser branch in onActivityResult.
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "File Chooser"), 105);
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {

            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            // 在这里拦截URL
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Non-http(s) schemes and links to another host leave the web view and go to
                // whatever activity handles ACTION_VIEW; if none exists the exception is printed
                // and the link is still consumed. Only same-host http(s) links stay here.
                if (!(url.startsWith("http:") || url.startsWith("https:")) || !isOwnHost(url)) {
                    try {
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                // Loading the link in this view and returning true keeps same-host navigation
                // inside the fragment.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书无效时不继续加载
                handler.cancel();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only main-frame failures count; a broken image or script on a loaded page does
                // not switch back handling to finishing the activity.
                if (request.isForMainFrame()) {
                    pageLoadFailed = 1;
                }
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Every new navigation clears the failed flag, so a successful load after an error
                // restores page-driven back handling.
                pageLoadFailed = 0;
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // Errors while tearing down the web view are printed and ignored, so the location
            // client is still stopped and the bindings released.
            mWebView.distroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mLocationClient != null) {
            // Stops the five-second location updates started by getLocation.
            mLocationClient.stop();
        }
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @JavascriptInterface
    public void zyhd_id(String zyhd_id) {
        // Hands the id to the next screen through shared preferences rather than intent extras;
        // the fwxq_id, pj_id and qd_id bridges follow the same pattern.
        spUtil.setZyhd_id(zyhd_id);
        startActivity(new Intent(getActivity(), z_ZyhdActivity.class));
    }

    @JavascriptInterface
    public void fwxq_id(String fwxq_id) {
        spUtil.setfwxq_id(fwxq_id);
        startActivity(new Intent(getContext(), z_serviceDetailsActivity.class));
    }

    @JavascriptInterface
    public void go_back() {
        // Pages opened through setZwUrl return to the work main screen; others just close the
        // hosting activity.
        if (isZW) {
            goZwMain();
        } else {
            getActivity().finish();
        }
    }

    @JavascriptInterface
    public void pj_id(String pj_id) {
        spUtil.setpj_id(pj_id);
        startActivity(new Intent(getContext(), h_RatingBarActivity.class));
    }

    @JavascriptInterface
    public void qd_id(String qd_id, String qd_state) {
        spUtil.setqd_id(qd_id);
        spUtil.setqd_state(qd_state);
        Log.w("qdid", qd_state);
        startActivity(new Intent(getContext(), h_Sign_inActivity.class));
    }

    @JavascriptInterface
    public void Goto_Login() {
        // Goto_Login and goToLogin behave the same: open login and finish the current activity, so
        // back does not return to this page.
        startActivity(new Intent(getContext(), LoginActivity.class));
        getActivity().finish();
    }

    @JavascriptInterface
    public void goToLogin() {
        startActivity(new Intent(getContext(), LoginActivity.class));
        getActivity().finish();
    }

    @JavascriptInterface
    public void back_myFragment() {
        Intent intent = new Intent(getContext(), h_BankAcitivity.class);
        // CLEAR_TOP with SINGLE_TOP brings an existing instance forward and removes the activities
        // above it instead of stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    @JavascriptInterface
    public void back_Activity() {
        Intent intent = new Intent(mContext, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    @JavascriptInterface
    public String getToken() {
        // Returns the stored token synchronously to the calling script.
        return spUtil.getToken();
    }

    @JavascriptInterface
    public String Login_return() {
        // Serialises the stored re-login bean to JSON for the page.
        return ParseJsonUtil.toJson(spUtil.getReLoginBean());
    }

    @JavascriptInterface
    public String Esc_Login() {
        // Clears login flag, token and user type, replaces the stored user with an empty
        // ReturnBean, then stores and returns a re-login bean whose fields are all empty strings,
        // so the page receives the cleared state.
        spUtil.setIsLogin(false);
        spUtil.setToken("");
        spUtil.setuserType("-1");
        spUtil.setUserLoginBean(new ReturnBean());
        ReLoginBean bean = new ReLoginBean();
        bean.setToken("");
        bean.setId("");
        bean.setName("");
        bean.setPhone("");
        bean.setIdden("");
        bean.setGrurl("");
        bean.setNc_name("");
        spUtil.setReLoginBean(bean);
        return ParseJsonUtil.toJson(bean);
    }

    @JavascriptInterface
    public void jsPhoneCall(final String PhoneNo) {
        LogUtils.e(PhoneNo);
        // Bridge calls arrive off the main thread, so the permission request is posted to the UI
        // thread first. The call starts only when CALL_PHONE is granted; a denial does nothing.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MPermissions.getInstance().request(getActivity(), new String[]{Manifest.permission.CALL_PHONE},
                        new MPermissions.PermissionListener() {
                            @Override
                            public void callBack(boolean isGranted) {
                                if (isGranted) {
                                    startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + PhoneNo)));
                                }
                            }
                        });

            }
        });
    }

    @JavascriptInterface
    public void startNavi(String toLat, String toLng, String snippet) {
        Log.e("js", "mapto;" + toLat + ";" + toLng + ";" + snippet);
        // Starts from the coordinates held by LocationManagerT, not this fragment's own fields;
        // Double.parseDouble throws NumberFormatException for non-numeric target strings.
        BaseUtil.navigation(mContext, new LatLng(LocationManagerT.mylatitude, LocationManagerT.mylongitude),
                Double.parseDouble(toLat), Double.parseDouble(toLng));
    }

    /**
     * 获取定位方法
     */
    private void getLocation() {
        // Requests GPS plus network positioning in bd09ll coordinates with addresses, repeating
        // every 5000 ms, so the fields below refresh every five seconds until onDestroyView stops
        // the client.
        mLocationClient = new LocationClient(getContext());
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setIsNeedAddress(true);// 是否需要地址
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setPriority(LocationClientOption.NetWorkFirst);
        option.setScanSpan(5000);
        mLocationClient.setLocOption(option);
        mLocationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                // Both fields are overwritten on every callback; getAddress returns whatever the
                // last callback stored.
                mylongitude = bdLocation.getLongitude();
                mylatitude = bdLocation.getLatitude();
                Log.w("getLocType", String.valueOf(bdLocation.getLocType()));
                Log.w("mylongitude", String.valueOf(mylongitude));
                Log.w("mylatitude", String.valueOf(mylatitude));
                Log.w("地址", bdLocation.getCity() + "," + bdLocation.getStreet());
            }
        });
        mLocationClient.start();
    }

    @JavascriptInterface
    public void Goto_Repasw() {
        startActivity(new Intent(getContext(), FindPwdActivity.class));
    }

    @JavascriptInterface
    public void initpic() {
        // Starts a fresh picture list and resets the application's update flag to an empty JSON
        // object.
        dataList = new ArrayList<Map<String, String>>();
        JSONObject json = new JSONObject();
        app.setUpdateflag(json);
        Log.w("init", "init");
    }

    @JavascriptInterface
    public String getAddress() {
        // Longitude comes first: longitude 114.9 and latitude 25.8 give 114.9,25.8, and the page
        // gets 0.0,0.0 before the first fix.
        return mylongitude + "," + mylatitude;
    }

    @JavascriptInterface
    public void RunOtherApp() {
        // The package name comes from the seventh entry of the stored download bean's function
        // list; a null launch intent means the package is not installed, which leads to a download
        // prompt on the UI thread.
        Intent localIntent = getActivity().getPackageManager().
                getLaunchIntentForPackage(spUtil.getDowloadBean().getSumFunction().get(6).getPara().getItem().getPackagename());
        if (localIntent != null) {
            startActivity(localIntent);
        } else {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getContext());
            builder.setIcon(R.mipmap.right);
            builder.setTitle("下载提示");
            builder.setMessage("是否下载" + spUtil.getDowloadBean().getSumFunction().get(6).getPara().getItem().getAppname() + "app?");
            builder.setNegativeButton("关闭", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Installs an already downloaded package if present, otherwise starts the
                    // download service.
                    startDownload(spUtil.getDowloadBean().getSumFunction().get(6).getPara().getItem().getApkurl());
                }
            });
            builder.show();
                }
            });
        }
    }

    @JavascriptInterface
    public void ShareLink(String Content) {
        Intent localIntent = new Intent(Intent.ACTION_SEND);
        localIntent.setType("text/plain");
        localIntent.putExtra(Intent.EXTRA_SUBJECT, "Share");
        localIntent.putExtra(Intent.EXTRA_TEXT, Content);
        localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Sends the text through a chooser titled with the host activity's title.
        startActivity(Intent.createChooser(localIntent, getActivity().getTitle()));
    }

    @JavascriptInterface
    public String getVersion() {
        return ZhzgBaseUtil.getVersion(getContext());
    }

    @JavascriptInterface
    public void getpic(int picno, String url) {
        // Picture number and URL travel through the App object while the current list goes as an
        // extra; the edited list comes back under GET_PIC.
        app.setPicno(picno);
        app.setPIC_URL(url);
        Intent it = new Intent(getContext(), z_PICActivity.class);
        it.putExtra("dataList", dataList);
        startActivityForResult(it, GET_PIC);
    }

    @JavascriptInterface
    public void Goto_wcjd() {
        String url;
        // The phone query value is the logged-in user's phone, or empty when no one is logged in.
        if (spUtil.getIsLogin()) {
            url = "http://timebank.example:13908/time-bank-zgq/app/order/bearByPhone?phone=" + spUtil.getUserLoginBean().getPhone();
        } else {
            url = "http://timebank.example:13908/time-bank-zgq/app/order/bearByPhone?phone=";
        }
        Intent intent = new Intent(mContext, WebActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    @JavascriptInterface
    public void Re_HeadPic(String img_url) {
        // Copies every field of the stored re-login bean into a new one, swapping only the
        // portrait URL for the new image, and stores it back.
        spUtil.setimg_url(img_url);
        ReLoginBean bean = new ReLoginBean();
        bean.setToken(spUtil.getReLoginBean().getToken());
        bean.setId(spUtil.getReLoginBean().getId());
        bean.setName(spUtil.getReLoginBean().getName());
        bean.setPhone(spUtil.getReLoginBean().getPhone());
        bean.setIdden(spUtil.getReLoginBean().getIdden());
        bean.setGrurl(spUtil.getimg_url());
        bean.setNc_name(spUtil.getReLoginBean().getNc_name());
        spUtil.setReLoginBean(bean);
    }

    @JavascriptInterface
    public void scan() {
        Intent it = new Intent(getContext(), MCaptureActivity.class);
        // The scanner's result returns under GET_SCAN and is sent to the page's getEwm function;
        // the custom transition applies to the scanner's opening.
        startActivityForResult(it, GET_SCAN);
        getActivity().overridePendingTransition(R.anim.in, R.anim.out);
    }

    /** Pages of the host this fragment opened keep the bridges; a page of another host opens in the browser. */
    private boolean isOwnHost(String link) {
        // Compares hosts as exact strings: a link to the same host as url passes, while a
        // different host or a subdomain fails, as does a link with no host when url has one.
        return TextUtils.equals(Uri.parse(link).getHost(), Uri.parse(url).getHost());
    }

    @JavascriptInterface
    public void newUrl(final String url) {
        Log.w("hhhhhhhh", "newUrl()" + url);
        // Bridge calls run on a background thread, so the URL is handed to uiHandler as message 0
        // and loaded on the main thread.
        Message message = new Message();
        message.what = 0;
        message.obj = url;
        uiHandler.sendMessage(message);
    }

    @JavascriptInterface
    public void LodeWeb(final String url) {
        Log.w("hhhhhhhh", "LodeWeb()" + url);
        // Opens the URL in a separate web activity with no host check.
        Intent intent = new Intent(getContext(), ThireWebActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    @SuppressLint("HandlerLeak")
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            if (message.what == 0) {
                // Same-host URLs load here; others open in an external viewer, matching
                // shouldOverrideUrlLoading.
                if (isOwnHost(message.obj.toString())) {
                    mWebView.loadUrl(message.obj.toString());
                } else {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(message.obj.toString())));
                }
                Log.w("hhhhhhhh", "Handler" + message.obj.toString());
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The file chooser is answered even on cancel: success with data gives a one-element
        // array, anything else null. The return keeps code 105 out of the branches below.
        if (requestCode == 105) {
            if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(resultCode == RESULT_OK && data != null && data.getData() != null ? new Uri[]{data.getData()} : null);
                mUploadMessage = null;
            }
            return;
        }
        // Every branch below runs only for a successful result; cancelled captures never call back
        // into the page.
        if (resultCode == RESULT_OK) {
            //保存图片
            if (requestCode == GET_PIC) {
                // The returned list replaces the stored one, and message 3 pushes its names to the
                // page.
                dataList = (ArrayList<Map<String, String>>) data.getSerializableExtra("dataList");
                upHandler.sendEmptyMessage(3);
            } else if (requestCode == GET_SCAN) {
                String scanResult = data.getStringExtra("scan");
                mWebView.mloadjs("javascript:getEwm('" + scanResult.replace("\\", "\\\\").replace("'", "\\'").replace("%", "\\u0025") + "')");
            } else if (requestCode == 20020) {
                // Picture and video results answer the names stored by uploadPic, uploadPic2 and
                // uploadVideo; without a stored name nothing is sent.
                if (!TextUtils.isEmpty(jsName))
                    mWebView.loadUrl("javascript:" + jsName + "('" + data.getStringExtra("urlList") + "')");
            } else if (requestCode == 20021) {
                if (!TextUtils.isEmpty(jsVideoName)) {
                    mWebView.loadUrl("javascript:" + jsVideoName + "('" + data.getStringExtra("data") + "')");
                }
            } else if (requestCode == 10001 && data != null) {
                // The picked address and detail are serialised as a MapBean and passed to the
                // function given to gotoLocalActivity.
                MapBean bean = new MapBean();
                bean.setAddress(data.getStringExtra("address"));
                bean.setDetailAddress(data.getStringExtra("detailAddress"));
                if (!TextUtils.isEmpty(localName)) {
                    mWebView.loadUrl("javascript:" + localName + "('" + ParseJsonUtil.toJson(bean) + "')");
                }
            } else if (requestCode == REQUEST_CODE_CAMERA) {
                if (data != null) {
                    // The callback name is read from the result intent; the front side passes it
                    // to recIDCard, while the back side is recognised with an empty name.
                    String contentType = data.getStringExtra(CameraActivity.KEY_CONTENT_TYPE);
                    String filePath = FileUtil.getSaveFile(mContext).getAbsolutePath();
                    String jsName = data.getStringExtra("jsName");
                    LogUtils.aTag("BAIDU测试222", contentType, filePath, jsName);
                    if (!TextUtils.isEmpty(contentType)) {
                        if (CameraActivity.CONTENT_TYPE_ID_CARD_FRONT.equals(contentType)) {
                            recIDCard(IDCardParams.ID_CARD_SIDE_FRONT, filePath, jsName);
                        } else if (CameraActivity.CONTENT_TYPE_ID_CARD_BACK.equals(contentType)) {
                            recIDCard(IDCardParams.ID_CARD_SIDE_BACK, filePath, "");
                        }
                    }
                }
            } else if (requestCode == REQUEST_CODE_BUSINESS_LICENSE) {
                // Recognises the saved licence photo, uploads the same file, and when the upload's
                // msg is 0 sends a JSON object with the uploaded image under img and the
                // recognition result under result to the stored jsName. A result that is not valid
                // JSON is printed and nothing is sent.
                RecognizeService.recBusinessLicense(mContext, FileUtil.getSaveFile(mContext).getAbsolutePath(),
                        new RecognizeService.ServiceListener() {
                            @Override
                            public void onResult(final String result) {
                                MUpload.newBuilder(mContext).addParam("dir", "image")
                                        .setNeedCompress(true)
                                        .addFile("file", Arrays.asList(FileUtil.getSaveFile(mContext).getAbsolutePath()))
                                        .setUrl(uploadUrl)
                                        .execute(new UploadCallBack<Result<String>>() {
                                            @Override
                                            public void onSuccess(Result<String> data) {
                                                if (data.msg.equals("0")) {
                                                    try {
                                                        JSONObject info = new JSONObject();
                                                        info.put("img", data.data);
                                                        info.put("result", new JSONObject(result));
                                                        mWebView.loadUrl("javascript:" + jsName + "('" + info.toString() + "')");
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }
                                        });
                            }
                        });
            } else if (requestCode == REQUEST_CODE_FACE) {
                LogUtils.e(Arrays.asList(FileUtil.getFaceSaveFile(mContext).getAbsolutePath()));
                // Uploads the face image written by the liveness screen and passes the returned
                // file URL to the stored jsName.
                MUpload.newBuilder(mContext).addParam("dir", "image")
                        .setNeedCompress(true)
                        .addFile("img", Arrays.asList(FileUtil.getFaceSaveFile(mContext).getAbsolutePath()))
                        .setUrl(uploadUrl)
                        .execute(new UploadCallBack<Result<UploadBean>>() {
                            @Override
                            public void onSuccess(Result<UploadBean> data) {
                                mWebView.loadUrl("javascript:" + jsName + "('" + data.data.getFileUrl() + "')");
                            }
                        });
            } else if (requestCode == 10003 && data != null) {
                // The photo screen's result carries both the callback name and the uploaded URLs.
                mWebView.loadUrl("javascript:" + data.getStringExtra("jsName") + "('" + data.getStringExtra("urls") + "')");
            }
        }
    }

    /**
     * Returns true only when the web history is empty; otherwise it steps back one page and
     * returns false, so the caller should not close the screen.
     */
    public boolean canGoBack() {
        if (mWebView.CanGoBack()) {
            mWebView.goBack();
            return false;
        } else {
            return true;
        }
    }

    /* 回退键监听方法
     */
    public void onbackPress() {
        // A loaded page handles back itself through lcp_baseBack; after a main-frame failure the
        // activity is finished instead.
        if (0 == pageLoadFailed) {
            mWebView.mloadjs("javascript:lcp_baseBack()");
        } else {
            getActivity().finish();
        }
    }

    @JavascriptInterface
    public void goZwMain() {
        // Brings the work main screen forward, clearing activities above it, and finishes the
        // current one.
        Intent intent = new Intent(mContext, ZMainWorkActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        getActivity().finish();
    }

    public void onback() {
        getActivity().finish();
    }

    @SuppressLint("HandlerLeak")
    private Handler upHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            // Only message 3 carries data; 2 shows an error toast and 5 hides the web view.
            switch (message.what) {
                // 失败
                case 2:
                    baseUtil.showToast("获取更新信息异常，请稍后再试");
                    break;
                case 3:
                    // Joins upname values with commas inside one pair of quotes: entries a.jpg and
                    // b.jpg give lcp_setImg('a.jpg,b.jpg'), and an empty list gives
                    // lcp_setImg('').
                    StringBuffer pics = new StringBuffer();
                    pics.append("'");
                    for (int i = 0; i < dataList.size(); i++) {
                        pics.append(dataList.get(i).get("upname"));
                        if (i != dataList.size() - 1) {
                            pics.append(",");
                        }
                    }
                    pics.append("'");
                    mWebView.mloadjs("javascript:lcp_setImg(" + pics + ")");
                    Log.d("img",
                            "javascript:lcp_setImg(" + pics + ")");
                    break;
                // 关闭webview
                case 5:
                    mWebView.setVisibility(View.GONE);
                    break;
            }//switch
        }//handle
    };

    /**
     * 显示下载对话框
     */
    private void showDownloadDialog(final String appname, final String apkurl) {
        // 服务正在运行
        String packname = DownloadService2.class.getName();
        // Refuses to prompt while DownloadService2 is running, so one download runs at a time.
        if (ZhzgBaseUtil.isServiceWork(getContext(), packname)) {
            Toast.makeText(getContext(), "安装包正在下载，请稍等", Toast.LENGTH_SHORT).show();
            return;
        }
        // 构建dialog
        if (null == downDialog) {
            // The dialog is built once and cached, so its buttons keep the app name and URL from
            // the first call.
            AlertDialog.Builder downAlert = new AlertDialog.Builder(getContext());
            downAlert.setMessage("您未安装“" + appname + "”，是否下载安装？");
            downAlert.setTitle("提示");
            downAlert.setPositiveButton("确认",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Starts the service with the icon, the URL, a save path under DL_path
                            // and the app name.
                            Intent dos = new Intent(getContext(), DownloadService2.class);
                            dos.putExtra("icon",
                                    R.drawable.ic_launcher);
                            dos.putExtra("url", apkurl);
                            dos.putExtra("savepath", DL_path);
                            dos.putExtra("appName", appname);
                            getActivity().startService(dos);
                        }
                    });
            downAlert.setNegativeButton("取消",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            downDialog = downAlert.create();
        }
        downDialog.show();
    }

    public void startDownload(String apkUrl) {
        // Looks for a finished package at external storage/app name/app name followed by 1.0.0.apk
        // and installs it instead of downloading again.
        String filePath = Environment.getExternalStorageDirectory().getPath()
                + File.separator + AppUtils.getAppName() + File.separator
                + AppUtils.getAppName() + "1.0.0.apk";
        if (FileUtils.isFileExists(filePath)) {
            MUtil.installApp(getContext(), new File(filePath));
        } else {
            downLoad(apkUrl);
        }
    }

    public void downLoad(String name) {
        // Returns silently while DownLoadService is running; the version extra matches the 1.0.0
        // in startDownload's path.
        if (ServiceUtils.isServiceRunning(DownLoadService.class))
            return;
        Intent downloadIntent = new Intent(getContext(), DownLoadService.class);
        downloadIntent.putExtra("url", name);
        downloadIntent.putExtra("ver", "1.0.0");
        getActivity().startService(downloadIntent);
    }

    /**
     * 身份证正反面扫描
     */
    @JavascriptInterface
    public void getIdCardInfo(String uploadUrl, String token, String jsName) {
        // Upload URL, token and callback name go into shared fields before the asynchronous
        // permission request, because the OCR result arrives later in onActivityResult.
        this.uploadUrl = uploadUrl;
        this.token = token;
        this.jsName = jsName;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MPermissions.getInstance().request(getActivity(), new String[]{
                                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE},
                        new MPermissions.PermissionListener() {
                            @Override
                            public void callBack(boolean isGranted) {
                                if (isGranted) {
                                    goToScan(jsName);
                                } else {
                                    MToast.showToast(mContext, "请授予相关权限,以执行后续操作!");
                                }
                            }
                        });
            }
        });
    }

    /**
     * 人脸识别
     */
    @JavascriptInterface
    public void getFaceInfo(String uploadUrl, String token, String jsName) {
        this.uploadUrl = uploadUrl;
        this.token = token;
        this.jsName = jsName;
        // The face SDK configuration is replaced before the liveness screen opens, so the session
        // uses these thresholds.
        setFaceConfig();
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MPermissions.getInstance().request(getActivity(), new String[]{
                                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE},
                        new MPermissions.PermissionListener() {
                            @Override
                            public void callBack(boolean isGranted) {
                                if (isGranted) {

                                    // The liveness screen is told where to write the face image;
                                    // onActivityResult uploads that same file.
                                    startActivityForResult(new Intent(mContext, FaceLivenessExpActivity.class)
                                            .putExtra("path", FileUtil.getFaceSaveFile(mContext).getAbsolutePath()), REQUEST_CODE_FACE);
                                } else {
                                    MToast.showToast(mContext, "请授予相关权限,以执行后续操作!");
                                }
                            }
                        });
            }
        });
    }

    /**
     * 营业执照
     */
    @JavascriptInterface
    public void getBusinessLicense(String uploadUrl, String token, String jsName) {
        this.uploadUrl = uploadUrl;
        this.token = token;
        this.jsName = jsName;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MPermissions.getInstance().request(getActivity(), new String[]{
                                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE},
                        new MPermissions.PermissionListener() {
                            @Override
                            public void callBack(boolean isGranted) {
                                if (isGranted) {
                                    // Without the application's OCR token flag the flow stops
                                    // silently after permission is granted.
                                    if (!App.hasBaiduToken) {
                                        return;
                                    }
                                    Intent intent = new Intent(mContext, CameraActivity.class);
                                    // The photo goes to the save file that the
                                    // REQUEST_CODE_BUSINESS_LICENSE branch later reads.
                                    intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                                            FileUtil.getSaveFile(getActivity().getApplication()).getAbsolutePath());
                                    intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_GENERAL);
                                    startActivityForResult(intent, REQUEST_CODE_BUSINESS_LICENSE);
                                } else {
                                    MToast.showToast(mContext, "请授予相关权限,以执行后续操作!");
                                }
                            }
                        });
            }
        });
    }

    public void goToScan(String jsName) {
        LogUtils.aTag("BAIDU测试", jsName);
        // Opens the camera on the ID card front with native quality control; the callback name is
        // also put on the launching intent.
        Intent intent = new Intent(mContext, CameraActivity.class);
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                FileUtil.getSaveFile(getActivity().getApplication()).getAbsolutePath());
        intent.putExtra(CameraActivity.KEY_NATIVE_ENABLE,
                true);
        // KEY_NATIVE_MANUAL设置了之后CameraActivity中不再自动初始化和释放模型
        // 请手动使用CameraNativeHelper初始化和释放模型
        intent.putExtra(CameraActivity.KEY_NATIVE_MANUAL,
                true);
        intent.putExtra("jsName", jsName);
        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                CameraActivity.CONTENT_TYPE_ID_CARD_FRONT);
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    private void setFaceConfig() {
        // Reads the shared face configuration, applies the liveness actions listed on App in
        // random order plus quality and pose thresholds, and writes it back, so the settings
        // remain for later sessions too.
        FaceConfig config = FaceSDKManager.getInstance().getFaceConfig();
        config.setLivenessTypeList(App.livenessList);
        // 设置活体动作是否随机
        config.setLivenessRandom(true);
        config.setBlurnessValue(0.5f);
        config.setBrightnessValue(40);
        config.setCropFaceValue(400);
        config.setHeadPitchValue(10);
        config.setHeadRollValue(10);
        config.setHeadYawValue(10);
        config.setMinFaceSize(200);
        config.setNotFaceValue(0.6f);
        config.setOcclusionValue(0.5f);
        config.setCheckFaceQuality(true);
        config.setFaceDecodeNumberOfThreads(2);
        FaceSDKManager.getInstance().setFaceConfig(config);
    }

    private void recIDCard(String idCardSide, final String filePath, final String jsName) {
        // Recognises the card image asynchronously, then uploads the same file; only after the
        // upload succeeds is an IdCardResultBean sent as JSON to jsName. A null result sends
        // nothing, and an OCR error is shown as a toast.
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));
        // 设置身份证正反面
        param.setIdCardSide(idCardSide);
        // 设置方向检测
        param.setDetectDirection(true);
        // 设置图像参数压缩质量0-100
        param.setImageQuality(20);
        OCR.getInstance(mContext).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                if (result != null) {
                    // The gender text is captured before the upload so the nested callback can map
                    // it: 男 gives 1, anything else 0.
                    final String Gender = String.valueOf(result.getGender());
                    MUpload.newBuilder(mContext).addParam("dir", "image")
                            .setNeedCompress(true)
                            .addFile("img", Arrays.asList(filePath))
                            .setUrl(uploadUrl)
                            .execute(new UploadCallBack<Result<UploadBean>>() {
                                @Override
                                public void onSuccess(Result<UploadBean> data) {
                                    final IdCardResultBean bean = new IdCardResultBean();
                                    bean.setUsername(result.getName().toString());
                                    bean.setUserIdCardNum(result.getIdNumber().toString());
                                    bean.setGender(Gender.equals("男") ? 1 : 0);
                                    bean.setImg(data.data.getFileUrl());
                                    bean.setAddress(result.getAddress().toString());
                                    mWebView.loadUrl("javascript:" + jsName + "('" + ParseJsonUtil.toJson(bean) + "')");
                                }
                            });
                }
            }

            @Override
            public void onError(OCRError error) {
                MToast.showToast(mContext, error.getMessage());
            }
        });
    }

    private void initCarmera() {
        // Initialises native quality control with the OCR license; failures are only logged, with
        // fixed messages for three known codes and the bare number otherwise.
        CameraNativeHelper.init(mContext, OCR.getInstance(mContext).getLicense(),
                new CameraNativeHelper.CameraNativeInitCallback() {
                    @Override
                    public void onError(int errorCode, Throwable e) {
                        String msg;
                        switch (errorCode) {
                            case 10:
                                msg = "加载so失败，请确保apk中存在ui部分的so";
                                break;
                            case 11:
                                msg = "授权本地质量控制token获取失败";
                                break;
                            case 12:
                                msg = "本地质量控制";
                                break;
                            default:
                                msg = String.valueOf(errorCode);
                        }
                        Log.w("CameraNative", "本地质量控制初始化错误，错误原因： " + msg);
                    }
                });
    }

    /**
     * 选择地址
     */
    @JavascriptInterface
    public void gotoLocalActivity(String localName) {
        // Without coordinates the picker opens without centring.
        gotoLocalActivity(localName, "", "");
    }

    @JavascriptInterface
    public void gotoLocalActivity(String localName, String lng, String lat) {
        this.localName = localName;
        Intent intent = new Intent(mContext, LocalAddressActivity.class);
        // Centring is requested unless both coordinates are empty; with only one given, both
        // extras are still set.
        if (TextUtils.isEmpty(lng) && TextUtils.isEmpty(lat)) {
            intent.putExtra("ifCenter", false);
        } else {
            intent.putExtra("ifCenter", true);
            intent.putExtra("lng", lng);
            intent.putExtra("lat", lat);
        }
        startActivityForResult(intent, 10001);
    }

    /**
     * 选择图片上传，第一个参数为上传地址
     */
    @JavascriptInterface
    public void uploadPic(String uploadUrl, int num, String jsName, String token2) {
        this.jsName = jsName;
        // The picker gets the image count and upload URL; its uploaded URLs come back under 20020
        // as urlList.
        startActivityForResult(new Intent(mContext, TokenPicActivity.class)
                .putExtra("pNo", num)
                .putExtra("uploadUrl", uploadUrl), 20020);
    }

    @JavascriptInterface
    public void uploadPic2(String uploadUrl, String jsName, String token2) {
        this.jsName = jsName;
        // mod 1 is passed instead of a count; the result shares code 20020 and callback handling
        // with uploadPic.
        startActivityForResult(new Intent(mContext, TokenPicActivity.class)
                .putExtra("mod", 1)
                .putExtra("uploadUrl", uploadUrl), 20020);
    }

    @JavascriptInterface
    public void uploadVideo(String uploadUrl, String jsName, String token2) {
        this.jsVideoName = jsName;
        // Uses the stored login token for the upload; the result comes back under 20021 as data.
        startActivityForResult(new Intent(mContext, SelectVideoActivity.class)
                .putExtra("uploadToken", spUtil.getToken())
                .putExtra("uploadUrl", uploadUrl), 20021);
    }

    @JavascriptInterface
    public void gotoAvActivity() {
        // Sets MainActivity's static def field before bringing that activity forward.
        MainActivity.def = 1;
        Intent intent = new Intent(mContext, MainActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    @JavascriptInterface
    public void upLoadFile(String uploadUrl, String jsName, String uploadToken) {
        // Defaults to PDF files only.
        upLoadFile(uploadUrl, jsName, uploadToken, true, false, false);
    }


    /**
     * Lets the user pick one file of the allowed kinds and uploads it with the token under dir
     * file.
     */
    @JavascriptInterface
    public void upLoadFile(String uploadUrl, String jsName, String uploadToken, boolean isPdf, boolean isRar, boolean isWord) {
        /*选择文件上传接口*/
        MPickUtil.getInstance()
                .setMaxCount(1)
                .setType(2)
                .addSupportPdf(isPdf)
                .addSupportZip(isRar)
                .addSupportDoc(isWord)
                .pick(mContext, new MPickUtil.PickListener() {
                    @Override
                    public void result(final List<String> paths) {
                        MUpload.newBuilder(mContext)
                                .setUrl(uploadUrl)
                                .addParam("token", uploadToken)
                                .addParam("dir", "file")
                                .addFile("file", paths)
                                .execute(new UploadCallBack<Result<String>>() {
                                    @Override
                                    public void onSuccess(Result<String> data) {
                                        if (data.code == 200) {
                                            // On code 200 the server data and local path are
                                            // joined by a comma, for example
                                            // jsName('srv.pdf,/sdcard/a.pdf').
                                            mWebView.loadUrl("javascript:" + jsName + "('" + data.data + "," + paths.get(0) + "')");
                                        }
                                    }
                                });
                    }
                });
    }

    //选择照片上传
    @JavascriptInterface
    public void upCameraPhoto(String uploadUrl, int num, String jsName, String uploadToken) {
        // Permission and launch happen on the UI thread; the photo screen returns under 10003 with
        // the callback name and URLs.
        getActivity().runOnUiThread(() -> MPermissions.getInstance().request(getActivity(), new String[]{
                        Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE},
                new MPermissions.PermissionListener() {
                    @Override
                    public void callBack(boolean isGranted) {
                        if (isGranted) {
                            Intent intent = new Intent(getActivity(), PhotoAlbumActivity.class);
                            intent.putExtra("upUrl", uploadUrl)
                                    .putExtra("num", num)
                                    .putExtra("jsName", jsName)
                                    .putExtra("token", uploadToken);
                            startActivityForResult(intent, 10003);
                        } else {
                            MToast.showToast(mContext, "请授予相关权限,以执行后续操作!");
                        }
                    }
                }));
    }


    //下载文件
    @JavascriptInterface
    public void downloadFile(String urls, String fileName) {
        getActivity().runOnUiThread(() -> MPermissions.getInstance().request(getActivity(), new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                new MPermissions.PermissionListener() {
                    @Override
                    public void callBack(boolean isGranted) {
                        if (isGranted) {
                            // Files are saved directly under the app folder on external storage.
                            String folder = Environment.getExternalStorageDirectory() + "/智慧章贡/";
                            // A name that resolves outside the folder, such as ../x, is refused
                            // before any request is made.
                            if (!TextUtils.isEmpty(fileName) && !isInsideFolder(new File(folder), fileName)) {
                                MToast.showToast(mContext, "文件下载失败");
                                return;
                            }
                            // FileCallback writes the response into folder under fileName, and the
                            // dialog reports the saved absolute path or a failure.
                            OkGo.<File>get(urls)
                                    .execute(new FileCallback(folder, fileName) {
                                        @Override
                                        public void onSuccess(Response<File> response) {
                                            String msg = "";
                                            if (response.isSuccessful()) {
                                                msg = "文件下载成功！已保存至" + response.body().getAbsolutePath();
                                            } else {
                                                msg = "文件下载失败";
                                            }
                                            new AlertDialog.Builder(mContext)
                                                    .setTitle("下载提示")
                                                    .setMessage(msg)
                                                    .setCancelable(true)
                                                    .setNegativeButton("确定",
                                                            (dialog, which) -> dialog.dismiss())
                                                    .create()
                                                    .show();
                                        }
                                    });
                        } else {
                            MToast.showToast(mContext, "请授予相关权限,以执行后续操作!");
                        }
                    }
                }));
    }

    /**
     * Resolves both paths canonically, removing .. and symbolic links, and appends a separator so
     * a sibling folder sharing the prefix fails: with folder /s/F, sub/a.txt gives /s/F/sub/a.txt
     * and passes, ../x gives /s/x and fails, and ../F2/x fails against /s/F/. An IOException
     * counts as outside.
     */
    private static boolean isInsideFolder(File folder, String fileName) {
        try {
            String base = folder.getCanonicalPath() + File.separator;
            return new File(folder, fileName).getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

}
