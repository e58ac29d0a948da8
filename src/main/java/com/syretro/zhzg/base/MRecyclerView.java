package com.syretro.zhzg.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.syretro.zhzg.bean.cell.BaseListBean;
import com.syretro.zhzg.util.VLayoutManager;

import krt.wid.http.R;
import krt.wid.inter.PullRefreshListener;

/**
 * The cell list of the tourism screens: krt's refresh/load-more list fragment, drawing each BaseListBean
 * answer through VLayoutManager (a refresh replaces the list, a next page is added below it).
 */
public class MRecyclerView extends krt.wid.vlayout.MRecyclerView<BaseListBean> {

    public interface RefreshListener extends PullRefreshListener {
    }

    public interface LoadMoreListener extends krt.wid.inter.LoadMoreListener {
    }

    private VLayoutManager manager;
    private TwinklingRefreshLayout refreshLayout;
    private BaseListBean pending;
    /** the last page shown, and whether the awaited answer is the next one */
    private int page;
    private boolean more;

    public void setRefreshListener(final RefreshListener listener) {
        setPullRefreshListener(new PullRefreshListener() {
            @Override
            public void onRefresh() {
                more = false;
                listener.onRefresh();
            }
        });
    }

    public void setLoadMoreListener(final LoadMoreListener listener) {
        super.setLoadMoreListener(new krt.wid.inter.LoadMoreListener() {
            @Override
            public void loadMore(int p) {
                more = true;
                listener.loadMore(page + 1);
            }
        });
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        refreshLayout = rootView.findViewById(R.id.refresh);
        manager = new VLayoutManager(mContext, (RecyclerView) rootView.findViewById(R.id.recycler));
        if (pending != null) {
            onSuccess(pending);
        }
    }

    public void onSuccess(BaseListBean bean) {
        if (manager == null) {
            pending = bean;
            return;
        }
        pending = null;
        if (more) {
            page++;
            manager.getLoadMoreList(bean, true);
        } else {
            page = 0;
            manager.getDataList(bean);
        }
        onError();
    }

    /** ends the pull state; a failed page is asked for again on the next pull */
    public void onError() {
        if (refreshLayout != null) {
            refreshLayout.finishRefreshing();
            refreshLayout.finishLoadmore();
        }
        more = false;
    }
}
