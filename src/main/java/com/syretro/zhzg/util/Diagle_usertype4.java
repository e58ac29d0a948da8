/*
 * A dialog that stays open against outside taps and the Back key and hands a tap on one view to an
 * OnCloseListener with confirm set to true. The listener is kept only when the four-argument
 * constructor is used; otherwise it is null and the tap is ignored. onCreate, called by Dialog
 * before the first display, inflates the layout and attaches this class as the view's click
 * handler.
 */
package com.syretro.zhzg.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.KeyboardShortcutGroup;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.syretro.zhzg.R;

import java.util.List;

public class Diagle_usertype4 extends Dialog implements View.OnClickListener {
    public interface OnCloseListener {
        /**
         * The dialog is handed back so the listener can close it.
         */
        public abstract void onClick(Dialog dialog, boolean confirm);
    }

    private Context mContext;
    private OnCloseListener listener;
    private String content;
    TextView diss;
    public Diagle_usertype4(@NonNull Context context) {
        super(context);
    }

    public Diagle_usertype4(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Whatever cancelable value is passed here is replaced by setCancelable(false) in onCreate.
     */
    protected Diagle_usertype4(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public Diagle_usertype4(Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId);
        this.mContext = context;
        this.content = content;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dialog_usertype4) {
            // No listener means the tap has no effect.
            if (listener != null) {
                listener.onClick(this, true);
            }
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.diagle_usertype4);
        //按空白处不能取消
        setCanceledOnTouchOutside(false);
        //设置点击Back键不消失
        setCancelable(false);
        // findViewById gives null when the layout lacks this id, and the following call then
        // throws.
        diss = (TextView) findViewById(R.id.dialog_usertype4);
        diss.setOnClickListener(this);

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onProvideKeyboardShortcuts(List<KeyboardShortcutGroup> data, @Nullable Menu menu, int deviceId) {

    }
}
