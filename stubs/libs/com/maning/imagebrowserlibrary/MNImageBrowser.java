// Small working replacement for MNImageBrowser (com.maning.imagebrowserlibrary): opens MNImageBrowserActivity over an image list.
package com.maning.imagebrowserlibrary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.maning.imagebrowserlibrary.model.ImageBrowserConfig;

import java.util.ArrayList;

/**
 * Builder of one browsing: with(context)...show(view). Only the number indicator and the default
 * page change exist, and the opening does not start from the view.
 */
public class MNImageBrowser {
    /** The browsing last shown; MNImageBrowserActivity displays it. */
    static MNImageBrowser showing;

    private final Context context;
    ArrayList<String> images = new ArrayList<>();
    int position;
    ImageEngine engine;
    int progressLayout;
    boolean indicatorHide;
    boolean fullScreen;
    ImageBrowserConfig.ScreenOrientationType orientation;
    int openAnim;
    int exitAnim;

    private MNImageBrowser(Context context) {
        this.context = context;
    }

    public static MNImageBrowser with(Context context) {
        return new MNImageBrowser(context);
    }

    public MNImageBrowser setTransformType(ImageBrowserConfig.TransformType type) {
        return this;
    }

    public MNImageBrowser setIndicatorType(ImageBrowserConfig.IndicatorType type) {
        return this;
    }

    public MNImageBrowser setIndicatorHide(boolean hide) {
        indicatorHide = hide;
        return this;
    }

    public MNImageBrowser setCurrentPosition(int position) {
        this.position = position;
        return this;
    }

    public MNImageBrowser setImageEngine(ImageEngine engine) {
        this.engine = engine;
        return this;
    }

    public MNImageBrowser setCustomProgressViewLayoutID(int layoutId) {
        progressLayout = layoutId;
        return this;
    }

    public MNImageBrowser setImageList(ArrayList<String> images) {
        this.images = images;
        return this;
    }

    public MNImageBrowser setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType type) {
        orientation = type;
        return this;
    }

    public MNImageBrowser setFullScreenMode(boolean fullScreen) {
        this.fullScreen = fullScreen;
        return this;
    }

    public MNImageBrowser setActivityOpenAnime(int anim) {
        openAnim = anim;
        return this;
    }

    public MNImageBrowser setActivityExitAnime(int anim) {
        exitAnim = anim;
        return this;
    }

    public void show(View view) {
        showing = this;
        Intent intent = new Intent(context, MNImageBrowserActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        if (context instanceof Activity && openAnim != 0) {
            ((Activity) context).overridePendingTransition(openAnim, 0);
        }
    }
}
