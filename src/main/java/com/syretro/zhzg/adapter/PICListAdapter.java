/*
 * Adapter for a ListView of photo folders. Each row shows the folder's cover image, its name and
 * its picture count in parentheses. Covers load from local files through Universal Image Loader
 * using options built once in the constructor. Rows reuse their views through a holder kept in the
 * view's tag.
 */
package com.syretro.zhzg.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syretro.zhzg.R;
import com.syretro.zhzg.bean.ImageBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

/*
 * 图片列表
 */
public class PICListAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    private DisplayImageOptions opt;
    private DisplayMetrics dm;
    private List<ImageBean> dataList;

    /**
     * The context must be an Activity, because the constructor casts it to read the window's
     * display metrics.
     */
    public PICListAdapter(Context context, List<ImageBean> dataList) {
        super();
        this.mContext = context;
        this.dataList = dataList;
        inflater = LayoutInflater.from(mContext);
        // The metrics are filled from the default display and are used only by dipToPx. The
        // options that follow show the camera placeholder while loading, for an empty URI and on
        // failure, skip memory and disk caching, decode in RGB_565 and round corners with radius
        // 30.
        dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        /**
         * 图片加载配置
         */
        opt = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.camera_default)
                .showImageForEmptyUri(R.mipmap.camera_default)
                .showImageOnFail(R.mipmap.camera_default)
                .cacheInMemory(false)
                .cacheOnDisk(false)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new RoundedBitmapDisplayer(30))
                .imageScaleType(ImageScaleType.EXACTLY).build();
    }

    /* (non-Javadoc)
     * @see android.widget.Adapter#getCount()
     */
    @Override
    public int getCount() {
        return dataList.size();
    }

    /* (non-Javadoc)
     * @see android.widget.Adapter#getItem(int)
     */
    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    /*
     * (non-Javadoc)
     * @see android.widget.Adapter#getItemId(int)
     */
    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids do not tell items apart.
        return 0;
    }

    /*
     * (non-Javadoc)
     * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PicListItem item;
        // A layout is inflated only when no recycled view is passed in. Its child views are looked
        // up once and stored in the tag for later binds.
        if (convertView == null) {
            item = new PicListItem();
            convertView = inflater.inflate(R.layout.item_piclist, null);
            item.img = (ImageView) convertView.findViewById(R.id.img_item_piclist);
            item.foldername = (TextView) convertView.findViewById(R.id.foldername_item_piclist);
            item.piccounts = (TextView) convertView.findViewById(R.id.piccounts_item_piclist);
            convertView.setTag(item);
        } else {
            item = (PicListItem) convertView.getTag();
        }
        String toppath = dataList.get(position).getToppath();
        if (toppath.contains("default")) {
            item.img.setImageResource(R.mipmap.camera_default);
        } else {
            ImageLoader.getInstance().displayImage("file://" + toppath, item.img, opt);
        }
        item.foldername.setText(dataList.get(position).getFoldername());
        // A count of 12 is shown as "(12)".
        item.piccounts.setText("(" + dataList.get(position).getPiccounts() + ")");
        return convertView;
    }

    /**
     * dp -> px
     */
    public int dipToPx(int dip) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 5 dp at density 1.5 gives 7.5
        // + 0.5 = 8 px, and 10 dp at density 2.0 gives 20 px.
        return (int) (dip * dm.density + 0.5f);
    }

    /**
     * Holds one row's child views so getView can skip repeated findViewById calls.
     */
    public class PicListItem {
        /**
         * 图标
         */
        public ImageView img;
        /**
         * 文件夹名称
         */
        public TextView foldername;
        /**
         * 图片数量
         */
        public TextView piccounts;
    }

}
