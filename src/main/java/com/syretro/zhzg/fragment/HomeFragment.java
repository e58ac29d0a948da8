/*
 * Builds a tabbed news screen made of a swipeable pager of four child fragments and a
 * MagicIndicator row of titles above it. titles and fragments are parallel arrays, so index i of
 * one names the page at index i of the other. The two adapters take their counts from these
 * arrays. initView wires the search button, the pager adapter, the navigator and the binding
 * between indicator and pager, and loadData does nothing.
 */
package com.syretro.zhzg.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.syretro.zhzg.R;
import com.syretro.zhzg.activity.NewsSearchActivity;
import com.syretro.zhzg.base.BaseFragment;
import com.syretro.zhzg.view.SViewPager;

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
 * 首页：新闻频道
 */
public class HomeFragment extends BaseFragment {

    private MagicIndicator indicator;
    private SViewPager viewPager;

    /**
     * titles must keep the same length and order as fragments. The navigator counts titles and the
     * pager counts fragments, so a mismatch lets a tap or a swipe reach an index the other array
     * lacks.
     */
    private final String[] titles = {"推荐", "专题", "投资", "教育"};
    /**
     * The fragments are created once with this fragment, and getItem hands out these same
     * instances instead of making new ones on each call.
     */
    private final Fragment[] fragments = {new RecommendFragment(), new ZTFragment(), new InvestFragment(),
            new EducationFragment()};

    @Override
    public int bindLayout() {
        return R.layout.fragment_home;
    }

    @Override
    public void initView(View view) {
        indicator = view.findViewById(R.id.home_indicator);
        viewPager = view.findViewById(R.id.home_vp);
        // Tapping search opens NewsSearchActivity with no extras.
        view.findViewById(R.id.home_search).setOnClickListener(v -> startActivity(new Intent(mContext, NewsSearchActivity.class)));
        viewPager.setCanScroll(true);
        // With the limit equal to the page count (4), every page stays within range of the current
        // one, so all four are kept alive and switching tabs does not recreate their views.
        viewPager.setOffscreenPageLimit(fragments.length);
        // getChildFragmentManager ties the pages to this fragment, so they are attached and
        // removed along with it.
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
        // The navigator draws one title for each entry of titles, using the adapter below.
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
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
                // A title shows the grey normal color and switches to colorPrimary when its page
                // becomes the selected one.
                titleView.setNormalColor(ContextCompat.getColor(context, R.color.color_767676));
                titleView.setSelectedColor(ContextCompat.getColor(context, R.color.colorPrimary));
                // index is final, so the lambda captures this title's own position, and a tap
                // moves the pager to that page.
                titleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator lineIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed size set below rather than at the
                // title's width: 20 dp wide and 2 dp high, converted to pixels for the screen
                // density.
                lineIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                lineIndicator.setLineHeight(UIUtil.dip2px(context, 2));
                lineIndicator.setLineWidth(UIUtil.dip2px(context, 20));
                lineIndicator.setColors(ContextCompat.getColor(context, R.color.colorPrimary));
                return lineIndicator;
            }
        });
        indicator.setNavigator(commonNavigator);
        // Binding ties the indicator to the pager's scroll and selection, so swipes move the
        // underline and the selected title.
        ViewPagerHelper.bind(indicator, viewPager);
    }

    @Override
    public void loadData() {
    }
}
