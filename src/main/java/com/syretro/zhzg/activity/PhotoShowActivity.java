/*
 * Shows a news item's pictures in a swipeable pager and sends view reports. onCreate starts a
 * one-second timer that counts up cnt, sends a click report through AddIndex, calls
 * StatisticsUtil.enter and fetches the picture list. The response fills mlist, which backs the
 * pager, the page label and share. onDestroy stops the timer, calls leave and sends a stay-time
 * report that carries cnt. The show URL for both reports and for the statistics helper comes from
 * the list bean saved in SpUtil, so a caller must store that bean first.
 */
package com.syretro.zhzg.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.chrisbanes.photoview.PhotoView;
import com.syretro.zhzg.R;
import com.syretro.zhzg.base.Constant;
import com.syretro.zhzg.bean.Type3Bean;
import com.syretro.zhzg.util.Constants;
import com.syretro.zhzg.util.DeviceUuid;
import com.syretro.zhzg.util.MCallBack;
import com.syretro.zhzg.util.MGlide;
import com.syretro.zhzg.util.MyShareUtil;
import com.syretro.zhzg.util.SpUtil;
import com.syretro.zhzg.util.StatisticsUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.youth.banner.transformer.BackgroundToForegroundTransformer;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import krt.wid.http.JsonCallback;
import krt.wid.http.Result;
import krt.wid.util.MToast;

public class PhotoShowActivity extends Activity {
    @BindView(R.id.esc)
    ImageView esc;
    @BindView(R.id.pagenum)
    TextView pagenum;
    @BindView(R.id.pager)
    ViewPager pager;
    private SpUtil spUtil;
    /**
     * Created by startClick and cancelled in onDestroy, so startClick must have run before
     * onDestroy; onCreate makes sure of that.
     */
    private TimerTask timerTask;
    /**
     * Built in onCreate with the news id and show URL. enter, forward and leave are called on it
     * when the screen opens, is shared and closes.
     */
    private StatisticsUtil util;

    /**
     * Ticks every 1000 ms, starting at once, and posts cnt++ to the UI thread, so cnt is a rough
     * count of seconds open. Example: after 5.5 seconds the ticks at 0, 1, 2, 3, 4 and 5 seconds
     * have run and cnt is 6.
     */
    public void startClick() {
        timerTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {      // UI thread
                    @Override
                    public void run() {
                        cnt++;
                    }
                });
            }
        };
        // mTimer is declared further down, but field initializers run before onCreate, so the
        // timer already exists here.
        mTimer.schedule(timerTask, 0, 1000);
    }

    /**
     * Index of the page shown first; nothing in this class changes it from 0.
     */
    private int seleted = 0;
    private String newsId = "";
    /**
     * Starts empty, so share returns early and nothing indexes into the list before the response
     * arrives.
     */
    private List<Type3Bean.ListBean> mlist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_show);
        ButterKnife.bind(this);

        spUtil = new SpUtil(this);
        startClick();
        newsId = getIntent().getStringExtra("newsId");
        // Reads the list bean saved in SpUtil; its show URL is also used for both reports.
        util = new StatisticsUtil(this, newsId, spUtil.getHomeNewsListBean().getShowUrl());

        AddIndex(newsId, spUtil.getHomeNewsListBean().getShowUrl(), "sw_clicknews");
        util.enter();
        OkGo.<Result<Type3Bean>>get(Constant.getUrl("picture")).params("newsId", newsId).execute(new MCallBack<Result<Type3Bean>>(this) {
            @Override
            public void onSuccess(Response<Result<Type3Bean>> response) {
                Result<Type3Bean> result = response.body();
                // With no data, the message is shown and no adapter is set. mlist stays empty, so
                // share does nothing.
                if (result.data == null) {
                    MToast.showToast(PhotoShowActivity.this, result.msg);
                    return;
                }
                mlist = result.data.getList();
                // 15 dp converted to pixels: at a density of 2.0 the gap between pages is 30 px.
                pager.setPageMargin((int) (getResources().getDisplayMetrics().density * 15));
                pager.setAdapter(new PagerAdapter() {
                    @Override
                    public int getCount() {
                        return mlist.size();
                    }

                    @Override
                    public Object instantiateItem(ViewGroup container, int position) {
                        // A new PhotoView for each page, added to the container and returned as
                        // the key that isViewFromObject compares and destroyItem removes.
                        PhotoView view = new PhotoView(PhotoShowActivity.this);
                        container.addView(view);
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Tapping a picture acts like the back button.
                                onBackPressed();
                            }
                        });
                        // The substring .w300.h200 in the source URL is replaced with .w1200.h360
                        // before loading; a URL without it loads unchanged.
                        displayImage(mlist.get(position).getInfo().getSourceUrl().replace(".w300.h200", ".w1200.h360"), view);
                        return view;
                    }

                    @Override
                    public void destroyItem(ViewGroup container, int position, Object object) {
                        container.removeView((View) object);
                    }

                    @Override
                    public boolean isViewFromObject(View view, Object object) {
                        return view == object;
                    }
                });
                pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Example: position 2 of 5 pictures shows "3/5", then three spaces and
                        // that picture's description.
                        pagenum.setText((position + 1) + "/" + mlist.size() + "   " + mlist.get(position).getInfo().getDescription());
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });
                pager.setPageTransformer(false, new BackgroundToForegroundTransformer());
                pager.setCurrentItem(seleted);
                // Selecting the initial page fires no listener call, so the first label is set
                // here. It is skipped when the list is empty.
                if (!mlist.isEmpty()) {
                    // The description comes from index 0, which is the page selected here while
                    // seleted is 0.
                    pagenum.setText((seleted + 1) + "/" + mlist.size() + "   " + mlist.get(0).getInfo().getDescription());
                }
                // A non-zero code that still comes with data shows the pictures and then toasts
                // msg.
                if (result.code != 0) {
                    MToast.showToast(PhotoShowActivity.this, result.msg);
                }
            }
        });
        esc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick(R.id.share)
    public void share() {
        if (mlist.isEmpty()) {
            return;
        }
        int currentItem = pager.getCurrentItem();
        // The current page's rewritten URL is passed twice, and the title comes from the intent's
        // "title" extra. forward then records the share with the statistics helper.
        new MyShareUtil(this, getIntent().getStringExtra("title"), "", mlist.get(currentItem).getInfo().getSourceUrl().replace(".w300.h200", ".w1200.h360"),
                mlist.get(currentItem).getInfo().getSourceUrl().replace(".w300.h200", ".w1200.h360"), true);
        util.forward();
    }

    private void displayImage(Object url, ImageView iv) {
            // The placeholder image shows until the picture has loaded and stays if loading fails.
            MGlide.LoadwithPlaceHolder(this, url, R.mipmap.video_zwimg, iv);
    }

    private Timer mTimer = new Timer();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the task and the timer thread, so cnt stops counting before the stay-time report
        // reads it.
        timerTask.cancel();
        mTimer.cancel();
        util.leave();
        // onDestroy runs on the UI thread, so runOnUiThread runs the stay-time report at once
        // rather than queuing it.
        runOnUiThread(new Runnable() {      // UI thread
            @Override
            public void run() {
                AddIndex(newsId, spUtil.getHomeNewsListBean().getShowUrl(), "sw_clicknews_staytime");
            }
        });
    }

    private int cnt = 0;

    /**
     * Sends one behaviour report. The user id is the logged-in user's id, or empty when no one is
     * logged in. Both branches send the same parameters, and only the stay-time action adds
     * actionArgs with cnt, for example "8" after about eight seconds. Responses are only logged.
     */
    private void AddIndex(String newsId, String newsUrl, String userAction) {
        String user_id = "";
        if (spUtil.getIsLogin()) {
            user_id = spUtil.getUserBean().getUser_id();
        } else {
            user_id = "";
        }

        // Logs cnt first, then the news id, client id, news URL and screen resolution that are
        // about to be sent.
        Log.w("hfyxingwei", cnt + "行为上报参数数据:" + "newsId：" + newsId + "\n" + "clientId：" + DeviceUuid.getInstance(this).getDeviceUuid() + "\n" + "newsUrl：" + newsUrl + "\n" + "screen：" + Constants.getResolution(this));
        if (userAction.equals("sw_clicknews_staytime")) {
            OkGo.<Object>get("http://news.example/v4/index.php?c=App_Xinhuazhiyun&m=index")
                    .params("orgnizationId", "526")
                    .params("siteid", "526")
                    .params("newsId", newsId)
                    .params("clientId", "" + DeviceUuid.getInstance(this).getDeviceUuid())
                    .params("userId", user_id)
                    .params("clientType", "app")
                    .params("newsUrl", newsUrl)
                    .params("screen", Constants.getResolution(this))
                    .params("userAction", userAction)
                    .params("actionArgs", "" + cnt)
                    .execute(new JsonCallback<Object>() {
                        @Override
                        public void onSuccess(Response<Object> response) {
                            Log.w("hfyxingwei", "退出详情页，行为上报返回结果为:" + response.body().toString());
                        }
                    });
        } else {
            OkGo.<Object>get("http://news.example/v4/index.php?c=App_Xinhuazhiyun&m=index")
                    .params("orgnizationId", "526")
                    .params("siteid", "526")
                    .params("newsId", newsId)
                    .params("clientId", "" + DeviceUuid.getInstance(this).getDeviceUuid())
                    .params("userId", user_id)
                    .params("clientType", "app")
                    .params("newsUrl", newsUrl)
                    .params("screen", Constants.getResolution(this))
                    .params("userAction", userAction)
                    .execute(new JsonCallback<Object>() {
                        @Override
                        public void onSuccess(Response<Object> response) {
                            Log.w("hfyxingwei", "行为上报返回结果为:" + response.body().toString());
                        }
                    });
        }

    }
}
