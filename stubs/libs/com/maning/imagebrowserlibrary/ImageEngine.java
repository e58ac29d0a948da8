// Small working replacement for MNImageBrowser (com.maning.imagebrowserlibrary): how the browser loads one image.
package com.maning.imagebrowserlibrary;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public interface ImageEngine {
    /** Loads url into imageView; progressView shows until then and is the engine's to hide. */
    void loadImage(Context context, String url, ImageView imageView, View progressView);
}
