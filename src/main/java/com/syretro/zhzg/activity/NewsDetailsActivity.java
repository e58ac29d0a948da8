/*
 * Shows one news article with its video, like count, comment list and share action, and reports
 * reading activity as the user acts. The article comes either from fields the caller put in the
 * intent plus HTML held by App, or from the showArticle request when no HTML is held but a newsId
 * is given. The HTML is rendered in an MWebView. When the page finishes loading, it calls resize
 * through the "App" JavaScript bridge, and only then is the first page of comments requested.
 * yesId keys the like, comment-post and behaviour reports, while Mid keys the comment list. A
 * one-second timer counts seconds into cnt, which onDestroy sends as the stay-time report.
 */
package com.syretro.zhzg.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaeger.library.StatusBarUtil;
import com.syretro.zhzg.R;
import com.syretro.zhzg.adapter.CommentListAdapter;
import com.syretro.zhzg.base.App;
import com.syretro.zhzg.base.BaseActivity;
import com.syretro.zhzg.base.Constant;
import com.syretro.zhzg.bean.CommentListBean;
import com.syretro.zhzg.bean.NewsDetailBean;
import com.syretro.zhzg.ui.LoginActivity;
import com.syretro.zhzg.ui.WebActivity;
import com.syretro.zhzg.util.Constants;
import com.syretro.zhzg.util.DeviceUuid;
import com.syretro.zhzg.util.Diagle_login_zhzg;
import com.syretro.zhzg.util.MCallBack;
import com.syretro.zhzg.util.MJavascriptInterface;
import com.syretro.zhzg.util.MyCustomController;
import com.syretro.zhzg.util.MyLocationManager;
import com.syretro.zhzg.util.MyShareUtil;
import com.syretro.zhzg.util.StatisticsUtil;
import com.syretro.zhzg.util.StringUtils;
import com.syretro.zhzg.view.MWebView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.umeng.socialize.UMShareAPI;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;

import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import krt.wid.http.JsonCallback;
import krt.wid.http.Result;
import krt.wid.util.MTitle;
import krt.wid.util.MToast;
import krt.wid.util.ParseJsonUtil;

public class NewsDetailsActivity extends BaseActivity implements TextWatcher, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.vc_comments)
    RecyclerView rec;
    @BindView(R.id.mtitle)
    MTitle AppMTitle;
    @BindView(R.id.vc_zf)
    TextView zf;
    @BindView(R.id.ap_zan)
    CheckBox zan;
    @BindView(R.id.hits_num)
    TextView hits_num;
    @BindView(R.id.vc_statebar)
    LinearLayout vcStatebar;
    @BindView(R.id.vc_edit)
    EditText comment;
    @BindView(R.id.vc_fs)
    Button fs;
    /**
     * Like count as a string from the diggnum response. It stays null until that response arrives,
     * and AddDigg only updates the shown count when it is set.
     */
    private String zanNum;
    private String Mtitle = "";
    private String MpublishTime = "";
    private String Mcontent = "";
    private String MvideoUrl = "";
    private String MtitleImgUrl = "";
    private String MshowUrl = "";
    private String Mchannelid = "";
    private String Mid = "";
    private String Morigin = "";
    private String MsourceNewsId = "";
    private int Mhits_num = 0;

    private NiceVideoPlayer mNiceVideoPlayer;
    private TextView title;
    private TextView form;
    private TextView time;
    private TextView editor;
    private MWebView content;
    private LinearLayout imgIsNull;
    private CommentListAdapter commentListAdapter;
    private String newsId;
    /**
     * Last comment page that came back full. onLoadMoreRequested asks for start + 1, and onRefresh
     * resets it to 1. For example, page 1 returns 20 rows and start stays 1, so load more asks for
     * page 2; if page 2 also returns 20, start becomes 2 and the next request is page 3.
     */
    private int start = 1;
    private String MyUuid;
    private String js = "javascript:(function(){var objs = document.getElementsByTagName('img'); for(var i=0;i<objs.length;i++)  {var img = objs[i];       img.style.maxWidth = '100%'; img.style.height = 'auto';  }})()";
    /**
     * Id sent with likes, comment posts and behaviour reports: the source news id when it is
     * non-empty and not "0", otherwise the article's own id. It stays null when neither branch of
     * initView reaches the point that sets it, for example a video-only item with no HTML.
     */
    private String yesId;
    private View myheadView;
    private TimerTask timerTask;
    /**
     * One Timer thread for the whole screen; onDestroy cancels both it and timerTask.
     */
    private Timer mTimer = new Timer();
    /**
     * Seconds counted by the timer task and sent as actionArgs in the stay-time report. It is only
     * written on the UI thread, the same thread that reads it in AddIndex.
     */
    private int cnt = 0;
    private StatisticsUtil util;


    /**
     * Schedules a repeating task with no initial delay and a 1000 ms period, so the first tick
     * runs at once and cnt is about 6 after five seconds on screen. The task only posts the
     * increment to the UI thread. It must run before onDestroy, which cancels timerTask and would
     * fail if the field were still null.
     */
    public void startClick() {
        timerTask = new TimerTask() {
            public void run() {
                NewsDetailsActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        cnt++;
                    }
                });

            }
        };
        mTimer.schedule(timerTask, 0, 1000);
    }

    @Override
    public void initView() {
        // Order matters here: the timer starts with the screen, and MyHeadView must run before any
        // use of title, content or mNiceVideoPlayer below.
        startClick();
        MyUuid = DeviceUuid.getInstance(this).getDeviceUuid() + "";
        MyHeadView();

        // Above API 22, the status bar is made translucent and switched to dark icons, which the
        // platform supports from API 23. Older versions get a solid black bar instead.
        if (Build.VERSION.SDK_INT > 22) {
            StatusBarUtil.setTranslucentForImageView(NewsDetailsActivity.this, 0, null);
            StatusBarUtil.setLightMode(this);  //设置黑色字体所用
        } else {
            StatusBarUtil.setColor(NewsDetailsActivity.this, ContextCompat.getColor(NewsDetailsActivity.this, R.color.black));
        }

        Mtitle = getIntent().getStringExtra("Mtitle");
        MpublishTime = getIntent().getStringExtra("MpublishTime");
        // The article HTML is read from the App singleton, not from the intent. If it is empty and
        // a newsId is present, the article is fetched from the server below.
        Mcontent = App.getInstance().getContent();
        MvideoUrl = getIntent().getStringExtra("MvideoUrl");
        MtitleImgUrl = getIntent().getStringExtra("MtitleImgUrl");
        MshowUrl = getIntent().getStringExtra("MshowUrl");
        Mid = getIntent().getStringExtra("Mid");
        Mchannelid = getIntent().getStringExtra("Mchannelid");
        Morigin = getIntent().getStringExtra("Morigin");
        Mhits_num = getIntent().getIntExtra("Mhits_num", 0);
        MsourceNewsId = getIntent().getStringExtra("MsourceNewsId");
        newsId = getIntent().getStringExtra("newsId");

        //统计阅读量
        util = new StatisticsUtil(this, Mid, MshowUrl);

        // Exposes this activity to page script as the object "App", so the script can call resize
        // and getPContent, the methods marked with JavascriptInterface.
        content.setJavaScriptEnabled(true);
        content.addJavascriptInterface(this, "App");
        content.getWebView().setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any link tapped in the article opens in WebActivity. Returning true stops this
                // WebView from navigating away from the article itself.
                startActivity(new Intent(NewsDetailsActivity.this, WebActivity.class)
                        .putExtra("url", url));
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {//页面加载完成
                if (content != null) {
                    // First sends the body height in CSS pixels to resize. Then it attaches a
                    // click handler to every img that passes the image's src to
                    // imagelistener.openImage, the bridge added just before the HTML was loaded.
                    content.loadUrl("javascript:App.resize(document.body.getBoundingClientRect().height)");
                    content.loadUrl("javascript:(function(){" +
                            "var objs = document.getElementsByTagName(\"img\"); " +
                            "for(var i=0;i<objs.length;i++)  " +
                            "{    objs[i].onclick=function()      " +
                            "{          window.imagelistener.openImage(this.src);      }  }" +
                            "})()");
                }
                super.onPageFinished(view, url);
            }
        });


        // Fetch branch: the views are filled in the callback, which runs after initView has
        // returned. The else branch fills them at once from the intent fields.
        if (TextUtils.isEmpty(Mcontent) && !TextUtils.isEmpty(newsId)) {
            OkGo.<Result<Object>>get(Constant.getUrl("showArticle"))
                    .params("contentid", newsId)
                    .execute(new MCallBack<Result<Object>>(NewsDetailsActivity.this) {
                        @Override
                        public void onSuccess(Response<Result<Object>> response) {
                            Result result = response.body();
                            if (result.isSuccess()) {
                                // result.data is a generic object, so it is serialised back to
                                // JSON and parsed into NewsDetailBean.
                                NewsDetailBean bean = ParseJsonUtil.getBean(ParseJsonUtil.toJson(result.data), NewsDetailBean.class);
                                Log.w("devuser", String.valueOf(bean.getContent()));
                                // With empty content the callback stops here, leaving the text
                                // views empty and yesId null.
                                if (TextUtils.isEmpty(bean.getContent())) {
                                    return;
                                }

                                // For example, sourceNewsId null, "" or "0" gives yesId = newsId,
                                // and "123" gives yesId = "123".
                                if (TextUtils.isEmpty(bean.getSourceNewsId()) || bean.getSourceNewsId().equals("0")) {
                                    yesId = newsId;
                                } else {
                                    yesId = bean.getSourceNewsId();
                                }
                                //统计上报
                                AddIndex(yesId, bean.getShowUrl(), "sw_clicknews");
                                // Like state is requested here because yesId only becomes known
                                // inside this callback.
                                getDiggnum();
                                title.setText(bean.getTitle());
                                form.setText(bean.getOrigin());
                                time.setText(bean.getPublishTime());
                                hits_num.setText("阅读量：" + bean.getHits_num()
                                );
                                // These fields are overwritten so that sharing and comments use
                                // the fetched values rather than the intent's.
                                MtitleImgUrl = bean.getTitleImgUrl();//列表的分享图片
                                MshowUrl = bean.getShowUrl();
                                Mchannelid = bean.getChannelId();
                                Mtitle = bean.getTitle();
                                MvideoUrl = bean.getVideoUrl();
                                // Adds an inline style so each image fits the screen width. The
                                // replace is case-sensitive, so only the exact text "<img" is
                                // rewritten.
                                Mcontent = bean.getContent().replace("<img", "<img style='max-width:100%;height:auto;'");


                                // Image URLs are pulled from the HTML and handed to the image
                                // bridge before the HTML is loaded, so the script run in
                                // onPageFinished can reach it.
                                String[] ss = StringUtils.returnImageUrlsFromHtml(Mcontent);
                                content.addJavascriptInterface(new MJavascriptInterface(NewsDetailsActivity.this, ss), "imagelistener");
                                content.getWebView().loadDataWithBaseURL(null,
                                        TextUtils.isEmpty(Mcontent) ? "" : Mcontent
                                        , "text/html", "utf-8", null);


                            } else {
                                MToast.showToast(NewsDetailsActivity.this, "获取数据失败请重试");
                            }
                        }
                    });
        } else {
            // No HTML and no id: the web view is hidden, and the error toast appears only when
            // there is no video either. A video-only item therefore shows just the player.
            if (TextUtils.isEmpty(Mcontent)) {
                content.setVisibility(View.GONE);
                if (TextUtils.isEmpty(MvideoUrl)) {
                    MToast.showToast(NewsDetailsActivity.this, "获取数据失败请重试");
                }
            } else {
                if (TextUtils.isEmpty(MsourceNewsId) || MsourceNewsId.equals("0")) {
                    // Same rule as in the fetch branch, but falling back to Mid instead of newsId.
                    yesId = Mid;
                } else {
                    yesId = MsourceNewsId;
                }
                //统计上报
                AddIndex(yesId, MshowUrl, "sw_clicknews");
                title.setText(Mtitle);
                form.setText(Morigin);
                hits_num.setText("阅读量：" + Mhits_num
                );
                time.setText(MpublishTime);
                Mcontent = Mcontent.replace("<img", "<img style='max-width:100%;height:auto;'");
                String[] ss = StringUtils.returnImageUrlsFromHtml(Mcontent);
                content.addJavascriptInterface(new MJavascriptInterface(NewsDetailsActivity.this, ss), "imagelistener");
                content.getWebView().loadDataWithBaseURL(null,
                        TextUtils.isEmpty(Mcontent) ? "" : Mcontent
                        , "text/html", "utf-8", null);
            }


        }


        // MvideoUrl is read here with its value from the intent. In the fetch branch this code
        // runs before the callback sets the fetched URL.
        if (TextUtils.isEmpty(MvideoUrl)) {
            mNiceVideoPlayer.setVisibility(View.GONE);

        } else {
            title.setText(Mtitle);
            mNiceVideoPlayer.setPlayerType(222); // IjkPlayer or MediaPlayer

            mNiceVideoPlayer.setUp(MvideoUrl, null);
            MyCustomController controller = new MyCustomController(this);
            controller.setTitle("");
            controller.hideShare();
            // The cover image loads into the controller, with a placeholder shown until it arrives
            // or if it fails.
            Glide.with(this)
                    .load(MtitleImgUrl)
                    .placeholder(R.mipmap.video_zwimg)
                    .into(controller.imageView());

            mNiceVideoPlayer.setController(controller);

            /*************点击播放上报统计**************/
            util.video(MvideoUrl);
        }

        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(NewsDetailsActivity.this, R.color.colorPrimary));
        mSwipeRefreshLayout.setOnRefreshListener(this);

        rec.setLayoutManager(new LinearLayoutManager(NewsDetailsActivity.this));
        // Starts with no rows; the first page arrives from HttpComment once resize runs.
        commentListAdapter = new CommentListAdapter(null);
        commentListAdapter.setOnLoadMoreListener(this, rec);
        rec.setHasFixedSize(true);
        rec.setAdapter(commentListAdapter);
        // Switches the bottom bar between like/share and send as the comment box fills or empties;
        // see onTextChanged.
        comment.addTextChangedListener(this);

        AppMTitle.setRightClickListener(new MTitle.MTitleRightClickListener() {
            @Override
            public void onRightClick() {
                // MtitleImgUrl may hold several URLs joined by ",,", and only the first is passed
                // to the share helper. For example, "a.jpg,,b.jpg" gives "a.jpg", and null becomes
                // "", so get(0) always has an element.
                final List<String> ssarraylist = Arrays.asList((MtitleImgUrl == null ? "" : MtitleImgUrl).split(",,"));
                MyShareUtil myShareUtil = new MyShareUtil(NewsDetailsActivity.this, Mtitle, "", MshowUrl, ssarraylist.get(0));

                util.forward();
            }
        });


        // An article opened by newsId alone asks for its likes once it has loaded and yesId is known.
        if (yesId != null) {
            getDiggnum();
        }

        /*************进入上报统计**************/
        util.enter();
    }

    /**
     * Matches any tag from "<" to the next ">".
     */
    String regexstr = "<[^>]+>";


    /**
     * Strips every tag from Mcontent and logs the remaining text. For example, "<p>Hi
     * <b>you</b></p>" becomes "Hi you".
     */
    private void getPtest() {
        Pattern pattern = Pattern.compile(regexstr, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(Mcontent);
        String plainText = matcher.replaceAll("");
        Log.w("devtest", plainText + "-----");
    }


    /**
     * Sends up to two requests keyed by yesId: the like count every time, and the user's own like
     * state only when logged in. The count request passes false to MCallBack, unlike the state
     * request.
     */
    private void getDiggnum() {
        String url = Constant.getUrl("diggnum");
        OkGo.<String>get(url)
                .params("flag", "1")
                .params("newsId", yesId)
                .execute(new MCallBack<String>(NewsDetailsActivity.this, false) {
                    @Override
                    public void onSuccess(Response<String> response) {

                        try {
                            String data = ParseJsonUtil.getStringByKey(response.body().toString(), "data");
                            //data {"num":"1"}
                            String code = ParseJsonUtil.getStringByKey(response.body().toString(), "code");
                            String msg = ParseJsonUtil.getStringByKey(response.body().toString(), "msg");
                            // Only code "0" updates the count. A count of "0" shows blank text
                            // rather than the digit, and any parse failure is swallowed, leaving
                            // the previous text in place.
                            if (code.equals("0")) {
                                zanNum = ParseJsonUtil.getStringByKey(data, "num");

                                if (zanNum.equals("0")) {
                                    zan.setText("");
                                } else {
                                    zan.setText("" + zanNum);
                                }
                            }
                        } catch (Exception e) {

                        }
                    }
                });


        //判断是否点赞,是后才更新状态
        if (spUtil.getIsLogin()) {
            // The user's token, phone and user id are sent along, and data.whether "1" means the
            // user has already liked the article. The result is stored in isZan, which OnTClick
            // and AddDigg read afterwards.
            String url1 = Constant.getUrl("judge_digg");
            OkGo.<String>get(url1)
                    .params("token", spUtil.getToken())
                    .params("newsId", yesId)
                    .params("userName", spUtil.getUserBean().getPhone())
                    .params("userId", spUtil.getUserBean().getUser_id())

                    .execute(new MCallBack<String>(NewsDetailsActivity.this) {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String data = ParseJsonUtil.getStringByKey(response.body().toString(), "data");
                            String code = ParseJsonUtil.getStringByKey(response.body().toString(), "code");
                            String msg = ParseJsonUtil.getStringByKey(response.body().toString(), "msg");
                            if (code.equals("0")) {
                                String whether = ParseJsonUtil.getStringByKey(data, "whether");
                                //1 是 0 否
                                Log.w("devzan", "我赞了吗：" + whether + "  ----" + ParseJsonUtil.toJson(data));
                                if (whether.equals("1")) {
                                    isZan = true;
                                } else {
                                    isZan = false;
                                }
                                zan.setChecked(isZan);
                            }
                        }
                    });

        } else {
            // Logged-out users always see the box unchecked; isZan itself is left unchanged.
            zan.setChecked(false);
        }
    }

    //上报行为
    private void AddIndex(String newsId, String showUrl, String userAction) {
        // The user id stays empty for logged-out users, so reports are still sent, identified only
        // by the device UUID in clientId.
        String userId = "";
        if (spUtil.getIsLogin()) {
            userId = spUtil.getUserBean().getUser_id();
        }
        Log.w("devxingwei", cnt + "行为上报参数数据:用户id" + userId + "  newsId：" + newsId + "\nclientId：" + MyUuid + "\nnewsUrl："
                + showUrl + "\nscreen："
                + Constants.getResolution(NewsDetailsActivity.this));

        // The stay-time action is the only one that sends actionArgs, carrying the seconds counted
        // in cnt (for example "42" after 42 ticks). Every other action sends the same parameters
        // without it.
        if (userAction.equals("sw_clicknews_staytime")) {
            OkGo.get("http://news.example/v4/index.php?c=App_Xinhuazhiyun&m=index")
                    .params("orgnizationId", "526")
                    .params("siteid", "526")
                    .params("newsId", newsId)
                    .params("clientId", MyUuid)
                    .params("userId", userId)
                    .params("clientType", "app")
                    .params("newsUrl", showUrl)
                    .params("screen", Constants.getResolution(NewsDetailsActivity.this))
                    .params("userAction", userAction)
                    .params("actionArgs", "" + cnt)
                    .execute(new JsonCallback<Object>() {
                        @Override
                        public void onSuccess(Response<Object> response) {
                            Log.w("devxingwei", "--------------------退出详情页，行为上报返回结果为:" + response.body().toString());
                        }
                    });

        } else {
            OkGo.get("http://news.example/v4/index.php?c=App_Xinhuazhiyun&m=index")
                    .params("orgnizationId", "526")
                    .params("siteid", "526")
                    .params("newsId", newsId)
                    .params("clientId", MyUuid)
                    .params("userId", userId)
                    .params("clientType", "app")
                    .params("newsUrl", showUrl)
                    .params("screen", Constants.getResolution(NewsDetailsActivity.this))
                    .params("userAction", userAction)
                    .execute(new JsonCallback<Object>() {
                        @Override
                        public void onSuccess(Response<Object> response) {
                            Log.w("devxingwei", "---------------------行为上报返回结果为:" + response.body().toString());
                        }
                    });

        }


    }

    private void MyHeadView() {
        // Looks up the header views by id, since they are not bound with BindView. initView calls
        // this before any of them is used.
        title = (TextView) findViewById(R.id.title);
        form = (TextView) findViewById(R.id.from);
        time = (TextView) findViewById(R.id.time);
        mNiceVideoPlayer = (NiceVideoPlayer) findViewById(R.id.nvp);
        content = (MWebView) findViewById(R.id.content);
        editor = (TextView) findViewById(R.id.editor);
        imgIsNull = (LinearLayout) findViewById(R.id.img_isnull);

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_news_detailes;
    }


    /**
     * Nothing is loaded here; loading starts in initView and in resize.
     */
    @Override
    public void loadData() {

    }

    /**
     * Loads one page of comments for Mchannelid and Mid, treating 20 rows as a full page. Page 1
     * replaces the list and pages after 1 append to it. A short page ends load-more, and a full
     * later page advances start.
     */
    private void HttpComment(final int pageNum) {
        OkGo.<Result<List<CommentListBean>>>get(Constant.getUrl("comments"))
                .params("page", pageNum)
                .params("channelId", Mchannelid)
                .params("newsId", Mid)
                .execute(new MCallBack<Result<List<CommentListBean>>>(NewsDetailsActivity.this, false) {
                    @Override
                    public void onSuccess(final Response<Result<List<CommentListBean>>> response) {
                        Result<List<CommentListBean>> result = response.body();
                        if (result.code == 0) {
                            // An empty page shows the imgIsNull placeholder, whatever the page
                            // number.
                            if (result.data.size() > 0) {
                                if (pageNum == 1) {
                                    commentListAdapter.setNewData(result.data);
                                    if (result.data.size() < 20) {
                                        commentListAdapter.loadMoreEnd();
                                    } else {
                                        commentListAdapter.setEnableLoadMore(true);
                                    }
                                } else {
                                    if (result.data.size() < 20) {
                                        commentListAdapter.addData(result.data);
                                        commentListAdapter.loadMoreEnd(false);
                                    } else {
                                        start = start + 1;
                                        commentListAdapter.addData(result.data);
                                        commentListAdapter.loadMoreComplete();
                                    }
                                }
                            } else {
                                imgIsNull.setVisibility(View.VISIBLE);
                            }
                            Log.w("news", "评论列表" + ParseJsonUtil.toJson(result.data));
                        } else {
                            MToast.showToast(NewsDetailsActivity.this, result.msg);
                        }


                    }

                    @Override
                    public void onError(Response<Result<List<CommentListBean>>> response) {
                        super.onError(response);
                        // Only load-more requests mark the footer as failed; a failed page 1
                        // leaves the list as it was.
                        if (pageNum > 1) {
                            commentListAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs after success or failure. It stops the refresh spinner and
                        // re-enables pull-to-refresh, which onLoadMoreRequested turned off. The
                        // null check covers views that are already unbound.
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.setRefreshing(false);
                            mSwipeRefreshLayout.setEnabled(true);
                        }
                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both the task and the Timer thread are stopped before the reports, so cnt no longer
        // changes once it is sent. yesId can still be null here if the article never loaded.
        timerTask.cancel();
        mTimer.cancel();
        /*************退出上报统计**************/
        util.leave();

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //统计上报 停留时长
                AddIndex(yesId, MshowUrl, "sw_clicknews_staytime");
            }
        });
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Releases the player whenever the screen is no longer visible, so video does not keep
        // playing behind other screens.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @Override
    public void onBackPressed() {
        // The player manager gets the back press first; when it returns true, the activity stays
        // open.
        if (NiceVideoPlayerManager.instance().onBackPressd()) return;
        super.onBackPressed();
    }

    @OnClick({R.id.ap_zan, R.id.vc_fs, R.id.vc_zf})
    public void OnTClick(final View view) {
        switch (view.getId()) {
            case R.id.ap_zan:

                // A logged-out tap opens a dialog that leads to LoginActivity. The CheckBox has
                // already toggled itself on the click, so it is reset to isZan.
                if (!spUtil.getIsLogin()) {
                    new Diagle_login_zhzg(NewsDetailsActivity.this, R.style.inputdialogStyle, "", new Diagle_login_zhzg.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            startActivity(new Intent(NewsDetailsActivity.this, LoginActivity.class));
                            dialog.dismiss();
                        }
                    }).show();
                    zan.setChecked(isZan);
                } else {
                    // A liked article stays checked, since this path has no way to unlike.
                    // Otherwise AddDigg(1) sends the like and keeps or reverts the box depending
                    // on the reply.
                    if (isZan) {
                        zan.setChecked(true);
                    } else {
                        AddDigg(1);
                    }
                }

                break;
            case R.id.vc_fs:
                if (!spUtil.getIsLogin()) {
                    new Diagle_login_zhzg(NewsDetailsActivity.this, R.style.inputdialogStyle, "", new Diagle_login_zhzg.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            startActivity(new Intent(NewsDetailsActivity.this, LoginActivity.class));
                            dialog.dismiss();
                        }
                    }).show();

                } else {

                    Log.w("news", "评论参数:" +
                            "newsId;" + yesId + "\n" +
                            "userId:" + spUtil.getUserBean().getUser_id() + "\n" +
                            "channelId:" + Mchannelid + "\n" +
                            "longitude:" + MyLocationManager.mylongitude + "\n" +
                            "latitude:" + MyLocationManager.mylatitude + "\n" +
                            "location:" + MyLocationManager.myAddress + "\n" +
                            "city:" + MyLocationManager.myCity);

                    //统计上报
                    AddIndex(yesId, MshowUrl, "sw_comment");

                    // The comment is sent keyed by yesId, with the typed text, the static location
                    // fields from MyLocationManager and the device UUID. The box is cleared only
                    // when the request succeeds.
                    OkGo.<Result>post(Constant.getUrl("addcomment"))
                            .params("newsId", yesId)
                            .params("userId", "" + spUtil.getUserBean().getUser_id())
                            .params("channelId", Mchannelid)
                            .params("content", comment.getText().toString())
                            .params("longitude", MyLocationManager.mylongitude)
                            .params("latitude", MyLocationManager.mylatitude)
                            .params("location", MyLocationManager.myAddress)
                            .params("city", MyLocationManager.myCity)
                            .params("version", "4.8.4")
                            .params("uuid", MyUuid)
                            .params("platform", 2)
                            .params("pid", 0)
                            .execute(new MCallBack<Result>(NewsDetailsActivity.this) {
                                @Override
                                public void onSuccess(final Response<Result> response) {
                                    comment.setText("");
                                    String message = ParseJsonUtil.getStringByKey(ParseJsonUtil.toJson(response.body()), "msg");
                                    MToast.showToast(NewsDetailsActivity.this, response.body().msg
                                    );
                                    Log.w("news", "评论成功" + ParseJsonUtil.toJson(response.body().data));
                                    /*************评论上报统计**************/
                                    util.comment();


                                }
                            });
                }


                break;
            case R.id.vc_zf:
                // Same share path as the title bar's right button.
                final List<String> ssarraylist = Arrays.asList((MtitleImgUrl == null ? "" : MtitleImgUrl).split(",,"));
                MyShareUtil myShareUtil = new MyShareUtil(NewsDetailsActivity.this, Mtitle, "", MshowUrl, ssarraylist.get(0));
                /*************转发上报统计**************/
                util.forward();

                break;
        }

    }

    /**
     * Last known like state from judge_digg or a successful AddDigg. The box is reset to it
     * whenever a like attempt fails or the user is not logged in.
     */
    boolean isZan = false;

    //点赞文章
    private void AddDigg(final int flag) {
        // Sends flag (1 from OnTClick) with the user's token, phone and id for yesId. The box is
        // only kept checked when the server answers with code "0".
        String url1 = Constant.getUrl("digg");
        OkGo.<String>get(url1)
                .params("token", spUtil.getToken())
                .params("newsId", yesId)
                .params("userName", spUtil.getUserBean().getPhone())
                .params("userId", spUtil.getUserBean().getUser_id())
                .params("flag", "" + flag)
                .execute(new MCallBack<String>(NewsDetailsActivity.this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = ParseJsonUtil.getStringByKey(response.body(), "data");
                        String code = ParseJsonUtil.getStringByKey(response.body(), "code");
                        String msg = ParseJsonUtil.getStringByKey(response.body(), "msg");
                        if (code.equals("0")) {

                            isZan = true;
                            if (zanNum != null) {
                                // The shown count is one more than the fetched count, so "7" is
                                // displayed as "8". The like and statistics reports are sent only
                                // on this success path.
                                int i = Integer.parseInt(zanNum) + 1;
                                zan.setText("" + i);
                            }
                            AddIndex(yesId, MshowUrl, "sw_like");
                            /*************点赞上报统计**************/
                            util.praise();

                        } else {
                            // Any other code, or a network error in onError, puts the box back to
                            // isZan and leaves the count unchanged.
                            zan.setChecked(isZan);
                            MToast.showToast(NewsDetailsActivity.this, "点赞失败");
                        }
                        Log.w("devzan", flag + "digg文章点赞是否成功:" + response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        zan.setChecked(isZan);
                        super.onError(response);
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results from other apps to the Umeng share API so it can complete the share
        // flow.
        UMShareAPI.get(NewsDetailsActivity.this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any typed text swaps the like and share controls for the send button. Clearing the text
        // swaps them back.
        if (s.length() > 0) {
            zan.setVisibility(View.GONE);
            zf.setVisibility(View.GONE);
            fs.setVisibility(View.VISIBLE);
        } else {
            fs.setVisibility(View.GONE);
            zan.setVisibility(View.VISIBLE);
            zf.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onRefresh() {
        // Load-more is switched off during the reload and start is reset, so the next load-more
        // after page 1 asks for page 2.
        commentListAdapter.setEnableLoadMore(false);
        start = 1;
        HttpComment(1);
    }

    /**
     * 再加载更多
     */
    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is disabled while a later page loads, so the two can't overlap;
        // HttpComment's onFinish turns it back on.
        mSwipeRefreshLayout.setEnabled(false);
        HttpComment(start + 1);
    }

    @JavascriptInterface
    public void resize(final float height) {
        // Called from page script off the UI thread, so the layout change is posted to the UI
        // thread. The new height is the CSS height times the screen density, plus R.dimen.dp72 in
        // pixels; a 500 px body at density 3 gives 1500 plus that margin. Every page finish calls
        // this and reloads comment page 1.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                content.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels, (int) (height * getResources().getDisplayMetrics().density) + (int) getResources().getDimension(R.dimen.dp72)));
                HttpComment(1);
            }
        });
    }

    private String pContenr;

    @JavascriptInterface
    public void getPContent(String pContenr) {
        // Stores text passed in from page script and logs it.
        this.pContenr = pContenr;
        Log.w("dev1111", pContenr);
    }
}
