/*
 * Multi-layout news feed adapter. The one-argument constructor registers layouts 1 to 3; the
 * two-argument one also registers 4 and 5, and when orderStyle is investStyle or specialStyle
 * every row uses that one layout. Otherwise getDefItemViewType derives the layout from the bean,
 * and convert fills title, time, cover or image grid, source, hits and a type label.
 */
package com.syretro.zhzg.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syretro.zhzg.R;
import com.syretro.zhzg.bean.HomeNewsListBean;

import java.util.Arrays;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import krt.wid.util.MGlideUtil;

import android.text.TextUtils;

public class NewsAdapter extends BaseMultiItemQuickAdapter<HomeNewsListBean.ListBean, BaseViewHolder> {

    final int TYPE1 = 1;
    final int TYPE2 = 2;
    final int TYPE3 = 3;
    final int TYPE4 = 4;
    final int TYPE5 = 5;
    /**
     * Null or empty means the normal mixed feed; only the two-argument constructor sets it.
     */
    String orderStyle;
    public static final String INVEST_STYLE = "investStyle";
    public static final String SPECIAL_STYLE = "specialStyle";

    public NewsAdapter(@Nullable List<HomeNewsListBean.ListBean> data) {
        super(data);
        addItemType(TYPE1, R.layout.item_news_type1);
        addItemType(TYPE2, R.layout.item_news_type2);
        addItemType(TYPE3, R.layout.item_news_type3);
    }

    public NewsAdapter(@Nullable List<HomeNewsListBean.ListBean> data, String orderStyle) {
        super(data);
        this.orderStyle=orderStyle;
        addItemType(TYPE1, R.layout.item_news_type1);
        addItemType(TYPE2, R.layout.item_news_type2);
        addItemType(TYPE3, R.layout.item_news_type3);
        addItemType(TYPE4, R.layout.item_fragment_invest);
        addItemType(TYPE5, R.layout.item_zt);
    }

    @Override
    protected int getDefItemViewType(int position) {
        HomeNewsListBean.ListBean bean = mData.get(position);
        // A style forces one layout for every row; a non-empty value matching neither constant
        // falls through to the bean-based choice.
        if (!TextUtils.isEmpty(orderStyle)){
              switch (orderStyle){
                  case INVEST_STYLE:
                        return 4;
                  case SPECIAL_STYLE:
                      return  5;
              }
        }
        if (bean != null) {
            switch (bean.getItemType()) {
                case TYPE1:
                    // Image URLs are joined with ",,"; more than one selects the three-column grid
                    // layout.
                    String itemImgs[] = bean.getTitleImgUrl().split(",,");
                    if (itemImgs.length > 1) {
                        return TYPE3;
                    } else {
                        // Single-image rows alternate: positions 0, 3, 6 get TYPE2 and the rest
                        // TYPE1, e.g. position 4 gives 4 % 3 = 1, so TYPE1.
                        if (position % 3 != 0) {
                            return TYPE1;
                        } else {
                            return TYPE2;
                        }
                    }
                case TYPE2:
                    return TYPE2;
                case TYPE3:
                    return TYPE3;
            }
        }
        return super.getDefItemViewType(position);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeNewsListBean.ListBean item) {
        helper.setText(R.id.title, item.getTitle());
        // Keeps the first 16 characters; a shorter publish time throws
        // StringIndexOutOfBoundsException.
        helper.setText(R.id.publishTime, item.getPublishTime().substring(0, 16));
        // In styled mode only title, time and cover are bound before returning; the cover is the
        // video image if present, else the title image, with .w300.h200 in the URL swapped for
        // .w1200.h360.
        if (!TextUtils.isEmpty(orderStyle)) {
            //封面
            MGlideUtil.loadTransform(mContext, item.getVideoImg().isEmpty() ? item.getTitleImgUrl().replace(".w300.h200",".w1200.h360") : item.getVideoImg().replace(".w300.h200",".w1200.h360"), R.mipmap.banner_long_zt_zwimg, new RoundedCornersTransformation(mContext, 5, 0), (ImageView) helper.getView(R.id.titleImgUrl));
            return;
        }
        helper.setText(R.id.editor, item.getOrigin());
        helper.setText(R.id.num, item.getHits_num() + "");
        // Hidden first so a recycled view does not keep center_start from an earlier row; types
        // "1" and "2" show it again only when a video image exists.
        helper.setVisible(R.id.center_start, false);

        switch (item.getType()) {
            case "1":
            case "2":
                helper.setVisible(R.id.center_start, !item.getVideoImg().isEmpty());
                //封面
                MGlideUtil.loadTransform(mContext, item.getVideoImg().isEmpty() ? item.getTitleImgUrl().replace(".w300.h200",".w1200.h360") : item.getVideoImg().replace(".w300.h200",".w1200.h360"), R.mipmap.banner_long_zt_zwimg, new RoundedCornersTransformation(mContext, 5, 0), (ImageView) helper.getView(R.id.titleImgUrl));
                break;
            // Type "3" rows get a nested three-column grid, one cell per ",,"-separated URL, with
            // a new adapter on every bind.
            case "3":
                RecyclerView rv_img = helper.getView(R.id.rv_img);
                List<String> imgs = Arrays.asList(item.getTitleImgUrl().split(",,"));
                rv_img.setLayoutManager(new GridLayoutManager(mContext, 3));
                rv_img.setAdapter(new Rv_img_3Adapter(imgs));
                break;
        }

        // Later checks overwrite earlier ones, so tag id beats live, live beats video and video
        // beats the type name: a type "2" row with a video URL, live_online "1" and no tag id
        // shows 直播.
        String typeString = "";
        switch (item.getType()) {
            case "2":
                typeString = "专题";
                break;
            case "3":
                typeString = "图集";
                break;
        }
        if (!item.getVideoUrl().isEmpty()) {
            typeString = "视频";
        }
        if (item.getLive_online().equals("1")) {
            typeString = "直播";
        }

        if (!item.getTagId().isEmpty()) {
            typeString = item.getTagId();
        }

        helper.setText(R.id.type, typeString);
        // An empty label is set to GONE so it takes no space.
        if (!typeString.isEmpty()) {
            helper.getView(R.id.type).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.type).setVisibility(View.GONE);
        }
    }

    @Override
    public void setNewData(@Nullable List<HomeNewsListBean.ListBean> data) {
        // Null leaves the current rows untouched; otherwise the adapter's own list is emptied and
        // refilled in place.
        if (data!=null){
           getData().clear();

           notifyDataSetChanged();
           getData().addAll(data);
           notifyItemRangeInserted(0,data.size());
        }

    }

    /**
     * Child adapter for the image grid; each URL loads with the small placeholder and corner
     * radius 5.
     */
    private class Rv_img_3Adapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public Rv_img_3Adapter(@Nullable List<String> data) {
            super(R.layout.item_rv_img_3, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            ImageView img = helper.getView(R.id.img);
            MGlideUtil.loadTransform(mContext, item, R.mipmap.small_zwimg, new RoundedCornersTransformation(mContext, 5, 0), img);
        }
    }

}
