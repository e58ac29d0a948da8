/*
 * Lists installed apps from AppUtils.AppInfo in grid cells, each showing the app's icon and name.
 */
package com.syretro.zhzg.adapter;

import android.support.annotation.Nullable;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syretro.zhzg.R;

import java.util.List;

public class MapAppAdapter extends BaseQuickAdapter<AppUtils.AppInfo, BaseViewHolder> {
    public MapAppAdapter(@Nullable List<AppUtils.AppInfo> data) {
        super(R.layout.item_channel_grid, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppUtils.AppInfo item) {
        // Forces the icon to 145 by 145 raw pixels, not dp, so its size on screen changes with
        // density.
        helper.getView(R.id.iv_image).setLayoutParams(new LinearLayout.LayoutParams(145, 145));
        helper.setImageDrawable(R.id.iv_image, item.getIcon()).setText(R.id.tv_title, item.getName());
    }
}
