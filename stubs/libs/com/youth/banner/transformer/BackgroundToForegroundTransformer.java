// Small working replacement for Banner: the incoming page grows from the background while the leaving page slides off.
package com.youth.banner.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

public class BackgroundToForegroundTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        float p = Math.min(1f, position);
        float scale = p > 0 ? 1f - 0.5f * p : 1f;
        page.setPivotX(page.getWidth() * 0.5f);
        page.setPivotY(page.getHeight() * 0.5f);
        page.setScaleX(scale);
        page.setScaleY(scale);
        // The incoming page is held near the centre instead of sliding in from the side.
        page.setTranslationX(p > 0 ? -page.getWidth() * p * 0.75f : 0f);
    }
}
