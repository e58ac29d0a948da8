// Small working replacement for MagicIndicator: a view drawn over a CommonNavigator's row of titles.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.ViewGroup;

public interface IPagerIndicator {
    /** Places the indicator between titles' child position and child position + 1. */
    void onPageScrolled(ViewGroup titles, int position, float positionOffset);
}
