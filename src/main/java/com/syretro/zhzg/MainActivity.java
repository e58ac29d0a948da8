/*
 * Shows the five main tabs as pages of a pager with a title bar above it. Tapping a title jumps to
 * its page without animation, and pager scroll events drive the title colors. The static def
 * records the last selected page and onResume returns to it, so another screen can set def before
 * coming back to choose which tab shows. The titles and fragments arrays are matched by index.
 */
package com.syretro.zhzg;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.syretro.zhzg.base.BaseActivity;
import com.syretro.zhzg.fragment.AVFragment;
import com.syretro.zhzg.fragment.HomeFragment;
import com.syretro.zhzg.fragment.InteractiveFragment;
import com.syretro.zhzg.fragment.MyFragment;
import com.syretro.zhzg.fragment.ServiceFragment;
import com.syretro.zhzg.view.SViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import butterknife.BindView;

/**
 * 主页：首页、视听、互动、服务、我的
 */
public class MainActivity extends BaseActivity {

    /** The tab to show when the screen comes (back) to the front. */
    public static int def = 0;

    @BindView(R.id.main_vp)
    SViewPager viewPager;
    @BindView(R.id.indicator)
    MagicIndicator indicator;

    /**
     * Title i selects fragments[i]; both arrays must keep the same length and order, since the bar
     * counts titles and the pager counts fragments.
     */
    private final String[] titles = {"首页", "视听", "互动", "服务", "我的"};
    /**
     * Created once per activity instance and handed to the pager through getItem.
     */
    private final Fragment[] fragments = {new HomeFragment(), new AVFragment(), new InteractiveFragment(),
            new ServiceFragment(), new MyFragment()};

    @Override
    public int bindLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        setBlackFontStatusBarFullColor();
        // A limit equal to the page count keeps all five fragments alive when switching tabs
        // instead of destroying the distant ones.
        viewPager.setOffscreenPageLimit(fragments.length);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Recorded so onResume can restore the tab; being static, it also outlives this
                // activity instance within the process.
                def = position;
            }
        });
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles across the bar's width instead of letting the bar scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // This title type blends from the normal to the selected color as the pager
                // scrolls between pages.
                SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setText(titles[index]);
                titleView.setNormalColor(ContextCompat.getColor(context, R.color.color_767676));
                titleView.setSelectedColor(ContextCompat.getColor(context, R.color.colorPrimary));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // false switches pages without the scroll animation.
                        viewPager.setCurrentItem(index, false);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator line is drawn under the titles; the selected tab shows only by its
                // color.
                return null;
            }
        });
        indicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the bar so the titles follow swipes.
        ViewPagerHelper.bind(indicator, viewPager);
    }

    @Override
    public void loadData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs on first show, when def is 0 unless set earlier, so the screen opens on the
        // home tab by default.
        viewPager.setCurrentItem(def, false);
    }
}
