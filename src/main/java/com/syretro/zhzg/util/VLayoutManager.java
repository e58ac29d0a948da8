/*
 * Lays out a RecyclerView with vlayout: a VirtualLayoutManager, and a single DelegateAdapter that
 * holds one sub-adapter per block of content. commonPart turns a BaseListBean into sub-adapters in
 * section order. A shown "style1" section adds a carousel adapter, and each section with items
 * adds a grid or linear list adapter. getDataList replaces every sub-adapter for a refresh, while
 * getLoadMoreList appends the new page's sub-adapters after the existing ones. The constructor
 * wires everything up, so either method can be called right after construction.
 */
package com.syretro.zhzg.util;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.syretro.zhzg.adapter.MBaseListAdapter;
import com.syretro.zhzg.adapter.Style1Adapter;
import com.syretro.zhzg.bean.cell.BaseListBean;
import com.syretro.zhzg.bean.cell.ListsectionBean;
import com.lcodecore.tkrefreshlayout.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class VLayoutManager {
    private Context mContext;
    private RecyclerView mRecyclerView;
    private VirtualLayoutManager virtualLayoutManager;
    private DelegateAdapter delegateAdapter;

    private boolean hasMore = false;
    private MBaseListAdapter mLoadMoreListAdapter;
    private List<ListsectionBean.ListBean> mLoadMoreList ;

    public VLayoutManager(Context context,RecyclerView recyclerView) {
        mContext = context;
        mRecyclerView = recyclerView;
        initRecycler();
    }

    private void initRecycler(){
        virtualLayoutManager = new VirtualLayoutManager(mContext);
        mRecyclerView.setLayoutManager(virtualLayoutManager);

        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRecyclerView.setRecycledViewPool(viewPool);
        // Only view type 51 gets a raised cap of 10 cached views; other types keep the pool's
        // default cap.
        viewPool.setMaxRecycledViews(51, 10);
        //设置适配器
        delegateAdapter = new DelegateAdapter(virtualLayoutManager, false);
        mRecyclerView.setAdapter(delegateAdapter);
    }

    /**
     * 设置刷新数据
     */
    public void getDataList(BaseListBean datasBean){
        List<DelegateAdapter.Adapter> commonList = commonPart(datasBean);
        // setAdapters drops all earlier sub-adapters, so a refresh shows only this bean's content.
        delegateAdapter.setAdapters(commonList);
        // A full refresh rebinds every visible row, not just the changed ones.
        delegateAdapter.notifyDataSetChanged();
    }

    /**
     * 设置加载更多数据
     */
    public void getLoadMoreList(BaseListBean datasBean,boolean hasMore){
        List<DelegateAdapter.Adapter> commonList = commonPart(datasBean);
        // Both cases append the new adapters after the existing ones; hasMore only tells whether
        // further pages follow.
        if (!hasMore){
            delegateAdapter.addAdapters(commonList);
        }else {
            delegateAdapter.addAdapters(commonList);
        }
        delegateAdapter.notifyDataSetChanged();
    }

    private List<DelegateAdapter.Adapter> commonPart(BaseListBean datasBean){
        List<DelegateAdapter.Adapter> list = new ArrayList<>();
        //这是模块部分的开始
        List<ListsectionBean> listsectionBeans = datasBean.getListsection();

        for (ListsectionBean lists : listsectionBeans) {
            // getShow must be non-null. Only "1" together with type "style1" adds a carousel; any
            // other type adds nothing. The show flag gates only the carousel: a section with show
            // "0", three items and column 2 still gets a two-column grid below.
            if (lists.getShow().equals("1")) {
                switch (lists.getSectionstyle().getType()) {
                    case "style1"://轮播图
                        list.add(new Style1Adapter(mContext, new SingleLayoutHelper(), lists.getSectionstyle().getTypejson()));
                        break;
                }
            }
            // An empty or missing item list skips this section's items; later sections in the same
            // bean are still built.
            if (lists.getList() == null || lists.getList().isEmpty()) {
                continue;
            }
            //listcolumn展示列数量
            switch (lists.getColumn()) {//列数
                case 2:
                case 3:
                case 4:
                    GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(lists.getColumn());
                    //设置横向间距
                    gridLayoutHelper.setHGap(DensityUtil.dp2px(mContext, 6));
                    //设置竖向间距 第一排不会有的
                    gridLayoutHelper.setVGap(DensityUtil.dp2px(mContext, 4));
                    //给gridLayoutHelper的容器设置margin 设置获取左右的间距
                    gridLayoutHelper.setMargin(DensityUtil.dp2px(mContext, 8), 0, DensityUtil.dp2px(mContext, 8), 0);
                    // With auto-expand off, a last row with fewer items than columns keeps normal
                    // item widths instead of stretching to fill the row.
                    gridLayoutHelper.setAutoExpand(false);
                    MBaseListAdapter mBaseListAdapter = new MBaseListAdapter(mContext, gridLayoutHelper, lists.getList());
                    list.add(mBaseListAdapter);
                    break;
                default:
                    LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
                    MBaseListAdapter mBaseListAdapter1 = new MBaseListAdapter(mContext, linearLayoutHelper, lists.getList());
                    list.add(mBaseListAdapter1);
                    break;
            }

        }
        return list;
    }
}
