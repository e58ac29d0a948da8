/*
 * Base for vlayout delegate sections that show exactly one view built from a single data object.
 * The layout helper and data are fixed at construction; subclasses supply the layout through
 * getLayoutId and fill the inflated holder in convert.
 */
package com.syretro.zhzg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.syretro.zhzg.util.MViewHolder;

public abstract class MBaseAdapter<T> extends DelegateAdapter.Adapter<MViewHolder> {

    protected LayoutHelper mLayoutHelper;
    protected Context mContext;
    protected T t;

    public MBaseAdapter( Context mContext, LayoutHelper mLayoutHelper,T  t) {
        this.mContext = mContext;
        this.mLayoutHelper = mLayoutHelper;
        this.t=t;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public MViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MViewHolder(LayoutInflater.from(mContext).inflate(getLayoutId(), parent, false));
    }

    @Override
    public void onBindViewHolder(MViewHolder mViewHolder, int i) {
         // The position is ignored because getItemCount is always 1, so the single row always
         // binds t.
         convert(mViewHolder,t);
    }
    public abstract void convert(MViewHolder mViewHolder, T t);

    @Override
    public int getItemCount() {
        return 1;
    }


    public abstract int getLayoutId();

}
