/*
 * Shows a paged list of incident reports fetched by POST from a fixed endpoint, with
 * pull-to-refresh, load-more at the list end and an empty view that retries on tap. Refresh,
 * empty-view taps and a reload event reset startPage to 0 and call takePage. takePage copies the
 * current user and page into the shared param and posts it. getHttp's callback replaces the list
 * for page 0 or appends otherwise, then advances startPage. An update event instead sends one
 * page-0 request sized to cover every page loaded so far, rebuilding the list without moving the
 * counter unless it is still 0.
 */
package com.syretro.zhzg.fragment;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syretro.zhzg.R;
import com.syretro.zhzg.adapter.ReportAdapter;
import com.syretro.zhzg.base.BaseFragment;
import com.syretro.zhzg.bean.IncidentBean;
import com.syretro.zhzg.event.MessageEvent;
import com.syretro.zhzg.util.MCallBack;
import com.syretro.zhzg.util.SpUtil;
import com.syretro.zhzg.view.RecycleViewDivider;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import krt.wid.http.Result;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReportsFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener
        ,SwipeRefreshLayout.OnRefreshListener,View.OnClickListener {
    @BindView(R.id.report_rec)
    RecyclerView rec;

    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    ReportAdapter adapter;//适配器
    /**
     * Backing list handed to the adapter.
     */
    List<IncidentBean> mData=new ArrayList<>();
    String url= "http://203.0.113.10:9022/whistle-report/api/zhdnApp/zhdnGovAppList";
    /**
     * Next page number to request. It is reset to 0 for a full reload and incremented after each
     * successful load made with the shared param.
     */
    int startPage=0;//请求页
    SpUtil sp;
    /**
     * Shared request fields reused by takePage. getHttp compares the instance it was given against
     * this one to decide whether to advance startPage.
     */
    HttpParam param;


    @Override
    public void initView(View view) {
        sp=new SpUtil(mContext);
        param=new HttpParam();
        // When nobody is logged in the request carries an empty userId.
        param.userId=sp.getIsLogin()?sp.getUserBean().getId():"";
        param.pageNum=0;
        // pageSize is set only here and takePage never changes it, so later page requests keep
        // this size: 10 while startPage is 0, otherwise startPage*10.
        param.pageSize=startPage!=0?startPage*10:10;
        rec.setLayoutManager(new LinearLayoutManager(mContext));
        rec.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL,
                2, Color.parseColor("#e7e7e7")));
        adapter=new ReportAdapter(mData);
        rec.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this);

        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.colorPrimary));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Inflated without a parent for use as the adapter's empty view. Tapping it reaches
        // onClick, which reloads from page 0.
        View empty = LayoutInflater.from(mContext).inflate(R.layout.view_empty, null);
        ((TextView)empty.findViewById(R.id.empty_text)).setText("暂时没有相关内容哦\n点这里去其他地方逛逛吧");
        empty.setOnClickListener(this);
        adapter.setEmptyView(empty);
    }

    @Override
    public void loadData() {
        takePage();
    }

    public void takePage(){
        // Login state is re-read on every page, so a login or logout between pages changes the
        // userId sent.
        param.userId=sp.getIsLogin()?sp.getUserBean().getId():"";
        param.pageNum=startPage;
        getHttp(param);
    }
    /**
     * The param argument shadows the field. The callback uses the argument, which may be the
     * shared field or a one-off instance from an update event.
     */
    private void getHttp(HttpParam param){
        OkGo.<Result<List<IncidentBean>>>post(url)
                .params("userId", param.userId)
                .params("pageNum", param.pageNum)
                .params("pageSize",param.pageSize)
                .execute(new MCallBack<Result<List<IncidentBean>>>(getActivity(),false) {
                    @Override
                    public void onSuccess(Response<Result<List<IncidentBean>>> response) {
                        // Any code other than 200 is treated like a failed load-more.
                        if (response.body().code == 200) {
                            // Page 0 replaces the whole list. Later pages are appended after the
                            // current rows.
                            if(param.pageNum==0){
                                adapter.setNewData(response.body().data);
                                adapter.notifyDataSetChanged();
                            }else{
                                adapter.addData(response.body().data);
                            }
                            // Fewer than 10 rows marks the last page: for example 7 rows end
                            // load-more, and false leaves the end-of-list footer visible. A full
                            // page of 10 keeps load-more armed.
                            if (response.body().data.size() < 10) {
                                adapter.loadMoreEnd(false);
                            } else {
                                adapter.setEnableLoadMore(true);
                                adapter.loadMoreComplete();
                            }
                            // Requests made with the shared param always advance the counter. An
                            // update event's own param advances it only when it is 0. Example:
                            // after pages 0, 1 and 2, startPage is 3; an update fetches 30 rows
                            // from page 0 and startPage stays 3.
                            if (param == ReportsFragment.this.param || startPage == 0) {
                                startPage++;
                            }
                        } else {
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onError(Response<Result<List<IncidentBean>>> response) {
                        super.onError(response);
                        // Puts the load-more footer into its failed state after the base callback
                        // has handled the error.
                        adapter.loadMoreFail();
                    }
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // The response can arrive after the view binding has nulled this field, so
                        // it is checked before refresh is re-enabled. This runs after both success
                        // and error.
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.setRefreshing(false);
                            mSwipeRefreshLayout.setEnabled(true);
                        }
                    }
                });
    }

    /**
     * Events are delivered on the main thread, so the adapter can be touched directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(MessageEvent event) {
        switch (event.getMsg()) {
            // Full reload: the counter restarts and page 0 replaces the list.
            case MessageEvent.RELOAD_CX:
                startPage=0;
                takePage();
                break;
            case MessageEvent.UPDATE_CX:
                // A separate instance keeps the shared param's page and size untouched, so later
                // load-more calls continue from the old position.
                HttpParam param=new HttpParam();//默认（刷新）
                param.userId=sp.getIsLogin()?sp.getUserBean().getId():"";
                param.pageNum=0;
                param.pageSize=startPage!=0?startPage*10:10;
                getHttp(param);
                break;
        }
    }

    /**
     * Request fields posted by getHttp. The defaults ask for the first page of 10 rows for an
     * anonymous user.
     */
    public class HttpParam{
        public int pageNum=0;
        public int pageSize=10;
        public String userId="";
    }

    @Override
    public void onRefresh() {
        // Swiping stays disabled until onFinish re-enables it, which keeps a second refresh from
        // starting while this request runs.
        mSwipeRefreshLayout.setEnabled(false);
        startPage=0;
        takePage();
    }

    @Override
    public void onLoadMoreRequested() {
        // Continues from the current startPage, which the last successful shared-param load has
        // already advanced.
        mSwipeRefreshLayout.setEnabled(false);
        takePage();
    }
    @Override
    public int bindLayout() {
        return R.layout.fragment_reports;
    }

    @Override
    public void onClick(View view) {
        startPage=0;
        takePage();
    }

    /**
     * After detaching, sets the support Fragment's private mChildFragmentManager to null by
     * reflection. If the field cannot be found or written, the error is rethrown unchecked and the
     * app crashes here.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        try {
            Field childFragmentManager = Fragment.class
                    .getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the shared video player whenever this fragment's view is torn down.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }
}
