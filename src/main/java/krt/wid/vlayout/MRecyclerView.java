/*
 * Abstract fragment that hosts a RecyclerView inside a TwinklingRefreshLayout. Pull-to-refresh and
 * load-more are each enabled only if their listener was set. The listeners must therefore be set
 * before initView runs, since initView reads them. A page counter is shared by both gestures:
 * refresh resets it to 0, and load-more advances it.
 */
package krt.wid.vlayout;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import krt.wid.base.MBaseFragment;
import krt.wid.config.BaseModule;
import krt.wid.config.BaseModuleConfig;
import krt.wid.http.R;
import krt.wid.inter.LoadMoreListener;
import krt.wid.inter.PullRefreshListener;

/**
 * 带下拉刷新上拉加载的recyclerview
 */
public abstract class MRecyclerView<T> extends MBaseFragment {
    private RecyclerView mRecyclerView;
    private TwinklingRefreshLayout mRefreshLayout;
    private LoadMoreListener loadMoreListener; //上啦加载接口
    private PullRefreshListener pullRefreshListener; //下拉刷新接口
    private BaseModuleConfig baseModuleConfig;

    //当前加载到了多少页数据
    private int page = 0;

    @Override
    public void init() {
        baseModuleConfig = BaseModule.getBaseModuleConfig();
    }

    @Override
    public void loadData() {

    }

    @Override
    public int bindLayout() {
        return R.layout.layout_recycler_view;
    }

    @Override
    public void bindButterKnife(View rootView) {

    }

    @Override
    public void initView(View rootView) {
        // Both views come from layout_recycler_view, returned by bindLayout.
        mRefreshLayout = (TwinklingRefreshLayout) rootView.findViewById(R.id.refresh);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recycler);
        //是否可以新拉
        mRefreshLayout.setEnableRefresh(pullRefreshListener != null);
        //是否可以上啦
        mRefreshLayout.setEnableLoadmore(loadMoreListener != null);
        if (null != mRefreshLayout || null != loadMoreListener) {
            initRefreshLayout();
        }
    }

    @Override
    public void unBindButterKnife() {

    }

    /**
     * 初始化refresh
     */
    public void initRefreshLayout() {
        // Installs a progress header and MFootView as the pull indicators.
        ProgressLayout headerView = new ProgressLayout(mContext);
        MFootView footView = new MFootView(mContext);
        mRefreshLayout.setHeaderView(headerView);
        mRefreshLayout.setBottomView(footView);
        mRefreshLayout.setMaxHeadHeight(140f);
        mRefreshLayout.setFloatRefresh(true);
        mRefreshLayout.setOverScrollBottomShow(false);
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // A pull with no listener leaves the header open, since finishRefreshing is only
                // scheduled below.
                if (null == pullRefreshListener) return;
                page = 0;
                pullRefreshListener.onRefresh();
                // The header closes on a fixed 1500 ms timer on the Handler's thread, whether or
                // not the listener's load has finished.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishRefreshing();
                    }
                }, 1500);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                if (null != loadMoreListener) {
                    // Incremented before the call, so after a start or refresh at 0, successive
                    // loads ask for pages 1, 2, 3.
                    page++;
                    loadMoreListener.loadMore(page);
                }
            }
        });
    }


    /**
     * 下拉刷新
     *
     * @param pullRefreshListener
     */
    public void setPullRefreshListener(PullRefreshListener pullRefreshListener) {
        this.pullRefreshListener = pullRefreshListener;
    }

    /**
     * 上啦加载
     *
     * @param loadMoreListener
     */
    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }



}
