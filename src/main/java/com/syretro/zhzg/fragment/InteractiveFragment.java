/*
 * A tabbed screen with two child pages under a title row, plus a post handler that picks its
 * target from the current page. titles and fragments are parallel arrays of two entries each.
 * initView uses the @BindView fields, so they must already be bound when it runs. OnClick sends a
 * user who is not logged in to LoginActivity and otherwise opens the posting screen for the page
 * being shown.
 */
package com.syretro.zhzg.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.syretro.zhzg.R;
import com.syretro.zhzg.base.BaseFragment;
import com.syretro.zhzg.ui.LoginActivity;
import com.syretro.zhzg.ui.SendAipaiActivity;
import com.syretro.zhzg.ui.SendCXActivity;
import com.syretro.zhzg.view.SViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import butterknife.BindView;

import krt.wid.util.MToast;

/**
 * 互动：爱拍、吹哨报到；拖动按钮为所示的一栏发新帖
 */
public class InteractiveFragment extends BaseFragment {

    /**
     * ButterKnife fills these fields from the layout, and they are package-private because
     * ButterKnife cannot bind private fields.
     */
    @BindView(R.id.indicator_tab)
    MagicIndicator indicator;
    @BindView(R.id.interact_viewpager)
    SViewPager viewPager;

    /**
     * titles must match fragments in length and order, and OnClick also assumes that page 0 is the
     * first tab.
     */
    private final String[] titles = {"爱拍", "吹哨报到"};
    /**
     * The fragments are created with this fragment and returned as they are by getItem.
     */
    private final Fragment[] fragments = {new AiPaiZGFragment(), new ReportsFragment()};

    @Override
    public int bindLayout() {
        return R.layout.fragment_interactive;
    }

    @Override
    public void initView(View view) {
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }
        });
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        // Adjust mode spreads the two titles across the full width instead of letting them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                titleView.setText(titles[index]);
                titleView.setTextSize(17);
                titleView.setNormalColor(ContextCompat.getColor(context, R.color.color_767676));
                titleView.setSelectedColor(ContextCompat.getColor(context, R.color.colorPrimary));
                titleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null draws no underline, so the selected tab is shown only by its
                // title color.
                return null;
            }
        });
        indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(indicator, viewPager);
    }

    @Override
    public void loadData() {
    }

    /**
     * The login check comes first, so a logged-out user gets a toast and the login screen and
     * never reaches a posting screen.
     */
    public void OnClick(View view) {
        if (!spUtil.getIsLogin()) {
            MToast.showToast(mContext, "您当前并未登录，请先登录");
            startActivity(new Intent(mContext, LoginActivity.class));
            return;
        }
        // Page 0 opens SendAipaiActivity and any other page opens SendCXActivity, which today
        // means only page 1. A third tab would also open SendCXActivity unless this test changes.
        startActivity(new Intent(mContext, viewPager.getCurrentItem() == 0 ? SendAipaiActivity.class : SendCXActivity.class));
    }
}
