/*
 * Lays out each Cell126 child item with a rounded main image and two small icon views for VR and
 * video. It sizes every view in code through BaseUtil.getRealValue and loads all three images
 * through MGlide.
 */
package com.syretro.zhzg.adapter;

import android.support.annotation.Nullable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.joooonho.SelectableRoundedImageView;
import com.syretro.zhzg.R;
import com.syretro.zhzg.bean.cell.Cell126;
import com.syretro.zhzg.util.BaseUtil;
import com.syretro.zhzg.util.MGlide;

import java.util.List;

public class Cell126Adapter extends BaseQuickAdapter<Cell126.ListBean, BaseViewHolder> {

    public Cell126Adapter(@Nullable List<Cell126.ListBean> data) {
        super(R.layout.item_cell126_child, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Cell126.ListBean item) {
        // Registers the image for child clicks, so a tap reaches the adapter's item-child click
        // listener with this position instead of being handled here.
        helper.addOnClickListener(R.id.img);
        SelectableRoundedImageView imageView = helper.getView(R.id.img);
        // The main image is 318 by 176 in the units getRealValue scales, with a margin of 5 on
        // each side. The margins are written into the same params object already handed to the
        // view.
        FrameLayout.LayoutParams imgLayoutParams = new FrameLayout.LayoutParams(BaseUtil
                .getRealValue(318), BaseUtil.getRealValue(176));
        helper.getView(R.id.img).setLayoutParams(imgLayoutParams);
        imgLayoutParams.leftMargin = BaseUtil.getRealValue(5);
        imgLayoutParams.rightMargin = BaseUtil.getRealValue(5);
        // The VR and video icons get separate 64 by 44 params objects so that only the VR icon
        // carries the left margin of 20.
        LinearLayout.LayoutParams vrLayoutParams = new LinearLayout.LayoutParams(BaseUtil
                .getRealValue(64), BaseUtil.getRealValue(44));
        LinearLayout.LayoutParams videoLayoutParams = new LinearLayout.LayoutParams(BaseUtil
                .getRealValue(64), BaseUtil.getRealValue(44));
        vrLayoutParams.leftMargin = BaseUtil.getRealValue(20);
        helper.getView(R.id.vr).setLayoutParams(vrLayoutParams);
        helper.getView(R.id.video).setLayoutParams(videoLayoutParams);

        MGlide.loadwithPlaceHolderRounder(mContext, item.getImg(), R.drawable.default_load, imageView);
        MGlide.baseLoad(mContext, item.getVrIcon(), (ImageView) helper.getView(R.id.vr));
        MGlide.baseLoad(mContext, item.getVideoIcon(), (ImageView) helper.getView(R.id.video));
    }
}
