/*
 * Shows the sure_dialog layout as a dialog that neither a tap outside nor the back key can cancel.
 * Its one wired control, the view with id diss, passes each tap to OnCloseListener with confirm
 * set to true. The dialog does not dismiss itself, so the listener gets the dialog instance and
 * must close it.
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

public class SureDiagle extends Dialog implements View.OnClickListener {

    private Context mContext;
    private String content;
    private OnCloseListener listener;
    TextView diss;

    public SureDiagle(@NonNull Context context) {
        super(context);
    }

    public SureDiagle(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected SureDiagle(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Only this constructor sets a listener; with the others, listener stays null and a tap on
     * diss does nothing.
     */
    public SureDiagle(Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId);
        this.mContext = context;
        this.content = content;
        this.listener = listener;

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // No other view has this dialog as its click listener, so this is the only case that
            // fires.
            case R.id.diss:
                if (listener!=null){
                    // confirm is true on every call, so the flag does not tell the listener
                    // anything beyond the tap itself.
                    listener.onClick(this,true);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.sure_dialog);
        //点击外部区域不关闭
        this.setCanceledOnTouchOutside(false);
        // setCancelable(false) also blocks the back key, so the listener is the only way the
        // dialog closes.
        this.setCancelable(false);
        diss= (TextView) findViewById(R.id.diss);
        diss.setOnClickListener(this);
    }

    /**
     * These callbacks exist only from newer API levels on; the empty bodies do nothing.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    @Override
    public void onProvideKeyboardShortcuts(List<KeyboardShortcutGroup> data, @Nullable Menu menu, int deviceId) {
    }

    public interface OnCloseListener{
        void onClick(Dialog dialog, boolean confirm);
    }
}
