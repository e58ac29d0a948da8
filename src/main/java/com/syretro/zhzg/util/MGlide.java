/*
 * Each helper starts one Glide request tied to the given context and loads into the view; variants
 * add a placeholder also used on error, a circle crop, rounded corners, or no fade-in.
 */
package com.syretro.zhzg.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import jp.wasabeef.glide.transformations.CropCircleTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * The app's Glide helpers.
 */
public class MGlide {

    public static void baseLoad(Context context, String url, ImageView view) {
        Glide.with(context).load(url).into(view);
    }

    /**
     * The Object model lets callers pass anything Glide accepts, not only a url string.
     */
    public static void LoadwithPlaceHolder(Context context, Object url, int placeholder, ImageView view) {
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(view);
    }

    public static void LoadWithCircle(Context context, String url, ImageView view) {
        Glide.with(context).load(url).bitmapTransform(new CropCircleTransformation(context)).into(view);
    }

    public static void LoadWithCircle(Context context, String url, int placeholder, ImageView view) {
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder)
                .bitmapTransform(new CropCircleTransformation(context)).into(view);
    }

    public static void LoadWithRoundCorner(Context context, String url, ImageView view, int corner) {
        // corner is the radius passed to RoundedCornersTransformation, with a margin of 0.
        Glide.with(context).load(url).bitmapTransform(new RoundedCornersTransformation(context, corner, 0)).into(view);
    }

    public static void loadwithPlaceHolderRounder(Context context, String url, int placeholder, ImageView view) {
        // Same as LoadwithPlaceHolder for a string, plus dontAnimate so the image appears without
        // a cross-fade.
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).dontAnimate().into(view);
    }
}
