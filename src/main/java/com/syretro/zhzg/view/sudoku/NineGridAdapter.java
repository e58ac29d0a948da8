/*
 * Shows image URLs as square, centre-cropped Glide thumbnails, with a shared placeholder for
 * loading and for errors. Tapping a thumbnail opens PhotoViewer with the whole URL list and the
 * tapped index. The adapter keeps its own copy of the list, so later changes to the caller's list
 * don't show.
 */
package com.syretro.zhzg.view.sudoku;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.syretro.zhzg.R;
import com.syretro.zhzg.view.photo.viewer.PhotoViewer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 九宫格图片：方形缩略图，点击用 PhotoViewer 从该张开始浏览
 */
public class NineGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    /**
     * Kept as an ArrayList because putStringArrayListExtra takes exactly that type.
     */
    private final ArrayList<String> urls;

    public NineGridAdapter(Context context, String[] urls) {
        // Arrays.asList only wraps the array; the other constructor then copies it.
        this(context, Arrays.asList(urls));
    }

    public NineGridAdapter(Context context, List<String> urls) {
        this.context = context;
        this.urls = new ArrayList<>(urls);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // Measuring the height with the width spec makes each cell exactly as tall as it
                // is wide.
                super.onMeasure(widthMeasureSpec, widthMeasureSpec);
            }
        };
        // 2dp in pixels, truncated toward zero, e.g. density 2.75 gives 5; neighbouring thumbnails
        // end up twice this apart.
        int gap = (int) (2 * context.getResources().getDisplayMetrics().density);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(gap, gap, gap, gap);
        image.setLayoutParams(lp);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Anonymous subclass because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(image) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageView image = (ImageView) holder.itemView;
        Glide.with(context).load(urls.get(position)).placeholder(R.mipmap.default_ic)
                .error(R.mipmap.default_ic).into(image);
        // The position is read at click time, so it stays right after items move; it is -1 when
        // the item has already been removed.
        image.setOnClickListener(v -> context.startActivity(new Intent(context, PhotoViewer.class)
                .putStringArrayListExtra("urls", urls).putExtra("page", holder.getAdapterPosition())));
    }

    @Override
    public int getItemCount() {
        return urls.size();
    }
}
