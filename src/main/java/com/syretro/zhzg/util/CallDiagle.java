/*
 * A two-button dialog built from the call_diagle layout, which cannot be cancelled by touch or
 * key. The five-argument constructor stores two OnCloseListener callbacks: listener2 serves
 * call_sure and listener serves call_diss. Both are called with confirm set to true, so callers
 * tell the buttons apart by which listener fires, not by the flag. The dialog never dismisses
 * itself; the callback receives it and must close it. The other constructors leave both listeners
 * null, so the clicks then do nothing.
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

public class CallDiagle extends Dialog implements View.OnClickListener {
    private Context mContext;
    private String content;

    private OnCloseListener listener, listener2;

    TextView diss;
    TextView sure;

    public CallDiagle(@NonNull Context context) {
        super(context);
    }

    public CallDiagle(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected CallDiagle(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public CallDiagle(Context mContext, int themeResId, String content, OnCloseListener listener, OnCloseListener listener2) {
        super(mContext, themeResId);
        this.mContext = mContext;
        this.content = content;
        this.listener = listener;
        this.listener2 = listener2;
    }


    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }

    @Override
    public void onClick(View v) {
        // Each branch checks its listener for null before calling it.
        switch (v.getId()) {
            case R.id.call_sure:
                if (listener2 != null) {
                    listener2.onClick(this, true);
                }
                break;
            case R.id.call_diss:
                if (listener != null) {
                    listener.onClick(this, true);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.call_diagle);
        // Together these two calls block closing by an outside touch and by the back key. Only the
        // buttons, or code that calls dismiss, can then close the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        diss = findViewById(R.id.call_diss);
        sure = findViewById(R.id.call_sure);
        sure.setOnClickListener(this);
        diss.setOnClickListener(this);
    }

    /**
     * Empty overrides of Window.Callback hooks; pointer capture changes and keyboard shortcut
     * requests are ignored.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    @Override
    public void onProvideKeyboardShortcuts(List<KeyboardShortcutGroup> data, @Nullable Menu menu, int deviceId) {
    }
}
