/*
 * Binds one row of a server-driven list, where each row carries a type string and a JSON payload.
 * convert switches on the type and calls a per-type method, which parses the JSON into a bean with
 * ParseJsonUtil, fills views looked up by id in the item layout, and attaches click handlers that
 * open detail, web, gallery, login or video screens. The image helpers return this, so they chain
 * with the inherited BaseViewHolder setters. All handlers share the context taken from the item
 * view at construction and a SpUtil built from it. setSection binds a section header from a style
 * bean whose numbered sub-sections are each switched on by a show value of "1".
 */
package com.syretro.zhzg.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.IdRes;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.joooonho.SelectableRoundedImageView;
import com.syretro.zhzg.R;
import com.syretro.zhzg.activity.CateActivity;
import com.syretro.zhzg.activity.FunListActivity;
import com.syretro.zhzg.activity.FuncDetailActivity;
import com.syretro.zhzg.activity.HotelDetailActivity;
import com.syretro.zhzg.activity.ImageListActivity;
import com.syretro.zhzg.adapter.Cell126Adapter;
import com.syretro.zhzg.base.App;
import com.syretro.zhzg.base.BaseActivity;
import com.syretro.zhzg.bean.BookInfoBean;
import com.syretro.zhzg.bean.cell.Cell126;
import com.syretro.zhzg.bean.cell.Cell127;
import com.syretro.zhzg.bean.cell.Cell128;
import com.syretro.zhzg.bean.cell.Cell129;
import com.syretro.zhzg.bean.cell.Cell49;
import com.syretro.zhzg.bean.cell.Cell50;
import com.syretro.zhzg.bean.cell.Cell52;
import com.syretro.zhzg.bean.cell.Cell52_1;
import com.syretro.zhzg.bean.cell.Cell53;
import com.syretro.zhzg.bean.cell.Cell60;
import com.syretro.zhzg.bean.cell.Cell61;
import com.syretro.zhzg.bean.cell.Cell62;
import com.syretro.zhzg.bean.cell.Cell62_1;
import com.syretro.zhzg.bean.cell.Line;
import com.syretro.zhzg.bean.cell.ListsectionBean;
import com.syretro.zhzg.bean.cell.Sectionstyle1Bean;
import com.syretro.zhzg.ui.LoginActivity;
import com.syretro.zhzg.ui.WebActivity;
import com.syretro.zhzg.view.BookInfoCollectDialog;
import com.syretro.zhzg.view.PriceSpanner;
import com.lcodecore.tkrefreshlayout.utils.DensityUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.tencent.smtt.sdk.TbsVideo;

import java.util.ArrayList;
import java.util.List;

import krt.wid.http.Result;
import krt.wid.util.MToast;
import krt.wid.util.ParseJsonUtil;

/**
 * Item ViewHolder
 */

public class MViewHolder extends BaseViewHolder {


    /**
     * Set through setListener and read only when a click fires, so a listener set after binding
     * still receives clicks, and a null listener turns clicks into no-ops.
     */
    private onItemClickListener mListener;
    private int curIndex = 0;
    /**
     * Taken from the item view. cell61 casts it to BaseActivity and cell62_2 casts it to Activity,
     * so those paths throw ClassCastException unless the views were inflated with such an activity
     * as their context.
     */
    private Context mContext;
    /**
     * Built once per holder from the item's context; cell62_2 reads login state, the access token
     * and user fields from it at click time.
     */
    private SpUtil spUtil;

    public MViewHolder(View view) {
        super(view);
        mContext = view.getContext();
        spUtil = new SpUtil(mContext);
    }

    public void setListener(onItemClickListener mListener) {
        this.mListener = mListener;
    }


    /**
     * 加载普通图片
     */
    public MViewHolder loadImg(@IdRes int viewId, String url) {
        // getView infers ImageView from the assignment, so an id that names any other view type
        // throws ClassCastException here. Returning this lets callers chain BaseViewHolder setters
        // after the load.
        ImageView view = getView(viewId);
        MGlide.baseLoad(mContext, url, view);
        return this;
    }

    /**
     * 加载普通图片 设置占位图
     */
    public MViewHolder loadImgPlaceHolder(@IdRes int viewId, String url, int placeholder) {
        // The placeholder is a drawable or mipmap resource id that stays in the view until the URL
        // loads; cell49, cell50, cell52, cell60 and cell63 all start their chains here.
        ImageView view = getView(viewId);
        MGlide.LoadwithPlaceHolder(mContext, url, placeholder, view);
        return this;
    }

    /**
     * 加载圆形图片
     */
    public MViewHolder loadCircleImg(@IdRes int viewId, String url) {
        ImageView view = getView(viewId);
        MGlide.LoadWithCircle(mContext, url, view);
        return this;
    }
    /**
     * 加载圆角图片
     */
    public MViewHolder loadWithCornerImg(@IdRes int viewId, String url, int corner) {
        ImageView view = getView(viewId);
        MGlide.LoadWithRoundCorner(mContext, url, view, corner);
        return this;
    }

    /**
     * Sets the view's selected state, which drives any state-list drawable or color on that view.
     */
    public MViewHolder setSelect(@IdRes int viewId, boolean selected) {
        getView(viewId).setSelected(selected);
        return this;
    }

    /**
     * Overridden only to narrow the return type to MViewHolder, so a chain that calls setEnabled
     * can still reach loadImg and the other helpers here.
     */
    @Override
    public MViewHolder setEnabled(int viewId, boolean enabled) {
        getView(viewId).setEnabled(enabled);
        return this;
    }

    /**
     * type and position are captured when the row is bound, so the listener receives those values
     * even if the row has moved since then. If the id is absent from the layout, nothing is
     * attached and no error is raised.
     */
    private BaseViewHolder setMItemClickListener(@IdRes int viewId, final String type, final int position) {
        View view = getView(viewId);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.onItemClick(type, position);
                    }
                }
            });
        }
        return this;
    }

    /**
     * The type must be non-null, because switching on a null String throws NullPointerException.
     * Matching is exact and case-sensitive. Any type without a case, such as "cell62", leaves the
     * views exactly as they were last bound.
     */
    public void convert(final ListsectionBean.ListBean list, final int pos) {
        switch (list.getType()) {
            case "cell49":
                cell49(list.getTypejson());
                break;
            case "cell50":
                cell50(list.getTypejson());
                break;
            case "cell60":
                cell60(list.getTypejson());
                break;
            case "line":
                setLine(list.getTypejson());
                break;
            case "cell52":
                cell52(list.getTypejson());
                break;
            case "cell59":
                cell59(list.getTypejson());
                break;
            case "cell61":
                cell61(list.getTypejson());
                break;
            case "cell53_1":
                cell53_1(list.getTypejson());
                break;
            case "cell52_1":
                cell52_1(list.getTypejson());
                break;
            case "cell63":
                cell63(list.getTypejson());
                break;
            case "cell126":
                cell126(list.getTypejson());
                break;
            case "cell127":
                cell127(list.getTypejson());
                break;
            case "cell128":
                cell128(list.getTypejson());
                break;
            case "cell129":
                cell129(list.getTypejson());
                break;
            default:
                break;
        }
    }

    /**
     * The height string goes through Float.valueOf, so it must be numeric, and it is treated as
     * dp. For example, "1" on a screen with density 3 becomes about 3 px. The color arrives as hex
     * without a leading hash: "eeeeee" becomes "#eeeeee" before Color.parseColor, which accepts
     * only 6 or 8 hex digits after the hash.
     */
    public void setLine(String typejson) {
        Line bean = ParseJsonUtil.getBean(typejson, Line.class);
        View line = getView(R.id.line);
        // Writes the height straight into the view's existing layout params instead of creating
        // new ones, so the parent's params type and width are kept.
        line.getLayoutParams().height = DensityUtil.dp2px(mContext, Float.valueOf(bean.getHeight()));
        line.setBackgroundColor(Color.parseColor("#" + bean.getColor()));

    }


    /**
     * Shows the image and name. Tapping the image opens FuncDetailActivity with the id of para's
     * item.
     */
    private void cell49(String typejson) {
        final Cell49 cell49 = ParseJsonUtil.getBean(typejson, Cell49.class);
        loadImgPlaceHolder(R.id.img, cell49.getImg(), R.mipmap.default_big)
                .setText(R.id.title, cell49.getName())
                .setOnClickListener(R.id.img, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mContext.startActivity(new Intent(mContext, FuncDetailActivity.class)
                        .putExtra("id", cell49.getPara().getItem().getId()));
                    }
                });
    }

    /**
     * Tapping anywhere on the R.id.cell50 row routes on para's type: the hotel type opens
     * HotelDetailActivity, the dining type opens CateActivity, and any other type opens
     * FuncDetailActivity. cell60, cell126, cell128 and cell129 use the same three-way routing.
     */
    private void cell50(String typejson) {
        final Cell50 cell50 = ParseJsonUtil.getBean(typejson, Cell50.class);
        loadImgPlaceHolder(R.id.img, cell50.getImg(), R.mipmap.default_big)
                .setText(R.id.title, cell50.getName())
                .setText(R.id.content, cell50.getTitle())
                .setText(R.id.price, cell50.getStore_price())
                .setOnClickListener(R.id.cell50, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The para type must be non-null, or this switch throws when the row is
                        // tapped.
                        switch (cell50.getPara().getType()){
                            case "queryEnterpriceHotalDetails":
                                HotelDetailActivity.jump(mContext,
                                        cell50.getPara().getItem().getId());
                                break;
                            case "queryEnterpriceDiningDetails":
                                CateActivity.jump(mContext,
                                        cell50.getPara().getItem().getId());
                                break;
                            default:
                                mContext.startActivity(new Intent(mContext, FuncDetailActivity.class)
                                        .putExtra("id", cell50.getPara().getItem().getId()));
                                break;
                        }
                    }
                });
    }

    /**
     * Unlike the other routing cells, this one navigates with the bean's own id rather than the id
     * of para's item. The default branch also passes the title.
     */
    private void cell60(String typejson) {
        final Cell60 cell60 = ParseJsonUtil.getBean(typejson, Cell60.class);
        loadImgPlaceHolder(R.id.img, cell60.getMainImg(), R.mipmap.default_big)
                .loadImg(R.id.address_img, cell60.getWzimg())
                .loadImg(R.id.dw_img, cell60.getDwimg())
                .setText(R.id.address_tv, cell60.getAddress())
                .setText(R.id.title, cell60.getName())
                .setText(R.id.rightdistance, cell60.getDistance()+"km")
                .setText(R.id.price,PriceSpanner.formPrice("￥" + cell60.getPrice()) + "起")
                .setText(R.id.content,cell60.getTitle())
                .setGone(R.id.buy_btn,false)
                .setGone(R.id.distance,false)
                .setGone(R.id.rightdistance,true)
                .setOnClickListener(R.id.img, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        switch (cell60.getPara().getType()) {
                            case "queryEnterpriceHotalDetails":
                                HotelDetailActivity.jump(mContext,
                                        cell60.getId());
                                break;
                            case "queryEnterpriceDiningDetails":
                                CateActivity.jump(mContext,
                                        cell60.getId());
                                break;
                            default:
                                mContext.startActivity(new Intent(mContext, FuncDetailActivity.class)
                                        .putExtra("id", cell60.getId())
                                        .putExtra("title",cell60.getTitle()));
                                break;
                        }
                    }
                });

    }

    /**
     * Shows the main image, a count icon and the count text. setText receives the count as
     * returned by getNum.
     */
    private void cell52(String typejson) {
        final Cell52 cell52 = ParseJsonUtil.getBean(typejson, Cell52.class);
        loadImgPlaceHolder(R.id.img, cell52.getImg(), R.mipmap.default_big)
                .loadImg(R.id.count_img, cell52.getPicture())
                .setText(R.id.count, cell52.getNum())
                .setOnClickListener(R.id.img, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
    }

    /**
     * img and bgImg both get a full-width height, scaled from 500 through BaseUtil.getRealValue.
     * bgImg is drawn at 75% opacity as an overlay.
     */
    private void cell52_1(String typejson) {
        final Cell52_1 cell52 = ParseJsonUtil.getBean(typejson, Cell52_1.class);
        FrameLayout.LayoutParams layoutParams =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        BaseUtil.getRealValue(500));
        getView(R.id.img).setLayoutParams(layoutParams);
        getView(R.id.bgImg).setLayoutParams(layoutParams);
        getView(R.id.bgImg).setAlpha(0.75f);
        loadImgPlaceHolder(R.id.img,
                cell52.getImg(),
                R.drawable.default_load)
                .loadImg(R.id.videoImg, cell52.getVideoBackImg())
                .loadImg(R.id.picImg, cell52.getPicture())
                .loadImg(R.id.vrImg, cell52.getVrBackImg())
                .setText(R.id.picNum, cell52.getNum() + "张")
                .setGone(R.id.picImgLine, !cell52.getNum().equals("0"))
                .setGone(R.id.videoImg, TextUtils.isEmpty(cell52.getVideoBackImg()) ? false : true)
                .setGone(R.id.bgImg, TextUtils.isEmpty(cell52.getVideoBackImg()) ? false : true)
                .setOnClickListener(R.id.videoImg, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A video opens only when paraVideo's type is exactly "video" and TbsVideo
                        // reports that its player is usable. Otherwise the tap does nothing.
                        if(cell52.getParaVideo().getType().equals("video")){
                            if (TbsVideo.canUseTbsPlayer(mContext)) {
                                TbsVideo.openVideo(mContext, cell52.getParaVideo().getItem().getUrl());
                            }
                        }
                    }
                }).setOnClickListener(R.id.vrImg, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Uses ActivityUtils, which starts from its own choice of activity rather
                        // than mContext, to open the VR URL in WebActivity.
                        ActivityUtils.startActivity(new Intent(mContext, WebActivity.class)
                        .putExtra("url", cell52.getParaVr().getItem().getUrl()));
                    }
                }).setOnClickListener(R.id.picImgLine, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The gallery receives both the id and the type of para's item, so
                        // ImageListActivity can tell which kind of record the pictures belong to.
                        mContext.startActivity(new Intent(mContext,ImageListActivity.class)
                                .putExtra("id",cell52.getPara().getItem().getId())
                                .putExtra("type",cell52.getPara().getItem().getType()));
                    }
                });
    }

    /**
     * Shows the name. Tapping R.id.call passes the bean's phone string to BaseUtil.callTel.
     */
    public void cell53_1(String typejson) {
        final Cell53 cell53 = ParseJsonUtil.getBean(typejson, Cell53.class);
        setText(R.id.name, cell53.getName())
                .setOnClickListener(R.id.call, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BaseUtil.callTel(mContext, cell53.getPhone());

                    }
                });
    }

    private void cell59(String typejson) {
        // Only the "description" key is read, and it is used as a raw HTML fragment.
        String string = ParseJsonUtil.getStringByKey(typejson, "description");
        WebView web = getView(R.id.web);
        // JavaScript must be enabled before the data is loaded, because the appended script runs while the
        // page loads. It sets every img to full width with automatic height, so wide images fit
        // the cell.
        web.getSettings().setJavaScriptEnabled(true);
        String html = string + "<script type=\"text/javascript\">"
                + "var imgs = document.getElementsByTagName('img');"
                + "for(var i = 0; i<imgs.length; i++){"
                + "imgs[i].style.width = '100%';"
                + "imgs[i].style.height = 'auto';"
                + "}"
                + "</script>";
        // A null base URL makes the WebView treat the page as about:blank, so relative links or
        // image paths inside the description do not resolve against any server.
        web.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);

    }

    /**
     * The distance text compares MyLocationManager's static latitude and longitude with para1's
     * lat and lng strings. Those strings must parse as doubles, or Double.valueOf throws
     * NumberFormatException during binding.
     */
    private void cell61(String typejson) {
        final Cell61 cell61 = ParseJsonUtil.getBean(typejson, Cell61.class);
        App mApp = ((BaseActivity) mContext).mApp;
        setText(R.id.address, cell61.getName())
                .setText(R.id.distance, "距离您约" + BaseUtils.getDistance(
                        new LatLng(MyLocationManager.mylatitude, MyLocationManager.mylongitude),
                        new LatLng(Double.valueOf(cell61.getPara1().getItem().getLat()),
                                Double.valueOf(cell61.getPara1().getItem().getLng())
                        )))
                .setOnClickListener(R.id.nav, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reads the static location again when the button is tapped, so navigation
                        // starts from the newest fix rather than the one used when the row was
                        // bound.
                        BaseUtils.navigation(mContext,
                                new LatLng(MyLocationManager.mylatitude, MyLocationManager.mylongitude),
                                Double.valueOf(cell61.getPara1().getItem().getLat()),
                                Double.valueOf(cell61.getPara1().getItem().getLng()));
                    }
                });

    }

    /**
     * Makes the R.id.cell62 layout visible before setting its title, so a holder that had hidden
     * it shows it again.
     */
    private void cell62(String typejson) {
        final Cell62 cell62 = ParseJsonUtil.getBean(typejson, Cell62.class);
        ConstraintLayout cell62Layout = getView(R.id.cell62);
        cell62Layout.setVisibility(View.VISIBLE);
        setText(R.id.title, cell62.getName());
    }

    /**
     * Every read uses the first entry of ggList, so the list must be non-empty or get(0) throws
     * during binding. One dialog is created per bind and reused on every tap of R.id.book.
     */
    private void cell62_2(String typejson) {
        final Cell62_1 cell62 = ParseJsonUtil.getBean(typejson, Cell62_1.class);
        final BookInfoCollectDialog dialog = new BookInfoCollectDialog(mContext);

        setText(R.id.type, cell62.getName())
                .setText(R.id.price, "￥" + cell62.getGgList().get(0).getPrice())
                .setOnClickListener(R.id.book, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A logged-out user is sent to LoginActivity and the dialog never opens.
                        // After logging in, the user has to tap again.
                        if (!spUtil.getIsLogin()) {
                            ActivityUtils.startActivity(new Intent(mContext, LoginActivity.class));
                            return;
                        }
                        // Each tap replaces the dialog's callback, so only the latest one runs
                        // when the form is submitted. The dialog's fields become the name, the
                        // remark and the booking content.
                        dialog.setCallBack(new BookInfoCollectDialog.CallBack() {
                            @Override
                            public void callBack(String name, String date, String mark) {
                                BookInfoBean bookInfoBean = new BookInfoBean();
                                // Concatenating with an empty string turns whatever type getPrice
                                // returns into the String the bean expects. The same is done for
                                // enterpriceNo and the user id below.
                                bookInfoBean.setTotalPrice(cell62.getGgList().get(0).getPrice() + "");
                                bookInfoBean.setTrueName(name);
                                bookInfoBean.setRemark(mark);
                                bookInfoBean.setBookingContent(date);
                                bookInfoBean.setGoodsName(cell62.getGgList().get(0).getName());
                                bookInfoBean.setGoodsId(cell62.getGgList().get(0).getId());
                                bookInfoBean.setEnterPriceNo(cell62.getGgList().get(0).getEnterpriceNo() + "");
                                bookInfoBean.setOrderType("APP");
                                bookInfoBean.setUserId(spUtil.getReLoginBean().getId() + "");
                                bookInfoBean.setUserName(spUtil.getReLoginBean().getNc_name());
                                bookInfoBean.setProviderName(cell62.getGgList().get(0).getShName());
                                bookInfoBean.setRegion(cell62.getGgList().get(0).getRegion());
                                // Type 3 and order type "APP" are fixed for every booking made
                                // from this cell. Everything else comes from the first goods entry
                                // or from the stored login bean.
                                bookInfoBean.setType(3);
                                bookInfoBean.setPicture(cell62.getGgList().get(0).getImg());
                                bookInfoBean.setStorePhone(cell62.getGgList().get(0).getPhone());
                                bookInfoBean.setUserPhone(spUtil.getReLoginBean().getPhone());
                                // The whole bean is serialized into a single dataStr form field,
                                // and the stored token goes in the accessToken header. The path is
                                // resolved through Constants.getBaseUrlFood.
                                OkGo.<Result<Object>>post(Constants.getBaseUrlFood("insertBookOrder"))
                                        .params("dataStr", ParseJsonUtil.toJson(bookInfoBean))
                                        .headers("accessToken",spUtil.getToken())
                                        .execute(new MCallBack<Result<Object>>((Activity) mContext) {
                                            @Override
                                            public void onSuccess(Response<Result<Object>> response) {
                                                // The dialog is closed only in this success
                                                // callback. The toast then picks its message from
                                                // the body's success flag, so a reply that arrives
                                                // but reports failure still closes the dialog.
                                                dialog.dismiss();
                                                MToast.showToast(mContext, response.body().isSuccess() ? "预定成功!" : "预定失败,请重试!");

                                            }
                                        });
                            }
                        });

                        dialog.show();
                    }
                });
    }

    /**
     * The image URL is wrapped in a one-element list, so the viewer opens at index 0. The tapped
     * ImageView is passed to the viewer along with the list.
     */
    private void cell63(String typejson) {
        String string = ParseJsonUtil.getStringByKey(typejson, "img");

        final List<String> list = new ArrayList<>();
        list.add(string);
        loadImgPlaceHolder(R.id.img, string, R.drawable.default_load)
                .setOnClickListener(R.id.img, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PhotoShowManager.getInstance().show(mContext, 0, list, (ImageView) view);
                    }
                });

    }

    /**
     * A new horizontal LinearLayoutManager and a new Cell126Adapter are installed on every bind,
     * so rebinding a recycled holder replaces the previous list completely.
     */
    public void cell126(String typejson) {
        Cell126 cell126 = ParseJsonUtil.getBean(typejson, Cell126.class);
        RecyclerView recycler = getView(R.id.recycler);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler.setLayoutManager(manager);
        Cell126Adapter adapter = new Cell126Adapter(cell126.getList());
        recycler.setAdapter(adapter);
        // BaseQuickAdapter fires item-child clicks only for child views that the adapter registers
        // for clicks. A tap anywhere else in a list item does nothing here.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, so the bean matches the tapped
                // item even if the list has changed since this row was bound.
                Cell126.ListBean listBean = (Cell126.ListBean) adapter.getData().get(position);
                switch (listBean.getPara().getType()){
                    case "queryEnterpriceHotalDetails":
                        HotelDetailActivity.jump(mContext,
                                listBean.getPara().getItem().getId());
                        break;
                    case "queryEnterpriceDiningDetails":
                        CateActivity.jump(mContext,
                                listBean.getPara().getItem().getId());
                        break;
                    default:
                        mContext.startActivity(new Intent(mContext, FuncDetailActivity.class)
                                .putExtra("id", listBean.getPara().getItem().getId())
                                .putExtra("type", listBean.getPara().getType())
                                .putExtra("url", listBean.getPara().getItem().getUrl())
                                .putExtra("name", listBean.getName())
                                .putExtra("title", listBean.getTitle()));

                        break;
                }
            }
        });


    }

    /**
     * The image gets a full-width height scaled from 395. It must be a SelectableRoundedImageView,
     * or the cast for the rounded loader throws. The share and thumbs-up counts go straight into
     * setText.
     */
    public void cell127(String typejson) {
        final Cell127 cell127 = ParseJsonUtil.getBean(typejson, Cell127.class);
        FrameLayout.LayoutParams layoutParams =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        BaseUtil.getRealValue(395));
        getView(R.id.img).setLayoutParams(layoutParams);

        MGlide.loadwithPlaceHolderRounder(mContext,
                cell127.getImg(),
                R.drawable.default_load,
                (SelectableRoundedImageView) getView(R.id.img));
        setText(R.id.name, cell127.getName())
                .setText(R.id.description, cell127.getTitle())
                .setText(R.id.source, "来源:" + cell127.getInitiator())
                .setText(R.id.share, cell127.getShareCount())
                .setText(R.id.collect, cell127.getThumbsUpCount())
                .setOnClickListener(R.id.line, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mContext.startActivity(new Intent(mContext, WebActivity.class)
                                .putExtra("url", cell127.getPara().getItem().getUrl())
                                .putExtra("title", cell127.getTitle()));
                    }
                });

        // The VR and video icons are both 64 by 44 in scaled units. They get separate params
        // objects so that the left margin of 20 set next applies only to the VR icon.
        LinearLayout.LayoutParams vrParams = new LinearLayout.LayoutParams(
                BaseUtil.getRealValue(64),
                BaseUtil.getRealValue(44));
        LinearLayout.LayoutParams videoPamras = new LinearLayout.LayoutParams(
                BaseUtil.getRealValue(64),
                BaseUtil.getRealValue(44));

        vrParams.leftMargin = BaseUtil.getRealValue(20);
        getView(R.id.vr).setLayoutParams(vrParams);
        getView(R.id.video).setLayoutParams(videoPamras);
        MGlide.baseLoad(mContext, cell127.getVrIcon(),
                (ImageView) getView(R.id.vr));
        MGlide.baseLoad(mContext, cell127.getVideoIcon(),
                (ImageView) getView(R.id.video));

    }

    /**
     * Follows cell127's layout but gives the image a fixed scaled size of 226 by 188. In the
     * default branch the name is sent as both the name and the title extras.
     */
    public void cell128(String typejson) {
        final Cell128 cell128 = ParseJsonUtil.getBean(typejson, Cell128.class);
        MGlide.loadwithPlaceHolderRounder(mContext,
                cell128.getImg(),
                R.drawable.default_load,
                (SelectableRoundedImageView) getView(R.id.img));
        setText(R.id.name,cell128.getName()).setOnClickListener(R.id.line, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (cell128.getPara().getType()){
                    case "queryEnterpriceHotalDetails":
                        HotelDetailActivity.jump(mContext,
                                cell128.getPara().getItem().getId());
                        break;
                    case "queryEnterpriceDiningDetails":
                        CateActivity.jump(mContext,
                                cell128.getPara().getItem().getId());
                        break;
                    default:
                        mContext.startActivity(new Intent(mContext, FuncDetailActivity.class)
                                .putExtra("id", cell128.getPara().getItem().getId())
                                .putExtra("type", cell128.getPara().getType())
                                .putExtra("url", cell128.getPara().getItem().getUrl())
                                .putExtra("name", cell128.getName())
                                .putExtra("title", cell128.getName()));
                        break;
                }
            }
        });
        // A FrameLayout params object is assumed, so img's parent must be a FrameLayout. The icon
        // params likewise assume a LinearLayout parent.
        FrameLayout.LayoutParams layoutParams =
                new FrameLayout.LayoutParams(BaseUtil.getRealValue(226),
                        BaseUtil.getRealValue(188));
        LinearLayout.LayoutParams vrParams = new LinearLayout.LayoutParams(BaseUtil.getRealValue(64),
                BaseUtil.getRealValue(44));
        LinearLayout.LayoutParams videoPamras = new LinearLayout.LayoutParams(BaseUtil.getRealValue(64),
                BaseUtil.getRealValue(44));

        vrParams.leftMargin = BaseUtil.getRealValue(20);

        getView(R.id.img).setLayoutParams(layoutParams);
        getView(R.id.vr).setLayoutParams(vrParams);
        getView(R.id.video).setLayoutParams(videoPamras);


        MGlide.baseLoad(mContext, cell128.getVrIcon(),
                (ImageView) getView(R.id.vr));
        MGlide.baseLoad(mContext, cell128.getVideoIcon(),
                (ImageView) getView(R.id.video));

    }


    /**
     * The price is set only when store_price is non-empty. Otherwise the price view keeps whatever
     * text it already had, including text from an earlier bind of a recycled holder.
     */
    public void cell129(String typejson) {
        final Cell129 cell129 = ParseJsonUtil.getBean(typejson, Cell129.class);
        TextView price = getView(R.id.price);
        if (cell129.getStore_price() != null && !TextUtils.isEmpty(cell129.getStore_price()))
            price.setText(PriceSpanner.formPriceRed(cell129.getStore_price()));
        MGlide.loadwithPlaceHolderRounder(mContext,
                cell129.getImg(),
                R.drawable.default_load,(SelectableRoundedImageView) getView(R.id.img));

        setText(R.id.name,cell129.getName())
                .setText(R.id.description,cell129.getTitle())
                .setText(R.id.distance,cell129.getDistance()+"KM")
                .setText(R.id.share,cell129.getShareCount())
                .setText(R.id.collect,cell129.getThumbsUpCount()).setOnClickListener(R.id.cell129, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        switch (cell129.getPara().getType()){

                            case "queryEnterpriceHotalDetails":
                                HotelDetailActivity.jump(mContext,cell129.getPara().getItem().getId());
                                break;
                            case "queryEnterpriceDiningDetails":
                                CateActivity.jump(mContext,cell129.getPara().getItem().getId());
                                break;
                            default:
                                mContext.startActivity(new Intent(mContext,FuncDetailActivity.class)
                                        .putExtra("id",cell129.getPara().getItem().getId())
                                        .putExtra("type",cell129.getPara().getType())
                                .putExtra("url",cell129.getPara().getItem().getUrl())
                                .putExtra("name",cell129.getName())
                                .putExtra("title",cell129.getTitle()));
                                break;
                        }
            }
        });

        // Uses the same fixed 226 by 188 image size and the same icon sizes and margin as cell128.
        FrameLayout.LayoutParams layoutParams =
                new FrameLayout.LayoutParams(BaseUtil.getRealValue(226),
                        BaseUtil.getRealValue(188));
        LinearLayout.LayoutParams vrParams = new LinearLayout.LayoutParams(BaseUtil.getRealValue(64),
                BaseUtil.getRealValue(44));
        LinearLayout.LayoutParams videoPamras = new LinearLayout.LayoutParams(BaseUtil.getRealValue(64),
                BaseUtil.getRealValue(44));

        vrParams.leftMargin = BaseUtil.getRealValue(20);

        getView(R.id.img).setLayoutParams(layoutParams);
        getView(R.id.vr).setLayoutParams(vrParams);
        getView(R.id.video).setLayoutParams(videoPamras);


        MGlide.baseLoad(mContext, cell129.getVrIcon(),
                (ImageView) getView(R.id.vr));
        MGlide.baseLoad(mContext, cell129.getVideoIcon(),
                (ImageView) getView(R.id.video));
    }

    /**
     * Section objects 0 through 5 must all be non-null and have a non-null show value, because
     * equals is called on each. A value other than "1" leaves that part exactly as it was.
     */
    public void setSection(String typejson){
        final Sectionstyle1Bean bean = ParseJsonUtil.getBean(typejson,Sectionstyle1Bean.class);

        if(bean.getSection0().getShow().equals("1"))
            loadImg(R.id.icon,bean.getSection0().getImg()).setVisible(R.id.icon,true);
        if(bean.getSection1().getShow().equals("1")){
            setText(R.id.seller_name,bean.getSection1().getName())
                    .setVisible(R.id.seller_name,true);
            // Unlike setLine, the text color goes to Color.parseColor unchanged, so it must
            // already include the leading hash, e.g. "#333333". An empty string means the color is
            // left as it was.
            if(!bean.getSection1().getTextColor().equals(""))
                setTextColor(R.id.seller_name, Color.parseColor(bean.getSection1().getTextColor()));
        }
        // Section 2 sets the background color of the whole section layout. Its color string also
        // needs a leading hash.
        if(bean.getSection2().getShow().equals("1"))
            getView(R.id.section_layout).setBackgroundColor(Color.parseColor(bean.getSection2().getBackgroundColor()));
        if(bean.getSection3().getShow().equals("1")){
            setText(R.id.title,bean.getSection3().getName()).setVisible(R.id.title,true);
            if(!bean.getSection3().getTextColor().equals(""))
                setTextColor(R.id.title,Color.parseColor(bean.getSection3().getTextColor()));
        }
        if(bean.getSection4().getShow().equals("1")){
            // The more icon and the frame around it open the same FunListActivity with the same
            // typekey and more-name, so a tap anywhere in the frame works. When section 4 is off,
            // the frame is removed with GONE.
            setGone(R.id.moreframe,true);
            loadImg(R.id.more,bean.getSection4().getImg()).setVisible(R.id.more,true).setOnClickListener(R.id.more, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mContext.startActivity(new Intent(mContext, FunListActivity.class)
                    .putExtra("typekey",bean.getPara().getItem().getTypekey())
                    .putExtra("title",bean.getMorename()));
                }
            }).setOnClickListener(R.id.moreframe, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mContext.startActivity(new Intent(mContext, FunListActivity.class)
                    .putExtra("typekey",bean.getPara().getItem().getTypekey())
                    .putExtra("title",bean.getMorename()));
                }
            });
        }else{
            setGone(R.id.moreframe,false);
        }

        // Section 5 replaces the section layout's params with new RelativeLayout ones, which drops
        // any previous margins or rules. The section layout's parent must be a RelativeLayout for
        // these params to apply.
        if(bean.getSection5().getShow().equals("1")){
            View mSection = getView(R.id.section_layout);
            // A height of 100 in raw pixels, not dp and not scaled through BaseUtil.getRealValue
            // like the cell sizes, so the header's height on screen varies with screen density.
            int mHeight = 100;
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mHeight);
            mSection.setLayoutParams(lp);
            loadImg(R.id.backgroud_img,bean.getSection5().getBackgroundImg()).setVisible(R.id.backgroud_img,true);
        }
    }

    private void cell62_1(String typejson) {
    }

    /**
     * Receives the type and position captured by setMItemClickListener when the row was bound.
     */
    public interface onItemClickListener {
        void onItemClick(String type, int position);
    }


}
