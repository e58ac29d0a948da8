package com.syretro.zhzg.fragment;

import android.view.View;

public class ZTFragment extends BaseNewsFragment {

    @Override
    public void initView(View view) {
        style = "specialStyle";
        super.initView(view);
        //栏目id
        catId = 11528;
    }

}
