/*
 * Binds each DiscoverTypeBean into an item_discovertype row, loading its image into a circle
 * through MGlide and setting its name beside it.
 */
package com.syretro.zhzg.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syretro.zhzg.R;
import com.syretro.zhzg.bean.DiscoverTypeBean;
import com.syretro.zhzg.util.MGlide;

import java.util.List;

public class DiscoverTypAdapter extends BaseQuickAdapter<DiscoverTypeBean, BaseViewHolder> {
    public DiscoverTypAdapter(@Nullable List<DiscoverTypeBean> data) {
        super(R.layout.item_discovertype, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DiscoverTypeBean item) {
        // The view is fetched and cast here because MGlide takes the target ImageView itself
        // rather than a view id.
        MGlide.LoadWithCircle(mContext,item.getImg(), ((ImageView) helper.getView(R.id.img)));
        helper.setText(R.id.name,item.getName());
    }
}
