/*
 * A one-button dialog loaded from cancel_dialog that cannot be cancelled by the back key or an
 * outside touch. A click on qx_success is passed to the stored OnCloseListener with confirm set to
 * true. The dialog does not dismiss itself; the listener receives it and must call dismiss. Only
 * the four-argument constructor sets a listener; with the other constructors the button does
 * nothing.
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

public class CancelDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private String content;

    private OnCloseListener listener;

    TextView diss;

    public CancelDialog(@NonNull Context context) {
        super(context);
    }

    public CancelDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected CancelDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public CancelDialog(Context mContext, int themeResId, String content, OnCloseListener listener) {
        super(mContext, themeResId);
        this.mContext = mContext;
        this.content = content;
        this.listener = listener;
    }


    /**
     * Declared apart from CallDiagle.OnCloseListener, so the two are distinct types even though
     * their signatures are identical.
     */
    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }

    @Override
    public void onClick(View v) {
        // onCreate wires only qx_success, so no other view id reaches this switch.
        switch (v.getId()) {
            case R.id.qx_success:
                if (listener != null) {
                    listener.onClick(this, true);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cancel_dialog);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        diss = findViewById(R.id.qx_success);
        diss.setOnClickListener(this);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    @Override
    public void onProvideKeyboardShortcuts(List<KeyboardShortcutGroup> data, @Nullable Menu menu, int deviceId) {
    }
}
