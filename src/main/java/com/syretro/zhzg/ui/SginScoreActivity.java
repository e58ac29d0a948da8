/*
 * Activity with no behaviour: bindLayout returns 0, and initView and loadData are empty.
 */
package com.syretro.zhzg.ui;

import com.syretro.zhzg.base.BaseActivity;

public class SginScoreActivity extends BaseActivity {


    @Override
    public int bindLayout() {
        return 0;
    }

    @Override
    public void initView() {

    }

    @Override
    public void loadData() {

    }
}
