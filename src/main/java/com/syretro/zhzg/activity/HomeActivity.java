/*
 * Hosts the home screen by placing a HomeFragment in the layout's fragment container when the view
 * is set up; loadData does nothing.
 */
package com.syretro.zhzg.activity;

import com.syretro.zhzg.R;
import com.syretro.zhzg.base.BaseActivity;
import com.syretro.zhzg.fragment.HomeFragment;
import com.syretro.zhzg.util.SpUtil;

public class HomeActivity extends BaseActivity {
    private SpUtil spUtil;

    @Override
    public int bindLayout() {
        return R.layout.activity_home;
    }

    @Override
    public void initView() {
        spUtil=new SpUtil(this);
        getSupportFragmentManager().beginTransaction().replace(R.id.myfragment, new HomeFragment()).commit();
    }

    @Override
    public void loadData() {

    }
}
