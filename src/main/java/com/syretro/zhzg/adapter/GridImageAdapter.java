/*
 * Shows a list of local image paths in a grid, one full-width ImageView 95 dp high per entry. The
 * constructor reads the screen density from the hosting Activity and builds one set of Universal
 * Image Loader options shared by all cells. getView reuses recycled views, then loads the path
 * from disk or shows the camera placeholder.
 */
package com.syretro.zhzg.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.syretro.zhzg.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;

public class GridImageAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<String> dataList;
    private DisplayImageOptions opt;
    /**
     * Screen metrics filled once in the constructor; dipToPx depends on them.
     */
    private DisplayMetrics dm;

    public GridImageAdapter(Context context, ArrayList<String> dataList) {
        this.mContext = context;
        this.dataList = dataList;


        dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Images are kept out of both memory and disk caches, decoded as RGB_565 (2 bytes per
        // pixel instead of 4 for ARGB_8888), rotated by EXIF and drawn with 30-pixel rounded
        // corners.
        opt = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.camera_default)
                .showImageForEmptyUri(R.mipmap.camera_default)
                .showImageOnFail(R.mipmap.camera_default)
                .cacheInMemory(false)
                .cacheOnDisk(false)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new RoundedBitmapDisplayer(30))
                .imageScaleType(ImageScaleType.EXACTLY)
                .build();

    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView iv;
        // Layout params and scaling are set only on a newly made view; a recycled convertView
        // already carries them.
        if (convertView == null) {
            iv = new ImageView(mContext);
            AbsListView.LayoutParams mLayoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, dipToPx(95));
            iv.setLayoutParams(mLayoutParams);
            iv.setAdjustViewBounds(true);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
        } else {
            iv = (ImageView) convertView;
        }
        String url = dataList.get(position);
        if (!url.contains("default")) {
            ImageLoader.getInstance().displayImage("file://" + url, iv, opt);
        } else {

            iv.setImageResource(R.mipmap.camera_default);
        }
        return iv;
    }

    /**
     * Rounds to the nearest pixel: 95 dp at density 1.5 gives 142.5 + 0.5 = 143.
     */
    public int dipToPx(int dip) {
        return (int) (dip * dm.density + 0.5f);
    }
}
