/*
 * Fills each row of a program list from its item: title, publish time and a cover image loaded
 * with Glide.
 */
package com.syretro.zhzg.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syretro.zhzg.R;
import com.syretro.zhzg.bean.ProgramBean;

import java.util.List;

/**
 * 节目列表：封面、标题、发布时间
 */
public class VideoItemAdapter extends BaseQuickAdapter<ProgramBean.ListBean, BaseViewHolder> {
    public VideoItemAdapter(@Nullable List<ProgramBean.ListBean> data) {
        // The library inflates item_video for each row and calls convert to fill it; data may be
        // null.
        super(R.layout.item_video, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProgramBean.ListBean item) {
        helper.setText(R.id.video_title, item.getTitle());
        helper.setText(R.id.video_time, item.getPublishTime());
        // The placeholder shows until the cover loads; centerCrop fills the image view and cuts
        // off the overflow.
        Glide.with(mContext)
                .load(item.getTitleImgUrl())
                .placeholder(R.mipmap.video_zwimg)
                .centerCrop()
                .into((ImageView) helper.getView(R.id.video_img));
    }
}
