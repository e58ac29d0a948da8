package com.syretro.zhzg.util;

import android.animation.TypeEvaluator;

/**
 * 回弹效果的估值器：越过终点一点再弹回
 */
public class KickBackAnimator implements TypeEvaluator<Float> {
    private static final float OVERSHOOT = 1.70158f;
    private float mDuration = 1f;

    /**
     * 回弹段的时长，曲线按其中的比例计算
     */
    public void setDuration(float duration) {
        mDuration = duration;
    }

    @Override
    public Float evaluate(float fraction, Float startValue, Float endValue) {
        float t = mDuration * fraction / mDuration - 1;
        return (endValue - startValue) * (t * t * ((OVERSHOOT + 1) * t + OVERSHOOT) + 1) + startValue;
    }
}
