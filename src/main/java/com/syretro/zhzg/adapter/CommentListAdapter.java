/*
 * Binds CommentListBean rows into the same item_comment layout that CommentAdapter uses, showing
 * the username, the creation time as given, and the content.
 */
package com.syretro.zhzg.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syretro.zhzg.R;
import com.syretro.zhzg.bean.CommentListBean;

import java.util.List;

import krt.wid.util.MGlideUtil;

/**
 * 评论列表适配器
 */

public class CommentListAdapter extends BaseQuickAdapter<CommentListBean, BaseViewHolder> {

    public CommentListAdapter(@Nullable List<CommentListBean> data) {
        super(R.layout.item_comment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentListBean item) {
        helper.setText(R.id.com_name, item.getUsername())
                .setText(R.id.com_time, item.getCreateTime())
                .setText(R.id.com_content, item.getContent());


        // TextUtils.isEmpty treats null and empty alike, so a missing face falls back to the local
        // p07_05 drawable. Otherwise the face string is handed to MGlideUtil.load as the image
        // source.
        MGlideUtil.load(mContext, TextUtils.isEmpty(item.getFace()) ? R.mipmap.p07_05 : item.getFace(), (ImageView) helper.getView(R.id.com_ico));
    }
}
