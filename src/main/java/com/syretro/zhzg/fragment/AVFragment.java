/*
 * Shows an audio-video screen with a news banner carousel, a list of live streams and buttons that
 * open other screens. initView sets up the list and the banner click handler, then starts two
 * independent GET requests. getBanner stores dataBean and starts the carousel, and getAliveList
 * installs the list adapter with an empty view. A banner click reads dataBean by position, sends a
 * hit-count request through getAddYDL, and lets jump pick a target screen from the item's web
 * link, live flag and type. toRead opens a newspaper page whose path is built from a Monday chosen
 * by lastMonday or getFirstDayOfWeek.
 */
package com.syretro.zhzg.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syretro.zhzg.R;
import com.syretro.zhzg.activity.NewsDetailsActivity;
import com.syretro.zhzg.activity.PhotoShowActivity;
import com.syretro.zhzg.activity.ZTDetailsActivity;
import com.syretro.zhzg.base.App;
import com.syretro.zhzg.base.BaseFragment;
import com.syretro.zhzg.base.Constant;
import com.syretro.zhzg.bean.ALiveInfoBean;
import com.syretro.zhzg.bean.HomeNewsListBean;
import com.syretro.zhzg.ui.RadioStationActivity;
import com.syretro.zhzg.ui.VideoPlayerActivity;
import com.syretro.zhzg.ui.WebActivity;
import com.syretro.zhzg.ui.WeiboActivity;
import com.syretro.zhzg.ui.WeixinActivity;
import com.syretro.zhzg.util.MCallBack;
import com.syretro.zhzg.util.SpUtil;
import com.syretro.zhzg.view.SpacesItemDecoration;
import com.lcodecore.tkrefreshlayout.utils.DensityUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import krt.wid.http.Result;
import krt.wid.util.MToast;

import org.json.JSONObject;

public class AVFragment extends BaseFragment {

    //推荐直播
    @BindView(R.id.alive_rec)
    RecyclerView rec;

    @BindView(R.id.banner)
    Banner banner;

    /**
     * Set only by getBanner's success callback and null before that; the banner click handler
     * indexes its list by the clicked position.
     */
    HomeNewsListBean dataBean;

    /**
     * Assigned in onAttach and passed to both request callbacks as their activity.
     */
    Activity mActivity;

    List<ALiveInfoBean> lives = new ArrayList<>();

    @Override
    public int bindLayout() {
        return R.layout.fragment_av;
    }

    @Override
    public void initView(View v) {
        spUtil = new SpUtil(mContext);
        rec.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return super.canScrollVertically();
            }
        });
        // Nested scrolling is off and the size is declared fixed, so adapter changes do not make
        // the RecyclerView re-measure itself.
        rec.setFocusableInTouchMode(false);
        rec.requestFocus();
        rec.setNestedScrollingEnabled(false);
        rec.setHasFixedSize(true);
        // Converts 15 dp to pixels for the gap between items, about 30 px on a density-2.0 screen.
        rec.addItemDecoration(new SpacesItemDecoration(DensityUtil.dp2px(mContext, 15)));
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Position n maps to the nth news item because getBanner builds images and titles
                // in list order; this needs getBanner to have already set dataBean.
                HomeNewsListBean.ListBean item = dataBean.getList().get(position);
                // A sourceNewsId of "0" means the item's own id is counted, so sourceNewsId "0"
                // with id "123" gives "123", while sourceNewsId "456" gives "456".
                String yId = item.getSourceNewsId().equals("0") ? item.getId() : item.getSourceNewsId();
                // The hit-count request runs asynchronously and jump runs straight after it,
                // without waiting for a reply.
                getAddYDL(yId, item, position);
                jump(item);
            }
        });
        // The two requests run concurrently and neither depends on the other's result.
        getBanner();
        getAliveList();
    }

    /**
     * Sends the item's channel id and the chosen news id with an empty token; the success callback
     * ignores the reply.
     */
    private void getAddYDL(final String yId, final HomeNewsListBean.ListBean item, final int position) {
        OkGo.<JSONObject>get(Constant.getUrl("addHitNum"))
                .params("channelId", item.getChannelId() + "")
                .params("newsId", yId)
                .params("token", "")
                .execute(new MCallBack<JSONObject>(getActivity(), false) {
                    @Override
                    public void onSuccess(Response<JSONObject> response) {
                    }
                });
    }

    private void getBanner() {
        // Asks for the first page of at most 10 items from one fixed category.
        OkGo.<Result<HomeNewsListBean>>get(Constant.getUrl("getNewsList"))
                .params("page", 1)
                .params("page_size", 10)
                .params("catid", 11616)
                .execute(new MCallBack<Result<HomeNewsListBean>>(mActivity, false) {
                    @Override
                    public void onSuccess(Response<Result<HomeNewsListBean>> response) {
                        if (response.isSuccessful()) {

                            // Kept in a field because banner clicks later look items up in this
                            // list by position.
                            dataBean = response.body().data;

                            List<String> images = new ArrayList<>();
                            for (int i = 0; i < dataBean.getList().size(); i++) {
                                // Swaps the size segment in each title image URL, so
                                // "a.w300.h200.jpg" becomes "a.w1200.h360.jpg"; a URL without that
                                // segment is left unchanged.
                                images.add(dataBean.getList().get(i).getTitleImgUrl().replace(".w300.h200", ".w1200.h360"));

                            }

                            // Titles are built in the same order as images, so index i pairs one
                            // image with its own title.
                            List<String> titles = new ArrayList<>();
                            for (int i = 0; i < response.body().data.getList().size(); i++) {
                                titles.add(response.body().data.getList().get(i).getTitle());
                            }
                            try {
                                // The carousel draws each URL with GlideImageLoader and advances
                                // on its own every 3000 ms; any exception raised while configuring
                                // or starting it is caught and dropped.
                                banner.setImages(images)
                                        .setBannerTitles(titles)
                                        .setBannerStyle(5)
                                        .setImageLoader(new GlideImageLoader())
                                        .setDelayTime(3000)
                                        .isAutoPlay(true)
                                        .start();
                            } catch (Exception e) {
                            }
                        } else {
                            // On an unsuccessful response only a toast is shown; dataBean and the
                            // banner stay as they were.
                            MToast.showToast(mContext, response.message());

                        }


                    }
                });
    }

    private void getAliveList() {
        OkGo.<Result<List<ALiveInfoBean>>>get(Constant.getUrl("livelist"))
                .params("page", "1")
                .execute(new MCallBack<Result<List<ALiveInfoBean>>>(mActivity, false) {
                    @Override
                    public void onSuccess(Response<Result<List<ALiveInfoBean>>> response) {
                        AVLiveAdapter avLiveAdapter;
                        // A failed response still gets an adapter, with an empty list, so the
                        // empty view below appears instead of a blank list.
                        if (response.isSuccessful()) {
                            List<ALiveInfoBean> liveInfoBeans = response.body().data;

                            avLiveAdapter = new AVLiveAdapter(liveInfoBeans);
                        } else {
                            avLiveAdapter = new AVLiveAdapter(new ArrayList<ALiveInfoBean>());
                            MToast.showToast(mContext, response.message());
                        }
                        rec.setAdapter(avLiveAdapter);
                        // BaseQuickAdapter displays this view whenever its data list is empty; it
                        // is inflated without a parent and given its own image and text.
                        View empty = LayoutInflater.from(mContext).inflate(R.layout.view_empty, null);
                        ImageView iv = empty.findViewById(R.id.empty_img);
                        iv.setImageResource(R.mipmap.nan);
                        TextView tv = empty.findViewById(R.id.empty_text);
                        tv.setText("暂无内容，先看看其他的吧～");
                        avLiveAdapter.setEmptyView(empty);
                    }

                });
    }

    /**
     * The fragment lifecycle calls onAttach before the view is created, so mActivity is set before
     * initView starts the requests.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mActivity = activity;
    }

    @Override
    public void loadData() {

    }

    //轮播图片加载类
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object o, ImageView i) {
            i.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(mContext)
                    .load(o)
                    .placeholder(R.mipmap.banner_long_zt_zwimg)
                    .into(i);
        }
    }

    //音视频直播adapter
    public class AVLiveAdapter extends BaseQuickAdapter<ALiveInfoBean, BaseViewHolder> {

        /**
         * This zero-padded pattern puts the largest unit first, so strings in it sort in time
         * order. convert relies on that ordering to compare them as plain strings.
         */
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        public AVLiveAdapter(@Nullable List<ALiveInfoBean> data) {
            super(R.layout.item_av_live, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final ALiveInfoBean item) {

            helper.setText(R.id.av_item_title, item.getTitle());
            // The comparison below is only meaningful if getEndTime returns text in this same
            // pattern.
            String nowDate = df.format(new Date());
            TextView tv = helper.getView(R.id.av_item_ta);
            // An end time equal to or before now selects the first label and alive_ico_bg2. An
            // end time later than now selects the second label and alive_ico_bg.
            if(item.getEndTime().compareTo(nowDate) <= 0){
                tv.setText("回顾");
                // Context.getDrawable(int) exists only from API 21, so on older devices the label
                // keeps its default background.
                if(Build.VERSION.SDK_INT>=21){
                    tv.setBackground(mContext.getDrawable(R.drawable.alive_ico_bg2));
                }
            }else{
                tv.setText("直播");
                if(Build.VERSION.SDK_INT>=21){
                    tv.setBackground(mContext.getDrawable(R.drawable.alive_ico_bg));
                }
            }
            Glide.with(mContext)
                    .load(item.getTitleImg())
                    .placeholder(R.mipmap.video_zwimg)
                    .centerCrop()
                    .into((ImageView) helper.getView(R.id.av_item_ico));
            // Tapping the cover opens WebActivity with the stream URL, title, image and
            // description, and enables sharing.
            helper.setOnClickListener(R.id.av_item_ico, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, WebActivity.class);
                    intent.putExtra("url", item.getUrl());
                    intent.putExtra("shareTitle", item.getTitle());
                    intent.putExtra("titleImg", item.getTitleImg());
                    intent.putExtra("content", item.getDescription());
                    intent.putExtra("isShare", true);
                    startActivity(intent);

                }
            });
        }
    }

    // 跳转不同的新闻
    protected void jump(HomeNewsListBean.ListBean item) {
        // Picks the editor, else the author, else an empty string: an empty editor with author "X"
        // gives "X". Both getters must return non-null strings, because isEmpty is called on them.
        String editor = "";
        if (!item.getEditor().isEmpty()) {
            editor = item.getEditor();
        } else if (!item.getAuthor().isEmpty()) {
            editor = item.getAuthor();
        } else {
            editor = "";
        }
        String origin = "";
        // An empty origin falls back to a fixed organisation name.
        if (!item.getOrigin().isEmpty()) {
            origin = item.getOrigin();
        } else {
            origin = "章贡区融媒体中心";
        }
        // A non-empty web link takes priority over every other field. Otherwise a live flag of "1"
        // outranks the type. The types are then tried in turn: "3" opens a gallery, "1" an article
        // and "2" a topic, and any other type does nothing.
        if (TextUtils.isEmpty(item.getWebLink())) {
            if (item.getLive_online().equals("1")) {
                //直播
                Intent intent = new Intent(mContext, WebActivity.class);
                //直播地址
                intent.putExtra("url", item.getLive_url());
                intent.putExtra("shareTitle", item.getTitle());
                intent.putExtra("isShare", true);
                startActivity(intent);
            } else if (item.getType().equals("3")) {
                Intent intent = new Intent(mContext, PhotoShowActivity.class);
                //跳到图集页面
                intent.putExtra("newsId", item.getId());
                startActivity(intent);
            } else if (item.getType().equals("1")) {
                Intent intent = new Intent(mContext, NewsDetailsActivity.class);

                intent.putExtra("Mtitle", item.getTitle());
                intent.putExtra("Meditor", editor);
                // Cuts the last 8 characters, so text in the form "yyyy-MM-dd HH:mm:ss" becomes
                // "yyyy-MM-dd " with a trailing space; text shorter than 8 characters throws.
                intent.putExtra("MpublishTime", item.getPublishTime().substring(0, item.getPublishTime().length() - 8));
                // The article body is handed over through the App singleton rather than as an
                // intent extra.
                App.getInstance().setContent(item.getContent());
                intent.putExtra("MvideoUrl", item.getVideoUrl());
                intent.putExtra("MtitleImgUrl", item.getTitleImgUrl());
                intent.putExtra("MshowUrl", item.getShowUrl());
                intent.putExtra("Morigin", origin);
                intent.putExtra("Mid", item.getId());
                intent.putExtra("Mchannelid", item.getChannelId());
                // Adds one to the parsed hit count to include this view, so "41" becomes 42;
                // non-numeric text throws NumberFormatException.
                intent.putExtra("Mhits_num", Integer.parseInt(item.getHits_num()) + 1);
                intent.putExtra("MsourceNewsId", item.getSourceNewsId());
                // 跳转到新闻页面
                startActivity(intent);
            } else if (item.getType().equals("2")) {
                Intent intent = new Intent(mContext, ZTDetailsActivity.class);
                intent.putExtra("topicId", item.getId());
                startActivity(intent);
            }
        } else {
            // 网页
            Intent intent = new Intent(mContext, WebActivity.class);
            intent.putExtra("url", item.getWebLink());
            intent.putExtra("shareTitle", item.getTitle());
            intent.putExtra("isShare", true);
            startActivity(intent);
        }
    }

    @OnClick(R.id.av_toFM)
    public void toFMActivity(View v) {
        Intent intent = new Intent(mContext, RadioStationActivity.class);
        mContext.startActivity(intent);
    }

    @OnClick(R.id.av_PlayTV)
    public void toPlayTv(View v) {
        Intent intent = new Intent(mContext, VideoPlayerActivity.class);
        mContext.startActivity(intent);
    }

    @OnClick(R.id.av_toRead)
    public void toRead(View v) {
        Date date = new Date();
        // Date.getDay numbers the days from 0 for Sunday to 6 for Saturday, so 1 means today is
        // Monday.
        int week = date.getDay();
        // On a Monday the previous week's Monday is used, seven days back. On any other day the
        // Monday that starts the current Monday-first week is used, so a Wednesday maps back two
        // days and a Sunday maps back six.
        if (week == 1) {
            date = lastMonday();
        } else {
            date = getFirstDayOfWeek(date, Calendar.MONDAY);
        }
        // The pattern puts year and month in one path segment and the day in the next.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM/dd");// 设置日期格式;
        String url = "http://www.cnepaper.com/zgb/h5/html5/" + formatter.format(date) + "/node_1.htm";
        // Logs the built URL at error level under the tag shown.
        Log.e("读报纸", url);
        Intent intent = new Intent(getContext(), WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", "读报纸");
        startActivity(intent);
    }

    @OnClick(R.id.av_toWebVideo)
    public void toWebVideo(View v) {
        Intent intent = new Intent(getContext(), WebActivity.class);
        intent.putExtra("url", "http://m.miguvideo.com/mgs/msite/prd/index.html");
        intent.putExtra("title", "网络视频");
        startActivity(intent);
    }

    @OnClick(R.id.av_toWeibo)
    public void toWeibo(View v) {
        startActivity(new Intent(getContext(), WeiboActivity.class));
    }

    @OnClick(R.id.av_toWeixin)
    public void toWeixin(View v) {
        startActivity(new Intent(getContext(), WeixinActivity.class));
    }

    /**
     * 返回上一周的周一，以周一为一周开始
     */
    public Date lastMonday() {
        // Steps back one day at a time until the calendar lands on a Monday; if today is a Monday
        // the loop ends at once.
        Calendar mCalendar = Calendar.getInstance();
        while (true) {
            if (mCalendar.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY) {
                break;
            } else {
                mCalendar.add(Calendar.DATE, -1);
            }
        }
        // On a Monday DAY_OF_WEEK is 2, so the offset is 1 - 1 - 7 = -7 and the calendar moves to
        // the Monday one week earlier.
        mCalendar.add(Calendar.DATE, 1 - ((mCalendar.get(Calendar.DAY_OF_WEEK) - 1)) - 7);
        Date mDate = mCalendar.getTime();
        // getFirstDayOfWeek keeps that Monday and clears its time of day to midnight.
        return getFirstDayOfWeek(mDate, Calendar.MONDAY);


    }

    /**
     * Moves a date to the day weekNum within its week, with weekNum treated as the week's first
     * day, and sets the time to 00:00:00.000; a null date means the current time.
     */
    public static java.util.Date getFirstDayOfWeek(java.util.Date date, int weekNum) {
        Calendar cal = Calendar.getInstance();
        if (date != null) {
            cal.setTime(date);
        }
        // The first day must be set before DAY_OF_WEEK, so that the day is resolved within a week
        // starting on weekNum.
        cal.setFirstDayOfWeek(weekNum);// 以weekNum为一周首日
        cal.set(Calendar.DAY_OF_WEEK, weekNum);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }
}
