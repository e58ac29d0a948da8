/*
 * Binds each search-result news entry to one row of the item_home_news layout, which holds three
 * alternative sub-layouts: all_1 (small image), all_2 (wide image or text only) and all_3 (image
 * grid). convert picks which sub-layout to show from the item's type code, whether it has a title
 * image or video URL, its show type, how many image URLs it carries, and, for single-image type
 * "1" items, its list position. Covers load through Glide with rounded corners. Grids are filled
 * by the inner Rv_img_3Adapter in three columns. Rows are recycled, so each branch sets the
 * visibility of the views it uses.
 */
package com.syretro.zhzg.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syretro.zhzg.R;
import com.syretro.zhzg.bean.HomeNewsListBean;

import java.util.Arrays;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class NewsSearchAdapter extends BaseQuickAdapter<HomeNewsListBean.ListBean, BaseViewHolder> {
    public NewsSearchAdapter(@Nullable List<HomeNewsListBean.ListBean> data) {
        // Every row inflates the same layout; the branches in convert only toggle which parts of
        // it are visible.
        super(R.layout.item_home_news, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, HomeNewsListBean.ListBean item) {
        // Splits the title image field on the ",," separator: "a.jpg,,b.jpg,,c.jpg" gives three
        // URLs, "a.jpg" gives one, and an empty field gives one empty entry. The size of this list
        // chooses between a single image and a grid for type "1", and the list feeds the grid for
        // type "3".
        final List<String> mLists = Arrays.asList(item.getTitleImgUrl().split(",,"));
        LinearLayout see1, see2,see3;
        see1 = helper.getView(R.id.see_1);
        see2 = helper.getView(R.id.see_2);
        see3 = helper.getView(R.id.see_3);
        // The same hit count goes into the counters of all three sub-layouts, since whichever one
        // is shown must carry it.
        helper.setText(R.id.num_1, "" + item.getHits_num());
        helper.setText(R.id.num_2, "" + item.getHits_num());
        helper.setText(R.id.num_3, "" + item.getHits_num());
        // The view-count containers are hidden for every item, whatever sub-layout is chosen
        // afterwards.
        see1.setVisibility(View.GONE);
        see2.setVisibility(View.GONE);
        see3.setVisibility(View.GONE);
        String editor;
        if (item.getEditor().isEmpty()) {
            if (!item.getAuthor().isEmpty()) {
                editor = item.getAuthor();
            }

        } else {
            editor = item.getEditor();
        }

        // An empty origin falls back to a fixed label, and the result is written into all three
        // sub-layouts.
        String origin;
        if (item.getOrigin().isEmpty()) {
            origin = "样例发布机构";
        } else {
            origin = item.getOrigin();
        }

        helper.setText(R.id.editor, origin);
        helper.setText(R.id.editor_2, origin);
        helper.setText(R.id.editor_3, origin);
        // Drops the last 8 characters of the publish time, so a 19-character value keeps its first
        // 11. The string must have at least 8 characters, or substring throws
        // StringIndexOutOfBoundsException.
        String publishTime = item.getPublishTime();
        helper.setText(R.id.publishTime, publishTime.substring(0, publishTime.length() - 8));
        helper.setText(R.id.publishTime_2, publishTime.substring(0, publishTime.length() - 8));
        helper.setText(R.id.publishTime_3, publishTime.substring(0, publishTime.length() - 8));
        // The remainder cycles 0, 1, 2 down the list, for example position 5 gives 2. In the
        // single-image case, remainders 0 and 1 use the small-image sub-layout and 2 uses the wide
        // one, so every third such row is wide.
        int position = helper.getAdapterPosition();
        int type = position % 3;
        Log.w("hfydemo",position+"--"+type+ item.getTitle());
        RelativeLayout rlAll1;
        LinearLayout rlAll2;
        LinearLayout rlAll3;
        rlAll1 = helper.getView(R.id.all_1);
        rlAll2 = helper.getView(R.id.all_2);
        rlAll3 = helper.getView(R.id.all_3);
        ImageView centerStart_1 = helper.getView(R.id.center_start_1);
        ImageView centerStart_2 = helper.getView(R.id.center_start_2);
        //图集
        RecyclerView rvImg3 = (RecyclerView) helper.getView(R.id.rv_img_3);
        // Touches on the nested image grid are handed to the row's own itemView, so the row reacts
        // to them instead of the inner RecyclerView taking them.
        rvImg3.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return helper.itemView.onTouchEvent(event);
            }
        });
        // Type "1" is a regular article. Its layout depends first on whether there is any title
        // image, then on the show type, then on the number of image URLs.
        if (item.getType().equals("1")) {
            // With no title image the text-only form of sub-layout 2 is used. A video URL brings
            // back the image view with the video cover, the video label and the play marker.
            // Without a video, a live flag of "1" shows only the live label.
            if (item.getTitleImgUrl().equals("")) {
                rlAll1.setVisibility(View.GONE);
                rlAll2.setVisibility(View.VISIBLE);
                rlAll3.setVisibility(View.GONE);
                helper.setText(R.id.title2, item.getTitle());
                ImageView titleImgUrl = helper.getView(R.id.titleImgUrl2);
                titleImgUrl.setVisibility(View.GONE);
                if (item.getVideoUrl().equals("")) {
                    if (item.getLive_online().equals("1")) {
                        helper.getView(R.id.type_2).setVisibility(View.VISIBLE);
                        helper.setText(R.id.type_2, "直播");
                        centerStart_2.setVisibility(View.GONE);
                    } else {
                        helper.getView(R.id.type_2).setVisibility(View.GONE);
                        centerStart_2.setVisibility(View.GONE);

                    }
                } else {
                    titleImgUrl.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(item.getVideoImg()).placeholder(R.mipmap.small_zwimg).
                            bitmapTransform(new RoundedCornersTransformation(mContext, 5, 0)).into(titleImgUrl);
                    helper.getView(R.id.type_2).setVisibility(View.VISIBLE);
                    helper.setText(R.id.type_2, "视频");
                    centerStart_2.setVisibility(View.VISIBLE);
                }

            } else {
                // Show type "2" forces the grid. The grid uses the item's pics list rather than
                // the split title URLs.
                if (item.getShowType().equals("2")) {
                    rlAll1.setVisibility(View.GONE);
                    rlAll2.setVisibility(View.GONE);
                    rlAll3.setVisibility(View.VISIBLE);
                    helper.setText(R.id.title3, item.getTitle());
                    helper.getView(R.id.type_3).setVisibility(View.GONE);
                    // A new GridLayoutManager and adapter are set on every bind, replacing
                    // whatever the recycled row held for its previous item.
                    rvImg3.setLayoutManager(new GridLayoutManager(mContext, 3));
                    rvImg3.setAdapter(new Rv_img_3Adapter(item.getPics()));
                    if (item.getLive_online().equals("1")) {
                        helper.getView(R.id.type_3).setVisibility(View.VISIBLE);
                        helper.setText(R.id.type_3, "直播");
                    } else {
                        helper.getView(R.id.type_3).setVisibility(View.GONE);

                    }
                } else {
                    // One image URL gives a single picture, whose size depends on the row's
                    // position remainder. Several URLs give the grid in the else branch.
                    if (mLists.size() == 1) {
                        if (type == 0 || type == 1) {
                            rlAll2.setVisibility(View.GONE);
                            rlAll1.setVisibility(View.VISIBLE);
                            rlAll3.setVisibility(View.GONE);
                            helper.setText(R.id.title, item.getTitle());
                            ImageView titleImgUrl = helper.getView(R.id.titleImgUrl);
                            // Without a video the title image is the cover and the play marker
                            // stays hidden. With a video the video cover is used and the play
                            // marker is shown. The live label wins over the video label when the
                            // live flag is "1".
                            if (item.getVideoUrl().equals("")){
                                if (item.getLive_online().equals("1")) {

                                    Glide.with(mContext).load(item.getTitleImgUrl()).placeholder(R.mipmap.small_zwimg).
                                            bitmapTransform(new RoundedCornersTransformation(mContext, 5, 0)).into(titleImgUrl);
                                    helper.getView(R.id.type).setVisibility(View.VISIBLE);
                                    helper.setText(R.id.type, "直播");
                                    centerStart_1.setVisibility(View.GONE);

                                }else {
                                    Glide.with(mContext).load(item.getTitleImgUrl()).placeholder(R.mipmap.small_zwimg).
                                            bitmapTransform(new RoundedCornersTransformation(mContext, 5, 0)).into(titleImgUrl);
                                    helper.getView(R.id.type).setVisibility(View.GONE);
                                    centerStart_1.setVisibility(View.GONE);
                                }
                            }else{
                                if (item.getLive_online().equals("1")) {

                                    Glide.with(mContext).load(item.getVideoImg()).placeholder(R.mipmap.small_zwimg).
                                            bitmapTransform(new RoundedCornersTransformation(mContext, 5, 0)).into(titleImgUrl);
                                    helper.getView(R.id.type).setVisibility(View.VISIBLE);
                                    helper.setText(R.id.type, "直播");
                                    centerStart_1.setVisibility(View.VISIBLE);

                                }else {
                                    Glide.with(mContext).load(item.getVideoImg()).placeholder(R.mipmap.small_zwimg).
                                            bitmapTransform(new RoundedCornersTransformation(mContext, 5, 0)).into(titleImgUrl);
                                    helper.getView(R.id.type).setVisibility(View.VISIBLE);
                                    helper.setText(R.id.type, "视频");
                                    centerStart_1.setVisibility(View.VISIBLE);
                                }

                            }

                        } else if (type == 2) {
                            rlAll1.setVisibility(View.GONE);
                            rlAll2.setVisibility(View.VISIBLE);
                            rlAll3.setVisibility(View.GONE);
                            helper.setText(R.id.title2, item.getTitle());
                            ImageView titleImgUrl = helper.getView(R.id.titleImgUrl2);
                            titleImgUrl.setVisibility(View.VISIBLE);
                            if (item.getVideoUrl().equals("")) {
                                if (item.getLive_online().equals("1")) {

                                    // Replacing ".w300.h200" with ".w1200.h360" turns a URL such
                                    // as "x.w300.h200.jpg" into "x.w1200.h360.jpg" for the wide
                                    // slot. A URL without that segment is loaded unchanged.
                                    Glide.with(mContext).load(item.getTitleImgUrl().replace(".w300.h200",".w1200.h360")).placeholder(R.mipmap.banner_long_zt_zwimg)
                                            .bitmapTransform(new RoundedCornersTransformation(mContext, 5, 0)).into(titleImgUrl);
                                    helper.getView(R.id.type_2).setVisibility(View.VISIBLE);
                                    helper.setText(R.id.type_2, "直播");
                                    centerStart_2.setVisibility(View.GONE);
                                } else {
                                    Glide.with(mContext).load(item.getTitleImgUrl().replace(".w300.h200",".w1200.h360")).placeholder(R.mipmap.banner_long_zt_zwimg).
                                            bitmapTransform(new RoundedCornersTransformation(mContext, 5, 0)).into(titleImgUrl);
                                    helper.getView(R.id.type_2).setVisibility(View.GONE);
                                    centerStart_2.setVisibility(View.GONE);
                                }
                            } else {
                                if (item.getLive_online().equals("1")) {

                                    Glide.with(mContext).load(item.getVideoImg()).placeholder(R.mipmap.banner_long_zt_zwimg).
                                            bitmapTransform(new RoundedCornersTransformation(mContext, 5, 0)).into(titleImgUrl);
                                    helper.getView(R.id.type_2).setVisibility(View.VISIBLE);
                                    helper.setText(R.id.type_2, "直播");
                                    centerStart_2.setVisibility(View.VISIBLE);
                                } else {
                                    Glide.with(mContext).load(item.getVideoImg()).placeholder(R.mipmap.banner_long_zt_zwimg).
                                            bitmapTransform(new RoundedCornersTransformation(mContext, 5, 0)).into(titleImgUrl);
                                    helper.getView(R.id.type_2).setVisibility(View.VISIBLE);
                                    helper.setText(R.id.type_2, "视频");
                                    centerStart_2.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    } else {
                        // Two or more URLs fill the grid with the split list itself. The type
                        // label appears only when the live flag is "1".
                        rlAll1.setVisibility(View.GONE);
                        rlAll2.setVisibility(View.GONE);
                        rlAll3.setVisibility(View.VISIBLE);
                        helper.setText(R.id.title3, item.getTitle());
                        helper.getView(R.id.type_3).setVisibility(View.GONE);
                        rvImg3.setLayoutManager(new GridLayoutManager(mContext, 3));
                        rvImg3.setAdapter(new Rv_img_3Adapter(mLists));
                        if (item.getLive_online().equals("1")) {
                            helper.getView(R.id.type_3).setVisibility(View.VISIBLE);
                            helper.setText(R.id.type_3, "直播");
                        } else {
                            helper.getView(R.id.type_3).setVisibility(View.GONE);

                        }
                    }
                }
            }

        } else if (item.getType().equals("2")) {
            //专题
            rlAll1.setVisibility(View.GONE);
            // Type "2" always uses layout 2; with no title image the label and play marker are hidden,
            // otherwise the label depends on whether a video URL is present.
            rlAll3.setVisibility(View.GONE);
            rlAll2.setVisibility(View.VISIBLE);
            helper.setText(R.id.title2, item.getTitle());
            ImageView titleImgUrl = helper.getView(R.id.titleImgUrl2);

            if (item.getTitleImgUrl().equals("")) {
                titleImgUrl.setVisibility(View.GONE);
                helper.getView(R.id.type_2).setVisibility(View.GONE);
                centerStart_2.setVisibility(View.GONE);
            } else {
                titleImgUrl.setVisibility(View.VISIBLE);
                if (item.getVideoUrl().equals("")) {
                    // A topic with an image but no video gets the widened title image and the
                    // topic label. A topic with a video shows its cover, the video label and the
                    // play marker.
                    Glide.with(mContext).load(item.getTitleImgUrl().replace(".w300.h200",".w1200.h360")).placeholder(R.mipmap.banner_long_zt_zwimg).
                            bitmapTransform(new RoundedCornersTransformation(mContext, 5, 0)).into(titleImgUrl);
                    helper.getView(R.id.type_2).setVisibility(View.VISIBLE);
                    helper.setText(R.id.type_2, "专题");
                    centerStart_2.setVisibility(View.GONE);
                } else {
                    Glide.with(mContext).load(item.getVideoImg()).placeholder(R.mipmap.banner_long_zt_zwimg).
                            bitmapTransform(new RoundedCornersTransformation(mContext, 5, 0)).into(titleImgUrl);
                    helper.getView(R.id.type_2).setVisibility(View.VISIBLE);
                    helper.setText(R.id.type_2, "视频");
                    centerStart_2.setVisibility(View.VISIBLE);
                }
            }
        } else if (item.getType().equals("3")) {
            rlAll1.setVisibility(View.GONE);
            rlAll2.setVisibility(View.GONE);
            rlAll3.setVisibility(View.VISIBLE);

            helper.setText(R.id.title3, item.getTitle());
            helper.getView(R.id.type_3).setVisibility(View.VISIBLE);
            helper.setText(R.id.type_3, "图集");
            rvImg3.setLayoutManager(new GridLayoutManager(mContext, 3));
            rvImg3.setAdapter(new Rv_img_3Adapter(mLists));
        }


    }

    /**
     * Fills one grid cell per image URL string, each loaded with the same rounded-corner
     * transformation and the small placeholder.
     */
    private class Rv_img_3Adapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public Rv_img_3Adapter(@Nullable List<String> data) {
            super(R.layout.item_rv_img_3, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            ImageView img = helper.getView(R.id.img);
            Glide.with(mContext).load(item.toString()).placeholder(R.mipmap.small_zwimg)
                    .bitmapTransform(new RoundedCornersTransformation(mContext, 5, 0)).into(img);
        }
    }
}
