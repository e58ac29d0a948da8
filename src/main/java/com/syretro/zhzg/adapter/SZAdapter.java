/*
 * Binds news list items into rows that contain three alternative layouts, all_1, all_2 and all_3,
 * each with its own title, label, hit-count and source views. For types "1", "2" and "3", the item
 * type and its image data choose which layout is visible. Type "2" (topics) uses all_2, and type
 * "3" (galleries) uses all_3 with a three-column image grid. Type "1" decides by whether a title
 * image exists, by the show type, by the number of title images and, for a single image, by row
 * position. Inside the chosen layout, a label and a center play icon follow the video URL, the
 * live flag and the tag id. The nested Rv_img_3Adapter loads each grid image.
 */
package com.syretro.zhzg.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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

public class SZAdapter extends BaseQuickAdapter<HomeNewsListBean.ListBean, BaseViewHolder> {
    public SZAdapter(@Nullable List<HomeNewsListBean.ListBean> data) {
        super(R.layout.item_home_news, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeNewsListBean.ListBean item) {
        // Title images are separated by the two-character delimiter ",,". For example, "a,,b,,c"
        // gives three entries, while an empty string gives one empty entry, which later counts as
        // a single picture.
        final List<String> listPic = Arrays.asList(item.getTitleImgUrl().split(",,"));
        LinearLayout see_1 = (LinearLayout) helper.getView(R.id.see_1);
        LinearLayout see_2 = (LinearLayout) helper.getView(R.id.see_2);
        LinearLayout see_3 = (LinearLayout) helper.getView(R.id.see_3);
        // The hit count is written into all three layouts because the visible layout is chosen
        // only later.
        helper.setText(R.id.num_1, item.getHits_num() + "");
        helper.setText(R.id.num_2, item.getHits_num() + "");
        helper.setText(R.id.num_3, item.getHits_num() + "");
        // The hit-count groups in all three layouts are hidden when the count is empty or "0" and
        // shown otherwise.
        if (item.getHits_num().equals("") || item.getHits_num().equals("0") || TextUtils.isEmpty(item.getHits_num())) {
            see_1.setVisibility(View.GONE);
            see_2.setVisibility(View.GONE);
            see_3.setVisibility(View.GONE);
        } else {
            see_1.setVisibility(View.VISIBLE);
            see_2.setVisibility(View.VISIBLE);
            see_3.setVisibility(View.VISIBLE);
        }

        String editor = "";
        if (item.getEditor().isEmpty()) {
            if (item.getAuthor().isEmpty()) editor = "";
            else editor = item.getAuthor();
        } else editor = item.getEditor();

        // The label written into the three editor views comes from the origin field, with a fixed
        // default name when origin is empty.
        if (item.getOrigin().isEmpty()) editor = "示例新闻台";
        else editor = item.getOrigin();

        helper.setText(R.id.editor, editor);
        helper.setText(R.id.editor_2, editor);
        helper.setText(R.id.editor_3, editor);

        String time = item.getPublishTime();
        // Drops the last eight characters of the publish time; a 19-character value keeps its
        // first 11. The value needs at least eight characters, or substring throws.
        String publishTime = time.substring(0, time.length() - 8);
        helper.setText(R.id.publishTime, publishTime);
        helper.setText(R.id.publishTime_2, publishTime);
        helper.setText(R.id.publishTime_3, publishTime);

        // The adapter position is used only to alternate layouts for type "1" items with a single
        // title image.
        int position = helper.getAdapterPosition();
        RelativeLayout all_1 = (RelativeLayout) helper.getView(R.id.all_1);
        LinearLayout all_2 = (LinearLayout) helper.getView(R.id.all_2);
        LinearLayout all_3 = (LinearLayout) helper.getView(R.id.all_3);
        ImageView center_start_1 = (ImageView) helper.getView(R.id.center_start_1);
        ImageView center_start_2 = (ImageView) helper.getView(R.id.center_start_2);
        final RecyclerView rv_img_3 = (RecyclerView) helper.getView(R.id.rv_img_3);
        // Touches on the inner image grid are passed to the row's own onTouchEvent, and its return
        // value decides whether the grid consumes them. This lets a press on the grid still reach
        // the row's handling.
        rv_img_3.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return helper.itemView.onTouchEvent(event);
            }
        });

        // Type "1" (regular news). With no title image, the row uses all_2 and shows its image
        // only when a video exists. Otherwise, show type "2" or more than one picture selects the
        // grid layout, and a single picture chooses a layout by position.
        if (item.getType().equals("1")) {
            if (item.getTitleImgUrl().equals("")) {
                all_1.setVisibility(View.GONE);
                all_2.setVisibility(View.VISIBLE);
                all_3.setVisibility(View.GONE);
                helper.setText(R.id.title2, item.getTitle());
                ImageView titleImgUrl2 = (ImageView) helper.getView(R.id.titleImgUrl2);
                // The image slot starts hidden and is shown again only in the video branch below.
                titleImgUrl2.setVisibility(View.GONE);
//                1、视频不为空则右下角直接跳出小三角 视频图片则为其图片
                if (item.getVideoUrl().equals("")) {
//              2、直播=1则小视图为“直播”
                    if (item.getLive_online().equals("1")) {
                        // Without a video, live flag "1" shows a live label and any other value
                        // hides the label. The play icon stays hidden in both cases.
                        helper.getView(R.id.type_2).setVisibility(View.VISIBLE);
                        helper.setText(R.id.type_2, "直播");
                        center_start_2.setVisibility(View.GONE);
                    } else {
                        helper.getView(R.id.type_2).setVisibility(View.GONE);
                        center_start_2.setVisibility(View.GONE);
                    }
                    // The tag id check runs after the live check, so a non-empty tag id replaces
                    // the live label text and keeps the label visible.
                    if (!item.getTagId().isEmpty()) {
                        helper.getView(R.id.type_2).setVisibility(View.VISIBLE);
                        helper.setText(R.id.type_2, item.getTagId());
                    }

                } else {
                    // With a video, the image slot shows the video cover, the label reads video
                    // and the center play icon is visible.
                    titleImgUrl2.setVisibility(View.VISIBLE);
                    // Corners are rounded with radius 5 and margin 0 by the Glide transformation,
                    // with a small placeholder while the image loads.
                    Glide.with(mContext)
                            .load(item.getVideoImg())
                            .placeholder(R.mipmap.small_zwimg)
                            .bitmapTransform(new RoundedCornersTransformation(mContext, 5, 0))
                            .into(titleImgUrl2);
                    helper.getView(R.id.type_2).setVisibility(View.VISIBLE);
                    helper.setText(R.id.type_2, "视频");
                    center_start_2.setVisibility(View.VISIBLE);
                }
            } else {
                // Show type "2" forces the grid layout and fills it from item.getPics() instead of
                // the split title images.
                if (item.getShowType().equals("2")) {
                    all_1.setVisibility(View.GONE);
                    all_2.setVisibility(View.GONE);
                    all_3.setVisibility(View.VISIBLE);
                    helper.setText(R.id.title3, item.getTitle());
                    // The label is hidden first; the live flag and the tag id then decide whether
                    // it reappears.
                    helper.getView(R.id.type_3).setVisibility(View.GONE);
                    // A new three-column GridLayoutManager and a new adapter are set on every
                    // bind, replacing whatever a recycled row held.
                    rv_img_3.setLayoutManager(new GridLayoutManager(mContext, 3));
                    rv_img_3.setAdapter(new Rv_img_3Adapter(item.getPics()));
                    if (item.getLive_online().equals("1")) {
                        helper.getView(R.id.type_3).setVisibility(View.VISIBLE);
                        helper.setText(R.id.type_3, "直播");
                    } else {
                        helper.getView(R.id.type_3).setVisibility(View.GONE);
                    }
                    if (!item.getTagId().isEmpty()) {
                        helper.getView(R.id.type_3).setVisibility(View.VISIBLE);
                        helper.setText(R.id.type_3, item.getTagId());
                    }
                } else {
                    // More than one split title image also selects the grid layout, filled from
                    // listPic.
                    if (listPic.size() != 1) {//多张图片
                        all_1.setVisibility(View.GONE);
                        all_2.setVisibility(View.GONE);
                        all_3.setVisibility(View.VISIBLE);
                        helper.setText(R.id.title3, item.getTitle());
                        helper.getView(R.id.type_3).setVisibility(View.GONE);
                        rv_img_3.setLayoutManager(new GridLayoutManager(mContext, 3));
                        rv_img_3.setAdapter(new Rv_img_3Adapter(listPic));
                        if (item.getLive_online().equals("1")) {
                            helper.getView(R.id.type_3).setVisibility(View.VISIBLE);
                            helper.setText(R.id.type_3, "直播");
                        } else {
                            helper.getView(R.id.type_3).setVisibility(View.GONE);
                        }
                        if (!item.getTagId().isEmpty()) {
                            helper.getView(R.id.type_3).setVisibility(View.VISIBLE);
                            helper.setText(R.id.type_3, item.getTagId());
                        }
                    } else {
//                    一张图片时按位置对3取余选择布局
                        switch (position % 3) {
                            case 0:
                            case 1:
                                all_2.setVisibility(View.GONE);
                                all_1.setVisibility(View.VISIBLE);
                                all_3.setVisibility(View.GONE);
                                helper.setText(R.id.title, item.getTitle());
                                ImageView titleImgUrl = (ImageView) helper.getView(R.id.titleImgUrl);
                                // In all_1, the image comes from the title image when there is no
                                // video and from the video cover when there is one. The live flag
                                // or the video sets the label, and a non-empty tag id replaces its
                                // text.
                                if (item.getVideoUrl().equals("")) {
                                    if (item.getLive_online().equals("1")) {
                                        Glide.with(mContext)
                                                .load(item.getTitleImgUrl())
                                                .placeholder(R.mipmap.small_zwimg)
                                                .bitmapTransform(new RoundedCornersTransformation(mContext, 5, 0))
                                                .into(titleImgUrl);
                                        helper.getView(R.id.type).setVisibility(View.VISIBLE);
                                        helper.setText(R.id.type, "直播");
                                        // Without a video, the play icon is hidden whether or not
                                        // the item is live.
                                        center_start_1.setVisibility(View.GONE);
                                        if (!item.getTagId().isEmpty()) {
                                            helper.getView(R.id.type).setVisibility(View.VISIBLE);
                                            helper.setText(R.id.type, item.getTagId());
                                        }
                                    } else {
                                        Glide.with(mContext)
                                                .load(item.getTitleImgUrl())
                                                .placeholder(R.mipmap.small_zwimg)
                                                .bitmapTransform(new RoundedCornersTransformation(mContext, 5, 0))
                                                .into(titleImgUrl);
                                        helper.getView(R.id.type).setVisibility(View.GONE);
                                        center_start_1.setVisibility(View.GONE);
                                        if (!item.getTagId().isEmpty()) {
                                            helper.getView(R.id.type).setVisibility(View.VISIBLE);
                                            helper.setText(R.id.type, item.getTagId());
                                        }
                                    }
                                } else {
                                    if (item.getLive_online().equals("1")) {
                                        Glide.with(mContext)
                                                .load(item.getVideoImg())
                                                .placeholder(R.mipmap.small_zwimg)
                                                .bitmapTransform(new RoundedCornersTransformation(mContext, 5, 0))
                                                .into(titleImgUrl);
                                        helper.getView(R.id.type).setVisibility(View.VISIBLE);
                                        helper.setText(R.id.type, "直播");
                                        if (!item.getTagId().isEmpty()) {
                                            helper.getView(R.id.type).setVisibility(View.VISIBLE);
                                            helper.setText(R.id.type, item.getTagId());
                                        }
                                    } else {
                                        Glide.with(mContext)
                                                .load(item.getVideoImg())
                                                .placeholder(R.mipmap.small_zwimg)
                                                .bitmapTransform(new RoundedCornersTransformation(mContext, 5, 0))
                                                .into(titleImgUrl);
                                        // A non-live video reads video, and only this branch shows
                                        // the all_1 play icon.
                                        helper.getView(R.id.type).setVisibility(View.VISIBLE);
                                        helper.setText(R.id.type, "视频");
                                        if (!item.getTagId().isEmpty()) {
                                            helper.getView(R.id.type).setVisibility(View.VISIBLE);
                                            helper.setText(R.id.type, item.getTagId());
                                        }
                                        center_start_1.setVisibility(View.VISIBLE);
                                    }
                                }
                                break;
                            case 2:
                                // Every third single-image row uses the wide layout, and its image
                                // slot is forced visible because the no-image branch above may
                                // have hidden it on a recycled row.
                                all_1.setVisibility(View.GONE);
                                all_2.setVisibility(View.VISIBLE);
                                all_3.setVisibility(View.GONE);
                                helper.setText(R.id.title2, item.getTitle());
                                ImageView titleImgUrl2 = (ImageView) helper.getView(R.id.titleImgUrl2);
                                titleImgUrl2.setVisibility(View.VISIBLE);
                                if (item.getVideoUrl().equals("")) {
                                    if (item.getLive_online().equals("1")) {
                                        // The wide layout asks for a larger image by replacing the
                                        // size marker ".w300.h200" in the URL with ".w1200.h360".
                                        // A URL without that marker loads unchanged. A wide
                                        // placeholder is used here.
                                        Glide.with(mContext)
                                                .load(item.getTitleImgUrl().replace(".w300.h200", ".w1200.h360"))
                                                .placeholder(R.mipmap.banner_long_zt_zwimg)
                                                .bitmapTransform(new RoundedCornersTransformation(mContext, 5, 0))
                                                .into(titleImgUrl2);
                                        helper.getView(R.id.type_2).setVisibility(View.VISIBLE);
                                        helper.setText(R.id.type_2, "直播");
                                        center_start_2.setVisibility(View.GONE);
                                        if (!item.getTagId().isEmpty()) {
                                            helper.getView(R.id.type_2).setVisibility(View.VISIBLE);
                                            helper.setText(R.id.type_2, item.getTagId());
                                        }
                                    } else {
                                        Glide.with(mContext)
                                                .load(item.getTitleImgUrl().replace(".w300.h200", ".w1200.h360"))
                                                .placeholder(R.mipmap.banner_long_zt_zwimg)
                                                .bitmapTransform(new RoundedCornersTransformation(mContext, 5, 0))
                                                .into(titleImgUrl2);
                                        // With neither video nor live flag, the wide layout hides
                                        // both the label and the play icon unless a tag id brings
                                        // the label back.
                                        helper.getView(R.id.type_2).setVisibility(View.GONE);
                                        center_start_2.setVisibility(View.GONE);
                                        if (!item.getTagId().isEmpty()) {
                                            helper.getView(R.id.type_2).setVisibility(View.VISIBLE);
                                            helper.setText(R.id.type_2, item.getTagId());
                                        }
                                    }
                                } else {
                                    if (item.getLive_online().equals("1")) {
                                        // With a video, the wide layout loads the video cover as
                                        // it is, without the size-marker replacement.
                                        Glide.with(mContext)
                                                .load(item.getVideoImg())
                                                .placeholder(R.mipmap.banner_long_zt_zwimg)
                                                .bitmapTransform(new RoundedCornersTransformation(mContext, 5, 0))
                                                .into(titleImgUrl2);
                                        helper.getView(R.id.type_2).setVisibility(View.VISIBLE);
                                        helper.setText(R.id.type_2, "直播");
                                        if (!item.getTagId().isEmpty()) {
                                            helper.getView(R.id.type_2).setVisibility(View.VISIBLE);
                                            helper.setText(R.id.type_2, item.getTagId());
                                        }
                                    } else {
                                        Glide.with(mContext)
                                                .load(item.getVideoImg())
                                                .placeholder(R.mipmap.banner_long_zt_zwimg)
                                                .bitmapTransform(new RoundedCornersTransformation(mContext, 5, 0))
                                                .into(titleImgUrl2);
                                        // A non-live video shows the video label and the play icon
                                        // in the wide layout.
                                        helper.getView(R.id.type_2).setVisibility(View.VISIBLE);
                                        helper.setText(R.id.type_2, "视频");
                                        center_start_2.setVisibility(View.VISIBLE);
                                        if (!item.getTagId().isEmpty()) {
                                            helper.getView(R.id.type_2).setVisibility(View.VISIBLE);
                                            helper.setText(R.id.type_2, item.getTagId());
                                        }
                                    }
                                }
                                break;
                        }
                    }
                }

            }
        } else if (item.getType().equals("2")) {//专题
            // Topics always use the wide layout, with their title in all_2.
            all_1.setVisibility(View.GONE);
            all_3.setVisibility(View.GONE);
            all_2.setVisibility(View.VISIBLE);
            helper.setText(R.id.title2, item.getTitle());
            ImageView titleImgUrl2 = (ImageView) helper.getView(R.id.titleImgUrl2);
            // With no title image, the image, label and play icon are all hidden and the tag id is
            // not shown.
            if (item.getTitleImgUrl().equals("")) {
                titleImgUrl2.setVisibility(View.GONE);
                helper.getView(R.id.type_2).setVisibility(View.GONE);
                center_start_2.setVisibility(View.GONE);
            } else {
                titleImgUrl2.setVisibility(View.VISIBLE);
                // Without a video, the widened title image is labeled as a topic. With a video,
                // the cover is labeled video and the play icon is shown. In both cases a non-empty
                // tag id replaces the label text.
                if (item.getVideoUrl().equals("")) {
                    Glide.with(mContext)
                            .load(item.getTitleImgUrl().replace(".w300.h200", ".w1200.h360"))
                            .placeholder(R.mipmap.banner_long_zt_zwimg)
                            .bitmapTransform(new RoundedCornersTransformation(mContext, 5, 0))
                            .into(titleImgUrl2);
                    helper.getView(R.id.type_2).setVisibility(View.VISIBLE);
                    helper.setText(R.id.type_2, "专题");
                    if (!item.getTagId().isEmpty()) {
                        helper.getView(R.id.type_2).setVisibility(View.VISIBLE);
                        helper.setText(R.id.type_2, item.getTagId());
                    }
                } else {
                    Glide.with(mContext)
                            .load(item.getVideoImg())
                            .placeholder(R.mipmap.banner_long_zt_zwimg)
                            .bitmapTransform(new RoundedCornersTransformation(mContext, 5, 0))
                            .into(titleImgUrl2);
                    helper.getView(R.id.type_2).setVisibility(View.VISIBLE);
                    helper.setText(R.id.type_2, "视频");
                    center_start_2.setVisibility(View.VISIBLE);
                    if (!item.getTagId().isEmpty()) {
                        helper.getView(R.id.type_2).setVisibility(View.VISIBLE);
                        helper.setText(R.id.type_2, item.getTagId());
                    }
                }
            }
        } else if (item.getType().equals("3")) {//图集
            // Galleries use the grid layout with a gallery label, replaced by the tag id when
            // present.
            all_1.setVisibility(View.GONE);
            all_2.setVisibility(View.GONE);
            all_3.setVisibility(View.VISIBLE);
            helper.setText(R.id.title3, item.getTitle());
            helper.getView(R.id.type_3).setVisibility(View.VISIBLE);
            helper.setText(R.id.type_3, "图集");
            if (!item.getTagId().isEmpty()) {
                helper.getView(R.id.type_3).setVisibility(View.VISIBLE);
                helper.setText(R.id.type_3, item.getTagId());
            }
            // The grid shows the split title images, so an item whose titleImgUrl is empty
            // produces one grid cell with an empty URL.
            rv_img_3.setLayoutManager(new GridLayoutManager(mContext, 3));
            rv_img_3.setAdapter(new Rv_img_3Adapter(listPic));
        }
    }

    /**
     * Nested adapter for the three-column grid. Each String item is an image URL, loaded with
     * radius-5 rounded corners and a small placeholder.
     */
    private class Rv_img_3Adapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public Rv_img_3Adapter(@Nullable List<String> data) {
            super(R.layout.item_rv_img_3, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            ImageView img = (ImageView) helper.getView(R.id.img);
            Glide.with(mContext)
                    .load(item.toString())
                    .placeholder(R.mipmap.small_zwimg)
                    .bitmapTransform(new RoundedCornersTransformation(mContext, 5, 0))
                    .into(img);
        }
    }
}
