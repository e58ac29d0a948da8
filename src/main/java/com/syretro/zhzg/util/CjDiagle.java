/*
 * A dialog that cannot be closed by touching outside or pressing Back; a tap on the layout's
 * dialog_cj_diagle view is its only exit and reports confirm = true to the listener.
 */
package com.syretro.zhzg.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.syretro.zhzg.R;

public class CjDiagle extends Dialog implements View.OnClickListener {
    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }

    private OnCloseListener listener;

    public CjDiagle(Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId);
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The dialog does not dismiss itself: the listener must call dismiss on the dialog it
        // receives, and with no listener it stays open.
        if (listener != null) {
            listener.onClick(this, true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cj_diagle);
        //按空白处不能取消
        setCanceledOnTouchOutside(false);
        //设置点击Back键不消失
        setCancelable(false);
        findViewById(R.id.dialog_cj_diagle).setOnClickListener(this);
    }
}
