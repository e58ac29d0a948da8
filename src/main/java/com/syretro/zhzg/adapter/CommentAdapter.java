/*
 * Binds a CommentBean's nickname, trimmed time, text and avatar into an item_comment row, reading
 * the bean's public fields directly.
 */
package com.syretro.zhzg.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syretro.zhzg.R;
import com.syretro.zhzg.bean.CommentBean;
import com.syretro.zhzg.view.CircleImageView;

import java.util.List;

public class CommentAdapter extends BaseQuickAdapter<CommentBean, BaseViewHolder> {
    public CommentAdapter(List<CommentBean> data) {
        super(R.layout.item_comment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentBean item) {
        // nc_name must be non-null; an empty name shows the 暂无昵称 placeholder instead.
        if (item.nc_name.isEmpty()) {
            helper.setText(R.id.com_name, "暂无昵称");
        } else {
            helper.setText(R.id.com_name, item.nc_name);
        }
        // Cuts the last five characters off the time, as AipaiAdapter does for post times, so the
        // string must be at least that long.
        helper.setText(R.id.com_time, item.time.substring(0, item.time.length() - 5));
        helper.setText(R.id.com_content, item.content);
        CircleImageView imageView = helper.getView(R.id.com_ico);
        Glide.with(mContext).load(item.url).error(R.mipmap.p5_01).fallback(R.mipmap.p5_01)
                .placeholder(R.mipmap.p5_01).fitCenter().into(imageView);
    }

}
