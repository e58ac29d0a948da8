/*
 * Shows the update_dialog_view layout as a dialog that neither a tap outside nor the back key can
 * cancel. It fills in the update text and the version string given to the four-argument
 * constructor. Two controls are wired: the close image (chacha) calls the first listener, and the
 * button (anniu) calls the second. The dialog never dismisses itself; each listener gets the
 * dialog and decides what to do.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.syretro.zhzg.R;

import java.util.List;

public class UpdataAppDialog extends Dialog implements View.OnClickListener {

    /**
     * Called for the close image; listener2 is called for the main button.
     */
    private OnCloseListener listener_didismiss;
    private OnCloseListener listener2;
    private Context mContext;
    private String info;
    private String ver;
    ImageView diss;
    TextView sure,neirong,tv_ver;

    public UpdataAppDialog(@NonNull Context context) {
        super(context);
    }

    public UpdataAppDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected UpdataAppDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Only this constructor sets the texts and listeners; with the others, onCreate sets null text
     * and taps do nothing.
     */
    public UpdataAppDialog(Context context, int themeResId, String info,String ver, OnCloseListener listener, OnCloseListener listener2) {
        super(context, themeResId);
        this.mContext = context;
        this.info = info;
        this.ver = ver;
        this.listener_didismiss = listener;
        this.listener2 = listener2;

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chacha:
                if (listener_didismiss!=null){
                    // Both cases pass confirm as true, so which listener runs is what tells the
                    // tap on close apart from the tap on the button.
                    listener_didismiss.onClick(this,true);
                }
                break;
            case R.id.anniu:
               if (listener2!=null){
                   listener2.onClick(this,true);
               }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.update_dialog_view);
        //点击外部区域不关闭
        this.setCanceledOnTouchOutside(false);
        // Also blocks the back key, so a listener is the only way the dialog closes.
        this.setCancelable(false);
        diss= (ImageView) findViewById(R.id.chacha);
        sure= (TextView) findViewById(R.id.anniu);
        neirong= (TextView) findViewById(R.id.neirong);
        // The view with id var shows the version string from the constructor.
        tv_ver= (TextView) findViewById(R.id.var);
        neirong.setText(info);
        tv_ver.setText(ver);
        sure.setOnClickListener(this);
        diss.setOnClickListener(this);
    }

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
