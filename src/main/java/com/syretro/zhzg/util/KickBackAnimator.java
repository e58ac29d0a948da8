/*
 * With no positive duration set, the end value is returned at once; otherwise the duration cancels
 * out and t = fraction - 1, so fraction 0 gives the start, 1 the end, and 0.8 about 1.046 of the
 * distance.
 */
package com.syretro.zhzg.util;

import android.animation.TypeEvaluator;

/**
 * 回弹效果的估值器：越过终点一点再弹回（back ease-out）
 */
public class KickBackAnimator implements TypeEvaluator<Float> {
    private static final float OVERSHOOT = 1.70158f;
    private float mDuration = 0f;

    public void setDuration(float duration) {
        mDuration = duration;
    }

    @Override
    public Float evaluate(float fraction, Float startValue, Float endValue) {
        if (mDuration <= 0) {
            return endValue;
        }
        // t: 已用时间，d: 时长
        float t = mDuration * fraction, d = mDuration;
        t = t / d - 1;
        return (endValue - startValue) * (t * t * ((OVERSHOOT + 1) * t + OVERSHOOT) + 1) + startValue;
    }
}
