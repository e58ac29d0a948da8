/*
 * Shows each activity entry as an image with its content text below, the image URL built by
 * appending the entry's picture path to a fixed server base.
 */
package com.syretro.zhzg.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syretro.zhzg.R;
import com.syretro.zhzg.bean.ZyhdBean;

import java.util.List;

public class HdAdpater extends BaseQuickAdapter<ZyhdBean.ActivityShowMapBean, BaseViewHolder> {
    public HdAdpater(@Nullable List<ZyhdBean.ActivityShowMapBean> data) {
        super(R.layout.item_hdactivity, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZyhdBean.ActivityShowMapBean item) {
        ImageView hd_image = helper.getView(R.id.hd_image);
        String picture=item.getPicture();
        // skipMemoryCache makes Glide bypass its memory cache, so each bind reloads from disk
        // cache or network while z_book is shown.
        Glide.with(mContext).
                load("http://host.example:13908/time-bank"+picture).
                placeholder(R.mipmap.z_book).
                skipMemoryCache(true).
                into(hd_image);
        helper.setText(R.id.hd_ms,item.getContent());
    }
}
