/*
 * Shows one post's details (sender, avatar, time, text, photo grid, comments and like count) and
 * lets a logged-in user add a comment or toggle a like. loadData builds the request bodies from
 * the stored login and the intent's "ap_id" extra. getData posts the detail request, and setData
 * copies the returned APDetail into the views. Typing in the comment box swaps the like checkbox
 * for the send button, and onClick sends whichever request that control stands for. Each
 * successful comment or like posts an UPDATE_AP MessageEvent on EventBus so other subscribers can
 * refresh. isZan mirrors the server's like flag and decides whether a like tap adds or subtracts
 * one.
 */
package com.syretro.zhzg.ui;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.syretro.zhzg.R;
import com.syretro.zhzg.adapter.CommentAdapter;
import com.syretro.zhzg.base.BaseActivity;
import com.syretro.zhzg.bean.AipaiTypeBean;
import com.syretro.zhzg.bean.CommentBean;
import com.syretro.zhzg.event.MessageEvent;
import com.syretro.zhzg.util.MCallBack;
import com.syretro.zhzg.util.SpUtil;
import com.syretro.zhzg.view.CircleImageView;
import com.syretro.zhzg.view.RecycleViewDivider;
import com.syretro.zhzg.view.sudoku.NineGridAdapter;
import com.syretro.zhzg.view.sudoku.NineGridLayoutManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import krt.wid.http.Result;
import krt.wid.util.MToast;
import krt.wid.util.ParseJsonUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Implements TextWatcher only so that onTextChanged can swap the like and send controls as the
 * comment box changes.
 */
public class AiPaiDetailActivity extends BaseActivity implements TextWatcher {
    @BindView(R.id.ap_sendor)
    TextView sendor;
    @BindView(R.id.ap_datetime)
    TextView datetime;
    @BindView(R.id.ap_content)
    ExpandableTextView content;
    @BindView(R.id.ap_ico)
    CircleImageView ico;
    @BindView(R.id.ap_imgViews)
    RecyclerView imgs;
    @BindView(R.id.ap_comments)
    RecyclerView comments;
    @BindView(R.id.ap_zan)
    CheckBox zan;
    @BindView(R.id.ap_fs)
    Button fs;
    @BindView(R.id.ap_edit)
    EditText comment;
    @BindView(R.id.bottom)
    RelativeLayout bottom;

    /**
     * Body of the detail request, built in loadData and reused by every getData call.
     */
    Param param;
    /**
     * Body of both the comment and the like request; its content field is overwritten on each
     * send.
     */
    CommentParam cParam;
    /**
     * Last detail from the server; it stays null until the first successful response, and setData
     * returns early while it is null.
     */
    APDetail bean;
    /**
     * Local like state, set from bean.cxdz in setData and flipped only after a successful like
     * request.
     */
    boolean isZan = false;
    CommentAdapter adapter;
    /**
     * Initial backing list for the comment adapter; setData later replaces it through setNewData.
     */
    List<CommentBean> mData = new ArrayList<>();

    @OnClick({R.id.ap_fs,R.id.ap_zan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ap_fs:
                // The text is read when the send button is tapped, so it is whatever the box holds
                // at that moment.
                cParam.content = comment.getText().toString();
                OkGo.<JSONObject>post("https://www.community.example/zhsqapp/apiAjax/apAjax!apHf.do")
                        .headers("accessToken", spUtil.getToken())
                        .upJson(ParseJsonUtil.toJson(cParam))
                        .execute(new MCallBack<JSONObject>(this) {
                            @Override
                            public void onSuccess(Response<JSONObject> response) {
                                if (response.isSuccessful()) {
                                    // On success the whole detail is fetched again, so the new
                                    // comment appears through setData rather than being added to
                                    // the list locally.
                                    getData();
                                    EventBus.getDefault().post(new MessageEvent(MessageEvent.UPDATE_AP));
                                } else {
                                    MToast.showToast(AiPaiDetailActivity.this, response.message());
                                }
                            }
                        });
                // The box is cleared as soon as the request is queued, before any reply arrives.
                // Through onTextChanged this hides the send button and shows the like checkbox
                // again.
                comment.setText("");
                break;
            case R.id.ap_zan:
                // Like taps are ignored while the send button is visible, that is, while the
                // comment box holds text.
                if (fs.getVisibility() == View.VISIBLE){
                    return;
                }
                OkGo.<JSONObject>post("https://www.community.example/zhsqapp/apiAjax/apAjax!apDz.do")
                        .headers("accessToken", spUtil.getToken())
                        .params("token", spUtil.getToken())
                        .upJson(ParseJsonUtil.toJson(cParam))
                        .execute(new MCallBack<JSONObject>(this) {
                            @Override
                            public void onSuccess(Response<JSONObject> response) {
                                if (response.isSuccessful()) {
                                    // The count is adjusted locally instead of being fetched
                                    // again. For example, with like = 5 and isZan false, a
                                    // successful tap shows 6 in red; a second tap shows 5 in grey.
                                    if (isZan){
                                        bean.like --;
                                        zan.setTextColor(Color.parseColor("#777777"));
                                        zan.setText(bean.like + "");
                                    }else {
                                        bean.like ++ ;
                                        zan.setTextColor(Color.parseColor("#ff4040"));
                                        zan.setText(bean.like + "");
                                    }
                                    isZan = !isZan;
                                    EventBus.getDefault().post(new MessageEvent(MessageEvent.UPDATE_AP));
                                } else {
                                    MToast.showToast(AiPaiDetailActivity.this, response.message());
                                }
                                // The CheckBox toggles itself when tapped. Resetting it to isZan
                                // keeps the visual state in step with the server, so a refused
                                // request reverts the box.
                                zan.setChecked(isZan);
                            }

                            @Override
                            public void onError(Response<JSONObject> response) {
                                // A network error reverts the checkbox the same way before the
                                // base callback handles the error.
                                zan.setChecked(isZan);
                                super.onError(response);
                            }
                        });
                break;
        }
    }

    @OnClick(R.id.button_back)
    public void goBack(View view) {
        finish();
    }

    private void getData() {
        OkGo.<Result<APDetail>>post("https://www.community.example/zhsqapp/apiAjax/apAjax!apDetail.do")
                .headers("accessToken", spUtil.getToken())
                .upJson(ParseJsonUtil.toJson(param))
                .execute(new MCallBack<Result<APDetail>>(this) {
                    @Override
                    public void onSuccess(Response<Result<APDetail>> response) {
                        if (response.isSuccessful()) {
                            // The activity's copy is replaced with each response; a null data
                            // field makes setData do nothing.
                            bean = response.body().data;
                            setData();
                        } else {
                            MToast.showToast(AiPaiDetailActivity.this, response.message());
                        }
                    }
                });
    }

    private void setData() {
        if (bean == null) {
            return;
        }
        Glide.with(this).load(bean.url).error(R.mipmap.p5_01).fallback(R.mipmap.p5_01)
                .placeholder(R.mipmap.p5_01).fitCenter().into(ico);
        sendor.setText(bean.nc_name);
        // Drops the last five characters of the server's time string, so a 21-character value
        // shows as its first 16.
        datetime.setText(bean.time.substring(0, bean.time.length() - 5));
        content.setContent(bean.content);
        // The photo grid gets a layout manager and adapter only when the post has at least one
        // photo.
        if (bean.photoArr.size() != 0) {
            ArrayList<String> mdata = new ArrayList<>();
            for (PhotoUrl url : bean.photoArr) {
                mdata.add(url.url);
            }

            imgs.setLayoutManager(new NineGridLayoutManager(this));
            imgs.setAdapter(new NineGridAdapter(this, mdata));
        }
        // Comments are replaced only when the count is positive; at zero the adapter keeps its
        // list and shows the empty view.
        if (bean.comment > 0) {
            adapter.setNewData(bean.hfData);
        }
        // The checkbox and isZan both take the server's flag, so the next like tap starts from the
        // server's state.
        zan.setChecked(bean.cxdz);
        isZan = bean.cxdz;
        zan.setText(bean.like + "");
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_detail_aipai;
    }

    @Override
    public void initView() {
        setBlackFontStatusBarFullColor();
        comments.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommentAdapter(mData);
        comments.setAdapter(adapter);
        // Inflated with no parent and handed to the adapter, which shows it while the comment list
        // is empty.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.view_empty, null);
        ((TextView) emptyView.findViewById(R.id.empty_text)).setText("暂无评论");
        adapter.setEmptyView(emptyView);
        // Registering this activity as the watcher is what drives the like/send swap in
        // onTextChanged.
        comment.addTextChangedListener(this);
        comments.addItemDecoration(new RecycleViewDivider(this,
                LinearLayoutManager.HORIZONTAL,
                2,
                Color.parseColor("#e6e6e6"), 30));
    }

    @Override
    public void loadData() {
        param = new Param();
        cParam = new CommentParam();
        // A fresh SpUtil is read here for the login fields; the request headers elsewhere use the
        // inherited spUtil.
        SpUtil spUtil = new SpUtil(this);
        // Without a login the bottom bar is hidden, so the comment box and like checkbox are out
        // of reach and gr_id stays empty.
        if (spUtil.getIsLogin()){
            param.gr_id = spUtil.getUserBean().getId();
            cParam.gr_id = param.gr_id;
            cParam.grurl = spUtil.getUserBean().getGrurl();
            cParam.name = spUtil.getUserBean().getName();
        }else {
            bottom.setVisibility(View.GONE);
        }
        // The post id must come from the "ap_id" extra; without it the user sees a toast and the
        // activity finishes.
        if (getIntent().getStringExtra("ap_id") != null){
            param.id = getIntent().getStringExtra("ap_id");
            cParam.ap_id = param.id;
        }else {
            MToast.showToast(this,"当前信息有误");
            finish();
        }
        getData();
    }

    /**
     * Serialized to JSON for both the comment and the like request. Its fields default to empty
     * strings, so none is ever null.
     */
    public class CommentParam {
        public String grurl = "";
        public String name = "";
        public String gr_id = "";
        public String ap_id = "";
        public String content = "";
    }

    /**
     * Shape of the detail response's data, parsed by field name. cxdz is the current user's like
     * flag, and comment and like are counts that default to 0.
     */
    public class APDetail {
        public String content;
        public String cream;
        public String gr_id;
        public String id;
        public String name;
        public String nc_name;
        public String photo;
        public String read;
        public String sort;
        public String time;
        public String top;
        public String url;
        public boolean cxdz;
        public int comment = 0 ;
        public int like = 0 ;
        public String token = spUtil.getToken();
        public List<AipaiTypeBean> apType;
        public List<CommentBean> hfData;
        public List<ListDZBean> listDZ;
        public List<PhotoUrl> photoArr;
    }

    /**
     * Body of the detail request; token is read from the stored login when the object is created.
     */
    public class Param {
        public String id = "";
        public String gr_id = "";
        public String token = spUtil.getToken();
    }

    /**
     * Only url is copied from each entry into the list handed to the photo grid.
     */
    public class PhotoUrl {
        String url = "";
    }

    public class ListDZBean {
        public String gr_id = "";
        public String grurl = "";
        public String like = "";
    }



    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any non-empty text shows send and hides like; emptying the box restores like.
        if (s.length() > 0) {
            zan.setVisibility(View.GONE);
            fs.setVisibility(View.VISIBLE);
        } else {
            fs.setVisibility(View.GONE);
            zan.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
