/*
 * Shows a paged news list for one category, with pull-to-refresh, load-more paging and
 * click-through to the right detail screen. Refresh and load-more both go through getData, which
 * asks for ten items per page and either replaces or appends list data depending on the shared
 * page counter start. While one kind of request is running, the other trigger is switched off, and
 * the response handlers switch both back on. Item and banner clicks pass through dealClick, which
 * posts a hit and then has jump pick a screen from the item's web link, live flag and type.
 * Subclasses set catId and may add headers.
 */
package com.syretro.zhzg.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syretro.zhzg.R;
import com.syretro.zhzg.activity.NewsDetailsActivity;
import com.syretro.zhzg.activity.PhotoShowActivity;
import com.syretro.zhzg.activity.ZTDetailsActivity;
import com.syretro.zhzg.adapter.NewsAdapter;
import com.syretro.zhzg.base.App;
import com.syretro.zhzg.base.BaseFragment;
import com.syretro.zhzg.base.Constant;
import com.syretro.zhzg.bean.HitNumBean;
import com.syretro.zhzg.bean.HomeNewsListBean;
import com.syretro.zhzg.ui.WebActivity;
import com.syretro.zhzg.util.MCallBack;
import com.syretro.zhzg.view.MLinearLayoutManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.youth.banner.loader.ImageLoader;

import java.util.List;

import krt.wid.http.Result;
import krt.wid.util.MGlideUtil;
import krt.wid.util.ParseJsonUtil;

import org.json.JSONObject;

/**
 * 新闻基类
 */

public class BaseNewsFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Set after the first fetch so later loadData calls do not reload the list. Refresh and retry
     * reload it on request.
     */
    protected boolean isLoader;
    @BindView(R.id.rv_list)
    RecyclerView recyclerView;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Passed to NewsAdapter when initRv builds it, so a subclass must set it before initView runs
     * for it to take effect.
     */
    protected String style;
    /**
     * Sent as catid on every list request and read when the request is built. Setting it any time
     * before loadData is enough.
     */
    protected int catId;
    /**
     * The one-based number of the next page to request. It is reset to 1 by refresh and retry, and
     * it advances only after a non-empty page arrives.
     */
    protected int start = 1;
    protected NewsAdapter recommendAdapter;


    @Override
    public int bindLayout() {
        return R.layout.fragment_recommend_fragment;
    }

    @Override
    public void onRefresh() {
        // Load-more is switched off so a pending page request cannot append into a list that is
        // being reset to page 1. onSuccess switches it back on once a full page arrives.
        recommendAdapter.setEnableLoadMore(false);
        start = 1;
        getData(true);
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is switched off so it cannot reset start while a later page is in
        // flight. Both response handlers switch it back on.
        mSwipeRefreshLayout.setEnabled(false);
        getData(false);
    }

    @Override
    public void initView(View view) {
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.colorPrimary));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        initRv();
    }

    @Override
    public void loadData() {
        if (!isLoader) {
            getData(true);
            isLoader = true;
        }
    }

    /**
     * 获取资讯列表
     */
    protected void getData(boolean showDialog) {
        // The page size of 10 here must match the size check in onSuccess, which treats any
        // shorter page as the last one.
        OkGo.<String>get(Constant.getUrl("getNewsList"))
                .params("page", start)
                .params("page_size",10)
                .params("catid", catId)
                .execute(new MCallBack<String>(getActivity(), showDialog) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The null checks cover a response that arrives after the view bindings
                        // have been cleared.
                        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.setEnabled(true);
                        }
                        String data = ParseJsonUtil.getStringByKey(response.body().toString(), "data");
                        String code = ParseJsonUtil.getStringByKey(response.body().toString(), "code");
                        ParseJsonUtil.getStringByKey(response.body().toString(), "msg");

                        try {
                            // Only code "0" touches the list. Any other code leaves both the data
                            // and the paging unchanged, and lets the footer retry.
                            if (code.equals("0")) {
                                HomeNewsListBean listBean = ParseJsonUtil.getBean(data, HomeNewsListBean.class);
                                // A null or empty list ends paging and leaves start where it was.
                                if (listBean != null && listBean.getList() != null && listBean.getList().size() != 0) {
                                    // Page 1 replaces the adapter's data, which clears old items
                                    // on refresh. Later pages are appended.
                                    if (start == 1) {
                                        recommendAdapter.setNewData(listBean.getList());
                                    } else {
                                        recommendAdapter.addData(listBean.getList());
                                    }
                                    // A short page means nothing further exists. For example, 7
                                    // items end paging, while 10 items re-enable load-more and
                                    // another request follows.
                                    if (listBean.getList().size() < 10) {
                                        recommendAdapter.loadMoreEnd(false);
                                    } else {
                                        recommendAdapter.setEnableLoadMore(true);
                                        recommendAdapter.loadMoreComplete();
                                    }
                                    start++;
                                } else {
                                    recommendAdapter.loadMoreEnd(false);
                                }
                            } else {
                                recommendAdapter.loadMoreFail();
                            }
                        } catch (Exception e) {
                        }
                    }

                    // Both swipe states are restored here as well, since the success path that
                    // usually restores them is skipped on error.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.setRefreshing(false);
                            mSwipeRefreshLayout.setEnabled(true);
                        }
                        recommendAdapter.loadMoreFail();
                        // The empty view set here restarts from page 1 when tapped.
                        recommendAdapter.setEmptyView(getEmptyView());
                    }
                });
    }

    /**
     * The adapter starts with no data. Binding the load-more listener to recyclerView lets the
     * adapter call onLoadMoreRequested when the end of the list is reached.
     */
    private void initRv() {
        recyclerView.setLayoutManager(new MLinearLayoutManager(mContext));
        recommendAdapter = new NewsAdapter(null, style);
        recommendAdapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(recommendAdapter);
        recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeNewsListBean.ListBean listBean = recommendAdapter.getData().get(position);

                dealClick(listBean);
                // The hit count shown in the list is raised by one at once. For example, "41"
                // becomes "42". hits_num must parse as an integer.
                listBean.setHits_num(String.valueOf(Integer.parseInt(listBean.getHits_num()) + 1));
                adapter.notifyDataSetChanged();

            }
        });
    }

    /**
     * A fresh view is inflated on each call. Tapping it reloads from page 1 with a loading dialog.
     */
    private View getEmptyView() {
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_view, null, false);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                start = 1;
                getData(true);
            }
        });
        return emptyView;
    }

    /**
     * A sourceNewsId of "0" means the item's own id is counted. For example, id "55" with source
     * "0" counts "55", while source "9" counts "9".
     */
    protected void dealClick(HomeNewsListBean.ListBean listBean) {
        String newsId = "";
        if(listBean.getSourceNewsId().equals("0") ){
            newsId = listBean.getId();
        } else{
            newsId = listBean.getSourceNewsId();
        }
        addHitnum(newsId, listBean.getChannelId(), listBean);
        jump(listBean);
    }


    /**
     * The server records a view, and the reply is not read. The count shown locally is raised
     * separately by the click handler.
     */
    protected void addHitnum(String newsid, String channelid, HomeNewsListBean.ListBean item) {
        OkGo.<JSONObject>get(Constant.getUrl("addHitNum"))
                .params("channelId", "" + channelid)
                .params("newsId", newsid)
                .params("token", "")
                .execute(new MCallBack<JSONObject>(getActivity(), false) {
                    @Override
                    public void onSuccess(Response<JSONObject> response) {
                    }

                });

    }


    /**
     * The server reply must hold at least one element, because only the first element's views
     * value is used. It is copied into item, saved, and the list is redrawn.
     */
    protected void getHitNum(String newsid, String channelid, HomeNewsListBean.ListBean item) {
        OkGo.<Result<List<HitNumBean>>>get(Constant.getUrl("getHitNum"))
                .params("channelId", "" + channelid)
                .params("newsId", newsid)
                .params("token", "")
                .execute(new MCallBack<Result<List<HitNumBean>>>(getActivity(), false) {
                    @Override
                    public void onSuccess(Response<Result<List<HitNumBean>>> response) {
                        if (response.body().isSuccess()) {
                            String s = response.body().data.get(0).getViews();
                            item.setHits_num(s);
                            spUtil.setHomeNewsListBean(item);
                            recommendAdapter.notifyDataSetChanged();

                        }
                    }

                });

    }

    protected void jump(HomeNewsListBean.ListBean listBean) {
        //判断作者
        String getEditor = "";
        if (listBean.getEditor().isEmpty()) {
            if (listBean.getAuthor().isEmpty()) {//获取不到作者
                getEditor = "";
            } else {
                getEditor = listBean.getAuthor();
            }
        } else {
            getEditor = listBean.getEditor();
        }
        //判断来源
        String getOrigin = listBean.getOrigin().isEmpty() ? "章贡区融媒体中心" : listBean.getOrigin();
        // The clicked item is saved before any screen opens.
        spUtil.setHomeNewsListBean(listBean);
        // A web link wins over everything else. Next, a live_online value of "1" opens the live
        // URL. Otherwise type decides the target screen.
        if (TextUtils.isEmpty(listBean.getWebLink())) {

            if (listBean.getLive_online().equals("1")) {

                Intent intent5 = new Intent(mContext, WebActivity.class);
                intent5.putExtra("shareTitle", listBean.getTitle());
                intent5.putExtra("url", listBean.getLive_url());
                intent5.putExtra("isShare", true);
                startActivity(intent5);
            } else {
                // A type other than "1", "2" or "3" opens nothing.
                switch (listBean.getType()) {
                    case "1":
                        Intent intent1 = new Intent(mContext, NewsDetailsActivity.class);
                        intent1.putExtra("Mtitle", listBean.getTitle());
                        intent1.putExtra("Meditor", getEditor);
                        // The last 8 characters of publishTime are cut off. For example, a
                        // 19-character value keeps its first 11. The value must be at least 8
                        // characters long.
                        intent1.putExtra("MpublishTime", listBean.getPublishTime().substring(0,listBean.getPublishTime().length()-8));
                        Log.e("ywncontent",listBean.getContent());
                        intent1.putExtra("MvideoUrl", listBean.getVideoUrl());
                        intent1.putExtra("MtitleImgUrl", listBean.getTitleImgUrl());
                        intent1.putExtra("MshowUrl", listBean.getShowUrl());
                        intent1.putExtra("Morigin", getOrigin);
                        intent1.putExtra("Mid", listBean.getId());
                        intent1.putExtra("Mchannelid", listBean.getChannelId());
                        // Passes the count plus one to agree with the number the list shows after
                        // the click.
                        intent1.putExtra("Mhits_num", Integer.parseInt(listBean.getHits_num())+1);
                        intent1.putExtra("MsourceNewsId", listBean.getSourceNewsId());
                        // The article body goes to the detail screen through the shared App
                        // instance, not an extra, so that screen must read it from App.
                        App.getInstance().setContent(listBean.getContent());
                        startActivity(intent1);
                        break;
                    case "2":
                        Intent intent2 = new Intent(mContext, ZTDetailsActivity.class);
                        intent2.putExtra("topicId",listBean.getId());
                        startActivity(intent2);
                        break;
                    case "3":
                        Intent intent3 = new Intent(mContext, PhotoShowActivity.class);
                        intent3.putExtra("newsId",listBean.getId());
                        startActivity(intent3);
                        break;
                }
            }
        } else {
            Intent intent2 = new Intent(mContext, WebActivity.class);
            intent2.putExtra("url", listBean.getWebLink());
            intent2.putExtra("shareTitle", listBean.getTitle());
            intent2.putExtra("titleImg", listBean.getTitleImgUrl());
            intent2.putExtra("content", listBean.getContent());
            intent2.putExtra("isShare", true);
            startActivity(intent2);
        }
    }


    /**
     * As an inner class it loads with the fragment's mContext rather than the context argument. It
     * stretches the image to fill the view and shows the placeholder until the image loads.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            MGlideUtil.loadPlaceHolder(mContext, path, R.mipmap.banner_long_zt_zwimg, imageView);
        }


    }
}
