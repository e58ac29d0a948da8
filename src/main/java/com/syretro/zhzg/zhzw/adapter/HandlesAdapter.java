/*
 * Binds each HandleBean in the list to one zw_item_main_view1 row, showing its name and its agent
 * name; the base adapter calls convert once for each row it shows.
 */
package com.syretro.zhzg.zhzw.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syretro.zhzg.R;
import com.syretro.zhzg.zhzw.bean.HandleBean;

import java.util.List;

public class HandlesAdapter extends BaseQuickAdapter<HandleBean, BaseViewHolder> {


    public HandlesAdapter(List<HandleBean> data) {
        super(R.layout.zw_item_main_view1, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HandleBean item) {
        helper.setText(R.id.handles_mname, item.getName());
        helper.setText(R.id.handles_magent, item.getAgentName());
    }
}
