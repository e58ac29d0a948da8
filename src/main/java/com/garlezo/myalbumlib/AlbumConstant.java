/*
 * Holds the album picker's shared keys and codes, a few mutable static settings, and helpers that
 * configure Universal Image Loader, build its display options, and style a view as a pressable
 * button. initImageLoader has to run before any ImageLoader display that uses getOptions. The
 * three button-styling methods differ only in shape, and each gets its padding from dipToPx. They
 * resolve MAIN_COLOR each time they run, so a new MAIN_COLOR takes effect on the next call.
 */
package com.garlezo.myalbumlib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public class AlbumConstant {
	/**
	 * Interface fields are implicitly public, static and final, so MODE, BUNDLE, SELECTED and
	 * PICNO are constants even though they lack the static keyword.
	 */
	public interface Album{
		/**
		 * 单选图片或者复选图片
		 */
		public final String MODE="mode";
		public final String BUNDLE="bundle";
		public final String SELECTED="selected";
		public final String PICNO="picno";
		/**
		 * 单选
		 */
		public final static int SINGLE=1;
		/**
		 * 复选
		 */
		public final static int COMPLEX=2;
		public final static int XC=23;
		public final static int XJ=22;
		
		public final static int SUCCESS=0;
		public final static int ERROR=1;
	}

	/**
	 * These are plain statics, not final: any caller can overwrite them, and every later reader
	 * sees the new value.
	 */
	public static String LAST_PPATH="";
	public static String PATH="Cameralx";
    public static String PICURL_PATH="http://203.0.113.10:8081/news/filespace/demoapp/";
    public static String UPDATA_URL="http://203.0.113.10:8081/news/file/uptoload.do?name=demoapp&token=YOUR_UPLOAD_TOKEN&bucket=0000";


	/**
	 * This holds a color resource id, not a color value; the styling methods pass it to
	 * getResources().getColor on each call.
	 */
	public static int  MAIN_COLOR=R.color.maincolor_ma;

	
	/**
	 * This is a drawable resource id that getOptions reads while it builds, so options built
	 * before a change keep the old id.
	 */
	public static int DEFAULT_PHOTO=R.drawable.default_photo;
	public static String TOKEN="";
	/**
	 * Call this once before any image is displayed; the ImageLoader singleton keeps the
	 * configuration it is given here.
	 */
	public static void initImageLoader(Context context) {  
		       
	        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);  
		        // NORM_PRIORITY is 5, so worker threads run at priority 3, below normal threads.
		        config.threadPriority(Thread.NORM_PRIORITY - 2);  
		        // At most three images are loaded at the same time.
		        config.threadPoolSize(3);
		        config.memoryCache(new WeakMemoryCache()); 
		        // The limit is 5 * 1024 * 1024 = 5,242,880 bytes; because the cache holds weak
		        // references, the garbage collector can still drop entries below that size.
		        config.memoryCacheSize(5 * 1024 * 1024); 
		        // Disk cache files are named by the MD5 hash of the image URI, which gives every
		        // URI a fixed-length name.
		        config.diskCacheFileNameGenerator(new Md5FileNameGenerator());  
		        config.diskCacheSize(50 * 1024 * 1024); // 50 MiB  
		        // LIFO loads the most recently requested image first, so in a scrolling grid the
		        // cells now on screen load before those already scrolled past.
		        config.tasksProcessingOrder(QueueProcessingType.LIFO);  
		  
		        // Initialize ImageLoader with configuration.  
		        ImageLoader.getInstance().init(config.build());  
		    }

	/**
	 * Each call builds a new options object. EXACTLY scales the bitmap down to the target size,
	 * and RGB_565 uses 2 bytes per pixel instead of 4.
	 */
	public static DisplayImageOptions getOptions() {
		DisplayImageOptions options = new DisplayImageOptions.Builder()
		.showImageOnLoading(DEFAULT_PHOTO) // 加载图片时的图片
		.showImageForEmptyUri(DEFAULT_PHOTO) // 没有图片资源时的默认图片
		.showImageOnFail(DEFAULT_PHOTO) // 加载失败时的图片
		.cacheInMemory(true) // 启用内存缓存
		.cacheOnDisk(false) // 不启用外存缓存
		.considerExifParams(true)
		.resetViewBeforeLoading(false)
		.imageScaleType(ImageScaleType.EXACTLY)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();
		return options;
	}
	
	/**
	 * The pressed state draws the press color over the main color, and every other state shows the
	 * main color alone.
	 */
	public static void setBtDrawable(Context ctx,View bt) {
		GradientDrawable strokeDrawable=new GradientDrawable();
        strokeDrawable.setColor(ctx.getResources().getColor(MAIN_COLOR));
       
        GradientDrawable defaultDrawable=new GradientDrawable();
        defaultDrawable.setColor(ctx.getResources().getColor(R.color.tran_press_ma));
        Drawable[] array = new Drawable[] {strokeDrawable,defaultDrawable };  
        LayerDrawable layer =  new LayerDrawable(array);
        StateListDrawable drawableContainer=new StateListDrawable();
        // StateListDrawable uses the first entry whose states match, and the empty array matches
        // any state, so the pressed entry must be added first or it never shows.
        drawableContainer.addState(new int[]{android.R.attr.state_pressed},layer);
        drawableContainer.addState(new int[]{}, strokeDrawable);
        // This converts 10 dp to pixels; for example, at density 2.0 the padding is 20 px on every
        // side.
        int pd=dipToPx(ctx, 10);
        bt.setBackgroundDrawable(drawableContainer);
        bt.setPadding(pd,pd,pd,pd);
	}
	
	/**
	 * The corner radius reuses pd, so the corner rounding and the padding both come from the same
	 * 10 dp value and scale together.
	 */
	public static void setBtDrawableC(Context ctx,View bt) {
		int pd=dipToPx(ctx, 10);
		GradientDrawable strokeDrawable=new GradientDrawable();
        strokeDrawable.setColor(ctx.getResources().getColor(MAIN_COLOR));
        strokeDrawable.setCornerRadius(pd);
        GradientDrawable defaultDrawable=new GradientDrawable();
        defaultDrawable.setColor(ctx.getResources().getColor(R.color.tran_press_ma));
        defaultDrawable.setCornerRadius(pd);
        Drawable[] array = new Drawable[] {strokeDrawable,defaultDrawable };  
        LayerDrawable layer =  new LayerDrawable(array);
        StateListDrawable drawableContainer=new StateListDrawable();
        drawableContainer.addState(new int[]{android.R.attr.state_pressed},layer);
        drawableContainer.addState(new int[]{}, strokeDrawable);
        bt.setBackgroundDrawable(drawableContainer);
        bt.setPadding(pd,pd,pd,pd);
	}
	
	/**
	 * OvalShape fills the view's bounds, so the result is a circle only when the view is square
	 * and an ellipse otherwise.
	 */
	public static void setBtDrawableCir(Context ctx,View bt) {
		int pd=dipToPx(ctx, 10);
		ShapeDrawable strokeDrawable=new ShapeDrawable(new OvalShape());
		strokeDrawable.getPaint().setColor(ctx.getResources().getColor(MAIN_COLOR));
        
		ShapeDrawable defaultDrawable=new ShapeDrawable(new OvalShape());
		defaultDrawable.getPaint().setColor(ctx.getResources().getColor(R.color.tran_press_ma));
        
        Drawable[] array = new Drawable[] {strokeDrawable,defaultDrawable };  
        LayerDrawable layer =  new LayerDrawable(array);
        StateListDrawable drawableContainer=new StateListDrawable();
        drawableContainer.addState(new int[]{android.R.attr.state_pressed},layer);
        drawableContainer.addState(new int[]{}, strokeDrawable);
        bt.setBackgroundDrawable(drawableContainer);
        bt.setPadding(pd,pd,pd,pd);
	}
	
	/**
	 * The +0.5f rounds the positive product to the nearest pixel; for example, 10 dp at density
	 * 1.75 gives 17.5 + 0.5 = 18.0, which becomes 18.
	 */
	public static int dipToPx(Context mContext, int dip) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager WM = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        WM.getDefaultDisplay().getMetrics(metrics);
        float scale = metrics.density;
        return (int) (dip * scale + 0.5f);
    }
}
