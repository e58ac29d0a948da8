/*
 * Renders one section header row: it passes a single String title to MBaseAdapter with the
 * item_section layout, and convert hands that title to the holder's setSection.
 */
package com.syretro.zhzg.adapter;

import android.content.Context;

import com.alibaba.android.vlayout.LayoutHelper;
import com.syretro.zhzg.R;
import com.syretro.zhzg.util.MViewHolder;

public class Style1Adapter extends MBaseAdapter<String> {

    public Style1Adapter(Context context, LayoutHelper layoutHelper, String data) {
        super(context, layoutHelper, data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_section;
    }

    @Override
    public void convert(MViewHolder holder, String title) {
        holder.setSection(title);
    }
}
