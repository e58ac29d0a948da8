/*
 * Plays a video passed in through the launching Intent and shows its comment list, like count and
 * a comment box. initView reads the Intent extras, starts a one-second counter, sends a click
 * report and creates util, which loadData then uses to record playback after configuring the
 * player and fetching page 1 of comments. Like state lives in isZan: getDiggnum fills it from the
 * server, addDigg sets it true, and every tap on the CheckBox is checked against it. Typing in the
 * comment box swaps the like and share controls for the send button. onDestroy stops the counter
 * and sends a stay-time report carrying cnt.
 */
package com.syretro.zhzg.ui;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.syretro.zhzg.R;
import com.syretro.zhzg.adapter.CommentListAdapter;
import com.syretro.zhzg.base.BaseActivity;
import com.syretro.zhzg.base.Constant;
import com.syretro.zhzg.bean.CommentListBean;
import com.syretro.zhzg.util.Constants;
import com.syretro.zhzg.util.Diagle_login_zhzg;
import com.syretro.zhzg.util.MCallBack;
import com.syretro.zhzg.util.MyCustomController;
import com.syretro.zhzg.util.MyLocationManager;
import com.syretro.zhzg.util.MyShareUtil;
import com.syretro.zhzg.util.StatisticsUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import krt.wid.http.JsonCallback;
import krt.wid.http.Result;
import krt.wid.util.MToast;
import krt.wid.util.ParseJsonUtil;

public class VideoCommentActivity extends BaseActivity implements TextWatcher {
    private boolean isLoader = false;

    @BindView(R.id.mVideo)
    NiceVideoPlayer mVideo;
    String url = "http://ivi.bupt.edu.cn/hls/cctv1hd.m3u8";

    @BindView(R.id.vc_title)
    TextView title;


    @Override
    public int bindLayout() {
        return R.layout.activity_video_comment;
    }

    @BindView(R.id.vc_comments)
    RecyclerView rec;
    @BindView(R.id.vc_edit)
    EditText comment;

    @BindView(R.id.vc_zf)
    TextView zf;
    @BindView(R.id.ap_zan)
    CheckBox zan;
    @BindView(R.id.vc_fs)
    Button fs;

    private String mChannelid;
    private String mId;
    private String mShowUrl;
    private String mTitleImgUrl;
    private String myUuid;

    /**
     * One Timer serves the whole activity; onDestroy cancels it, after which it cannot schedule
     * again.
     */
    private Timer mTimer = new Timer();
    private TimerTask timerTask;

    /**
     * Seconds counted since startClick, sent as actionArgs in the stay-time report. Because the
     * first tick fires at delay 0, it counts started seconds: a 2.5 s visit yields 3.
     */
    private int cnt = 0;

    public void startClick() {
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // The timer thread only posts the increment, so every read and write of cnt
                // happens on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        cnt++;
                    }
                });
            }
        };
        mTimer.schedule(timerTask, 0, 1000);//每秒计数，用于上报停留时长
    }

    private StatisticsUtil util;
    private String vtitle;

    @Override
    public void initView() {
        setStatusBarFullTransparent();
        startClick();

        // Any missing extra comes back null and is passed on unchanged to the requests and the
        // player.
        mTitleImgUrl = getIntent().getStringExtra("MtitleImgUrl");
        mShowUrl = getIntent().getStringExtra("MvideoUrl");
        mId = getIntent().getStringExtra("Mid");
        mChannelid = getIntent().getStringExtra("Mchannelid");
        vtitle = getIntent().getStringExtra("videoName");
        title.setText(vtitle);
        LogUtils.e(mTitleImgUrl);
        comment.addTextChangedListener(this);
        // The extras must be read first, because this report and StatisticsUtil both take mId and
        // mShowUrl; addIndex does not touch util, so it can run before util exists.
        addIndex(mId, mShowUrl, "sw_clicknews");
        util = new StatisticsUtil(this, mId, mShowUrl);
        getDiggnum();
        util.enter();
    }

    /**
     * The like count as a string from the server; it stays null until diggnum succeeds, which
     * addDigg checks before adding one.
     */
    private String zanNum;

    /**
     * Sends two independent requests: the public like count, which needs no login, and, only for a
     * logged-in user, whether that user has liked this item. The two responses may arrive in
     * either order, since each updates a different part of the CheckBox. A logged-out user simply
     * sees the box unchecked.
     */
    private void getDiggnum() {
        OkGo.<String>get(Constant.getUrl("diggnum")).params("flag", "1").params("newsId", mId)
                .execute(new MCallBack<String>(this,false) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = ParseJsonUtil.getStringByKey(response.body().toString(), "data");
                        String code = ParseJsonUtil.getStringByKey(response.body().toString(), "code");
                        String msg = ParseJsonUtil.getStringByKey(response.body().toString(), "msg");
                        // Only code "0" updates the label; any other code leaves the CheckBox text
                        // as the layout set it.
                        if (code.equals("0")) {
                            zanNum = ParseJsonUtil.getStringByKey(data, "num");
                            zan.setText("" + zanNum);
                        }
                    }
                });

        if (spUtil.getIsLogin()) {
            OkGo.<String>get(Constant.getUrl("judge_digg")).params("accessToken",
                    spUtil.getToken()).params("newsId", mId).params("userName",
                    spUtil.getUserBean().getPhone()).params("userId", spUtil.getUserBean().getUser_id())
                    .execute(new MCallBack<String>(VideoCommentActivity.this) {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String data = ParseJsonUtil.getStringByKey(response.body().toString(), "data");
                            String code = ParseJsonUtil.getStringByKey(response.body().toString(), "code");
                            String msg = ParseJsonUtil.getStringByKey(response.body().toString(), "msg");
                            if (code.equals("0")) {
                                String whether = ParseJsonUtil.getStringByKey(data, "whether");
                                Log.w("hfyzan", "我赞了吗：" + whether + "  ----" + ParseJsonUtil.toJson(data));
                                // "1" marks a liked item; any other value clears isZan, so the
                                // server answer overrides earlier local state.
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
            zan.setChecked(false);
        }
    }


    /**
     * Any exception thrown while setting up the player is caught and ignored, so httpComment(1)
     * still runs.
     */
    @Override
    public void loadData() {
        try {
            LogUtils.e(mShowUrl);
            mVideo.setPlayerType(222);
            mVideo.setUp(mShowUrl, null);
            MyCustomController controller = new MyCustomController(this);
            // The placeholder shows on the controller's cover image until the cover URL loads.
            Glide.with(this).load(mTitleImgUrl)
                    .placeholder(R.mipmap.video_zwimg)
                    .into(controller.imageView());
            controller.setTitle("");
            mVideo.setController(controller);
            util.video(mShowUrl);
        } catch (Exception e) {

        }

        httpComment(1);
    }

    /**
     * Each successful response installs a new layout manager and adapter, so a call replaces
     * whatever list is shown rather than appending to it. When the returned list is empty, the
     * adapter shows the inflated empty view with its no-comments text.
     */
    private void httpComment(int page) {
        OkGo.<Result<List<CommentListBean>>>get(Constant.getUrl("comments"))
                .params("page", page).params("channelId", mChannelid).params("newsId", mId)
                .execute(new MCallBack<Result<List<CommentListBean>>>(this) {
                    @Override
                    public void onSuccess(Response<Result<List<CommentListBean>>> response) {
                        // isSuccessful reflects the HTTP result; on failure the message shown is
                        // taken from the response body.
                        if (response.isSuccessful()) {
                            List<CommentListBean> beans = response.body().data;
                            rec.setLayoutManager(new LinearLayoutManager(VideoCommentActivity.this));
                            CommentListAdapter adapter = new CommentListAdapter(beans);
                            rec.setAdapter(adapter);
                            View emptyView = LayoutInflater.from(VideoCommentActivity.this).inflate(R.layout.view_empty, null);
                            TextView emptyText = emptyView.findViewById(R.id.empty_text);
                            emptyText.setText("暂无评论");
                            adapter.setEmptyView(emptyView);
                        } else {
                            MToast.showToast(VideoCommentActivity.this, response.body().msg);
                        }
                    }
                });

    }

    /**
     * True once the server reports the user's like or a like request succeeds. A click has already
     * toggled the CheckBox before onTClick runs, so the code sets the box back from this flag.
     */
    boolean isZan = false;

    @OnClick(R.id.button_back)
    public void goBack(View view) {
        finish();
    }

    @OnClick({R.id.vc_zf, R.id.ap_zan, R.id.vc_fs})
    public void onTClick(View view) {
        switch (view.getId()) {
            case R.id.vc_zf:
                new MyShareUtil(this, "视听直播", vtitle, mShowUrl, "");
                util.forward();
                break;
            case R.id.ap_zan:
                // Logged out: the dialog offers the login screen, and resetting the box to isZan
                // undoes the toggle the tap just made.
                if (!spUtil.getIsLogin()) {
                    new Diagle_login_zhzg(this, R.style.inputdialogStyle, "", new Diagle_login_zhzg.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            startActivity(new Intent(VideoCommentActivity.this, LoginActivity.class));
                            dialog.dismiss();
                        }
                    }).show();

                    zan.setChecked(isZan);
                } else {
                    // An item already liked cannot be unliked here. For example, a tap on a
                    // checked box flips it to unchecked, and this line sets it back to checked.
                    if (isZan) {
                        zan.setChecked(true);
                    } else {
                        // The box stays checked while the request runs; addDigg unchecks it again
                        // if the request fails.
                        addDigg(1);
                    }
                }
                break;
            case R.id.vc_fs:
                // The send button is only visible while the box holds text (see onTextChanged), so
                // content is normally non-empty here.
                if (!spUtil.getIsLogin()) {
                    MToast.showToast(this, "请先登录");
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    // The comment report goes out before the post and regardless of whether the
                    // post succeeds.
                    addIndex(mId, mShowUrl, "sw_comment");
                    // Location fields are read from MyLocationManager's static values at the
                    // moment of sending.
                    OkGo.<Result>post(Constant.getUrl("addcomment")).params("newsId", mId)
                            .params("userId", spUtil.getUserBean().getUser_id()).params("channelId", mChannelid).params("content", comment.getText().toString())
                            .params("longitude", MyLocationManager.mylongitude).params("latitude", MyLocationManager.mylatitude)
                            .params("location", MyLocationManager.myAddress)
                            .params("city", MyLocationManager.myCity)
                            .params("version", "4.8.4")
                            .params("uuid", myUuid).params("platform", 2).params("pid", 0)
                            .execute(new MCallBack<Result>(this) {
                                @Override
                                public void onSuccess(Response<Result> response) {
                                    Result result = response.body();
                                    if (result.isSuccess()) {
                                        // Clearing the text fires onTextChanged with length 0,
                                        // which hides the send button and restores the like and
                                        // share controls.
                                        comment.setText("");
                                        util.comment();
                                    } else {
                                        MToast.showToast(VideoCommentActivity.this, result.msg);
                                    }
                                }
                            });
                }
                break;
        }
    }

    /**
     * 点赞
     */
    private void addDigg(final int flag) {
        OkGo.<String>get(Constant.getUrl("digg")).params("accessToken",
                spUtil.getToken()).params("newsId", mId).params("userName",
                spUtil.getUserBean().getPhone()).params("userId", spUtil.getUserBean().getUser_id())
                .params("flag", "" + flag)
                .execute(new MCallBack<String>(VideoCommentActivity.this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = ParseJsonUtil.getStringByKey(response.body().toString(), "data");
                        String code = ParseJsonUtil.getStringByKey(response.body().toString(), "code");
                        String msg = ParseJsonUtil.getStringByKey(response.body().toString(), "msg");
                        // The new count is the fetched zanNum plus one, so "12" shows 13. The
                        // count is only updated when zanNum has loaded in getDiggnum. Since isZan
                        // becomes true, this activity never adds a second like.
                        if (code.equals("0")) {
                            isZan = true;
                            if (zanNum != null) {
                                int num = Integer.parseInt(zanNum) + 1;
                                zan.setText("" + num);
                            }
                            addIndex(mId, mShowUrl, "sw_like");
                            util.praise();
                        } else {
                            // Any non-zero code puts the box back to the state before the tap.
                            zan.setChecked(isZan);
                        }
                        Log.w("hfyzan", flag + "digg文章点赞是否成功:" + response.body().toString());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // On a network or parse error the box is also restored from isZan before
                        // the base handler runs.
                        zan.setChecked(isZan);
                        super.onError(response);
                    }
                });



    }

    /**
     * Sends a behaviour report for one action. uid stays an empty string for a logged-out user.
     * Both branches send the same parameters; the stay-time action adds actionArgs with the
     * current cnt, for example "46" after 46 ticks.
     */
    private void addIndex(final String idStr, final String mUrl, final String action) {
        String uid = "";

        if (spUtil.getIsLogin()) {
            uid = spUtil.getUserBean().getUser_id();
        }
        Log.w("hfyxingwei", cnt + "行为上报参数数据:用户id" + uid + "  newsId：" + idStr + "\nclientId：" + myUuid + "\nnewsUrl：" + mUrl + "\nscreen：" + Constants.getResolution(VideoCommentActivity.this));


        if (action.equals("sw_clicknews_staytime")) {
           OkGo.<Object>get("http://m.news.example/v4/index.php?c=App_Xinhuazhiyun&m=index")
                    .params("orgnizationId", "526").params("siteid", "526").params("newsId", idStr).params("clientId", myUuid).params("userId", uid).params("clientType", "app").params("newsUrl", mUrl).params("screen", Constants.getResolution(VideoCommentActivity.this))
                    .params("userAction", action).params("actionArgs", cnt+"").execute(new JsonCallback<Object>() {
                @Override
                public void onSuccess(Response<Object> response) {
                    Log.w("hfyxingwei", "--------------------退出详情页，行为上报返回结果为:" + response.body().toString());
                }
            });

        }else{
            OkGo.<Object>get("http://m.news.example/v4/index.php?c=App_Xinhuazhiyun&m=index")
                    .params("orgnizationId", "526").params("siteid", "526").params("newsId", idStr).params("clientId", myUuid).params("userId", uid).params("clientType", "app").params("newsUrl", mUrl).params("screen", Constants.getResolution(VideoCommentActivity.this))
                    .params("userAction", action).execute(new JsonCallback<Object>() {
                @Override
                public void onSuccess(Response<Object> response) {
                    Log.w("hfyxingwei", "---------------------行为上报返回结果为:" + response.body().toString());
                }
            });

        }
    }

    /**
     * The order matters: cancelling the task and timer freezes cnt, util.leave records the exit,
     * and the posted report then sends the final cnt.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        timerTask.cancel();
        mTimer.cancel();
        util.leave();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                addIndex(mId, mShowUrl, "sw_clicknews_staytime");
            }
        });
    }

    /**
     * The player is released whenever the activity stops, including when it only goes to the
     * background.
     */
    @Override
    protected void onStop() {
        super.onStop();
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    /**
     * When the player manager handles the press (returns true), the activity stays open.
     */
    @Override
    public void onBackPressed() {
        if (NiceVideoPlayerManager.instance().onBackPressd()) return;
        super.onBackPressed();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Any non-empty text shows only the send button; clearing the box brings back the like and
     * share controls.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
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
}
