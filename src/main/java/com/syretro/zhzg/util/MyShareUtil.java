/*
 * Builds and at once opens a Umeng share board for one web link, so making an instance from an
 * Activity context is what shows the board. A tap on a tile is routed by the tile's label. The
 * More tile hands the URL to the system chooser. The QQ tiles and all other tiles first check that
 * the matching client app is installed, then share a web card built from the stored title, text,
 * URL and image. Each card share carries getUmShareListener, which reports a forward event for the
 * news item held in SpUtil unless notNews is set.
 */
package com.syretro.zhzg.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.syretro.zhzg.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.Arrays;
import java.util.List;

import krt.wid.http.JsonCallback;
import krt.wid.util.MToast;

public class MyShareUtil {
    private String shareUrl;
    private String shareTitle;
    private String shareText;
    private String shareImg;
    private Context mContext;
    private boolean notNews;//为true时不上报分享行为
    private ShareAction mShareAction;
    private boolean isCheck=false;//true直接调分享，false加权限后再分享
    private UMShareListener mShareListener;
    /**
     * Rebuilt on every onStart, so the login state and news item it reads are the ones stored at
     * the moment a share begins.
     */
    private SpUtil spUtil;

    /**
     * notNews and isCheck keep their false defaults here, so shares are reported and the QQ branch
     * asks for storage permission first.
     */
    public MyShareUtil(Context mContext, String title, String text, String shareUrl,
                                String imgUrl) {
        this.mContext = mContext;
        this.shareTitle = title;
        this.shareText = text;
        this.shareUrl = shareUrl;
        Log.e("MyShareUtil", imgUrl);
        // Keeps only the first image when several are joined by ",,": "a.jpg,,b.jpg" becomes
        // "a.jpg", and a string without the separator is kept whole. imgUrl must not be null,
        // since split is called on it.
        List<String> urls = Arrays.asList(imgUrl.split(",,"));
        this.shareImg = urls.get(0);
        // initShare casts mContext to Activity and opens the board right away, so mContext must
        // already be assigned.
        initShare();
    }

    /**
     * Uses imgUrl as given, without splitting; notNews set to true turns off the forward report in
     * onStart.
     */
    public MyShareUtil(boolean notNews, Context mContext, String title, String text, String shareUrl,
                                String imgUrl) {
        this.mContext = mContext;
        this.shareTitle = title;
        this.shareText = text;
        this.shareUrl = shareUrl;
        this.shareImg = imgUrl;
        this.notNews=notNews;
        initShare();
    }

    /**
     * Uses imgUrl as given and leaves notNews false, so shares made through this instance are
     * reported.
     */
    public MyShareUtil(Context mContext, String title, String text, String shareUrl,
                                String imgUrl,boolean isCheck) {
        this.mContext = mContext;
        this.shareTitle = title;
        this.shareText = text;
        this.shareUrl = shareUrl;
        this.shareImg = imgUrl;
        this.isCheck=isCheck;
        LogUtils.e(title,text,shareUrl,imgUrl);
        initShare();
    }

    /**
     * Attached only to the card shares, not to the More tile, so only card shares trigger the
     * report.
     */
    private UMShareListener getUmShareListener=new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            spUtil=new SpUtil(mContext);
            String uid="";
            // uid stays the empty string when no user is logged in, and the report is still sent
            // with it.
            if (spUtil.getIsLogin()){
                uid=spUtil.getUserBean().getUser_id();
            }
            if (!notNews) {
                // Any null along the stored news bean (no saved item, or a null sourceNewsId or
                // showUrl) throws NullPointerException. The empty catch swallows it, so the report
                // is skipped and the share goes on.
                try {
                    String newsId;
                    // Falls back to the item's own id when sourceNewsId is "0" or empty. For
                    // example, sourceNewsId "0" with id "123" reports "123", while sourceNewsId
                    // "77" reports "77".
                    if (spUtil.getHomeNewsListBean().getSourceNewsId().equals("0") || spUtil.getHomeNewsListBean().getSourceNewsId().isEmpty()) {
                        newsId = spUtil.getHomeNewsListBean().getId();
                    } else {
                        newsId = spUtil.getHomeNewsListBean().getSourceNewsId();
                    }
                    Log.w("hfyfx", newsId + "   " + spUtil.getHomeNewsListBean().getShowUrl());
                    // Fire-and-forget GET: organization and site are fixed at 526, and the reply
                    // is only logged, never checked.
                    OkGo.<Object>get("http://m.news-site.example/v4/index.php?c=App_Xinhuazhiyun&m=index")
                            .params("orgnizationId", "526")//机构Id
                            .params("siteid", "526")    //站点id
                            .params("newsId", newsId)
                            .params("clientId", DeviceUuid.getInstance(mContext).getDeviceUuid() + "")
                            .params("userId", uid)
                            .params("clientType", "app")
                            .params("newsUrl", spUtil.getHomeNewsListBean().getShowUrl())//文章路径
                            .params("screen", Constants.getResolution(mContext))//设备像素
                            .params("userAction", "sw_forward")//分享
                            .execute(new JsonCallback<Object>() {
                                @Override
                                public void onSuccess(Response<Object> response) {
                                    Log.w("hfyfx", "分享转发行为上报返回结果为:" + response.body().toString());
                                }
                            });
                } catch (NullPointerException e) {

                }
            }
        }

        // The outcome callbacks do nothing, so success, failure and cancel are not told apart, and
        // the report sent at start stays sent.
        @Override
        public void onResult(SHARE_MEDIA share_media) {

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };
    private void initShare() {

        // The display list adds SHARE_MEDIA.MORE beside the four platform tiles; its click is
        // handled by hand below.
        mShareAction = new ShareAction((Activity) mContext)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ
                        ,  SHARE_MEDIA.QZONE,SHARE_MEDIA.MORE)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        // Tiles are matched by their displayed label, so the More tile must show
                        // exactly this text to reach the system chooser. This path sends only the
                        // URL as plain text.
                        if (snsPlatform.mShowWord.equals("更多")) {
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("text/plain");
                            intent.putExtra(Intent.EXTRA_SUBJECT, "Share");
                            intent.putExtra(Intent.EXTRA_TEXT, shareUrl);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            ActivityUtils.startActivity(Intent.createChooser(intent, ((Activity) mContext).getTitle()));
                        } else if (snsPlatform.mShowWord.equals("QQ") || snsPlatform.mShowWord.equals("QQ空间")) {
                            if (isQQClientAvailable(mContext)) {
                                if (isCheck){
                                    UMWeb web = new UMWeb(shareUrl);
                                    web.setTitle(shareTitle);
                                    // An empty text gets a fixed placeholder description, and an
                                    // empty image falls back to the bundled logo; the same
                                    // fallbacks repeat in the other two branches.
                                    web.setDescription(TextUtils.isEmpty(shareText)?"点击查看详情":shareText);
                                    if (TextUtils.isEmpty(shareImg)){
                                        web.setThumb(new UMImage(mContext, R.mipmap.logo2));
                                    }else{
                                        web.setThumb(new UMImage(mContext, shareImg));
                                    }
                                    new ShareAction((Activity) mContext)
                                            .withMedia(web)
                                            .setPlatform(share_media)
                                            .setCallback(getUmShareListener)
                                            .share();
                                }else{
                                    // The request is asynchronous. The card is shared only inside
                                    // the callback when permission is granted; otherwise a toast
                                    // asks the user to enable it in settings.
                                    MPermissions.getInstance().request((Activity) mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE, new MPermissions.PermissionListener() {
                                        @Override
                                        public void callBack(boolean isAllow) {
                                            if (isAllow){
                                                UMWeb web = new UMWeb(shareUrl);
                                                web.setTitle(shareTitle);
                                                web.setDescription(TextUtils.isEmpty(shareText)?"点击查看详情":shareText);
                                                if (TextUtils.isEmpty(shareImg)){
                                                    web.setThumb(new UMImage(mContext, R.mipmap.logo2));
                                                }else{
                                                    web.setThumb(new UMImage(mContext, shareImg));
                                                }
                                                new ShareAction((Activity) mContext)
                                                        .withMedia(web)
                                                        .setPlatform(share_media)
                                                        .setCallback(getUmShareListener)
                                                        .share();
                                            }else{
                                                Toast.makeText(mContext, "您没有授权该权限，请在设置中打开授权!", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });
                                }
                            } else {
                                MToast.showToast(mContext, "QQ应用程序未安装");
                            }
                        } else {
                            // Every remaining tile (the two WeChat tiles) shares directly, with no
                            // permission step whatever isCheck holds.
                            if (isWeixinAvilible(mContext)) {
                                UMWeb web = new UMWeb(shareUrl);
                                web.setTitle(shareTitle);
                                web.setDescription(TextUtils.isEmpty(shareText)?"点击查看详情":shareText);
                                if (TextUtils.isEmpty(shareImg)){
                                    web.setThumb(new UMImage(mContext, R.mipmap.logo2));
                                }else{
                                    web.setThumb(new UMImage(mContext, shareImg));
                                }
                                new ShareAction((Activity) mContext)
                                        .withMedia(web)
                                        .setPlatform(share_media)
                                        .setCallback(getUmShareListener)
                                        .share();
                            } else {
                                MToast.showToast(mContext, "微信应用程序未安装");
                            }
                        }
                    }
                });
        // Shows the board as soon as the constructor calls initShare.
        mShareAction.open();
    }

    /**
     * Scans every installed package for the exact WeChat package name and returns true on the
     * first match; a null list gives false.
     */
    public static boolean isWeixinAvilible(Context context) {
        // 获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        // 获取所有已安装程序的包信息
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same scan as the WeChat check, but matches either of two QQ package names and ignores case.
     */
    public static boolean isQQClientAvailable(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equalsIgnoreCase("com.tencent.qqlite") || pn.equalsIgnoreCase("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }
}
