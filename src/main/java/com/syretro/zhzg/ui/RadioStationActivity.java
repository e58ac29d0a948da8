/*
 * Shows the radio stations as swipeable pages, one RadioStationFragment per HonorBean in data, and
 * plays them through a bound RadioStationService. initView fills data when it is empty, sets up
 * the pager so pages overlap and scale, and starts and binds the service. When the connection
 * arrives, the pager either moves to the station the service already has or hands the first bean
 * to the service. From then on, each selected page sends its bean to the service.
 */
package com.syretro.zhzg.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcelable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.syretro.zhzg.R;
import com.syretro.zhzg.base.BaseActivity;
import com.syretro.zhzg.bean.HonorBean;
import com.syretro.zhzg.fragment.RadioStationFragment;
import com.syretro.zhzg.services.RadioStationService;
import com.syretro.zhzg.util.NotificationBuilder;

import java.util.ArrayList;
import java.util.List;

public class RadioStationActivity extends BaseActivity {

    @BindView(R.id.r_viewpager)
    ViewPager mViewPager;

    @BindView(R.id.honor)
    LinearLayout honor;

    ClassHonorPageAdapter adapter;

    /**
     * Backs both the adapter and the lookups in onPageSelected, so a pager position is also an
     * index into this list.
     */
    List<HonorBean> data = new ArrayList<>();

    /**
     * Null until onServiceConnected runs and again after onServiceDisconnected.
     */
    public RadioStationService mService;

    /**
     * Static, so it can be read without a reference to the activity; it is true only between
     * onResume and onPause.
     */
    public static boolean isShowActivity =false;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initView() {
        setBlackFontStatusBarFullColor();
        // Adds the default station only to an empty list, so running initView again does not
        // duplicate it.
        if (data.size() == 0) {
            data.add(new HonorBean(R.mipmap.r4, R.mipmap.a4, "中国之声", "", "https://ls.qingting.fm/live/20022/64k.m3u8"));
        }
        // Turning off clipping on the pager and its parent, together with the negative page margin
        // below, lets the neighbouring pages draw beside the current one and overlap it.
        mViewPager.setClipChildren(false);
        honor.setClipChildren(false);
        mViewPager.setPageMargin(-30);
        mViewPager.setOnPageChangeListener(new RadioStationActivity.MyOnPageChangeListener());
        adapter = new RadioStationActivity.ClassHonorPageAdapter(getSupportFragmentManager(), data);
        mViewPager.setPageTransformer(true, new RadioStationActivity.DepthPageTransformer());
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(adapter);
        // Passes touches on the surrounding layout to the pager, so swiping on a visible side page
        // also moves the pager.
        honor.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mViewPager.dispatchTouchEvent(event);
            }
        });
        // The null check starts and binds the service only once per activity instance. Starting it
        // before binding lets it keep running after onDestroy unbinds.
        if (serviceConnection == null) {
            serviceConnection = new MServiceConnection();
            Intent intent = new Intent(this, RadioStationService.class);
            startService(intent);
            bindService(intent, serviceConnection, BIND_AUTO_CREATE);
        }
    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Redraws the parent while pages scroll, so the unclipped side pages repaint as they
            // move.
            if (honor != null)
                honor.invalidate();
        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Scales each page vertically and fades it by its distance from the centre. The centred page
     * is at full size and opacity, and pages one or more widths away are at 0.8.
     */
    @TargetApi(11)
    public class DepthPageTransformer implements ViewPager.PageTransformer {
        private static final float MIN_SCALE = 0.8f;       //集成ViewPager.PageTransformer模拟出缩放效果
        private static final float MAX_SCALE = 1.0f;
        private static final float MIN_ALPHA = 0.8f;
        private static final float MAX_ALPHA = 1.0f;

        @SuppressLint("NewApi")
        @TargetApi(11)
        @Override
        public void transformPage(View view, float position) {
            if (position < -1) {
                //首页向左滑动
                view.setScaleY(MIN_SCALE);
                view.setAlpha(MIN_ALPHA);
            } else if (position == 0) { //当前条目
                view.setScaleY(MAX_SCALE);
                view.setAlpha(MAX_ALPHA);
            } else if (position <= 1) {//当前条目往左滑动
                // Linear blend for pages within one width of the centre. At position 0.5 or -0.5
                // this gives 0.8 + 0.2 × 0.5 = 0.9 for both scale and alpha.
                float scale = MIN_SCALE + (MAX_SCALE - MIN_SCALE) * (1 - Math.abs(position));
                float alpha = MIN_ALPHA + (MAX_ALPHA - MIN_ALPHA) * (1 - Math.abs(position));
                view.setScaleY(scale);
                view.setAlpha(alpha);
            } else {  //尾页向右滑动
                view.setScaleY(MIN_SCALE);
                view.setAlpha(MIN_ALPHA);

            }
        }
    }

    /**
     * Builds every fragment in the constructor, one per bean in list order, so getItem(i) belongs
     * to the bean at index i.
     */
    public class ClassHonorPageAdapter extends FragmentPagerAdapter {

        public List<RadioStationFragment> fragments;

        private List<HonorBean> mData;

        public ClassHonorPageAdapter(FragmentManager fm, List<HonorBean> data) {
            super(fm);

            mData = data;

            fragments = new ArrayList<>();

            for (HonorBean item : mData) {

                fragments.add(RadioStationFragment.newInstance(item));

            }

        }


        @Override
        public RadioStationFragment getItem(int position) {
            return fragments.get(position);
        }


        public int getCount() {
            return mData == null ? 0 : mData.size();
        }

        public Parcelable saveState() {
            return null;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        isShowActivity = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isShowActivity = false;
    }

    private class MServiceConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mService = ((RadioStationService.MBinder) service).getService();
            // A player together with a non-empty bean title means the service already holds a
            // station. The pager moves to that station's page, and its fragment is told whether
            // the player is running. Otherwise page 0 is selected and its bean is sent to the
            // service.
            if (mService.mMediaPlayer != null && !mService.bean.getTitle().isEmpty()) {
                 switch (mService.bean.getTitle()){
                     case "中国之声":
                     case "赣州综合广播":
                         mViewPager.setCurrentItem(0);
                         // syncState is posted to run on a later pass of the main thread, after
                         // the page change has been applied.
                         mViewPager.post(() -> adapter.getItem(0).syncState(mService.mMediaPlayer.isPlaying()));
                         break;
                     case "赣州交通音乐广播":
                         mViewPager.setCurrentItem(1);
                         mViewPager.post(() -> adapter.getItem(1).syncState(mService.mMediaPlayer.isPlaying()));
                         break;
                     case "赣州交通广播":
                         mViewPager.setCurrentItem(2);
                         mViewPager.post(() -> adapter.getItem(2).syncState(mService.mMediaPlayer.isPlaying()));
                         break;
                 }

            } else {
                mViewPager.setCurrentItem(0);
                mService.setIJKUrl(data.get(0));
            }
             // Replaces MyOnPageChangeListener, keeping its redraw and adding the station switch.
             // Because it is installed only here, the setCurrentItem calls above do not resend a
             // bean.
             mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                 @Override
                 public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    if (honor != null)
                        honor.invalidate();
                 }

                 @Override
                 public void onPageSelected(int position) {
                    // Pages chosen while no service is connected send nothing.
                    if(mService != null)
                        mService.setIJKUrl(data.get(position));

                 }

                 @Override
                 public void onPageScrollStateChanged(int state) {

                 }
             });
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mService = null;
        }
    }

    MServiceConnection serviceConnection;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The notification is cancelled only when the service is still known and its player is not
        // playing; while playing, it stays.
        unbindService(serviceConnection);
        if(mService != null && !mService.mMediaPlayer.isPlaying())
        NotificationBuilder.cencelNotifucation(this,6868);
    }
    @OnClick(R.id.button_back)
    public void goBack(View view) {
        finish();
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_radio_station;
    }

    @Override
    public void loadData() {

    }
}
