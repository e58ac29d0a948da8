/*
 * Shows a bottom popup offering camera, video or cancel as soon as it is constructed, because the
 * constructor calls init. While the popup is open it dims the hosting Activity window to 80% alpha
 * and restores it on dismiss. It then plays a circular reveal on API 21+ and slides the items in
 * one after another. A camera or video choice is passed to the listener as code 0 or 1. The
 * context must be an Activity, because init casts it to one to reach the window.
 */
package com.syretro.zhzg.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syretro.zhzg.R;
import com.syretro.zhzg.util.KickBackAnimator;

public class SelectCamerandVideoDialog {
    private Context mContext;
    private AddTipoffListener tListener;
    /**
     * A no-argument Handler binds to the looper of the constructing thread, so every posted
     * animation runs on that thread.
     */
    private android.os.Handler mHandler = new android.os.Handler();
    private PopupWindow popupWindow;

    public SelectCamerandVideoDialog(Context mContext, AddTipoffListener listener) {
        this.mContext = mContext;
        this.tListener = listener;
        init();
    }

    public void init() {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.layout_selectcameraandvideo, null);
        TextView camera = view.findViewById(R.id.camera);
        TextView video = view.findViewById(R.id.video);
        TextView cancel = view.findViewById(R.id.cancel);
        popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(android.R.color.transparent));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        View v = LayoutInflater.from(mContext).inflate(R.layout.activity_main, null); // find parent view
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        // The animation is posted instead of run directly, so it runs in a later message after the
        // popup view has had a chance to be laid out. startAnimate reads the view's bounds.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                startAnimate(view);
            }
        });
        // The same params object is changed again in the dismiss listener, which resets alpha to
        // 1.0 so the window is no longer dimmed.
        final WindowManager.LayoutParams params = ((Activity) mContext).getWindow().getAttributes();
        params.alpha = 0.8f;
        ((Activity) mContext).getWindow().setAttributes(params);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                params.alpha = 1.0f;
                ((Activity) mContext).getWindow().setAttributes(params);

            }
        });
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is dismissed only when a listener exists. With a null listener, a
                // camera tap leaves the popup open.
                if (null != tListener) {
                    tListener.tListener(0);
                    popupWindow.dismiss();
                }

            }
        });
        video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != tListener) {
                    tListener.tListener(1);
                    popupWindow.dismiss();
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel never calls the listener. It only closes the popup, which triggers the
                // alpha reset in onDismiss.
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
    }


    private void startAnimate(View view) {
        if (Build.VERSION.SDK_INT >= 21) {
            int centerX = (view.getLeft() + view.getRight()) / 2;
            int centerY = (view.getTop() + view.getBottom()) / 2;
            int startRadius = 0;
            // The end radius is the distance from the center to the farthest corner, so the circle
            // covers the whole view. For example, a 1080x600 view at left 0 and top 0 has its
            // center at (540, 300), giving hypot(540, 300) ≈ 617.8.
            float endRadius = (float) Math.hypot(Math.max(centerX, view.getWidth() - centerX), Math.max(centerY, view.getHeight() - centerY));
            // view reveal the startRadius with endRadius
            Animator anim = ViewAnimationUtils.createCircularReveal(view, centerX, centerY, startRadius, endRadius);
            anim.setInterpolator(new AccelerateDecelerateInterpolator());
            anim.setDuration(300);
            anim.start();
        }
        // The item slide-in runs on every API level, even when the circular reveal is skipped.
        showItemAnimate(view);


    }

    private void showItemAnimate(View view) {
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.line);

        // Each child of R.id.line is delayed by 50 ms more than the one before it. Child 0 starts
        // at 100 ms, child 1 at 150 ms and child 2 at 200 ms.
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            final View child = linearLayout.getChildAt(i);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Each item slides up from 600 px below its place to its laid-out position.
                    // Its values are shaped by KickBackAnimator acting as the evaluator.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(child, "translationY", new float[]{600, 0});
                    KickBackAnimator kickBackAnimator = new KickBackAnimator();
                    kickBackAnimator.setDuration(200);
                    animator.setDuration(400);
                    animator.setEvaluator(kickBackAnimator);
                    animator.start();
                }
            }, 100 + i * 50); // + i*50 to make the item show one by one
        }
    }

    /**
     * Receives the user's choice: 0 for camera, 1 for video.
     */
    public interface AddTipoffListener {
        void tListener(int code);
    }
}
