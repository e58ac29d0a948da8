/*
 * Sets its layout in onCreate and turns off both back-key and outside-touch cancelling, so only a
 * dismiss call in code closes it.
 */
package com.syretro.zhzg.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.syretro.zhzg.R;

/**
 * 上传时的加载框，不能取消
 */
public class Loading_view extends Dialog {

    public Loading_view(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
