/*
 * Renders each WeiXinBean as a tag tile with its logo and name, and routes taps on the tile's
 * button by the bean's type: type "4" opens WebActivity with the bean's url, type "5" opens
 * WeixinMsgListActivity for that id and name, and any other type does nothing.
 */
package com.syretro.zhzg.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syretro.zhzg.R;
import com.syretro.zhzg.activity.WeixinMsgListActivity;
import com.syretro.zhzg.bean.WeiXinBean;
import com.syretro.zhzg.ui.WebActivity;

import java.util.List;

public class GridTagAdapter extends BaseQuickAdapter<WeiXinBean, BaseViewHolder> {
    public GridTagAdapter(@Nullable List<WeiXinBean> data) {
        super(R.layout.item_tagview, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final WeiXinBean item) {
        // The same default icon covers the loading state, a failed load and a null logo.
        Glide.with(mContext)
                .load(item.getLogo())
                .error(R.mipmap.default_ic)
                .fallback(R.mipmap.default_ic)
                .placeholder(R.mipmap.default_ic)
                .fitCenter()
                .into((ImageView) helper.getView(R.id.tag_img));
        helper.setText(R.id.tag_tv, item.getName());
        // item is final so this anonymous listener can capture it; each bind installs a fresh
        // listener for the current bean, so a recycled view never keeps an older one.
        helper.setOnClickListener(R.id.tag_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getType().equals("4")) {
                    ActivityUtils.startActivity(new Intent(mContext, WebActivity.class).putExtra("url", item.getUrl()));
                } else if (item.getType().equals("5")) {
                    Intent intent = new Intent(mContext, WeixinMsgListActivity.class);
                    intent.putExtra("WeiXinId", item.getId());
                    intent.putExtra("WeiXinName", item.getWxname());
                    ActivityUtils.startActivity(intent);
                }
            }
        });
    }
}
