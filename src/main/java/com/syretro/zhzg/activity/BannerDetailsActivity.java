/*
 * Shows a single banner article. initView reads the banner id from the launching intent and posts
 * it as JSON, and a successful reply fills the title and time views and renders the HTML body in
 * an embedded web view. Before rendering, image URLs are pulled from the HTML and handed to a
 * JavaScript bridge. After the page loads, injected scripts report the content height back to
 * resize, which sizes the view, and make each image clickable through that bridge.
 */
package com.syretro.zhzg.activity;

import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.syretro.zhzg.R;
import com.syretro.zhzg.base.BaseActivity;
import com.syretro.zhzg.bean.BannerDetailBean;
import com.syretro.zhzg.util.MCallBack;
import com.syretro.zhzg.util.MJavascriptInterface;
import com.syretro.zhzg.util.StringUtils;
import com.syretro.zhzg.view.MWebView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import krt.wid.http.Result;
import krt.wid.util.ParseJsonUtil;

public class BannerDetailsActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.from)
    TextView from;
    @BindView(R.id.content)
    MWebView content;
    /**
     * Set from the "BannerId" intent extra; it is null if the extra is absent.
     */
    String BannerId = "";
    String tv_title = "";
    String tv_cont = "";
    String tv_time = "";
    private String js = "javascript:(function(){" +
            "var objs = document.getElementsByTagName('img'); " +
            "for(var i=0;i<objs.length;i++)  " +
            "{var img = objs[i];       " +
            "img.style.maxWidth = '100%'; img.style.height = 'auto';  " +
            "}" +
            "})()";
    /**
     * Image URLs from the loaded body. They must be set before initWebViewData, because the bridge
     * receives this array when it is constructed.
     */
    String[] strings;

    @Override
    public void initView() {
        setBlackFontStatusBarFullColor();
        BannerId = getIntent().getStringExtra("BannerId");
        initDate();
    }

    private void initDate() {
        BannerIdBean bannerId = new BannerIdBean();
        bannerId.setId(BannerId);

        // The request body is the JSON form of a BannerIdBean holding only the id.
        OkGo.<Result<BannerDetailBean>>post("https://www.community-portal.example/zhsqapp/apiAjax/newsAjax!bannerDetail.do")
                .upJson(ParseJsonUtil.toJson(bannerId))
                .execute(new MCallBack<Result<BannerDetailBean>>(this) {
                    @Override
                    public void onSuccess(Response<Result<BannerDetailBean>> response) {
                        // Only code 0 updates the screen; any other code leaves the views as laid
                        // out.
                        if (response.body().code == 0) {
                            tv_time = response.body().data.getTime();
                            tv_title = response.body().data.getPictitle();
                            tv_cont = response.body().data.getContents();
                            title.setText(tv_title);
                            time.setText(tv_time);
                            // Must run before initWebViewData: the bridge captures the array when
                            // it is created, so swapping these lines would hand it a stale or null
                            // array.
                            strings = StringUtils.returnImageUrlsFromHtml(tv_cont);
                            initWebViewData(tv_cont);
                        }
                    }
                });
    }

    private void initWebViewData(String str) {
        // Inserts an inline style into every lowercase "<img" tag so images fit the width. The
        // match is case-sensitive, so "<IMG" tags stay unstyled.
        String mData = str.replace("<img", "<img style='max-width:100%;height:auto;'");

        content.setJavaScriptEnabled(true);
        content.setMixedContentMode();
        content.setLoadWithOverviewMode(true);

        // Exposes this activity to page scripts as App. Only methods marked @JavascriptInterface,
        // here resize, can be called from the page.
        content.addJavascriptInterface(this, "App");
        content.addJavascriptInterface(new MJavascriptInterface(this, strings), "imagelistener");

        // The client is set before the load call, so onPageFinished fires for this content.
        content.getWebView().setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (content != null) {
                    // 使用js获取页面内容的高度并回调 App.resize
                    content.loadUrl("javascript:App.resize(document.body.getBoundingClientRect().height)");
                    // 将所有的图片img添加本地监听
                    content.loadUrl("javascript:(function(){" +
                            "var objs = document.getElementsByTagName(\"img\"); " +
                            "for(var i=0;i<objs.length;i++)  " +
                            "{" +
                            "    objs[i].onclick=function()  " +
                            "    {  " +
                            "        window.imagelistener.openImage(this.src);  " +
                            "    }  " +
                            "}" +
                            "})()");
                }
                super.onPageFinished(view, url);
            }
        });
        content.getWebView().loadDataWithBaseURL(null, mData, "text/html", "utf-8", null);
    }

    /**
     * 设置webview高度，
     *
     * @param height
     */
    @JavascriptInterface
    public void resize(final float height) {
        // Bridge calls arrive on a WebView background thread, so the layout change is posted to
        // the UI thread.
        BannerDetailsActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.w("marcus", "测量出的:height:" + height);
                // Width is the full screen width in pixels. Height converts the reported CSS
                // height to pixels and adds 150; for example, height 800 at density 3.0 gives 2400
                // + 150 = 2550 px.
                content.setLayoutParams(new LinearLayout.LayoutParams(getResources()
                        .getDisplayMetrics().widthPixels, (int) (height * getResources().getDisplayMetrics().density) + 150));
            }
        });
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_bannerdetails;
    }

    @Override
    public void loadData() {

    }

    /**
     * Request body for initDate; its single field is serialized by ParseJsonUtil.toJson.
     */
    public class BannerIdBean {
        String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
