/*
 * Full-screen activity that pages through the image urls from the "urls" intent extra, one
 * PhotoFragment per url. It opens on the "page" extra, which defaults to 0.
 */
package com.syretro.zhzg.view.photo.viewer;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.syretro.zhzg.R;
import com.syretro.zhzg.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class PhotoViewer extends BaseActivity {
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    /**
     * This list is shared with the inner Adapter. Its order matches urls, so page i shows urls[i].
     */
    List<PhotoFragment> fragments = new ArrayList<>();
    List<String> urls;
    int currentPage = 0;

    @Override
    public void initView() {
        setStatusBarFullTransparent();
    }

    @Override
    public void loadData() {
        urls = getIntent().getStringArrayListExtra("urls");
        currentPage = getIntent().getIntExtra("page", 0);
        Adapter adapter = new Adapter(getSupportFragmentManager());
        // The list is filled before setAdapter so that getCount already reports every page when
        // the pager first asks.
        for (String url : urls) {
            PhotoFragment fragment = PhotoFragment.getInstance(url);
            fragments.add(fragment);
        }

        viewPager.setAdapter(adapter);
        // For example, page 2 with three urls opens on the third image.
        viewPager.setCurrentItem(currentPage);
    }

    @Override
    public int bindLayout() {
        return R.layout.photoviewer;
    }

    private class Adapter extends FragmentStatePagerAdapter {
        public Adapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(PhotoFragment fragment) {
            fragments.add(fragment);
        }

        @Override
        public Fragment getItem(int position) {
            // This returns the fragment built for that position rather than creating a new one.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

}
