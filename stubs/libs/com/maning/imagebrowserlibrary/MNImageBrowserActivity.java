// Small working replacement for MNImageBrowser (com.maning.imagebrowserlibrary): the full-screen pager of zoomable images.
package com.maning.imagebrowserlibrary;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.maning.imagebrowserlibrary.model.ImageBrowserConfig;

import uk.co.senab.photoview.PhotoView;

/** Shows MNImageBrowser.showing: one zoomable page per image, "n/total" below; a tap closes it. */
public class MNImageBrowserActivity extends Activity {
    private MNImageBrowser browser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        browser = MNImageBrowser.showing;
        if (browser == null) {
            finish();
            return;
        }
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (browser.fullScreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Only portrait is applied; the library's landscape setting, which locks landscape there,
        // leaves rotation free here.
        if (browser.orientation == ImageBrowserConfig.ScreenOrientationType.ScreenOrientation_Portrait) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        final int count = browser.images.size();
        final TextView indicator = new TextView(this);
        indicator.setTextColor(Color.WHITE);
        indicator.setPadding(0, 0, 0, 48);
        indicator.setVisibility(browser.indicatorHide ? View.GONE : View.VISIBLE);
        ViewPager pager = new ViewPager(this);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return count;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                FrameLayout page = new FrameLayout(MNImageBrowserActivity.this);
                PhotoView photo = new PhotoView(MNImageBrowserActivity.this);
                photo.setOnViewTapListener((view, x, y) -> finish());
                View progress = browser.progressLayout != 0
                        ? getLayoutInflater().inflate(browser.progressLayout, page, false)
                        : new ProgressBar(MNImageBrowserActivity.this);
                page.addView(photo);
                page.addView(progress, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
                container.addView(page);
                browser.engine.loadImage(MNImageBrowserActivity.this, browser.images.get(position), photo, progress);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.setText((position + 1) + "/" + count);
            }
        });
        pager.setCurrentItem(browser.position);
        indicator.setText((browser.position + 1) + "/" + count);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        root.addView(pager);
        root.addView(indicator, new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setContentView(root);
    }

    @Override
    public void finish() {
        super.finish();
        if (browser != null && browser.exitAnim != 0) {
            overridePendingTransition(0, browser.exitAnim);
        }
    }
}
