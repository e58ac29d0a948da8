/*
 * Hosts a web page in an in-app WebView and exposes this fragment's methods to the page's scripts,
 * so the page can open native screens, read stored login data, dial, share, navigate and start
 * camera, face, OCR, map-picker and upload flows. Each native flow that returns data is started
 * with startActivityForResult, and onActivityResult sends the result back by loading a javascript:
 * URL that calls a page function. Several flows keep the name of that page function in the shared
 * jsName or localName field, set when the bridge method is called. The page URL, set through
 * setUrl, also decides which links stay in the WebView. A location client keeps updating the
 * current coordinates that navigation and getAddress read.
 */
package com.syretro.zhzg.zhzw.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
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
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviParaOption;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.baidu.ocr.ui.camera.CameraNativeHelper;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ServiceUtils;
import com.syretro.zhzg.MainActivity;
import com.syretro.zhzg.R;
import com.syretro.zhzg.activity.LocalAddressActivity;
import com.syretro.zhzg.activity.MCaptureActivity;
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
import com.syretro.zhzg.ui.LoginActivity;
import com.syretro.zhzg.util.DownloadService2;
import com.syretro.zhzg.util.FileUtil;
import com.syretro.zhzg.util.RecognizeService;
import com.syretro.zhzg.util.SpUtil;
import com.syretro.zhzg.util.ZhzgBaseUtil;
import com.syretro.zhzg.view.MWebView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import krt.wid.http.LoadingDialog;
import krt.wid.inter.UploadCallBack;
import krt.wid.update.DownLoadService;
import com.syretro.zhzg.util.MPermissions;
import krt.wid.util.MToast;
import krt.wid.util.MUpload;
import krt.wid.util.MUtil;
import krt.wid.util.ParseJsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class WebFragment extends BaseFragment {

    /**
     * Request codes used with startActivityForResult; onActivityResult tells the flows apart by
     * them together with 1001 to 1003, 10001 and 20020.
     */
    private static final int GET_PIC = 1;
    private static final int GET_SCAN = 2;
    public static final int REQUEST_CODE_BUSINESS_LICENSE = 1002;
    public static final int REQUEST_CODE_CAMERA = 1001;
    public static final int REQUEST_CODE_FACE = 1003;
    /**
     * Same value as the platform's Activity.RESULT_OK; onActivityResult ignores every other result
     * code, including a cancelled screen.
     */
    public static final int RESULT_OK = -1;
    @BindView(R.id.web)
    MWebView mWebView;
    @BindView(R.id.invalidLayout)
    LinearLayout invalidLayout;
    App app;
    ZhzgBaseUtil baseUtil;
    SpUtil spUtil;
    private LoadingDialog mDialog;
    private AlertDialog outDialog;
    private String token;
    private String url;
    AlertDialog.Builder normalDialog;
    private AlertDialog downDialog;
    private String DL_path;
    private double mylongitude;
    private double mylatitude;
    private LocationClient mLocationClient;
    Unbinder unbinder;
    private int IN_BACK = 1;
    /**
     * Set to 1 by onReceivedError and never reset by the code shown; onbackPress then finishes the
     * activity instead of asking the page to go back.
     */
    private int loadFailed = 0;
    /**
     * Picture list handed to z_PICActivity and replaced by the list it returns; message 3 of
     * upHandler builds the page call from the "upname" entry of each map.
     */
    private ArrayList<Map<String, String>> dataList = new ArrayList<>();
    /**
     * Guards loadData so the page is loaded once, even though onResume calls loadData every time
     * the fragment resumes.
     */
    private boolean isLoader = false;
    /**
     * Script that caps every img element at the page width and lets its height follow the aspect
     * ratio.
     */
    private String js = "javascript:(function(){" +
            "var objs = document.getElementsByTagName('img'); " +
            "for(var i=0;i<objs.length;i++)  " +
            "{" +
            "var img = objs[i];       " +
            "img.style.maxWidth = '100%'; img.style.height = 'auto';  " +
            "}" +
            "})()";
    /**
     * Page function that receives the address picked in LocalAddressActivity (request code 10001);
     * set by gotoLocalActivity.
     */
    private String localName = "";
    /**
     * Page function for the upload, face, business-licence and picture results; each bridge call
     * that sets it overwrites the previous value, so a result always goes to the function of the
     * latest such call.
     */
    private String jsName = "";
    /**
     * Upload endpoint given by the page in getIdCardInfo, getFaceInfo or getBusinessLicense; later
     * uploads in onActivityResult and recIDCard send files here.
     */
    private String uploadUrl;

    /**
     * Returns this so creation and setUrl can be chained; it has to run before initView, because
     * initWebSetting and isOwnHost read url.
     */
    public WebFragment setUrl(String url) {
        this.url = url;
        return this;
    }

    /**
     * Replaces any key listener on the inner WebView with one that returns false, so key events
     * such as Back are not consumed there and pass on to the normal handling.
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
    public void initView(View view) {
        // spUtil is created first because the bridge methods added in initWebSetting read and
        // write it; getLocation comes last and starts the periodic location updates.
        spUtil = new SpUtil(getContext());
        initWebSetting();
        initCarmera();
        app = (App) getActivity().getApplication();
        baseUtil = new ZhzgBaseUtil(getContext());
        // Folder under external storage where DownloadService2 is told to save packages in
        // showDownloadDialog.
        DL_path = Environment.getExternalStorageDirectory() + "/ZHZG/DownLoad/";
        getLocation();
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_web;
    }

    @Override
    public void loadData() {
        // The first call loads url and sets the flag; any later call, including every onResume,
        // leaves the current page alone.
        if (!isLoader) {
            mWebView.loadUrl(url);
            isLoader = true;
        }
    }

    private void initWebSetting() {
        // An empty or null url, or one that is not http or https, hides the WebView and shows
        // invalidLayout; only the http(s) branch sets up scripts and bridges.
        if (TextUtils.isEmpty(url) || url.equals("")) {
            mWebView.setVisibility(View.GONE);
            invalidLayout.setVisibility(View.VISIBLE);
        } else if (url.startsWith("http://") || url.startsWith("https://")) {
            mWebView.setVisibility(View.VISIBLE);
            invalidLayout.setVisibility(View.GONE);
            mWebView.setClickable(true);
            mWebView.setDisplayZoomControls(false);
            mWebView.setMixedContentMode();
            mWebView.setBuiltInZoomControls(false);
            mWebView.setJavaScriptEnabled(true);
            mWebView.setDomStorageEnabled(true);
            mWebView.setJavaScriptCanOpenWindowsAutomatically(true);
            mWebView.setCacheMode(-1);
            mWebView.setLoadWithOverviewMode(true);
            mWebView.setUseWideViewPort(true);
            mWebView.setLayoutAlgorithm();

            mWebView.setAllowFileAccess(true);
            // The same object is registered under three names, so a page can call any bridge
            // method through MyJS, jxmfkj or BaseJS.
            mWebView.addJavascriptInterface(this, "MyJS");
            mWebView.addJavascriptInterface(this, "jxmfkj");
            mWebView.addJavascriptInterface(this, "BaseJS");
            mWebView.getWebView().setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {

                }
            });
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {

                    // A link with a scheme other than http or https, such as tel:, or a link to
                    // another host is handed to the system with ACTION_VIEW; if no app takes it,
                    // the exception is only printed.
                    if ((!url.startsWith("http:") && !url.startsWith("https:")) || !isOwnHost(url)) {
                        try {
                            Uri d = Uri.parse(url);
                            Intent intent = new Intent(Intent.ACTION_VIEW, d);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        // Own-host links are loaded here by hand, and the method returns true in
                        // both branches, so the WebView never follows a link on its own.
                        view.loadUrl(url);
                    }
                    return true;
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // Cancelling makes the WebView drop the load whose certificate check failed,
                    // so that page is not shown.
                    handler.cancel();
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    // Any failed resource load, not only the main page, sets the flag, which
                    // switches back handling to finishing the activity.
                    loadFailed = 1;
                    super.onReceivedError(view, request, error);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                }
            });

        } else {
            mWebView.setVisibility(View.GONE);
            invalidLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The location client was started in getLocation with a 5-second scan span; stopping it
        // ends the repeated updates that would otherwise keep writing the coordinates.
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        // Releasing the WebView and unbinding the views share one try, so if the first call
        // throws, unbind is skipped and the exception is only printed.
        try {
            mWebView.distroy();
            unbinder.unbind();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The id is stored in spUtil rather than put in the intent before the next screen starts;
     * fwxq_id, pj_id and qd_id hand over their ids the same way.
     */
    @JavascriptInterface
    public void zyhd_id(String id) {
        spUtil.setZyhd_id(id);
        startActivity(new Intent(getActivity(), z_ZyhdActivity.class));

    }

    @JavascriptInterface
    public void fwxq_id(String id) {
        spUtil.setfwxq_id(id);
        startActivity(new Intent(getContext(), z_serviceDetailsActivity.class));
    }

    @JavascriptInterface
    public void go_back() {
        getActivity().finish();
    }

    @JavascriptInterface
    public void pj_id(String id) {
        spUtil.setpj_id(id);
        startActivity(new Intent(getContext(), h_RatingBarActivity.class));
    }

    /**
     * Both values go to spUtil before h_Sign_inActivity starts.
     */
    @JavascriptInterface
    public void qd_id(String id, String state) {
        spUtil.setqd_id(id);
        spUtil.setqd_state(state);
        Log.w("qdid", state);
        startActivity(new Intent(getContext(), h_Sign_inActivity.class));

    }

    @JavascriptInterface
    public void Goto_Login() {
        startActivity(new Intent(getContext(), LoginActivity.class));
    }

    @JavascriptInterface
    public void goToLogin() {
        startActivity(new Intent(getContext(), LoginActivity.class));
    }

    /**
     * CLEAR_TOP with SINGLE_TOP brings an existing h_BankAcitivity to the front and finishes the
     * activities above it instead of stacking a new one; back_Activity does the same for
     * MainActivity.
     */
    @JavascriptInterface
    public void back_myFragment() {
        Intent intent = new Intent(getContext(), h_BankAcitivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @JavascriptInterface
    public void back_Activity() {
        Intent intent = new Intent(mContext, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Returns the stored ReLoginBean as JSON so the page can read the current login data.
     */
    @JavascriptInterface
    public String Login_return() {
        return ParseJsonUtil.toJson(spUtil.getReLoginBean());
    }

    /**
     * Marks the user logged out, clears the token, sets user type "-1", stores an empty ReturnBean
     * and a ReLoginBean whose fields are all empty strings, then returns that bean's JSON so the
     * page sees the cleared state at once.
     */
    @JavascriptInterface
    public String Esc_Login() {
        spUtil.setIsLogin(false);
        spUtil.setToken("");
        spUtil.setuserType("-1");
        spUtil.setUserLoginBean(new ReturnBean());
        ReLoginBean mUserLoginBean = new ReLoginBean();
        mUserLoginBean.setToken("");
        mUserLoginBean.setId("");
        mUserLoginBean.setName("");
        mUserLoginBean.setPhone("");
        mUserLoginBean.setIdden("");
        mUserLoginBean.setGrurl("");
        mUserLoginBean.setNc_name("");
        spUtil.setReLoginBean(mUserLoginBean);
        return ParseJsonUtil.toJson(mUserLoginBean);
    }

    @JavascriptInterface
    public void jsPhoneCall(final String PhoneNo) {
        // Bridge calls arrive on a thread other than the UI thread, so the permission request is
        // posted to it; ACTION_CALL then dials the number directly, and a denied permission ends
        // the call without a message.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MPermissions.getInstance().request(getActivity(), new String[]{Manifest.permission.CALL_PHONE}, new MPermissions.PermissionListener() {
                    @Override
                    public void callBack(boolean isAgressAllPermission) {
                        if (isAgressAllPermission) { // 允许了权限
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + PhoneNo));
                            startActivity(intent);
                        }
                    }
                });
            }
        });
    }

    @JavascriptInterface
    public void startNavi(final String endLatitude, final String endLongitude, String title) {
        Log.e("js", "mapto;" + endLatitude + ";" + endLongitude + ";" + endLongitude + ";");
        LatLng start, end;
        start = new LatLng(mylatitude, mylongitude);
        // Both strings must parse as doubles or parseDouble throws; the start point is the latest
        // fix from getLocation, which stays at 0,0 until the first fix arrives.
        end = new LatLng(Double.parseDouble(endLatitude), Double.parseDouble(endLongitude));
        NaviParaOption para = new NaviParaOption()
                .startPoint(start)
                .endPoint(end)
                .endName(title);
        BaiduMapNavigation.openBaiduMapNavi(para, getContext());
    }


    private void getLocation() {
        mLocationClient = new LocationClient(getContext());//设置百度地图     定位
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setIsNeedAddress(true);
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setPriority(LocationClientOption.NetWorkFirst);
        // Requests a new fix every 5000 ms with the network-first priority; each fix overwrites
        // the two coordinate fields that startNavi and getAddress read.
        option.setScanSpan(5 * 1000);
        mLocationClient.setLocOption(option);
        mLocationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // Longitude and latitude are written as two separate fields, so a reader on
                // another thread may see one value from the new fix and one from the old.
                mylongitude = location.getLongitude();
                mylatitude = location.getLatitude();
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
        // Clears the picture list that getpic passes to z_PICActivity and stores an empty JSON
        // object as the app's update flag.
        dataList = new ArrayList();
        JSONObject jsonObject = new JSONObject();
        app.setUpdateflag(jsonObject);
        Log.w("init", "init");
    }

    @JavascriptInterface
    public String getAddress() {
        // Longitude comes first, then latitude; before any fix the result is "0.0,0.0".
        return mylongitude + "," + mylatitude;
    }

    @JavascriptInterface
    public void RunOtherApp() {


        // The package name comes from the seventh entry (index 6) of the stored function list; a
        // null launch intent means that package is not installed.
        Intent i = getActivity().getPackageManager().getLaunchIntentForPackage(spUtil.getDowloadBean().getSumFunction().get(6).getPara().getItem().getPackagename());
        if (null != i) {

            startActivity(i);
        } else {
            // The download prompt is shown on the UI thread because this bridge method runs on
            // another thread; the app name and package URL come from the same index-6 entry.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
            android.support.v7.app.AlertDialog.Builder normalDialog = new android.support.v7.app.AlertDialog.Builder(getContext());
            normalDialog.setIcon(R.mipmap.right);
            normalDialog.setTitle("下载提示");
            normalDialog.setMessage("是否下载" + spUtil.getDowloadBean().getSumFunction().get(6).getPara().getItem().getAppname() + "app?");
            normalDialog.setNegativeButton("关闭",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                        }
                    });
            normalDialog.setPositiveButton("确定",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // startDownload installs an already downloaded package if one is on
                            // storage, otherwise it starts the download service.
                            startDownload(spUtil.getDowloadBean().getSumFunction().get(6).getPara().getItem().getApkurl());

                        }
                    });
            // 显示
            normalDialog.show();
                }
            });


        }
    }

    /**
     * Sends the link as plain text through the system chooser, titled with the activity title;
     * NEW_TASK is set on the inner intent.
     */
    @JavascriptInterface
    public void ShareLink(String url) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, "Share");
        send.putExtra(Intent.EXTRA_TEXT, url);
        send.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(Intent.createChooser(send, getActivity().getTitle()));

    }

    @JavascriptInterface
    public String getVersion() {
        return ZhzgBaseUtil.getVersion(getContext());
    }

    /**
     * The picture number and URL go into the App object, not the intent; the current list travels
     * as the "dataList" extra and comes back in onActivityResult under GET_PIC.
     */
    @JavascriptInterface
    public void getpic(int no, String url) {
        app.setPicno(no);
        app.setPIC_URL(url);
        Intent i = new Intent(getContext(), z_PICActivity.class);
        i.putExtra("dataList", dataList);
        startActivityForResult(i, GET_PIC);
    }

    @JavascriptInterface
    public void Goto_wcjd() {
        String url;
        // When logged in, the stored phone number is appended to the query; when logged out the
        // phone parameter is left empty. WebActivity receives the result as its "url" extra.
        if (spUtil.getIsLogin()) {
            url = "http://timebank.example:13908/time-bank/app/order/bearByPhone?phone=" + spUtil.getUserLoginBean().getPhone();
        } else {
            url = "http://timebank.example:13908/time-bank/app/order/bearByPhone?phone=";
        }
        Intent intent = new Intent(mContext, WebActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);

    }


    /**
     * Rebuilds the stored ReLoginBean with every field copied from the stored one except the
     * head-image URL, which takes the value just saved, so other login data is kept.
     */
    @JavascriptInterface
    public void Re_HeadPic(String img_url) {
        spUtil.setimg_url(img_url);
        ReLoginBean mUserLoginBean = new ReLoginBean();
        mUserLoginBean.setToken(spUtil.getReLoginBean().getToken());
        mUserLoginBean.setId(spUtil.getReLoginBean().getId());
        mUserLoginBean.setName(spUtil.getReLoginBean().getName());
        mUserLoginBean.setPhone(spUtil.getReLoginBean().getPhone());
        mUserLoginBean.setIdden(spUtil.getReLoginBean().getIdden());
        mUserLoginBean.setGrurl(spUtil.getimg_url());
        mUserLoginBean.setNc_name(spUtil.getReLoginBean().getNc_name());
        spUtil.setReLoginBean(mUserLoginBean);

    }

    /**
     * The scan result returns in onActivityResult under GET_SCAN and goes to the page's getEwm
     * function.
     */
    @JavascriptInterface
    public void scan() {
        Intent intent = new Intent(getContext(), MCaptureActivity.class);
        startActivityForResult(intent, GET_SCAN);
        getActivity().overridePendingTransition(R.anim.in, R.anim.out);
    }

    /** Pages of the host this fragment opened keep the bridges; a page of another host opens in the browser. */
    private boolean isOwnHost(String link) {
        // Compares only the host parts; for example a link and the start URL with the same host
        // but different paths or schemes count as the same host.
        return TextUtils.equals(Uri.parse(link).getHost(), Uri.parse(url).getHost());
    }

    /**
     * Bridge calls run off the UI thread, so the URL is posted to uiHandler as message 0, which
     * loads or opens it on the thread that created the fragment.
     */
    @JavascriptInterface
    public void newUrl(String url) {
        Log.w("hhhhhhhh", "newUrl()" + url);
        Message message = new Message();
        message.what = 0;
        message.obj = url;
        uiHandler.sendMessage(message);

    }

    @JavascriptInterface
    public void LodeWeb(String url) {
        Log.w("hhhhhhhh", "LodeWeb()" + url);
        Intent intent = new Intent(getContext(), ThireWebActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    /**
     * A Handler built without a Looper binds to the thread that creates the fragment; message 0
     * loads own-host URLs in the WebView and hands other hosts to an ACTION_VIEW intent.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                if (isOwnHost(msg.obj.toString())) {
                    mWebView.loadUrl(msg.obj.toString());
                } else {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(msg.obj.toString())));
                }
                Log.w("hhhhhhhh", "Handler" + msg.obj.toString());
            }
        }
    };

    /**
     * Message 2 shows an error toast, 3 passes the picture names to the page, and 5 hides the
     * WebView.
     */
    private Handler upHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2:
                    baseUtil.showToast("获取更新信息异常，请稍后再试");
                    break;
                case 3:
                    // Joins the "upname" values with commas inside one pair of single quotes; for
                    // two entries named a and b the call becomes lcp_setImg('a,b'), and an empty
                    // list gives lcp_setImg('').
                    StringBuffer str = new StringBuffer();
                    str.append("'");
                    for (int i = 0; i < dataList.size(); i++) {
                        str.append(dataList.get(i).get("upname"));
                        if (i != dataList.size() - 1) {
                            str.append(",");
                        }
                    }
                    str.append("'");
                    mWebView.mloadjs("javascript:lcp_setImg(" + str + ")");
                    Log.d("img", "javascript:lcp_setImg(" + str + ")");
                    break;
                case 5:
                    mWebView.setVisibility(View.GONE);
                    break;
            }
        }
    };


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed screens reach none of the branches, so the page gets no call for
        // them.
        if (resultCode == RESULT_OK) {
            if (requestCode == GET_PIC) {
                // The returned list replaces the field before message 3 is sent, so the page call
                // is built from the new list.
                dataList = (ArrayList) data.getSerializableExtra("dataList");
                upHandler.sendEmptyMessage(3);

            } else if (requestCode == GET_SCAN) {
                String result = data.getStringExtra("scan");
                mWebView.mloadjs("javascript:getEwm('" + result.replace("\\", "\\\\").replace("'", "\\'").replace("%", "\\u0025") + "')");

            } else if (requestCode == 20020) {
                if (!TextUtils.isEmpty(jsName)) {
                    mWebView.loadUrl("javascript:" + jsName + "('" + data.getStringExtra("urlList") + "')");
                }

            } else if (requestCode == 10001) {
                // Result of gotoLocalActivity: address and detailAddress are packed into a MapBean
                // and sent as JSON to the function stored in localName.
                if (data != null) {
                    MapBean bean = new MapBean();
                    bean.setAddress(data.getStringExtra("address"));
                    bean.setDetailAddress(data.getStringExtra("detailAddress"));
                    if (!TextUtils.isEmpty(localName)) {
                        mWebView.loadUrl("javascript:" + localName + "('" + ParseJsonUtil.toJson(bean) + "')");
                    }

                }
            } else if (requestCode == REQUEST_CODE_CAMERA) {
                if (data != null) {
                    // The content type tells front from back of the ID card; the image itself is
                    // read from the shared save file that goToScan gave the camera as its output
                    // path.
                    String contentType = data.getStringExtra(CameraActivity.KEY_CONTENT_TYPE);
                    String filePath = FileUtil.getSaveFile(mContext).getAbsolutePath();
                    // The page function for this flow travels with the intent as the "jsName"
                    // extra and is read back from the result; the back side is given an empty
                    // name.
                    String jsName2 = data.getStringExtra("jsName");
                    if (!TextUtils.isEmpty(contentType)) {
                        if (CameraActivity.CONTENT_TYPE_ID_CARD_FRONT.equals(contentType)) {
                            recIDCard(IDCardParams.ID_CARD_SIDE_FRONT, filePath, jsName2);
                        } else if (CameraActivity.CONTENT_TYPE_ID_CARD_BACK.equals(contentType)) {
                            recIDCard(IDCardParams.ID_CARD_SIDE_BACK, filePath, "");
                        }
                    }
                }
            } else if (requestCode == REQUEST_CODE_BUSINESS_LICENSE) {
                // Recognises the licence from the shared save file, then uploads the same file;
                // only a reply whose msg is "0" sends the page a JSON object with "img" set to the
                // uploaded file's data and "result" set to the parsed recognition result.
                String path = FileUtil.getSaveFile(mContext).getAbsolutePath();
                RecognizeService.recBusinessLicense(mContext, path,
                        new RecognizeService.ServiceListener() {
                            @Override
                            public void onResult(final String result) {
                                MUpload.newBuilder(mContext)
                                        .addParam("dir", "image")
                                        .setNeedCompress(true)
                                        .addFile("file", Arrays.asList(FileUtil.getSaveFile(mContext).getAbsolutePath()))
                                        .setUrl(uploadUrl)
                                        .execute(new UploadCallBack<krt.wid.http.Result<String>>() {
                                            @Override
                                            public void onSuccess(krt.wid.http.Result<String> urls) {
                                                if (urls.msg.equals("0")) {
                                                    try {
                                                        JSONObject json = new JSONObject();
                                                        json.put("img", urls.data);
                                                        json.put("result", new JSONObject(result));
                                                        mWebView.loadUrl("javascript:" + jsName + "('" + json.toString() + "')");
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }
                                        });
                            }
                        });
            } else if (requestCode == REQUEST_CODE_FACE) {//人脸识别返回
                // Uploads the image saved by FaceLivenessExpActivity at the face save path given
                // in getFaceInfo and passes the returned file URL to the function in jsName.
                MUpload.newBuilder(mContext)
                        .addParam("dir", "image")
                        .setNeedCompress(true)
                        .addFile("img", Arrays.asList(FileUtil.getFaceSaveFile(mContext).getAbsolutePath()))
                        .setUrl(uploadUrl)
                        .execute(new UploadCallBack<krt.wid.http.Result<UploadBean>>() {
                            @Override
                            public void onSuccess(krt.wid.http.Result<UploadBean> urls) {
                                mWebView.loadUrl("javascript:" + jsName + "('" + urls.data.getFileUrl() + "')");
                            }
                        });
            }
        }

    }

    public void onbackPress() {
        // While no load error has been seen, back is handed to the page's lcp_baseBack; after an
        // error the page may not be able to answer, so the activity is finished.
        if (loadFailed == 0) {
            mWebView.mloadjs("javascript:lcp_baseBack()");
        } else {
            getActivity().finish();
        }
    }

    public void onback() {
        getActivity().finish();

    }


    private void showDownloadDialog(final String name, final String url) {
        // While DownloadService2 is running, only a toast is shown, so a second download is not
        // started.
        if (ZhzgBaseUtil.isServiceWork(getContext(), DownloadService2.class.getName())) {
            Toast.makeText(getContext(), "安装包正在下载，请稍等", Toast.LENGTH_SHORT).show();

        } else {
            // The dialog is built once and cached; later calls show the same dialog, whose buttons
            // still hold the name and url given on the first call.
            if (downDialog == null) {
                AlertDialog.Builder downloadDialog = new AlertDialog.Builder(
                        getContext());
                downloadDialog.setMessage("您未安装“" + name + "”，是否下载安装？");
                downloadDialog.setTitle("提示");
                downloadDialog.setPositiveButton("确认",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Intent intent = new Intent(
                                        getContext(),
                                        DownloadService2.class);
                                intent.putExtra("icon", R.drawable.ic_launcher);
                                intent.putExtra("url", url);
                                intent.putExtra("savepath", DL_path);
                                intent.putExtra("appName", name);
                                getActivity().startService(intent);

                            }
                        });
                downloadDialog.setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                            }
                        });
                downDialog = downloadDialog.create();
            }
            downDialog.show();
        }

    }


    public void startDownload(String downUrl) {
        String rootPath = Environment.getExternalStorageDirectory().getPath();
        // Expected package path: external root, then a folder named after the app, then the app
        // name followed by "1.0.0.apk"; for an app named X that is X/X1.0.0.apk under the root.
        String path = rootPath + File.separator + AppUtils.getAppName() + File.separator + AppUtils.getAppName() + "1.0.0.apk";
        if (FileUtils.isFileExists(path)) {
            File file = new File(path);
            MUtil.installApp(getContext(), file);
        } else {
            downLoad(downUrl);
        }

    }

    public void downLoad(String url) {
        // Returns at once while DownLoadService is running, so repeated taps do not start another
        // download.
        if (ServiceUtils.isServiceRunning(DownLoadService.class)) {
            return;
        }
        Intent it = new Intent(getContext(), DownLoadService.class);
        it.putExtra("url", url);
        // The version passed here matches the "1.0.0" suffix startDownload looks for, so the next
        // call can find the file and install it.
        it.putExtra("ver", "1.0.0");
        getActivity().startService(it);
    }

    /**
     * 图片识别及上传
     *
     * @param url
     * @param token
     * @param jsName
     */
    @JavascriptInterface
    public void getIdCardInfo(String url, String token, final String jsName) {
        // The upload URL and page function are kept in fields because the upload and the page call
        // happen later, in recIDCard after the camera returns.
        this.uploadUrl = url;
        this.token = token;
        this.jsName = jsName;
        // The permission request needs the UI thread, and this method is reached from the page on
        // another thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MPermissions.getInstance().request(getActivity(), new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, new MPermissions.PermissionListener() {
                    @Override
                    public void callBack(boolean isAgressAllPermission) {
                        if (isAgressAllPermission) { // 允许了权限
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
     *
     * @param url
     * @param token
     * @param jsName
     */
    @JavascriptInterface
    public void getFaceInfo(String url, String token, final String jsName) {
        this.uploadUrl = url;
        this.token = token;
        this.jsName = jsName;
        // The face settings are applied before the permission request, so they are in place when
        // FaceLivenessExpActivity starts.
        setFaceConfig();
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MPermissions.getInstance().request(getActivity(), new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, new MPermissions.PermissionListener() {
                    @Override
                    public void callBack(boolean isAgressAllPermission) {
                        if (isAgressAllPermission) { // 允许了权限
                            // The face screen gets the face save path; onActivityResult uploads
                            // the file from that same path under REQUEST_CODE_FACE.
                            startActivityForResult(new Intent(mContext, FaceLivenessExpActivity.class).putExtra("path", FileUtil.getFaceSaveFile(mContext).getAbsolutePath()), REQUEST_CODE_FACE);
                        } else {
                            MToast.showToast(mContext, "请授予相关权限,以执行后续操作!");
                        }
                    }
                });
            }
        });

    }

    @JavascriptInterface
    public void getBusinessLicense(String url, String token, final String jsName) {
        this.uploadUrl = url;
        this.token = token;
        this.jsName = jsName;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MPermissions.getInstance().request(getActivity(), new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, new MPermissions.PermissionListener() {
                    @Override
                    public void callBack(boolean isAgressAllPermission) {
                        if (isAgressAllPermission) { // 允许了权限
                            // Without the App.hasBaiduToken flag set, the call ends here silently,
                            // even with permissions granted, and the page gets no result.
                            if (!App.hasBaiduToken) {
                                return;
                            }
                            Intent intent = new Intent(mContext, CameraActivity.class);
                            intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                                    FileUtil.getSaveFile(getActivity().getApplication()).getAbsolutePath());
                            intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                                    CameraActivity.CONTENT_TYPE_GENERAL);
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
        Intent intent = new Intent(mContext, CameraActivity.class);
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                FileUtil.getSaveFile(getActivity().getApplication()).getAbsolutePath());
        // Turns on the native quality control set up in initCarmera, with manual capture; the
        // front-side content type sends the result to the front branch of onActivityResult.
        intent.putExtra(CameraActivity.KEY_NATIVE_ENABLE,
                true);
        intent.putExtra(CameraActivity.KEY_NATIVE_MANUAL,
                true);
        // The page function name rides on the intent so the ID card result does not depend on the
        // shared jsName field.
        intent.putExtra("jsName", jsName);
        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                CameraActivity.CONTENT_TYPE_ID_CARD_FRONT);
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    /**
     * 设置人脸识别参数
     */
    private void setFaceConfig() {
        // Reads the SDK's current config, changes it in place and writes it back, so settings not
        // touched here keep their earlier values.
        FaceConfig config = FaceSDKManager.getInstance().getFaceConfig();
        // 设置活体动作
        config.setLivenessTypeList(App.livenessList);
        // 设置动作活体是否随机
        config.setLivenessRandom(true);
        // 设置模糊度阈值
        config.setBlurnessValue(0.5f);
        // 设置光照阈值
        config.setBrightnessValue(40);
        // 设置裁剪人脸大小
        config.setCropFaceValue(400);
        // 设置头部姿态角度阈值
        config.setHeadPitchValue(10);
        config.setHeadRollValue(10);
        config.setHeadYawValue(10);
        // 设置最小检测人脸
        config.setMinFaceSize(200);
        // 设置非人脸阈值
        config.setNotFaceValue(0.6f);
        // 设置遮挡阈值
        config.setOcclusionValue(0.5f);
        // 设置是否进行质量检测
        config.setCheckFaceQuality(true);
        // 设置识别线程数
        config.setFaceDecodeNumberOfThreads(2);
        FaceSDKManager.getInstance().setFaceConfig(config);
    }

    /**
     * 身份证识别
     *
     * @param idCardSide 识别的正反方向
     * @param filePath   图片的路径
     */
    private void recIDCard(String idCardSide, final String filePath, final String jsName) {
        // The image file is the one the camera wrote, and the same path is uploaded after
        // recognition succeeds.
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));
        // 设置身份证正反面
        param.setIdCardSide(idCardSide);
        // 设置方向检测
        param.setDetectDirection(true);
        // 设置图像压缩质量
        param.setImageQuality(20);
        OCR.getInstance(mContext).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(final IDCardResult result) {
                // A null result ends the flow with no upload and no page call; otherwise the
                // gender is read before the upload so the callback can use it.
                if (result != null) {
                    final String Gender = String.valueOf(result.getGender());
                    MUpload.newBuilder(mContext)
                            .addParam("dir", "image")
                            .setNeedCompress(true)
                            .addFile("img", Arrays.asList(filePath))
                            .setUrl(uploadUrl)
                            .execute(new UploadCallBack<krt.wid.http.Result<UploadBean>>() {
                                @Override
                                public void onSuccess(krt.wid.http.Result<UploadBean> urls) {
                                    IdCardResultBean bean = new IdCardResultBean();
                                    bean.setUsername(result.getName().toString());
                                    bean.setUserIdCardNum(result.getIdNumber().toString());
                                    // Gender is coded as 1 when the recognised text is the value
                                    // for male and 0 for any other value.
                                    bean.setGender(Gender.equals("男") ? 1 : 0);
                                    bean.setImg(urls.data.getFileUrl());
                                    mWebView.loadUrl("javascript:" + jsName + "('" + ParseJsonUtil.toJson(bean) + "')");
                                }
                            });
                }
            }

            @Override
            public void onError(OCRError error) {
                // Recognition errors only show their message as a toast; the page is not called.
                MToast.showToast(mContext, error.getMessage());
            }
        });
    }


    private void initCarmera() {
        // Sets up the camera's native quality control with the OCR license; failures are only
        // logged, with a text for codes 10, 11 and 12 and the bare number for any other code.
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
                        Log.w("camera", "本地质量控制初始化错误，错误原因： " + msg);
                    }
                });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated views to the inflated layout; the Unbinder is kept so onDestroy can
        // release the bindings.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @JavascriptInterface
    public void gotoLocalActivity(String jsName) {

        // Empty lng and lat make the other overload open the map without a given centre.
        gotoLocalActivity(jsName, "", "");
    }

    @JavascriptInterface
    public void gotoLocalActivity(String jsName, String lng, String lat) {
        localName = jsName;
        Intent intent = new Intent(mContext, LocalAddressActivity.class);
        // The map centre is passed only when at least one of lng and lat is non-empty; then both
        // are sent, and ifCenter is true.
        if (TextUtils.isEmpty(lng) && TextUtils.isEmpty(lat)) {
            intent.putExtra("ifCenter", false);
        } else {
            intent.putExtra("ifCenter", true);
            intent.putExtra("lng", lng);
            intent.putExtra("lat", lat);
        }


        startActivityForResult(intent, 10001);
    }

    @JavascriptInterface
    public void uploadPic(String url, int num, String jsName, String JsonStr) {

        this.jsName = jsName;
        // The page function is saved for the 20020 result; num becomes the "pNo" extra and the
        // upload URL goes to TokenPicActivity.
        startActivityForResult(new Intent(mContext, TokenPicActivity.class).putExtra("pNo", num).putExtra("uploadUrl", url), 20020);

    }

    /**
     * Returns false when the WebView had history and went back a page, and true when there was
     * none, so the caller can close the screen instead.
     */
    public boolean goBack() {
        if (mWebView.CanGoBack()) {
            mWebView.GoBack();
            return false;
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads the page on the first resume; loadData's flag keeps later resumes from reloading
        // it.
        loadData();
    }
}
