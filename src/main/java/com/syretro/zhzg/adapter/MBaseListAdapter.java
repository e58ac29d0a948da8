/*
 * Vlayout delegate section showing a list of ListBean rows of several kinds. Each row's view type
 * comes from MultipleItem, which is handed this adapter, and onCreateViewHolder inflates the
 * layout registered for that type through bindType. Binding is split: onBindViewHolder only
 * resizes "cell0" rows, while onBindViewHolderWithOffset passes the bean and position to the
 * holder's convert.
 */
package com.syretro.zhzg.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.LayoutRes;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.syretro.zhzg.bean.cell.ListsectionBean;
import com.syretro.zhzg.bean.cell.MultipleItem;
import com.syretro.zhzg.util.DensityUtil;
import com.syretro.zhzg.util.MViewHolder;

import java.util.List;

public class MBaseListAdapter extends DelegateAdapter.Adapter<MViewHolder> implements MViewHolder.onItemClickListener {

    private final String TAG = getClass().toString();
    protected List<ListsectionBean.ListBean> mList;
    /**
     * Taken once from the list size in the constructor; items added to the list later are not
     * counted.
     */
    protected int mCount = 0;

    protected Context mContext;
    protected LayoutHelper mLayoutHelper;
    private SparseIntArray layouts;
    /**
     * Holds only the most recently created holder.
     */
    private MViewHolder mMViewHolder;

    public MBaseListAdapter(Context mContext, LayoutHelper mLayoutHelper, List<ListsectionBean.ListBean> mList) {
        this.mContext = mContext;
        this.mLayoutHelper = mLayoutHelper;
        this.mList = mList;
        mCount =mList.size();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }


    @Override
    public int getItemViewType(int position) {
        return MultipleItem.getViewType(mList.get(position),this);
    }

    @Override
    public MViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mMViewHolder=new MViewHolder(LayoutInflater.from(mContext).inflate(getLayoutId(viewType), parent, false));
        mMViewHolder.setListener(this);
        return  mMViewHolder;
    }

    @Override
    public void onBindViewHolder(MViewHolder holder, int position) {
        switch (mList.get(position).getType()){
            case "cell0":
                // A "cell0" row gets a 16:9 height from the window width, multiplied before
                // dividing in integer math: 1080 * 9 / 16 = 607.
                holder.itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.getWindowWidth ( ((Activity) mContext))*9/16));
                break;
        }


    }

    @Override
    protected void onBindViewHolderWithOffset(MViewHolder holder, int position, int offsetTotal) {
        holder.convert(mList.get(position),position);
    }

    @Override
    public int getItemCount() {
        return mCount;
    }



    /**
     * Records the layout for a view type, creating the map on first use, and returns the type
     * unchanged.
     */
    public int bindType( int viewType, @LayoutRes int layoutId) {
        if (layouts == null) {
            layouts = new SparseIntArray();
        }
        layouts.put(viewType, layoutId);
        return viewType;
    }
    /**
     * Gives -1 for a view type never registered through bindType.
     */
    private int getLayoutId(int viewType) {
        return layouts.get(viewType, -1);
    }

    /**
     * Holder clicks arrive here and are ignored; subclasses can override.
     */
    @Override
    public void onItemClick(String request, int position) {
    }

}
