/*
 * Shows a four-page welcome pager with a dot indicator and, until the user accepts, a
 * non-cancelable privacy dialog whose text links to the policy and agreement screens. initView
 * builds the pager and indicator and ties them together, and onResume raises the dialog. The
 * button on the last page calls spUtil.setFirstOpen and moves on to EntranceActivity. Declining
 * the dialog or pressing back finishes the activity. The accepted flag lives only in this
 * instance, so a new instance asks again.
 */
package com.syretro.zhzg.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.syretro.zhzg.R;
import com.syretro.zhzg.base.BaseActivity;
import com.syretro.zhzg.ui.EntranceActivity;
import com.syretro.zhzg.ui.PolicyActivity;
import com.syretro.zhzg.ui.ProtocolActivity;
import com.syretro.zhzg.view.ScaleCircleNavigator;
import com.youth.banner.transformer.DepthPageTransformer;

import krt.wid.util.MUtil;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

/**
 * 引导页 第一次进入app
 */
public class YDActivity extends BaseActivity {
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.indicator)
    MagicIndicator indicator;
    /**
     * Page images in order; the last entry is the page that carries the start button, and the
     * array length drives both the adapter count and the dot count.
     */
    private int[] imgs={R.mipmap.yd_1,R.mipmap.yd_2,R.mipmap.yd_3,R.mipmap.yd_4};
    private Dialog dialog;
    /**
     * Set only by the accept button, and it is what stops onResume from showing the dialog again.
     */
    private boolean accepted;

    @Override
    public int bindLayout() {return R.layout.activity_yd; }

    @Override
    public void loadData() {}

    @Override
    public void initView() {
        initWindow();
        viewpager.setAdapter(new MyAdapter());
        // With four images a limit of 4 keeps every page alive, so swiping never rebuilds a page.
        viewpager.setOffscreenPageLimit(4);
        viewpager.setPageTransformer(false,new DepthPageTransformer());
        ScaleCircleNavigator scaleCircleNavigator = new ScaleCircleNavigator(this);
        scaleCircleNavigator.setCircleCount(imgs.length);
        scaleCircleNavigator.setNormalCircleColor(Color.LTGRAY);
        scaleCircleNavigator.setSelectedCircleColor(ContextCompat.getColor(this,R.color.colorPrimary));
        // Tapping a dot jumps the pager to that page; ViewPagerHelper.bind below keeps the dots in
        // step when the user swipes.
        scaleCircleNavigator.setCircleClickListener(position -> viewpager.setCurrentItem(position));
        indicator.setNavigator(scaleCircleNavigator);
        ViewPagerHelper.bind(indicator, viewpager);
    }
    private void initWindow() {
        // From API 21 the content is laid out under a transparent status bar with the navigation
        // bar hidden in immersive mode; older versions only get the fullscreen window flag.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shown on every resume until accepted; back from the policy pages it is still showing.
        if (!accepted && (dialog == null || !dialog.isShowing())) showDialog();
    }

    private class MyAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imgs.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The last page (index 3 with four images) stacks the full image and a start button
            // centered at the bottom, 32dp above the edge.
            if (position == imgs.length-1) {
                FrameLayout frameLayout = new FrameLayout(YDActivity.this);

                ImageView img_t = new ImageView(YDActivity.this);
                ImageView bt = new ImageView(YDActivity.this);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL| Gravity.BOTTOM;
                layoutParams.setMargins(0,0,0,(int) MUtil.dpTopx(32));
                bt.setLayoutParams(layoutParams);
                img_t.setScaleType(ImageView.ScaleType.FIT_XY);
                bt.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                img_t.setImageResource(imgs[position]);
                bt.setImageResource(R.mipmap.yd_bt);
                // Calls spUtil.setFirstOpen before opening EntranceActivity and closing this
                // screen.
                bt.setOnClickListener(v -> {
                    spUtil.setFirstOpen();
                    finish();
                    startActivity(new Intent(YDActivity.this, EntranceActivity.class));
                    finish();
                });
                frameLayout.addView(img_t);
                frameLayout.addView(bt);
                container.addView(frameLayout);
                // The returned view is itself the key object, which is why isViewFromObject can
                // compare by identity and destroyItem can remove it directly.
                return frameLayout;
            }else {
                ImageView imageView = new ImageView(YDActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setImageResource(imgs[position]);
                container.addView(imageView);
                return imageView;
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
    private void showDialog() {
        // A fresh Dialog is built on each call; onResume only calls this when no dialog is
        // currently showing.
        dialog = new Dialog(this, R.style.CustomDialog);
        View dialog_view = LayoutInflater.from(this).inflate(R.layout.dialog_firstopen, null);
        TextView ys_sure = dialog_view.findViewById(R.id.ys_sure);
        ys_sure.setOnClickListener(v -> {
            accepted = true;
            dialog.dismiss();
        });
        TextView ys_no = dialog_view.findViewById(R.id.ys_no);
        ys_no.setOnClickListener(v -> {
            dialog.dismiss();
            finish();
        });

        TextView ys_content = dialog_view.findViewById(R.id.ys_content);
        String s = getString(R.string.dialog_ys);
        // The string resource must contain both bracketed titles, otherwise indexOf returns -1 and
        // setSpan gets a negative start. The span end adds the title length: 6 characters for
        // 《隐私政策》, brackets included.
        int startIndex = s.indexOf("《隐私政策》");
        SpannableString spanableInfo = new SpannableString(s);
        spanableInfo.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(YDActivity.this,PolicyActivity.class));
            }
        }, startIndex, startIndex + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 8 is the length of 《用户服务协议》, brackets included.
        int startIndex1 = s.indexOf("《用户服务协议》");
        spanableInfo.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(YDActivity.this, ProtocolActivity.class));
            }
        }, startIndex1, startIndex1 + 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ys_content.setText(spanableInfo);
        // LinkMovementMethod is what lets the ClickableSpans receive taps.
        ys_content.setMovementMethod(LinkMovementMethod.getInstance());

        //将布局设置给Dialog
        dialog.setContentView(dialog_view);
        // Not cancelable, so back or an outside tap cannot dismiss it; the user must press one of
        // the two buttons.
        dialog.setCancelable(false);
        dialog.show();//显示对话框
    }
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back finishes the guide on key release and returns false, so the event is reported as
        // not handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        }
        return super.onKeyUp(keyCode, event);
    }
}
