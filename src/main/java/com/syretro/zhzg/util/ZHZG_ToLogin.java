/*
 * Shows the activity_zhzg_login layout as a dialog that neither a tap outside nor the back key can
 * cancel. A tap on the dialog_tologin view goes to OnCloseListener with confirm set to true. The
 * dialog does not close itself; the listener gets the dialog and handles both dismissing it and
 * anything that follows.
 */
package com.syretro.zhzg.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.KeyboardShortcutGroup;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.syretro.zhzg.R;

import java.util.List;

public class ZHZG_ToLogin extends Dialog implements View.OnClickListener {

    private Context mContext;
    private String content;
    private OnCloseListener listener;
    TextView diss;

    public ZHZG_ToLogin(@NonNull Context context) {
        super(context);
    }

    public ZHZG_ToLogin(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }


    /**
     * Only this constructor sets a listener; the other two leave it null, so the tap does nothing.
     */
    public ZHZG_ToLogin(Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId);
        this.mContext = context;
        this.content = content;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_tologin:
                if (listener != null) {
                    // confirm is true on every call, so only the fact that the listener was called
                    // carries meaning.
                    listener.onClick(this, true);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //R.layout的界面
        this.setContentView(R.layout.activity_zhzg_login);
        //点击外部区域不关闭
        this.setCanceledOnTouchOutside(false);
        // Also blocks the back key, so the listener is the only way out of the dialog.
        this.setCancelable(false);
        diss = (TextView) findViewById(R.id.dialog_tologin);
        diss.setOnClickListener(this);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    @Override
    public void onProvideKeyboardShortcuts(List<KeyboardShortcutGroup> data, @Nullable Menu menu, int deviceId) {
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
