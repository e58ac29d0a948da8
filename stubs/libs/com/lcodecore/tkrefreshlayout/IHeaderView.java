// Small working replacement for com.lcodecore.tkrefreshlayout: the view shown while refreshing.
package com.lcodecore.tkrefreshlayout;

import android.view.View;

public interface IHeaderView {
    View getView();

    void startAnim(float maxHeadHeight, float headHeight);

    void reset();
}
