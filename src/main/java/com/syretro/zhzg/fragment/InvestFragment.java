/*
 * Sets up the invest news list: the invest style is set before the base initView runs, and the
 * category id after it returns.
 */
package com.syretro.zhzg.fragment;

import android.view.View;

import com.syretro.zhzg.adapter.NewsAdapter;

/**
 * 投资
 */

public class InvestFragment extends BaseNewsFragment {
    @Override
    public void initView(View view) {
        style = NewsAdapter.INVEST_STYLE;
        super.initView(view);
        catId = 11532;
    }
}
