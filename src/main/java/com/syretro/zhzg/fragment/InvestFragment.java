package com.syretro.zhzg.fragment;

import android.view.View;

/**
 * 投资
 */

public class InvestFragment extends BaseNewsFragment {
    @Override
    public void initView(View view) {
        style = "investStyle";
        super.initView(view);
        catId = 11532;
    }
}
