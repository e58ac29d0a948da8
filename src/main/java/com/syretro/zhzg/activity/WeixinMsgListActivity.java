/*
 * Lists the message groups of the account given by the "WeiXinId" extra, loading pages from the
 * "wxmsglist" endpoint. start holds the next page to ask for. Each successful page below 6 is
 * wrapped in a new bean, appended to mList, and handed to the adapter. Every group row holds a
 * nested list of items, and tapping an item opens h_WebActivity with its href. Pull-to-refresh
 * resets start and mList; load-more turns off the refresh gesture until the response arrives.
 */
package com.syretro.zhzg.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaeger.library.StatusBarUtil;
import com.syretro.zhzg.R;
import com.syretro.zhzg.base.BaseActivity;
import com.syretro.zhzg.base.Constant;
import com.syretro.zhzg.bean.WeiXinMsgListBean;
import com.syretro.zhzg.util.MCallBack;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import krt.wid.http.Result;
import krt.wid.util.MToast;

public class WeixinMsgListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener{

    @BindView(R.id.Rv_MsgList)
    RecyclerView RvMsgList;
    @BindView(R.id.mtitle)
    TextView mtitle;
    @BindView(R.id.esc)
    ImageView esc;
    String WeiXinId;
    String WeiXinName;
    /**
     * Overwritten with the nested list of whichever row was bound last.
     */
    private RecyclerView recyclerView;
    WeiXinMsgListBean weiXinMsgListBean;
    WeixinMsgListAdapter weixinMsgListAdapter;
    /**
     * Replaced on every bind, like recyclerView, so it refers to the last bound row's items.
     */
    WxItemMsgAdapter itemMsgAdapter;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Next page to request. It is raised only after a successful page below 6, so a failed
     * load-more retries the same page.
     */
    int start=1;
    /**
     * One bean per loaded page, in load order; the adapter is always given this whole list.
     */
    List<WeiXinMsgListBean> mList = new ArrayList<>();
    @Override
    public int bindLayout() {
        return R.layout.activity_weixin_msglist;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initView() {
        if (Build.VERSION.SDK_INT > 22){
            StatusBarUtil.setTranslucentForImageView(this, 0, null);
            StatusBarUtil.setLightMode(this);
        }else {
            StatusBarUtil.setColor(this, ContextCompat.getColor(this,R.color.black));
        }

        esc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        WeiXinId = getIntent().getStringExtra("WeiXinId");
        WeiXinName = getIntent().getStringExtra("WeiXinName");
        mtitle.setText(WeiXinName);
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.colorPrimary));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        RvMsgList.setLayoutManager(new LinearLayoutManager(this));
        weixinMsgListAdapter = new WeixinMsgListAdapter(null);
        weixinMsgListAdapter.setOnLoadMoreListener(this,RvMsgList);
        RvMsgList.setAdapter(weixinMsgListAdapter);
        start=1;
        // First load asks for page 1; on success start becomes 2 for load-more.
        initData(1);
    }
    private void initData(int page) {
        // The page number goes out as a string parameter next to wxid.
        OkGo.<Result<WeiXinMsgListBean>>get(Constant.getUrl("wxmsglist"))
                .params("wxid", WeiXinId)
                .params("page", ""+page)
                .execute(new MCallBack<Result<WeiXinMsgListBean>>(this) {
                    @Override
                    public void onError(Response<Result<WeiXinMsgListBean>> response) {
                        super.onError(response);
                        // After a failed request, pull-to-refresh is available again for a retry.
                        mSwipeRefreshLayout.setEnabled(true);
                        mSwipeRefreshLayout.setRefreshing(false);
                        weixinMsgListAdapter.loadMoreFail();
                    }

                    @Override
                    public void onSuccess(Response<Result<WeiXinMsgListBean>> response) {
                        Result<WeiXinMsgListBean> result = response.body();
                        mSwipeRefreshLayout.setEnabled(true);
                        if (result.isSuccess()){
                            if(mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing())
                                mSwipeRefreshLayout.setRefreshing(false);
                            // Only pages 1 to 5 add a group. After five successes start is 6, so
                            // the next load-more request ends paging without adding data, which
                            // caps the list at five groups.
                            if(page<6){
                                weiXinMsgListBean = new WeiXinMsgListBean();
                                weiXinMsgListBean.setName(result.data.getName());
                                weiXinMsgListBean.setList(result.data.getList());
                                mList.add(weiXinMsgListBean);
                                // Passes the same growing list each time, so the adapter shows
                                // every page loaded so far.
                                weixinMsgListAdapter.setNewData(mList);
                                start++;
                                weixinMsgListAdapter.loadMoreComplete();
                            }else {
                                weixinMsgListAdapter.loadMoreEnd();
                                // loadMoreEnd is called again with gone set to false, which keeps
                                // the end-of-list footer visible.
                                weixinMsgListAdapter.loadMoreEnd(false);
                            }
                        }else {
                            // A failed result shows the server message and marks load-more as
                            // failed so it can be retried.
                            MToast.showToast(WeixinMsgListActivity.this,result.msg);
                            mSwipeRefreshLayout.setRefreshing(false);
                            weixinMsgListAdapter.loadMoreFail();
                        }
                    }
                });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onRefresh() {
        // Load-more is switched off while page 1 is fetched again.
        weixinMsgListAdapter.setEnableLoadMore(false);
        start=1;
        initData(1);
        // The new empty list is assigned before the asynchronous response arrives, so page 1
        // starts a fresh mList rather than adding to the old one.
        mList = new ArrayList<>();
    }


    @Override
    public void onLoadMoreRequested() {
        // Refresh is blocked during load-more; both the success and error callbacks enable it
        // again.
        mSwipeRefreshLayout.setEnabled(false);
        initData(start);
    }

    private class WeixinMsgListAdapter extends BaseQuickAdapter<WeiXinMsgListBean, BaseViewHolder> {

        public WeixinMsgListAdapter(@Nullable List<WeiXinMsgListBean> data) {
            super(R.layout.item_weixinmsg, data);
        }
        @Override
        protected void convert(BaseViewHolder helper, WeiXinMsgListBean weiXinMsgListBean) {
            // The time label is the group name with its last three characters dropped, e.g.
            // "abcdefg" shows "abcd".
            helper.setText(R.id.time,weiXinMsgListBean.getName().substring(0,weiXinMsgListBean.getName().length()-3));
            recyclerView = helper.getView(R.id.Rv_Msg);
            // Each bind gives the row's nested list a fresh layout manager and adapter built from
            // that group's items.
            recyclerView.setLayoutManager(new LinearLayoutManager(WeixinMsgListActivity.this));
            itemMsgAdapter = new WxItemMsgAdapter(weiXinMsgListBean.getList());
            recyclerView.setAdapter(itemMsgAdapter);
        }
    }

    private class WxItemMsgAdapter extends BaseQuickAdapter<WeiXinMsgListBean.ListBean, BaseViewHolder> {

        public WxItemMsgAdapter(@Nullable List<WeiXinMsgListBean.ListBean> data) {
            super(R.layout.item_wx_item_msg, data);
        }
        @Override
        protected void convert(BaseViewHolder helper, WeiXinMsgListBean.ListBean listBean) {
            RelativeLayout type_1=helper.getView(R.id.type_1);
            ImageView img_1=helper.getView(R.id.img_1);
            TextView text_1=helper.getView(R.id.text_1);

            RelativeLayout type_2=helper.getView(R.id.type_2);
            ImageView img_2=helper.getView(R.id.img_2);
            TextView text_2=helper.getView(R.id.text_2);

            LinearLayout type_3=helper.getView(R.id.type_3);
            ImageView img_3=helper.getView(R.id.img_3);
            TextView text_3=helper.getView(R.id.text_3);
            View view = helper.getView(R.id.view);
            int adapterPosition = helper.getAdapterPosition();

            // When a group has several items, the first uses layout type_1 and the rest type_2,
            // with the divider hidden after the last. A single item uses type_3, and its divider
            // visibility is left unchanged.
            if (getData().size()>1){
                //大于1有两种形式  第一种是第一个类型，其他是类型2，
                if (adapterPosition==0){
                    type_1.setVisibility(View.VISIBLE);
                    type_2.setVisibility(View.GONE);
                    type_3.setVisibility(View.GONE);
                    // Titles are parsed as HTML, so markup in them is rendered rather than shown
                    // as text.
                    text_1.setText(Html.fromHtml(listBean.getTitle()));
                    // While loading, Glide shows small_zwimg and rounds the corners with radius 5.
                    Glide.with(mContext).load(listBean.getImgsrc()).placeholder(R.mipmap.small_zwimg).bitmapTransform(new RoundedCornersTransformation(mContext, 5, 0)).into(img_1);
                }else {
                    type_1.setVisibility(View.GONE);
                    type_2.setVisibility(View.VISIBLE);
                    type_3.setVisibility(View.GONE);
                    text_2.setText(Html.fromHtml(listBean.getTitle()));
                    Glide.with(mContext).load(listBean.getImgsrc()).placeholder(R.mipmap.small_zwimg).bitmapTransform(new RoundedCornersTransformation(mContext, 5, 0)).into(img_2);
                }
                if (adapterPosition==getData().size()-1){
                    view.setVisibility(View.GONE);
                }else {
                    view.setVisibility(View.VISIBLE);
                }
            }else {
                type_1.setVisibility(View.GONE);
                type_2.setVisibility(View.GONE);
                type_3.setVisibility(View.VISIBLE);
                text_3.setText(Html.fromHtml(listBean.getTitle()));
                Glide.with(mContext).load(listBean.getImgsrc()).placeholder(R.mipmap.small_zwimg).bitmapTransform(new RoundedCornersTransformation(mContext, 5, 0)).into(img_3);
            }
            // Opens h_WebActivity with the item's href and an empty title.
            helper.itemView.setOnClickListener(v -> {
                Intent intent = new Intent(mContext,h_WebActivity.class);
                intent.putExtra("url",listBean.getHref());
                intent.putExtra("title","");
                startActivity(intent);

            });
        }
    }




}
