/*
 * Binds incident report items into list rows: it fills the reporter avatar, name, time, tag,
 * content, address and status, then decides which optional sections each row shows from the item's
 * data. Those sections are a rating prompt for the user's own reports, a handling-reply block with
 * up to three result thumbnails, an image grid for type "1" and a video cover for type "3". Taps
 * start CXActivity, PhotoViewer or CXMediaVideoActivity through intents, while a tap on the rating
 * button goes to an OnItemReplyClickListener registered by the host. Rows are recycled, so each
 * optional section is explicitly shown or hidden on every bind.
 */
package com.syretro.zhzg.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syretro.zhzg.R;
import com.syretro.zhzg.bean.IncidentBean;
import com.syretro.zhzg.ui.CXActivity;
import com.syretro.zhzg.ui.CXMediaVideoActivity;
import com.syretro.zhzg.util.CXStatus;
import com.syretro.zhzg.view.CircleImageView;
import com.syretro.zhzg.view.photo.viewer.PhotoViewer;
import com.syretro.zhzg.view.sudoku.NineGridAdapter;
import com.syretro.zhzg.view.sudoku.NineGridLayoutManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ReportAdapter extends BaseQuickAdapter<IncidentBean, BaseViewHolder> {
    /**
     * When true, rows may show the rating section. It is set only by the two-argument constructor
     * and does not change afterwards.
     */
    private boolean isMine = false;

    /**
     * Leaves isMine false, so every row hides the rating section.
     */
    public ReportAdapter(@Nullable List<IncidentBean> data) {
        super(R.layout.item_intc_report, data);
    }

    public ReportAdapter(@Nullable List<IncidentBean> data, boolean isMine) {
        super(R.layout.item_intc_report, data);
        this.isMine = isMine;
    }

    @Override
    protected void convert(BaseViewHolder helper, final IncidentBean item) {
        CircleImageView report_ico = (CircleImageView) helper.getView(R.id.report_ico);
        // The avatar uses the same local image while loading, on error and when the URL is null.
        Glide.with(mContext).load(item.getUserImage())
                .error(R.mipmap.p5_01)
                .fallback(R.mipmap.p5_01)
                .placeholder(R.mipmap.p5_01)
                .fitCenter().into(report_ico);
        // An empty reporter name or address falls back to a fixed label, and CXStatus turns the
        // status code into display text.
        helper.setText(R.id.report_sendor, item.getReportMan().isEmpty() ? "暂无昵称" : item.getReportMan())
                .setText(R.id.report_datetime, item.getReportTime())
                .setText(R.id.report_tag, item.getGovTagName())
                .setText(R.id.report_content, item.getInfo())
                .setText(R.id.report_address, item.getAddress().isEmpty() ? "未上传位置信息" : item.getAddress())
                .setText(R.id.report_state, CXStatus.getStatus(item.getStatus()));
        // A tap on the whole row opens CXActivity with the item id under the extra key "id".
        helper.setOnClickListener(R.id.cx_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CXActivity.class);
                intent.putExtra("id", item.getId());
                mContext.startActivity(intent);
            }
        });
        // The rating section depends on two fields. With a blank (after trim) evaluation level and
        // a non-empty reply, the button is enabled and forwards the item. With both present, the
        // chosen level is shown and the button is disabled. In every other case the section is
        // hidden. In this library, setGone(id, true) makes a view visible and false sets it to
        // GONE.
        if (isMine) {
            helper.setGone(R.id.report_lay, true);
            if (item.getEvalLevel().trim().isEmpty() && !item.getMainOrganInfo().isEmpty()) {
                helper.setText(R.id.report_rep, "对处理结果满意吗？");
                // The button is enabled again here because a recycled row may still hold a button
                // that an already-rated item disabled.
                helper.getView(R.id.report_rebtn).setEnabled(true);
                helper.setText(R.id.report_rebtn, "评价");
                helper.setOnClickListener(R.id.report_rebtn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is optional; with none registered, the tap does nothing.
                        if (listener != null) listener.onItemReplyClick(item);
                    }
                });
            } else if (!item.getEvalLevel().trim().isEmpty() && !item.getMainOrganInfo().isEmpty()) {
                helper.setText(R.id.report_rep, "已评价：" + item.getEvalLevelName());
                Button report_rebtn = helper.getView(R.id.report_rebtn);
                report_rebtn.setEnabled(false);
                helper.setText(R.id.report_rebtn, "已评价");
            } else helper.setGone(R.id.report_lay, false);
        } else helper.setGone(R.id.report_lay, false);
        ImageView[] report_ims = new ImageView[]{helper.getView(R.id.report_im1),
                helper.getView(R.id.report_im2), helper.getView(R.id.report_im3)};
        // All three thumbnails start invisible on each bind, so a recycled row does not keep
        // images from an earlier item. Only the slots filled below become visible again.
        report_ims[0].setVisibility(View.INVISIBLE);
        report_ims[1].setVisibility(View.INVISIBLE);
        report_ims[2].setVisibility(View.INVISIBLE);
        // The reply block appears only when reply text exists. The last label names the department
        // when one is set, and otherwise names the person who handled the report.
        if (!item.getMainOrganInfo().isEmpty()) {
            helper.setGone(R.id.report_orgut, true);
            helper.setText(R.id.report_org, "回复内容：" + item.getMainOrganInfo())
                    .setText(R.id.report_org_time, "处理时间：" + item.getMainOrganHanldeTime())
                    .setText(R.id.report_org_name, item.getMainOrganName().isEmpty() ? "处理人：" + item.getFinishPeople() : "处理部门：" + item.getMainOrganName());
            if (!item.getMainOrganPic().trim().isEmpty()) {
                helper.setGone(R.id.report_dispose, true);
                helper.setGone(R.id.report_dispose1, true);
                // Result images are comma-separated. For example, "a,b,c,d,e" yields five URLs,
                // which shows the more-indicator, loads only a, b and c into the thumbnails, and
                // sets the count label to 5.
                final String[] ime = item.getMainOrganPic().split(",");//处理后图片
                final ArrayList<String> ims = new ArrayList<>();
                ims.addAll(Arrays.asList(ime));
                if (ims.size() <= 3) helper.setGone(R.id.report_thanmore, false);
                else helper.setGone(R.id.report_thanmore, true);
                for (int i = 0; i < ime.length; i++) {
                    Glide.with(mContext).load(ime[i])
                            .error(R.mipmap.default_ic)
                            .fallback(R.mipmap.default_ic)
                            .placeholder(R.mipmap.default_ic)
                            .fitCenter().into(report_ims[i]);
                    // pos is copied into a final local so that each click handler opens the viewer
                    // at its own index within the full list ims.
                    final int pos = i;
                    report_ims[i].setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, PhotoViewer.class);
                            intent.putStringArrayListExtra("urls", ims);
                            intent.putExtra("page", pos);
                            mContext.startActivity(intent);
                        }
                    });
                    report_ims[i].setVisibility(View.VISIBLE);
                    // The loop stops after index 2, so at most three thumbnails are bound however
                    // many URLs exist.
                    if (i == 2) break;
                }
                helper.setText(R.id.report_imnum, "处理后图片：" + ime.length + "张");
            } else {
                helper.setGone(R.id.report_dispose, false);
                helper.setGone(R.id.report_dispose1, false);
            }
        } else helper.setGone(R.id.report_orgut, false);
        // Type "1" carries comma-separated image URLs. Entries that do not start with "http" get
        // the fixed server prefix, and a fresh NineGridLayoutManager and NineGridAdapter are set
        // on every bind.
        if (item.getType().equals("1")) {
            RecyclerView img_mul = helper.getView(R.id.report_imgViews);
            String[] str_img = item.getUrl().split(",");
            String[] imgUrls = new String[str_img.length];
            for (int i = 0; i < str_img.length; i++) {
                if (str_img[i].startsWith("http")) imgUrls[i] = str_img[i];
                else imgUrls[i] = "http://203.0.113.10:9022" + str_img[i];
            }
            helper.setGone(R.id.report_imgViews, true);
            img_mul.setLayoutManager(new NineGridLayoutManager(mContext));//设置宫格布局管理器
            NineGridAdapter nineGridAdapter = new NineGridAdapter(mContext, imgUrls);
            img_mul.setAdapter(nineGridAdapter);
        } else helper.setGone(R.id.report_imgViews, false);
        // Type "3" is a video. The cover and the video URL follow the same prefix rule, and a tap
        // on the player passes the resolved URL to CXMediaVideoActivity under "url".
        if (item.getType().equals("3")) {
            helper.setGone(R.id.report_player, true);
            Glide.with(mContext).load(item.getAppVideoImage().startsWith("http") ?
                    item.getAppVideoImage() : "http://203.0.113.10:9022" + item.getAppVideoImage())
                    .placeholder(R.mipmap.video_zwimg)
                    .into((ImageView) helper.getView(R.id.report_play));
            helper.setOnClickListener(R.id.report_player, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, CXMediaVideoActivity.class);
                    intent.putExtra("url", item.getUrl().startsWith("http") ? item.getUrl() : "http://203.0.113.10:9022" + item.getUrl());
                    mContext.startActivity(intent);
                }
            });
        } else helper.setGone(R.id.report_player, false);
    }

    /**
     * Callback for the rating button, null until setOnItemReplyClickListener is called.
     */
    OnItemReplyClickListener listener;

    /**
     * The host implements this to handle a rating request for one item.
     */
    public interface OnItemReplyClickListener {
        void onItemReplyClick(IncidentBean item);
    }

    public void setOnItemReplyClickListener(OnItemReplyClickListener listener) {
        this.listener = listener;
    }

}
