/*
 * Shows one topic by sending the topicId extra to the topic endpoint. The reply fills the title,
 * cover image and summary, and yields one tab and one ZTinfoFragment per classification entry.
 * Tabs are built only after that reply arrives, by initIndicator, which binds a MagicIndicator to
 * the pager. A StatisticsUtil created from the same topicId is told about entering, about leaving
 * through onDestroy, and about sharing. Sharing works only once the reply has stored info.
 */
package com.syretro.zhzg.activity;

import android.content.Context;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.util.Log;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.syretro.zhzg.R;
import com.syretro.zhzg.base.BaseActivity;
import com.syretro.zhzg.base.Constant;
import com.syretro.zhzg.bean.ZTinfoBean;
import com.syretro.zhzg.fragment.ZTinfoFragment;
import com.syretro.zhzg.util.MCallBack;
import com.syretro.zhzg.util.MGlide;
import com.syretro.zhzg.util.MyShareUtil;
import com.syretro.zhzg.util.StatisticsUtil;
import com.syretro.zhzg.view.SViewPager;
import com.syretro.zhzg.view.ScaleTransitionPagerTitleView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import krt.wid.http.Result;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 专题详情页
 */
public class ZTDetailsActivity extends BaseActivity {
    @BindView(R.id.esc)
    ImageView esc;
    @BindView(R.id.mtitle)
    TextView mtitle;
    @BindView(R.id.indicator)
    MagicIndicator mIndicator;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.viewpager)
    SViewPager viewPager;
    /**
     * Raw topicId extra; it must parse as an int, since initHttp converts it before sending the
     * request.
     */
    private String MtopicId;
    private ImageView topicImageUrl;
    private TextView summary;
    private List<String> indicatorTitles;//指示器标题
    /**
     * Topic id as returned by the server, passed to each tab's fragment.
     */
    private String Http_topicId;
    private List<Fragment> mFragments;
    private StatisticsUtil util;
    /**
     * Null until a successful reply arrives; share does nothing while it is null.
     */
    private ZTinfoBean.InfoBean info;

    @Override
    public int bindLayout() {
        return R.layout.activity_ztdetails;
    }

    @Override
    public void loadData() {
    }

    @Override
    public void initView() {
        // Above API 22 the status bar becomes transparent over the layout with dark icons; older
        // versions get a solid black bar.
        if (Build.VERSION.SDK_INT > 22) {
            StatusBarUtil.setTranslucentForImageView(this,0,null);
            StatusBarUtil.setLightMode(this);//顶部浅色转深色
        }else {
            StatusBarUtil.setColor(this,ContextCompat.getColor(this,R.color.black));
        }
        MtopicId = getIntent().getStringExtra("topicId");
        util = new StatisticsUtil(this,MtopicId,"");

        // These two are looked up before initHttp because the reply callback writes into them.
        topicImageUrl = findViewById(R.id.topicImageUrl);
        summary = findViewById(R.id.summary);
        initHttp();
        //返回键
        esc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Entry is recorded right after the request is sent, without waiting for its reply.
        util.enter();
    }

    @OnClick(R.id.share)
    public void share(){
        if (info != null){
            // Passes the loaded topic's title, share URL and cover image URL to MyShareUtil, then
            // records the share.
            new MyShareUtil(this,info.getTitle(),"",info.getShareUrl(),info.getTopicImageUrl());
            util.forward();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Leaving is recorded before the superclass teardown; util is set in initView, which this
        // relies on.
        util.leave();
        super.onDestroy();
    }

    private void initHttp(){
        final int topicId = Integer.parseInt(MtopicId);
        // The request runs asynchronously, so onSuccess runs later, and only a reply with code 0
        // changes the screen.
        OkGo.<Result<ZTinfoBean>>get(Constant.getUrl("topic")).params("topicId",topicId).execute(new MCallBack<Result<ZTinfoBean>>(ZTDetailsActivity.this, false) {
            @Override
            public void onSuccess(Response<Result<ZTinfoBean>> response) {
                try {
                    Result<ZTinfoBean> result = response.body();
                    // Any other code leaves the screen without tabs and shows no message.
                    if (result.code == 0) {
                        mtitle.setText(result.data.getInfo().getTitle());
                        Http_topicId = result.data.getInfo().getTopicId();
                        info = result.data.getInfo();
                        MGlide.LoadwithPlaceHolder(ZTDetailsActivity.this,result.data.getInfo().getTopicImageUrl(),R.mipmap.video_zwimg,topicImageUrl);
                        summary.setText(result.data.getInfo().getSummary());
                        mFragments = new ArrayList<>();
                        indicatorTitles = new ArrayList<>();
                        // Titles and fragments are appended in the same loop, so index i of each
                        // list describes the same tab; for example, three entries give three
                        // titles and three fragments.
                        for(int i = 0 ; i < result.data.getInfo().getList().size(); i++) {
                            indicatorTitles.add(result.data.getInfo().getList().get(i).getClassifyName());
                            mFragments.add(new ZTinfoFragment(ZTDetailsActivity.this,Http_topicId,result.data.getInfo().getList().get(i).getClassfiyId()));
                        }
                        initIndicator();
                    }
                } catch (Exception e) {
                    Log.e("ZTDetailsActivity", "topic load failed", e);
                    Toast.makeText(ZTDetailsActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                }
            }

        });
    }

    private void initIndicator() {
        viewPager.setCanScroll(true);
        // The limit equals the tab count, so every fragment stays alive once created.
        viewPager.setOffscreenPageLimit(indicatorTitles.size());
        viewPager.setAdapter(new PageAdapter(getSupportFragmentManager()));

        CommonNavigator commonNavigator = new CommonNavigator(ZTDetailsActivity.this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Reads the same titles list whose size matches mFragments, so tab i selects page
                // i.
                return indicatorTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(indicatorTitles.get(index));
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setGravity(Gravity.CENTER);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(ZTDetailsActivity.this, R.color.color_767676));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(ZTDetailsActivity.this, R.color.color_textColor));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY gives the line a fixed width of 20dp, with a height of 2dp and 2dp
                // round corners, instead of following the title width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(ContextCompat.getColor(context, R.color.color_textColor));
                return indicator;
            }
        });
        mIndicator.setNavigator(commonNavigator);
        // Keeps the indicator's selection and scroll offset in step with pager swipes.
        ViewPagerHelper.bind(mIndicator, viewPager);
    }

    /**
     * Serves the prebuilt fragments; getItem returns the existing instance rather than creating a
     * new one.
     */
    private class PageAdapter extends FragmentPagerAdapter {
        public PageAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }
}
