/*
 * A two-button dialog that cannot be closed by an outside tap or the Back key, so the user must
 * press one of its two views. Each view has its own OnCloseListener, both supplied through the
 * five-argument constructor; the shorter constructors leave both null and the buttons then do
 * nothing. onCreate, run by Dialog before the first show, inflates the layout and registers this
 * class as the click handler for both views, and onClick routes each tap by view id to the
 * matching listener.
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

public class Dialog_TokenNull extends Dialog implements View.OnClickListener {
    public interface OnCloseListener {
        /**
         * Both buttons pass true here, so a caller using one shared listener cannot tell which was
         * pressed; distinct listeners are needed for that.
         */
        public abstract void onClick(Dialog dialog, boolean confirm);
    }

    private Context mContext;
    private OnCloseListener dissListener;
    private OnCloseListener loginListener;
    private String content;
    TextView diss;
    TextView sure;

    public Dialog_TokenNull(@NonNull Context context) {
        super(context);
    }

    public Dialog_TokenNull(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * setCancelable(false) in onCreate replaces the cancelable flag passed here.
     */
    protected Dialog_TokenNull(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public Dialog_TokenNull(Context context, int themeResId,String content, OnCloseListener dissListener ,OnCloseListener loginListener) {
        super(context, themeResId);
        this.mContext = context;
        this.content = content;
        this.dissListener = dissListener;
        this.loginListener = loginListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.diss:
                //取消
                if (dissListener != null) {
                    // The dialog is not dismissed here; closing it is left to the listener.
                    dissListener.onClick(this, true);
                }
                break;
            case R.id.to_login:
                //去登录
                if (loginListener != null) {
                    loginListener.onClick(this, true);
                }
                break;
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_token_null);
        //按空白处不能取消
        setCanceledOnTouchOutside(false);
        //设置点击Back键不消失
        setCancelable(false);
        // Both ids must exist in the layout, or the lookups return null and the setOnClickListener
        // calls throw.
        diss = (TextView) findViewById(R.id.diss);
        sure = (TextView) findViewById(R.id.to_login);
        sure.setOnClickListener(this);
        diss.setOnClickListener(this);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onProvideKeyboardShortcuts(List<KeyboardShortcutGroup> data, @Nullable Menu menu, int deviceId) {

    }
}
