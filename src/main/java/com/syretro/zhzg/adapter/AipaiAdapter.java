/*
 * Binds each AipaiBean post into a list row showing the sender, a trimmed time, expandable text,
 * like and comment counts, an avatar and a nine-grid of photos. Tapping the row opens
 * AiPaiDetailActivity with the post id. Tapping the like box posts the user's data and the post id
 * as JSON, with the stored access token, to the like endpoint. Only a successful reply flips the
 * bean's cxdz marker and changes its dz count, so the bean stays the source for every later
 * rebind. Login state, the user and the token all come from the one SpUtil built in the
 * constructor.
 */
package com.syretro.zhzg.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.syretro.zhzg.R;
import com.syretro.zhzg.bean.AipaiBean;
import com.syretro.zhzg.bean.ReturnBean;
import com.syretro.zhzg.ui.AiPaiDetailActivity;
import com.syretro.zhzg.util.MCallBack;
import com.syretro.zhzg.util.SpUtil;
import com.syretro.zhzg.view.CircleImageView;
import com.syretro.zhzg.view.sudoku.NineGridAdapter;
import com.syretro.zhzg.view.sudoku.NineGridLayoutManager;
import com.lcodecore.tkrefreshlayout.utils.DensityUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

import krt.wid.util.MToast;
import krt.wid.util.ParseJsonUtil;

import org.json.JSONObject;

public class AipaiAdapter extends BaseQuickAdapter<AipaiBean, BaseViewHolder> {
    /**
     * The host fragment supplies the context for SpUtil and the toasts, and the activity handed to
     * MCallBack.
     */
    Fragment fragment;
    int drawableSize;
    SpUtil sp;

    /**
     * The same request goes out whether the post is being liked or unliked; which way the state
     * flips on success depends only on the bean's current cxdz.
     */
    String url = "https://api.example/zhsqapp/apiAjax/apAjax!apDz.do";

    public AipaiAdapter(List<AipaiBean> data, Fragment fragment) {
        super(R.layout.item_intc_aipai, data);
        this.fragment = fragment;
        this.sp = new SpUtil(fragment.getContext());

        drawableSize = DensityUtil.dp2px(fragment.getContext(), 21);
    }

    @Override
    protected void convert(final BaseViewHolder helper, AipaiBean item) {
        helper.setText(R.id.aipai_sendor, item.getNc_name());
        // Drops the last five characters of the time string, so the value must be at least five
        // characters long or substring throws.
        helper.setText(R.id.aipai_datetime, item.getTime().substring(0, item.getTime().length() - 5));
        RecyclerView recyclerView = helper.getView(R.id.aipai_imgViews);
        ExpandableTextView tvReason = helper.getView(R.id.aipai_content);
        tvReason.bind(item);
        tvReason.setContent(item.getContent());
        // The counts are turned into strings because the holder's setText overload that takes an
        // int treats it as a string resource id.
        helper.setText(R.id.aipai_zan, item.getDz() + "");
        helper.setText(R.id.aipai_comment, item.getCount() + "");

        CircleImageView imageView = helper.getView(R.id.aipai_ico);
        Glide.with(mContext).load(item.getUrl()).error(R.mipmap.p5_01).fallback(R.mipmap.p5_01)
                .placeholder(R.mipmap.p5_01).fitCenter().into(imageView);

        final CheckBox zan = helper.getView(R.id.aipai_zan);
        // An empty cxdz means the current user has not liked the post, and any other value shows
        // the box checked and red. Both branches set colour and check state explicitly because a
        // recycled row still carries the previous item's state.
        if (item.getCxdz().equals("")) {
            zan.setTextColor(Color.parseColor("#777777"));
            zan.setChecked(false);
        } else {
            zan.setTextColor(Color.parseColor("#ff4040"));
            zan.setChecked(true);
        }

        helper.setOnClickListener(R.id.aipai_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AiPaiDetailActivity.class);
                intent.putExtra("ap_id", item.getId());
                mContext.startActivity(intent);
            }
        });

        helper.setOnClickListener(R.id.aipai_zan, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a login no request is sent.
                if (!sp.getIsLogin()) {
                    MToast.showToast(fragment.getContext(), "您当前并未登录，请先登录");
                    // the click already toggled the box, undo it
                    zan.setChecked(!zan.isChecked());
                    return;
                }
                ReturnBean bean = sp.getUserBean();

                // HttpParam picks up the token when it is built; the user's avatar url, name and
                // id plus the post id fill the rest.
                HttpParam param = new HttpParam();
                param.grurl = bean.getGrurl();
                param.name = bean.getName();
                param.gr_id = bean.getId();
                param.ap_id = item.getId();

                // The clicked view is the like CheckBox itself, so the callback changes the same
                // widget that received the click.
                final CheckBox box = (CheckBox) v;
                OkGo.<JSONObject>post(url)
                        .headers("accessToken", sp.getToken())
                        .upJson(ParseJsonUtil.toJson(param))
                        .execute(new MCallBack<JSONObject>(fragment.getActivity()) {
                            @Override
                            public void onSuccess(Response<JSONObject> response) {
                                // Success inverts the bean's like state and count. For example,
                                // cxdz empty with dz 3 becomes cxdz "selected" with dz 4, and a
                                // second successful tap returns it to empty with 3.
                                if (response.isSuccessful()) {
                                    if (item.getCxdz().equals("")) {//点赞
                                        item.setCxdz("selected");
                                        item.setDz(item.getDz() + 1);
                                        box.setTextColor(Color.parseColor("#ff4040"));
                                        box.setChecked(true);
                                    } else {//取消点赞
                                        item.setCxdz("");
                                        item.setDz(item.getDz() - 1);
                                        box.setTextColor(Color.parseColor("#777777"));
                                        box.setChecked(false);
                                    }
                                    // The count text is refreshed from the bean, and rows bound
                                    // later read the same updated bean.
                                    helper.setText(R.id.aipai_zan, item.getDz() + "");
                                } else {
                                    // A reply that is not successful undoes the toggle the click
                                    // made and leaves the bean unchanged.
                                    box.setChecked(!box.isChecked());
                                }
                            }

                            @Override
                            public void onError(Response<JSONObject> response) {
                                super.onError(response);
                                // Errors also revert the click's toggle, after MCallBack's own
                                // error handling has run.
                                box.setChecked(!box.isChecked());
                            }
                        });
            }
        });

        // Photo urls arrive as one comma-separated string, and a blank string hides the grid.
        if (item.getPhoto().trim().isEmpty()) {
            helper.setGone(R.id.aipai_imgViews, false);
        } else {
            String[] urls = item.getPhoto().split(",");
            // split drops trailing empty strings, so a value such as ",," gives zero urls and also
            // hides the grid.
            if (urls.length == 0) {
                helper.setGone(R.id.aipai_imgViews, false);
            } else {
                helper.setGone(R.id.aipai_imgViews, true);
                // A new layout manager and adapter are set on every bind because the RecyclerView
                // belongs to a recycled row and may still hold the previous post's images.
                recyclerView.setLayoutManager(new NineGridLayoutManager(mContext));
                recyclerView.setAdapter(new NineGridAdapter(mContext, urls));
            }
        }
    }

    /**
     * Request body for the like call, turned into JSON by ParseJsonUtil. As an inner class it
     * reads the token from the adapter's SpUtil when created, so it can only be built from an
     * adapter instance.
     */
    public class HttpParam {
        public String token = sp.getToken();
        public String grurl = "";
        public String name = "";
        public String gr_id = "";
        public String ap_id = "";
    }
}
