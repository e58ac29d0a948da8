/*
 * Shows a paged list of news items for one topic and classification, with pull-to-refresh and
 * load-more, and opens a detail screen when an item is tapped. loadData (first time only) and
 * onRefresh fetch page 1, onLoadMoreRequested fetches page start + 1, and intiHttp sends the GET
 * whose callback either replaces or appends adapter data and decides whether more pages may load.
 * The shared counter start and the flag isLoader tie these paths together. A tap reports a hit to
 * the server, picks a destination activity in gotoListener and bumps the shown hit count locally.
 */
package com.syretro.zhzg.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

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
import com.syretro.zhzg.bean.HomeNewsListBean;
import com.syretro.zhzg.ui.WebActivity;
import com.syretro.zhzg.util.MCallBack;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import krt.wid.util.MToast;
import krt.wid.util.ParseJsonUtil;

import org.json.JSONObject;

/**
 * Takes its context and ids through the constructor; the no-argument constructor and the saved ids
 * let the system recreate it, and lint still flags the extra constructor.
 */
@SuppressLint("ValidFragment")
public class ZTinfoFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * ZTinfoFragment_ViewBinding writes these two fields directly, so they must stay non-private;
     * they are null before binding and after unbind.
     */
    @BindView(R.id.zt_info)
    RecyclerView rvZtInfo;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private NewsAdapter adapter;
    /**
     * Topic and classification ids sent as query parameters on every list request; set by the
     * constructor or restored from saved state under the keys "topicId" and "classfiyId".
     */
    private String classfiyId;
    private String httpTopicId;

    /**
     * Comes from the constructor or, when the fragment is recreated through the no-argument
     * constructor, from onAttach; initView and the click handlers need it non-null.
     */
    private Context mContext;
    /**
     * False until loadData has sent its first request; it stops loadData from fetching again, and
     * it is passed negated to MCallBack, so requests sent while it is false pass true there and
     * later ones pass false.
     */
    private boolean isLoader;

    public ZTinfoFragment() {
    }

    public ZTinfoFragment(Context context,String topicId,String classfiyId) {
        this.mContext = context;
        this.httpTopicId=topicId;
        this.classfiyId=classfiyId;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps a context given to the constructor and only fills the field when none was given.
        if (mContext == null) {
            mContext = context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the ids saved by onSaveInstanceState, replacing the null fields left by the
        // no-argument constructor.
        if (savedInstanceState != null) {
            httpTopicId = savedInstanceState.getString("topicId");
            classfiyId = savedInstanceState.getString("classfiyId");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("topicId", httpTopicId);
        outState.putString("classfiyId", classfiyId);
    }

    @Override
    public void initView(View view) {
        Log.w("hyfhfy",httpTopicId+"**********"+classfiyId);
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.colorPrimary));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        rvZtInfo.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts with no data, and the first page arrives through setNewData. It must
        // exist before the load-more listener and the item click listener are attached.
        adapter = new NewsAdapter(null);
        adapter.setOnLoadMoreListener(this, rvZtInfo);
        rvZtInfo.setAdapter(adapter);
        rvZtInfo.setHasFixedSize(true);
        //条目点击事件
        AdapterOnItemClickListener();

    }

    /**
     * Last page number that came back full, and load-more asks for start + 1. It rises only when a
     * later page returns 10 items, so starting from 1 the requests go to pages 2, 3, 4 and 5, then
     * 6, which is refused.
     */
    int  start = 1;
    private void intiHttp(final int pageNum) {
        // Requests past page 5 are not sent: load-more ends, so the list holds at most 50 items (5
        // pages of 10). Swipe refresh, which onLoadMoreRequested disabled, is turned back on here
        // because no callback and no onFinish will run.
        if (pageNum > 5) {
            adapter.loadMoreEnd(false);
            mSwipeRefreshLayout.setEnabled(true);
        } else {
            OkGo.<String>get(Constant.getUrl("topicNews"))
                    .params("page", pageNum)
                    .params("page_size", 10)
                    .params("topicId",httpTopicId)
                    .params("classfiyId",classfiyId)
                    .execute(new MCallBack<String>(getActivity(), !isLoader) {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String data = ParseJsonUtil.getStringByKey(response.body().toString(), "data");
                            String code = ParseJsonUtil.getStringByKey(response.body().toString(), "code");
                            String msg = ParseJsonUtil.getStringByKey(response.body().toString(), "msg");
                            HomeNewsListBean newsListBean = ParseJsonUtil.getBean(data, HomeNewsListBean.class);
                            Log.w("hfydemo",ParseJsonUtil.toJson(data)+"-----------"+data);
                            // Code "0" means the server returned a list; any other code stops the
                            // spinner, marks load-more as failed and shows a toast.
                            if (code.equals("0")) {
                                // Data that is null or an empty array changes nothing in the list;
                                // it stops the refresh spinner and ends load-more.
                                if(ParseJsonUtil.toJson(data).equals("null")||data.equals("[]")){
                                    if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                                        mSwipeRefreshLayout.setRefreshing(false);
                                    }
                                    adapter.setEnableLoadMore(true);
                                    adapter.loadMoreEnd(false);
                                }else {
                                    //隐藏加载精度框
                                    if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                                        mSwipeRefreshLayout.setRefreshing(false);
                                    }
                                    // Page 1 replaces the whole list; fewer than 10 items means
                                    // there is no further page, otherwise load-more is turned back
                                    // on after onRefresh switched it off.
                                    if (pageNum == 1) {
                                        adapter.setNewData(newsListBean.getList());
                                        if (newsListBean.getList().size() < 10) {
                                            adapter.loadMoreEnd();
                                        } else {
                                            adapter.setEnableLoadMore(true);
                                        }
                                    } else {
                                        // A later page whose bean serialises to "null" ends
                                        // load-more; a short page is appended and ends load-more;
                                        // a full page advances start and lets the next load-more
                                        // fire.
                                        if (!ParseJsonUtil.toJson(newsListBean).equals("null")) {
                                            if (newsListBean.getList().size() < 10) {
                                                adapter.addData(newsListBean.getList());
                                                adapter.loadMoreEnd(false);
                                            } else {
                                                start++;
                                                adapter.addData(newsListBean.getList());
                                                adapter.loadMoreComplete();
                                            }
                                        } else {
                                            adapter.loadMoreEnd(false);
                                        }
                                    }
                                }
                            } else {
                                if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                                    mSwipeRefreshLayout.setRefreshing(false);
                                }
                                adapter.loadMoreFail();
                                MToast.showToast(mContext,"请求失败");
                            }
                        }

                        @Override
                        public void onFinish() {
                            // Runs after both success and error, turning pull-to-refresh back on
                            // after onLoadMoreRequested disabled it, so a refresh and a load-more
                            // never run together.
                            super.onFinish();
                            if (mSwipeRefreshLayout != null) {
                                mSwipeRefreshLayout.setEnabled(true);
                            }
                        }
                    });
        }
    }

    @Override
    public void loadData() {
        // Fetches page 1 only on the first call; later calls do nothing, and fresh data then comes
        // through onRefresh.
        if (!isLoader) {
            start=1;
            intiHttp(1);
            isLoader = true;
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_ztinfo;
    }

    @Override
    public void onRefresh() {
        // Load-more stays off during a refresh until page 1 comes back full; start is reset so the
        // next load-more asks for page 2.
        adapter.setEnableLoadMore(false);
        start=1;
        intiHttp(1);
    }

    @Override
    public void onLoadMoreRequested() {
        mSwipeRefreshLayout.setEnabled(false);
        intiHttp(start+1);
    }

    private void AdapterOnItemClickListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeNewsListBean.ListBean listBean = (HomeNewsListBean.ListBean) adapter.getData().get(position);

                //请求增加点击量
                String NewsId = "";
                // A source id of "0" means the item has no source, so its own id is reported;
                // otherwise the hit counts against the source news id.
                if (listBean.getSourceNewsId().equals("0")) {
                    NewsId = listBean.getId();
                } else {
                    NewsId = listBean.getSourceNewsId();
                }
                AddHitnum(NewsId, listBean.getChannelId(), listBean);

                // The detail screen is started before the local count changes, and both it and the
                // list show the old count plus one, so "41" becomes "42". hits_num must be a
                // decimal integer string or parseInt throws.
                gotoListener(listBean,listBean.getHits_num());
                String HitsNumber= String.valueOf(Integer.parseInt(listBean.getHits_num()) + 1);
                listBean.setHits_num(HitsNumber);
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void gotoListener(HomeNewsListBean.ListBean bean,String hitsNum) {
        String editor = "";
        // Editor falls back to author and then to an empty string; origin falls back to a fixed
        // default name.
        if(bean.getEditor().isEmpty()){
            if(bean.getAuthor().isEmpty()){
                editor = "";
            }else {
                editor = bean.getAuthor();
            }
        }else {
            editor = bean.getEditor();
        }
        String origin = "";
        if(bean.getOrigin().isEmpty()){
            origin = "示例传媒";
        }else {
            origin = bean.getOrigin();
        }
        // A non-empty web link always opens the web page with sharing on, whatever the type.
        // Otherwise type "3" opens the photo gallery, "1" the article page and "2" another topic,
        // and any other type opens nothing.
        if (TextUtils.isEmpty(bean.getWebLink())) {
            if (bean.getType().equals("3")) {
                //图集新闻详情跳转
                Intent intent = new Intent(mContext, PhotoShowActivity.class);
                intent.putExtra("newsId",bean.getId());
                startActivity(intent);
            }else if(bean.getType().equals("1")){
                //内容新闻详情页跳转
                Intent intent = new Intent(mContext, NewsDetailsActivity.class);
                intent.putExtra("Mtitle",bean.getTitle());
                intent.putExtra("Meditor",editor);
                // Drops the last 8 characters of the publish time, so a 19-character value keeps
                // its first 11; a value shorter than 8 characters throws.
                intent.putExtra("MpublishTime",bean.getPublishTime().substring(0,bean.getPublishTime().length()-8));
                intent.putExtra("MvideoUrl",bean.getVideoUrl());
                intent.putExtra("MtitleImgUrl",bean.getTitleImgUrl());
                intent.putExtra("MshowUrl", bean.getShowUrl());
                intent.putExtra("Morigin", origin);
                intent.putExtra("Mid", bean.getId());
                intent.putExtra("Mchannelid", bean.getChannelId());
                intent.putExtra("Mhits_num",Integer.parseInt(bean.getHits_num())+1 );
                intent.putExtra("MsourceNewsId", bean.getSourceNewsId());
                // The article body is handed over through the App singleton rather than the
                // Intent, and it is set before the activity starts.
                App.getInstance().setContent(bean.getContent());
                startActivity(intent);
            }else if(bean.getType().equals("2")){
                Intent intent = new Intent(mContext, ZTDetailsActivity.class);
                intent.putExtra("topicId", bean.getId());
                startActivity(intent);
            }
        } else {
            //打开网页
            Intent intent = new Intent(mContext, WebActivity.class);
            intent.putExtra("url", bean.getWebLink());
            intent.putExtra("isShare", true);
            startActivity(intent);
        }
    }

    private void getHitNum(String NewsId, String channelId, final HomeNewsListBean.ListBean listBean) {
    }

    /**
     * Reports one hit to the server without waiting; the reply is only logged and does not change
     * the list. channelId + "" turns a null channel id into the text "null".
     */
    private void AddHitnum(final String NewId, String channelId, HomeNewsListBean.ListBean listBean) {
        OkGo.<JSONObject>get(Constant.getUrl("addHitNum"))
                .params("channelId", channelId + "")
                .params("newsId", NewId)
                .params("token", "")
                .execute(new MCallBack<JSONObject>(getActivity(),false) {
                    @Override
                    public void onSuccess(Response<JSONObject> response) {
                        Log.w("marcus", "返回结果为:" + response.body().toString());
                    }
                });
    }

}
