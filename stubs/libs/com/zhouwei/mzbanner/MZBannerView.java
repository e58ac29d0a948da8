// Small working replacement for MZBannerView: a ViewPager of pages made by holders, with dots and auto-play.
package com.zhouwei.mzbanner;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MZBannerView<T> extends FrameLayout {
    private static final int DELAY = 3000;
    private final ViewPager mPager;
    private final TextView mDots;
    private final Runnable mNext = this::next;
    private List<View> mViews = new ArrayList<>();
    private boolean mPlaying;

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showDots(position);
            }
        });
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mDots = new TextView(context);
        mDots.setTextColor(Color.WHITE);
        addView(mDots, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    /** Makes one page per item, each through a new holder from the creator. */
    public void setPages(List<T> datas, MZHolderCreator<? extends MZViewHolder<T>> creator) {
        final List<View> views = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            MZViewHolder<T> holder = creator.createViewHolder();
            View view = holder.createView(getContext());
            holder.onBind(getContext(), i, datas.get(i));
            views.add(view);
        }
        mViews = views;
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(views.get(position));
                return views.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        showDots(0);
        if (mPlaying) {
            start();
        }
    }

    public void setIndicatorVisible(boolean visible) {
        mDots.setVisibility(visible ? VISIBLE : GONE);
    }

    /** Turns to the next page every few seconds until pause. */
    public void start() {
        mPlaying = true;
        removeCallbacks(mNext);
        if (mViews.size() > 1) {
            postDelayed(mNext, DELAY);
        }
    }

    public void pause() {
        mPlaying = false;
        removeCallbacks(mNext);
    }

    private void next() {
        // After the last page this steps back to page 0 through an ordinary page change, while the
        // library's banner by default loops on past the last page without that jump back.
        mPager.setCurrentItem((mPager.getCurrentItem() + 1) % mViews.size());
        start();
    }

    /**
     * The dots are a row of ● and ○ characters in one TextView, while the library's banner shows
     * one indicator drawable per page that setIndicatorRes can change.
     */
    private void showDots(int position) {
        StringBuilder dots = new StringBuilder();
        for (int i = 0; i < mViews.size(); i++) {
            dots.append(i == position ? '●' : '○');
        }
        mDots.setText(dots);
    }
}
