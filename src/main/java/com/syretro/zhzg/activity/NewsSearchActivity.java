/*
 * Searches news by keyword and opens a tapped result in the screen that fits its kind. Submitting
 * a query stores the keyword and asks for page 1. Pull-to-refresh repeats page 1, and the
 * adapter's load-more footer asks for the next page. All three go through initData, which fills or
 * extends the NewsAdapter and keeps bannerListBeans pointing at the adapter's list. The page
 * counter start is shared by these paths and is stepped back when a later page fails. A tap
 * reports a hit through two chained requests in getAddYDL and routes the item in gotoListener.
 */
package com.syretro.zhzg.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syretro.zhzg.R;
import com.syretro.zhzg.adapter.NewsAdapter;
import com.syretro.zhzg.base.App;
import com.syretro.zhzg.base.BaseActivity;
import com.syretro.zhzg.base.Constant;
import com.syretro.zhzg.bean.HitNumBean;
import com.syretro.zhzg.bean.HomeNewsListBean;
import com.syretro.zhzg.ui.WebActivity;
import com.syretro.zhzg.util.MCallBack;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.util.List;

import krt.wid.http.Result;
import krt.wid.util.MToast;
import krt.wid.util.ParseJsonUtil;

import org.json.JSONObject;

public class NewsSearchActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.tv_search)
    SearchView Search;
    @BindView(R.id.esc)
    TextView esc;
    @BindView(R.id.Search_recyclerview)
    RecyclerView SearchRecyclerview;
    @BindView(R.id.img_isnull)
    LinearLayout imgIsnull;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Inner text field of the SearchView, found in initView by its support-library id; the view
     * binder does not set it.
     */
    EditText editText;

    private NewsAdapter adapter;
    /**
     * The same list object the adapter holds, reassigned after each setNewData or addData, so a
     * tapped adapter position indexes the matching item.
     */
    private List<HomeNewsListBean.ListBean> bannerListBeans;


    /**
     * Last submitted keyword; refresh and load-more send it again. It is null until the first
     * submit.
     */
    private String strQuery;
    private boolean isLoader;
    private String finalAuthor;
    private String finalOrigin;
    /**
     * Number of the last page requested. Load-more pre-increments it, so the first load-more after
     * a search asks for page 2.
     */
    int start = 1;
    /**
     * View count taken from the latest getHitNum response.
     */
    private String YDL;
    /**
     * News id used for hit counting: the item's sourceNewsId, or its own id when sourceNewsId is
     * "0".
     */
    private String yesId;


    @Override
    public int bindLayout() {
        return R.layout.activity_news_search;
    }

    @Override
    public void initView() {
        start = 1;
        Search.setQueryHint("搜索新闻");
        Search.clearFocus();
        Search.setIconified(true);
        // With iconifiedByDefault turned off, the search field stays expanded instead of
        // collapsing to an icon.
        Search.setIconifiedByDefault(false);
        Search.setSubmitButtonEnabled(false);

        editText = (EditText) Search.findViewById(R.id.search_src_text);
        editText.setTextColor(getResources().getColor(R.color.color_textColor));
        editText.setTextSize(14f);

        View searchplate = Search.findViewById(R.id.search_plate);
        searchplate.setBackgroundColor(ContextCompat.getColor(this, R.color.color_white));
        // The magnifier icon is removed from its parent layout rather than hidden, so it takes up
        // no space in the search plate.
        ImageView imageView = (ImageView) Search.findViewById(R.id.search_mag_icon);
        ViewGroup p = (ViewGroup) imageView.getParent();
        p.removeView(imageView);
        Search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                strQuery = s;
                start = 1;
                initData(strQuery, 1);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Returning false leaves typing to the SearchView itself; no request is made until
                // the query is submitted.
                return false;
            }
        });
        //刷新
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.colorPrimary));
        mSwipeRefreshLayout.setOnRefreshListener(this);

        SearchRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no rows; the first data arrives with the first submitted search.
        adapter = new NewsAdapter(null);
        adapter.setOnLoadMoreListener(this);
        SearchRecyclerview.setAdapter(adapter);

        esc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeNewsListBean.ListBean bean = bannerListBeans.get(position);
                yesId = "";
                // Example: sourceNewsId "0" with id "57" gives yesId "57", while sourceNewsId "12"
                // gives "12".
                if (bean.getSourceNewsId().equals("0")) {
                    yesId = bean.getId();
                } else {
                    yesId = bean.getSourceNewsId();
                }
                // The hit-count requests are asynchronous, so navigation does not wait for them.
                // The Mhits_num extra carries the listed count plus one.
                getAddYDL(yesId, bean, position);
                gotoListener(bean);
            }
        });
    }

    @Override
    public void loadData() {

    }

    /**
     * 搜索相关的业务逻辑
     *
     * @param keyword
     * @param pageNum
     */
    private void initData(String keyword, int pageNum) {
        // Sends a page size of 10, the keyword and the page number. The body comes back as a JSON
        // string, and data, code and msg are pulled out of it by key below.
        GetRequest<String> getRequest = OkGo.<String>get(Constant.getUrl("search"))
                .params("page_size", 10).params("keyword", keyword).params("pageNum", pageNum);
        getRequest.execute(new MCallBack<String>(this) {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Pull-to-refresh is switched off after a failure; only a later successful
                // response switches it back on.
                mSwipeRefreshLayout.setEnabled(false);
                // A failed later page steps the page counter back and lets the footer retry it.
                if (pageNum > 1) {
                    start--;
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                Search.clearFocus();
                mSwipeRefreshLayout.setEnabled(true);
                String data = ParseJsonUtil.getStringByKey(response.body().toString(), "data");
                String code = ParseJsonUtil.getStringByKey(response.body().toString(), "code");
                String msg = ParseJsonUtil.getStringByKey(response.body().toString(), "msg");

                HomeNewsListBean homeNewsListBean = ParseJsonUtil.getBean(data, HomeNewsListBean.class);
                if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }

                // Code "0" means success. Any other code shows msg and, for a later page, rolls
                // start back and marks the footer as failed, the same as onError.
                if (code.equals("0")) {

                    // A bean that serializes to the text null means there is no result data, so
                    // the list is cleared and a not-found toast is shown.
                    if (ParseJsonUtil.toJson(homeNewsListBean).equals("null")) {
                        adapter.setNewData(null);
                        MToast.showToast(NewsSearchActivity.this, "未搜索到相关内容");
                    } else if (pageNum == 1) {
                        adapter.setNewData(homeNewsListBean.getList());
                        bannerListBeans = adapter.getData();
                        // Fewer than 10 rows means there are no more pages. With 7 rows the footer
                        // shows its end state at once; with exactly 10 rows load-more stays
                        // enabled.
                        if (homeNewsListBean.getList().size() < 10) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.setEnableLoadMore(true);
                            adapter.loadMoreComplete();
                        }
                    } else {
                        if (homeNewsListBean != null) {
                            // Example: with pages of 10 and then 4 rows, page 2 appends 4 rows for
                            // 14 in total and ends load-more. Passing false to loadMoreEnd keeps
                            // the end footer visible.
                            if (homeNewsListBean.getList().size() < 10) {
                                adapter.addData(homeNewsListBean.getList());
                                bannerListBeans = adapter.getData();
                                adapter.loadMoreEnd(false);
                            } else {
                                adapter.addData(homeNewsListBean.getList());
                                bannerListBeans = adapter.getData();
                                adapter.loadMoreComplete();
                            }
                        } else {
                            // A null bean on a later page only ends loading and leaves the list
                            // unchanged.
                            adapter.loadMoreEnd(false);
                        }
                    }

                } else {
                    MToast.showToast(NewsSearchActivity.this, msg);
                    if (pageNum > 1) {
                        start--;
                        adapter.loadMoreFail();
                    }
                }
            }
        });
    }


    @Override
    public void onRefresh() {
        // Load-more stays off while page 1 reloads, and page 1 turns it on again only when it
        // returns a full 10 rows.
        adapter.setEnableLoadMore(false);
        start = 1;
        initData(strQuery, 1);
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is switched off while a page loads. Because start is pre-incremented,
        // after page 1 this asks for page 2, and a failure rolls start back to 1 so the retry asks
        // for page 2 again.
        mSwipeRefreshLayout.setEnabled(false);
        // Pull-to-refresh comes back on when the response succeeds.
        initData(strQuery, ++start);
    }


    /**
     * Chains two requests. addHitNum records a view, and only when it succeeds does getHitNum read
     * the count back. The first entry's views value is then set on the tapped item, and the item
     * is saved again in spUtil.
     */
    private void getAddYDL(String yesId, final HomeNewsListBean.ListBean item, final int position) {
        //阅读量
        GetRequest<JSONObject> getAddHitNume = OkGo.<JSONObject>get(Constant.getUrl("addHitNum"))
                .params("channelId", item.getChannelId() + "")
                .params("newsId", yesId)
                .params("token", "");
        // The count is read only after the first request succeeds. If addHitNum fails, the item
        // keeps its old hits_num.
        getAddHitNume.execute(new MCallBack<JSONObject>(this, false) {
            @Override
            public void onSuccess(Response<JSONObject> response) {
                GetRequest<Result<List<HitNumBean>>> getHitNume = OkGo.<Result<List<HitNumBean>>>get(Constant.getUrl("getHitNum"))
                        .params("channelId", item.getChannelId() + "")
                        .params("newsId", yesId)
                        .params("token", "");
                getHitNume.execute(new MCallBack<Result<List<HitNumBean>>>(NewsSearchActivity.this, false) {
                    @Override
                    public void onSuccess(Response<Result<List<HitNumBean>>> response) {
                        YDL = response.body().data.get(0).getViews();
                        item.setHits_num(YDL);
                        spUtil.setHomeNewsListBean(item);
                    }
                });
            }
        });
    }


    /**
     * 跳转逻辑
     *
     * @param bean
     */
    private void gotoListener(HomeNewsListBean.ListBean bean) {
        //作者逻辑
        finalAuthor = bean.getEditor().isEmpty() ?
                bean.getAuthor().isEmpty() ? "" : bean.getAuthor()
                : bean.getEditor();
        //来源逻辑
        finalOrigin = bean.getOrigin().isEmpty() ? "示例区融媒体中心" : bean.getOrigin();
        // Saved before opening, as the home list's jump does: PhotoShowActivity reads it.
        spUtil.setHomeNewsListBean(bean);
        // finalAuthor above is the editor, or else the author, or empty when both are empty.
        // finalOrigin falls back to a fixed default name. A non-empty webLink wins over every
        // other field. Otherwise live_online "1" opens the live URL in WebActivity, and types "3",
        // "1" and "2" open photos, article details and a topic. Any other type opens nothing.
        if (TextUtils.isEmpty(bean.getWebLink())) {
            //webUrl为空的情况下 按照以下方式跳转
            //判断是不是直播链接
            if (bean.getLive_online().equals("1")) {
                Intent intent_web = new Intent(this, WebActivity.class);
                String liveUrl = bean.getLive_url();
                intent_web.putExtra("url", liveUrl);
                intent_web.putExtra("shareTitle", bean.getTitle());
                intent_web.putExtra("isShare", true);
                startActivity(intent_web);

            } else if (bean.getType().equals("3")) {
                Intent intent2 = new Intent(this, PhotoShowActivity.class);
                intent2.putExtra("newsId", bean.getId());
                startActivity(intent2);

            } else if (bean.getType().equals("1")) {
                Intent intent = new Intent(this, NewsDetailsActivity.class);
                intent.putExtra("Mtitle", bean.getTitle());
                intent.putExtra("Meditor", finalAuthor);
                // Drops the last eight characters of publishTime, so a 19-character value keeps
                // its first 11. A value shorter than eight characters throws
                // StringIndexOutOfBoundsException.
                intent.putExtra("MpublishTime", bean.getPublishTime().substring(0, bean.getPublishTime().length() - 8));
                // The article body is handed over through the App singleton instead of the intent.
                App.getInstance().setContent(bean.getContent());
                intent.putExtra("MvideoUrl", bean.getVideoUrl());
                intent.putExtra("MtitleImgUrl", bean.getTitleImgUrl());
                intent.putExtra("MshowUrl", bean.getShowUrl());
                intent.putExtra("Morigin", finalOrigin);
                intent.putExtra("Mid", bean.getId());
                intent.putExtra("Mchannelid", bean.getChannelId());
                // Example: hits_num "41" is sent as 42. A value that is not a number throws
                // NumberFormatException here.
                intent.putExtra("Mhits_num", Integer.parseInt(bean.getHits_num()) + 1);
                intent.putExtra("MsourceNewsId", bean.getSourceNewsId());
                startActivity(intent);

            } else if (bean.getType().equals("2")) {
                Intent intent1 = new Intent(this, ZTDetailsActivity.class);
                intent1.putExtra("topicId", bean.getId());
                startActivity(intent1);
            }

        } else {
            //webUrl不为空的情况下 按照以下方式进行跳转
            Intent intent = new Intent(this, WebActivity.class);
            // The web link opens with sharing enabled but, unlike the live branch, no share title.
            intent.putExtra("url", bean.getWebLink());
            intent.putExtra("isShare", true);
            startActivity(intent);
        }
    }

}
