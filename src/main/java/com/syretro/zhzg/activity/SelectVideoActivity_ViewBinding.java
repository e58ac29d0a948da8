/*
 * Binds SelectVideoActivity's title, video image, thumbnail, delete and record buttons, thumbnail
 * frame, play icon and video frame from the layout into its fields. Clicks on the delete, play,
 * upload and back views are routed, each through a debounced listener, to the activity's single
 * onClick. The upload and back views are only clicked, so they are kept in this object rather than
 * on the activity. unbind clears every field and listener and throws if it has already run.
 */
package com.syretro.zhzg.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syretro.zhzg.R;

import krt.wid.util.MTitle;

public class SelectVideoActivity_ViewBinding implements Unbinder {
    private SelectVideoActivity target;

    /**
     * These references exist so unbind can detach each listener.
     */
    private View deletevideoView;
    private View playIvView;
    private View updateButtonView;
    private View mbackView;

    @UiThread
    public SelectVideoActivity_ViewBinding(SelectVideoActivity target) {
        // Ids are resolved from the window's decor view, so the activity's content must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectVideoActivity_ViewBinding(final SelectVideoActivity target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", MTitle.class);
        target.videoImg = Utils.findRequiredViewAsType(source, R.id.video_img, "field 'videoImg'", ImageView.class);
        target.thumb = Utils.findRequiredViewAsType(source, R.id.thumb, "field 'thumb'", ImageView.class);
        View view;
        // Delete is both a field and a click target, so it is fetched once, then cast to the
        // field's type; a wrong type makes castView throw.
        view = Utils.findRequiredView(source, R.id.deletevideo, "field 'deletevideo' and method 'onClick'");
        target.deletevideo = Utils.castView(view, R.id.deletevideo, "field 'deletevideo'", ImageView.class);
        deletevideoView = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap calls onClick only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // onClick switches on the clicked view's id, so one handler serves all four views.
                target.onClick(p0);
            }
        });
        target.record = Utils.findRequiredViewAsType(source, R.id.record, "field 'record'", ImageView.class);
        target.thumFrame = Utils.findRequiredViewAsType(source, R.id.thum_frame, "field 'thumFrame'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.playIv, "field 'playIv' and method 'onClick'");
        target.playIv = Utils.castView(view, R.id.playIv, "field 'playIv'", ImageView.class);
        playIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.videoFrame = Utils.findRequiredViewAsType(source, R.id.videoFrame, "field 'videoFrame'", FrameLayout.class);
        // The upload and back views have no activity field; only a listener is attached.
        view = Utils.findRequiredView(source, R.id.update_button, "method 'onClick'");
        updateButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mback_bt, "method 'onClick'");
        mbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectVideoActivity target = this.target;
        // Calling unbind twice throws here, after which target is cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.videoImg = null;
        target.thumb = null;
        target.deletevideo = null;
        target.record = null;
        target.thumFrame = null;
        target.playIv = null;
        target.videoFrame = null;

        // The anonymous listeners capture target, so detaching them stops the views from holding
        // on to the activity.
        deletevideoView.setOnClickListener(null);
        deletevideoView = null;
        playIvView.setOnClickListener(null);
        playIvView = null;
        updateButtonView.setOnClickListener(null);
        updateButtonView = null;
        mbackView.setOnClickListener(null);
        mbackView = null;
    }
}
