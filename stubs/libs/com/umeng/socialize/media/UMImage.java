// Stand-in for the Umeng share SDK: a thumbnail (a resource or a URL); the system share sends text only.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public UMImage(Context context, int resId) {
    }

    public UMImage(Context context, String url) {
    }
}
