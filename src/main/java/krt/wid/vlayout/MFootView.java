/*
 * Load-more footer for TwinklingRefreshLayout. It is a centered FrameLayout wrapping one
 * AVLoadingIndicatorView, tinted with the dialog color from the base module config. The refresh
 * layout drives it through IBottomView, and only startAnim acts, showing the indicator. getView
 * returns the frame itself so it can be installed as the bottom view.
 */
package krt.wid.vlayout;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.lcodecore.tkrefreshlayout.IBottomView;
import com.lcodecore.tkrefreshlayout.utils.DensityUtil;
import com.wang.avi.AVLoadingIndicatorView;

import krt.wid.config.BaseModule;
import krt.wid.http.R;

/**
 * 上啦加载的footview
 */
public class MFootView extends FrameLayout implements IBottomView {

    public static final int DEFAULT_SIZE = 50;

    public AVLoadingIndicatorView loadingView;

    public MFootView(Context context) {
        this(context, null);
    }

    public MFootView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MFootView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //px
        int size = DensityUtil.dp2px(context, DEFAULT_SIZE);
        // Inflated without attaching, so the returned root is the indicator itself, which is cast
        // and then added at the end.
        loadingView = (AVLoadingIndicatorView) LayoutInflater.from(context).inflate(R.layout.layout_footview, this,false);
        loadingView.setIndicatorColor(ContextCompat.getColor(context, BaseModule.getBaseModuleConfig().getDialogColor()));
        // The frame's own size is a square of that many pixels.
        LayoutParams params = new LayoutParams(size, size, Gravity.CENTER);
        setLayoutParams(params);
        addView(loadingView);
    }

    @Override
    public void onPullingUp(float fraction, float maxHeadHeight, float headHeight) {

    }

    @Override
    public void startAnim(float maxHeadHeight, float headHeight) {
        loadingView.show();
    }

    @Override
    public void onPullReleasing(float fraction, float maxHeadHeight, float headHeight) {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void reset() {

    }

    @Override
    public View getView() {
        return this;
    }
}
