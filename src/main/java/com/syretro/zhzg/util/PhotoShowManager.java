/*
 * Opens the MNImageBrowser image viewer on a list of image paths through one shared, lazily
 * created instance. The instance keeps no state of its own, so each show call depends only on its
 * arguments.
 */
package com.syretro.zhzg.util;

import android.content.Context;
import android.widget.ImageView;

import com.syretro.zhzg.R;
import com.maning.imagebrowserlibrary.MNImageBrowser;
import com.maning.imagebrowserlibrary.model.ImageBrowserConfig;

import java.util.ArrayList;
import java.util.List;

public class PhotoShowManager {
    private static PhotoShowManager manager;

    /**
     * Created on the first call without any locking, then reused by every later call.
     */
    public static PhotoShowManager getInstance() {
        if (manager == null) {
            manager = new PhotoShowManager();
        }
        return manager;
    }

    /**
     * index picks the image shown first and should fall within paths. paths is copied into a new
     * ArrayList before being handed over, and starView is passed to the browser's show call.
     */
    public void show(Context context,int index, List<String> paths, ImageView starView){
        MNImageBrowser.with(context)
                .setTransformType(ImageBrowserConfig.TransformType.Transform_Default)
                .setIndicatorType(ImageBrowserConfig.IndicatorType.Indicator_Number)
                .setIndicatorHide(false)
                .setCurrentPosition(index)
                /**
                 * 设置图片加载引擎
                 */
                .setImageEngine(new MNImageEngine())
                /**
                 * 自定义加载中View
                 */
                .setCustomProgressViewLayoutID(R.layout.layout_progress_img)
                /**
                 * 设置数据
                 */
                .setImageList(new ArrayList<>(paths))
                /**
                 * 设置屏幕方向：竖屏
                 */
                .setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType.ScreenOrientation_Portrait)
                /**
                 * 全面屏模式：关闭
                 */
                .setFullScreenMode(false)
                /**
                 * Activity打开动画
                 */
                .setActivityOpenAnime(R.anim.mn_browser_enter_anim)
                /**
                 * Activity关闭动画
                 */
                .setActivityExitAnime(R.anim.mn_browser_exit_anim)
                /**
                 * 显示
                 */
                .show(starView);

    }
}
