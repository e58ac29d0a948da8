/*
 * Shows BaseNewsFragment news in NewsAdapter.SPECIAL_STYLE, set before super.initView, for column
 * id 11528.
 */
package com.syretro.zhzg.fragment;

import android.view.View;

import com.syretro.zhzg.adapter.NewsAdapter;

public class ZTFragment extends BaseNewsFragment {

    @Override
    public void initView(View view) {
        style = NewsAdapter.SPECIAL_STYLE;
        super.initView(view);
        //栏目id
        catId = 11528;
    }

}
