/*
 * Fills an item_bank_grid cell with a Home_topBean's title and its image. The image is passed to
 * setImageResource, so getImg must return a drawable resource id, not a url.
 */
package com.syretro.zhzg.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syretro.zhzg.R;
import com.syretro.zhzg.bean.Home_topBean;

import java.util.List;

public class Bank_home_gAdapter extends BaseQuickAdapter<Home_topBean,BaseViewHolder>{

    public Bank_home_gAdapter(@Nullable List<Home_topBean> data) {
        super(R.layout.item_bank_grid, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Home_topBean item) {

        helper.setText(R.id.text,item.getTitle());
        helper.setImageResource(R.id.img,item.getImg());
    }
}
