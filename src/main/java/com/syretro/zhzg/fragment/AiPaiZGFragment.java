/*
 * Shows a paged list of posts in a RecyclerView under a header of single-choice category tags,
 * with pull-to-refresh, load-more and a clickable empty view. Tag types are fetched once into the
 * header, and list pages are posted as JSON built from an AipaiListParam. startPage counts the
 * pages loaded so far, and type holds the selected tag's code. Tag taps, refresh and the empty
 * view reset startPage to 0 before reloading, while EventBus messages either reload from scratch
 * or re-request everything shown in one call. Each list request re-enables the swipe layout when
 * it finishes.
 */
package com.syretro.zhzg.fragment;

import android.graphics.Color;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syretro.zhzg.R;
import com.syretro.zhzg.adapter.AipaiAdapter;
import com.syretro.zhzg.base.BaseFragment;
import com.syretro.zhzg.bean.AipaiBean;
import com.syretro.zhzg.bean.AipaiTypeBean;
import com.syretro.zhzg.event.MessageEvent;
import com.syretro.zhzg.util.SpUtil;
import com.syretro.zhzg.view.RecycleViewDivider;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.TagView;

import java.util.ArrayList;
import java.util.List;

import krt.wid.http.JsonCallback;
import krt.wid.http.Result;
import krt.wid.util.MToast;
import krt.wid.util.ParseJsonUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AiPaiZGFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, TagFlowLayout.OnTagClickListener, View.OnClickListener {

    @BindView(R.id.aipai_rec)
    RecyclerView rec;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    AipaiAdapter adapter;

    List<AipaiBean> mData = new ArrayList<>();
    List<AipaiTypeBean> mTag = new ArrayList<>();
    /**
     * Code of the selected tag, sent as sort; it is an empty string until a tag is clicked, and
     * again after the empty view is tapped.
     */
    String type = "";
    String url = "https://api.portal.example/zhsqapp/apiAjax/apAjax!apList.do";
    /**
     * Pages loaded so far, and also the next page index for the public getAipai; 0 means the next
     * response replaces the list instead of appending to it.
     */
    int startPage = 0;

    /**
     * The currently checked tag view, kept so the next tag click can uncheck it.
     */
    TagView tag = null;
    TagFlowLayout tagFlowLayout;
    TagAdapter<AipaiTypeBean> tagAdapter;
    SpUtil sp;
    /**
     * Reused by loadData's call and by the public getAipai, so fields written by one are still set
     * for the other.
     */
    AipaiListParam param;

    @Override
    public int bindLayout() {
        return R.layout.fragment_aipaizhanggong;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initView(View view) {
        sp = new SpUtil(mContext);
        param = new AipaiListParam();
        rec.setLayoutManager(new LinearLayoutManager(mContext));
        rec.addItemDecoration(new RecycleViewDivider(mContext,
                LinearLayoutManager.HORIZONTAL, 2,
                Color.parseColor("#e7e7e7")));
        adapter = new AipaiAdapter(mData, this);
        rec.setAdapter(adapter);
        //设置空布局
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.view_empty, null);
        TextView emptyText = emptyView.findViewById(R.id.empty_text);
        SpannableStringBuilder builder = new SpannableStringBuilder("暂时没有相关内容哦\n点这里去其他地方逛逛吧");
        // Indices 10 to 13 are the three characters right after the newline (点这里), so only that
        // phrase takes the primary color.
        builder.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.colorPrimary)),
                10, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        emptyText.setText(builder);
        // Tapping anywhere on the empty view runs onClick, which resets the filter and reloads.
        emptyView.setOnClickListener(this);
        adapter.setEmptyView(emptyView);

        adapter.setOnLoadMoreListener(this);

        // Built in code and added as the adapter's header, so the tags scroll with the list; a max
        // select count of 1 keeps the selection to a single tag.
        tagFlowLayout = new TagFlowLayout(mContext);
        tagFlowLayout.setMaxSelectCount(1);
        tagFlowLayout.setOnTagClickListener(this);
        //添加到头布局
        adapter.addHeaderView(tagFlowLayout);

        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.colorPrimary));
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void loadData() {
        // Both requests run asynchronously, so the list may arrive before the header is filled.
        initHeaderView();
        getAipai(param);
    }

    private void initHeaderView() {
        // Once an adapter is set the tag types are not fetched again; a failed fetch leaves it
        // null, so onClick can retry.
        if (tagFlowLayout.getAdapter() != null) {
            return;
        }
        OkGo.<Result<List<AipaiTypeBean>>>get("https://api.portal.example/zhsqapp/apiAjax/apAjax!apType.do")
                .headers("accessToken",spUtil.getToken())
                .execute(new JsonCallback<Result<List<AipaiTypeBean>>>() {
                    @Override
                    public void onSuccess(Response<Result<List<AipaiTypeBean>>> response) {
                        if (response.isSuccessful()) {
                            mTag = response.body().data;
                            //在标签栏顶部插入一个空标签
                            mTag.add(0, new AipaiTypeBean());
                            tagAdapter = new TagAdapter<AipaiTypeBean>(mTag) {
                                @Override
                                public View getView(FlowLayout parent, int position, AipaiTypeBean s) {
                                    TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_tag, parent, false);
                                    tv.setText(s.getName());
                                    return tv;
                                }
                            };
                            tagFlowLayout.setAdapter(tagAdapter);
                            //将第一个tag设置为选中状态
                            tag = (TagView) tagFlowLayout.getChildAt(0);
                            tag.setChecked(true);
                            tag.setClickable(false);
                        } else {
                            MToast.showToast(mContext, response.message());
                        }
                    }
                });
    }

    /**
     * 获取爱拍列表
     */
    public void getAipai() {
        // gr_id is the user id only when logged in. length is not set here, so it keeps whatever
        // the last private-overload request wrote, which is 10 on the first load.
        param.gr_id = sp.getIsLogin() ? sp.getUserBean().getId() : "";
        param.page = startPage;
        param.sort = type;
        OkGo.<Result<List<AipaiBean>>>post(url)
                .retryCount(1)
                .headers("accessToken",spUtil.getToken())
                .upJson(ParseJsonUtil.toJson(param))
                .execute(new JsonCallback<Result<List<AipaiBean>>>() {
                    @Override
                    public void onSuccess(Response<Result<List<AipaiBean>>> response) {
                        if (response.isSuccessful()) {
                            // With startPage 0 the data is replaced, and any later page is
                            // appended; for example, after two successful pages startPage is 2 and
                            // the next load-more asks for page 2.
                            if (startPage == 0) {
                                adapter.setNewData(response.body().data);
                            } else {
                                adapter.addData(response.body().data);
                            }
                            // A page shorter than 10 items is taken as the last, so load-more is
                            // ended; a full page keeps load-more on.
                            if (response.body().data.size() < 10) {
                                adapter.loadMoreEnd(false);
                            } else {
                                adapter.setEnableLoadMore(true);
                                adapter.loadMoreComplete();
                            }
                            // Only a successful response advances the counter, so after
                            // loadMoreFail a retry asks for the same page.
                            startPage++;
                        } else {
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onError(Response<Result<List<AipaiBean>>> response) {
                        super.onError(response);
                        adapter.loadMoreFail();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // The views are nulled on unbind, so a response that arrives after the
                        // view is destroyed must skip them; re-enabling undoes the disabling done
                        // in onRefresh and onLoadMoreRequested.
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.setRefreshing(false);
                            mSwipeRefreshLayout.setEnabled(true);
                        }
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(MessageEvent event) {
        // UPDATE_AP reloads everything shown so far in one request and keeps the page
        // counter. RELOAD_AP restarts from the first page.
        switch (event.getMsg()) {
            case MessageEvent.UPDATE_AP:
                getAipai(new AipaiListParam());
                break;
            case MessageEvent.RELOAD_AP:
                startPage = 0;
                getAipai();
                break;
            default:
                break;
        }
    }

    /**
     * An inner class, so token reads the enclosing fragment's spUtil when the instance is created;
     * its public fields become the JSON request body.
     */
    public class AipaiListParam {
        public int page = 0;
        public String sort = "0";
        public int length = 10;
        public int cream = 0;
        public String gr_id = "";
        public String token = spUtil.getToken();
    }

    /**
     * Requests everything from page 0 up to the pages already loaded in one call: with startPage
     * 3, length is 30, and with startPage 0 it is 10. The result replaces the list, and startPage
     * moves from 0 to 1 so the next load-more asks for page 1; otherwise startPage is kept.
     */
    private void getAipai(AipaiListParam param) {
        param.gr_id = sp.getIsLogin() ? sp.getUserBean().getId() : "";
        param.page = 0;
        param.sort = type;
        param.length = startPage != 0 ? startPage * 10 : 10;
        OkGo.<Result<List<AipaiBean>>>post(url)
                .retryCount(1)
                .upJson(ParseJsonUtil.toJson(param))
                .execute(new JsonCallback<Result<List<AipaiBean>>>() {
                    @Override
                    public void onSuccess(Response<Result<List<AipaiBean>>> response) {
                        if (response.isSuccessful()) {
                            adapter.setNewData(response.body().data);
                            if (startPage == 0) startPage = 1;
                            // Compares against the requested length, so requesting 30 and getting
                            // 24 back ends load-more.
                            if (response.body().data.size() < param.length) {
                                adapter.loadMoreEnd(false);
                            } else {
                                adapter.setEnableLoadMore(true);
                                adapter.loadMoreComplete();
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (mSwipeRefreshLayout != null) {
                            if (mSwipeRefreshLayout.isRefreshing())
                                mSwipeRefreshLayout.setRefreshing(false);
                            mSwipeRefreshLayout.setEnabled(true);
                        }
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Stays disabled until onFinish, so a second pull cannot start while this request runs.
        mSwipeRefreshLayout.setEnabled(false);
        startPage = 0;
        getAipai();
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is blocked while a page loads, so the two cannot interleave their
        // changes to startPage.
        mSwipeRefreshLayout.setEnabled(false);
        getAipai();
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        // Makes the previous tag tappable again, then locks the new one against repeat taps.
        if (tag != null) {
            tag.setChecked(false);
            tag.setClickable(true);
        }
        tag = (TagView) view;
        tag.setChecked(true);
        tag.setClickable(false);
        // The position indexes mTag directly, placeholder included, and that tag's code becomes
        // the sort value for a reload from page 0.
        type = mTag.get(position).getCode();
        startPage = 0;
        getAipai();
        return false;
    }

    @Override
    public void onClick(View view) {
        // Clears the selection and the filter, then either reloads the list or, when the tag types
        // never arrived, only retries fetching them.
        tagFlowLayout.getSelectedList().clear();
        type = "";
        startPage = 0;
        if (tagAdapter != null) {
            tagAdapter.notifyDataChanged();
            getAipai();
        } else {
            initHeaderView();
        }
    }
}
