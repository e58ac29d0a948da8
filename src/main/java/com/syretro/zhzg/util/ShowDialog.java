/*
 * Not cancelable, so Back and outside taps do nothing; the user must pick a button, and the dialog
 * closes itself after calling the matching listener method. show is an instance method, so callers
 * create a ShowDialog first.
 */
package com.syretro.zhzg.util;

import android.content.Context;
import android.support.v7.app.AlertDialog;

/**
 * 两个按钮的确认框：“是”调 positive，“否”调 negative
 */
public class ShowDialog {

    public interface OnBottomClickListener {
        void positive();

        void negative();
    }

    public void show(Context context, String title, String message, final OnBottomClickListener listener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("是", (dialog, which) -> listener.positive())
                .setNegativeButton("否", (dialog, which) -> listener.negative())
                .show();
    }
}
