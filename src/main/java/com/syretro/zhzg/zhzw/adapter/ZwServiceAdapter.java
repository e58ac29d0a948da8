/*
 * Shows a vertical list of service groups, each with a title and a nested two-column grid of that
 * group's items. For every group row, convert builds a new inner adapter over the group's item
 * data. Tapping a grid cell opens WebActivity at that item's goUrl, with the isHidStatusBar and
 * isZw extras set to true.
 */
package com.syretro.zhzg.zhzw.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syretro.zhzg.R;
import com.syretro.zhzg.activity.WebActivity;
import com.syretro.zhzg.util.SpUtil;
import com.syretro.zhzg.zhzw.bean.ZServiceBean;

import java.util.List;

public class ZwServiceAdapter extends BaseQuickAdapter<ZServiceBean, BaseViewHolder> {

    SpUtil sp;

    public ZwServiceAdapter(List<ZServiceBean> data, Activity activity) {
        super(R.layout.zw_item_main_view2, data);
        sp = new SpUtil(activity);
    }

    @Override
    protected void convert(BaseViewHolder holder, ZServiceBean item) {
        holder.setText(R.id.zw_tv, item.getName());
        RecyclerView recyclerView = holder.getView(R.id.zw_rec);
        // A new layout manager and inner adapter are created on every bind, so a recycled row
        // never keeps the previous group's items.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));

        ZwServiceItemAdapter itemAdapter = new ZwServiceItemAdapter(item.getItemData());
        recyclerView.setAdapter(itemAdapter);
        itemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is the cell index within this group's inner grid, so it indexes the
                // same item list the inner adapter was built from.
                String url = item.getItemData().get(position).getGoUrl();
                Intent intent = new Intent(mContext, WebActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("isHidStatusBar", true);
                intent.putExtra("isZw", true);
                mContext.startActivity(intent);
            }
        });
    }

    public class ZwServiceItemAdapter extends BaseQuickAdapter<ZServiceBean.Data, BaseViewHolder> {

        public ZwServiceItemAdapter(List<ZServiceBean.Data> data) {
            super(R.layout.zw_item_main_view3, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, ZServiceBean.Data item) {
            holder.setText(R.id.zw_item_text, item.getItemName());
        }
    }
}
