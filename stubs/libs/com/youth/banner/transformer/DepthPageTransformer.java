// Small working replacement for Banner: the leaving page stays put, fading and shrinking, while the next slides over it.
package com.youth.banner.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

public class DepthPageTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        float scale = 1f;
        float alpha = 1f;
        float translation = 0f;
        if (position > 0 && position <= 1) {
            // The page to the right sits under the current one, so the current slides away from it.
            alpha = 1f - position;
            scale = 0.75f + 0.25f * (1f - position);
            translation = -page.getWidth() * position;
        } else if (position < -1 || position > 1) {
            alpha = 0f;
        }
        page.setAlpha(alpha);
        page.setTranslationX(translation);
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
