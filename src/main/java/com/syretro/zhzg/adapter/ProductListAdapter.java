/*
 * Binds goods entries to item_hotel_book rows, showing each item's name, its price with a yuan
 * sign and a book button whose image reflects the goods status.
 */
package com.syretro.zhzg.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syretro.zhzg.R;
import com.syretro.zhzg.bean.CateBean;
import com.syretro.zhzg.view.PriceSpanner;

import java.util.List;

public class ProductListAdapter extends BaseQuickAdapter<CateBean.GoodsInfo, BaseViewHolder> {
    public ProductListAdapter(@Nullable List<CateBean.GoodsInfo> data) {
        super(R.layout.item_hotel_book, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CateBean.GoodsInfo item) {
        // A status of 1 selects the ms_08_1 image and any other value selects ms_08. Registering
        // the book view with addOnClickListener lets the adapter's child-click listener receive
        // taps on it.
        helper.setText(R.id.type, item.getGoodsName())
                .setText(R.id.price, PriceSpanner.withOutLast("￥" + item.getGoodsPrice()))
                .setImageResource(R.id.book, item.getGoodsStatus() == 1 ? R.mipmap.ms_08_1 : R.mipmap.ms_08)
                .addOnClickListener(R.id.book);
    }
}
