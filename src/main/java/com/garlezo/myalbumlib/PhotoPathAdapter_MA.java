/*
 * Feeds a list widget one row per photo folder from the given list. Each row shows the folder
 * name, its photo count followed by 张, and the cover picture loaded through Universal Image Loader
 * with the shared AlbumConstant options. Counts, items and ids all come straight from the list by
 * position.
 */
package com.garlezo.myalbumlib;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Rows of the photo-folder popup: cover, folder name and photo count.
 */
public class PhotoPathAdapter_MA extends BaseAdapter {

    private final Context context;
    /**
     * Kept by reference, not copied, so edits to the caller's list appear once the widget is told
     * the data changed.
     */
    private final ArrayList<PhotoPathInfo_MA> list;

    public PhotoPathAdapter_MA(Context context, ArrayList<PhotoPathInfo_MA> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with a folder when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when there is no recycled view; passing parent with false
            // takes its layout params without attaching the row.
            convertView = LayoutInflater.from(context).inflate(R.layout.photopath_lvitem, parent, false);
        }
        PhotoPathInfo_MA info = list.get(position);
        ((TextView) convertView.findViewById(R.id.name_tv_ppathitem)).setText(info.name);
        ((TextView) convertView.findViewById(R.id.num_tv_ppathitem)).setText(info.num + "张");
        ImageLoader.getInstance().displayImage("file://" + info.firstPic,
                (ImageView) convertView.findViewById(R.id.img_ppathitem), AlbumConstant.getOptions());
        return convertView;
    }
}
