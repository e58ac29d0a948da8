/*
 * Supplies the view and the binding for one page of an mzbanner carousel of news items. createView
 * inflates the page and keeps its image and title views in fields, and onBind then writes into
 * those fields, so each holder serves only the view it created. A tap on the image opens
 * NewsDetailsActivity with the article's fields.
 */
package com.syretro.zhzg.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.syretro.zhzg.R;
import com.syretro.zhzg.activity.NewsDetailsActivity;
import com.syretro.zhzg.base.App;
import com.syretro.zhzg.bean.HomeNewsListBean;
import com.syretro.zhzg.util.MGlide;
import com.zhouwei.mzbanner.holder.MZViewHolder;

public class BannerAdapter implements MZViewHolder<HomeNewsListBean.ListBean> {

    private ImageView mImageView;
    private TextView banner_title;
    private Context mContext;
    /**
     * A type of 1 selects rounded-corner loading; any other value loads the plain image with a
     * placeholder.
     */
    private int type;

    public BannerAdapter(Context context, int type) {
        mContext = context;
        this.type = type;
    }

    @Override
    public View createView(Context context) {
        // 返回页面布局文件
        View view = LayoutInflater.from(context).inflate(R.layout.item_banner_img, null);
        mImageView = (ImageView) view.findViewById(R.id.banner_image);
        banner_title = (TextView) view.findViewById(R.id.title);
        return view;
    }

    @Override
    public void onBind(Context context, int position, final HomeNewsListBean.ListBean data) {
        // 数据绑定
        banner_title.setText(data.getTitle());
        if (type == 1) {
            MGlide.LoadWithRoundCorner(context, data.getTitleImgUrl(), mImageView, 10);
        } else {
            Glide.with(mContext).load(data.getTitleImgUrl()).placeholder(R.mipmap.banner_long_zt_zwimg).into(mImageView);
        }
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mpublishTime = data.getPublishTime();
                Intent intent = new Intent(mContext, NewsDetailsActivity.class);
                intent.putExtra("Mtitle", data.getTitle());
                intent.putExtra("Meditor", data.getEditor());
                // Drops the last eight characters of the publish time, so publishTime must be
                // non-null and at least eight characters long.
                intent.putExtra("MpublishTime", mpublishTime.substring(0, mpublishTime.length() - 8));
                // The article body is not sent as an intent extra; it is stored on the App
                // singleton before the activity starts.
                App.getInstance().setContent(data.getContent());
                intent.putExtra("MvideoUrl", data.getVideoUrl());
                intent.putExtra("MtitleImgUrl", data.getTitleImgUrl());
                intent.putExtra("MshowUrl", data.getShowUrl());
                intent.putExtra("Mid", data.getId());
                intent.putExtra("Mchannelid", data.getChannelId());
                ActivityUtils.startActivity(intent);
            }
        });
    }
}
