/*
 * Checks that a name is entered before handing the trimmed field values to the callback.
 */
package com.syretro.zhzg.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.syretro.zhzg.R;

import krt.wid.util.MToast;

/**
 * 预订信息: collects the guest's name, arrival time and a note, and hands them to the callback; the caller
 * sends the order and closes the dialog.
 */
public class BookInfoCollectDialog extends Dialog {

    private CallBack callBack;

    public BookInfoCollectDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_book_info);
        // Set after setContentView so the dialog spans the screen width while its height follows
        // the content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final EditText name = findViewById(R.id.book_name);
        final EditText date = findViewById(R.id.book_date);
        final EditText mark = findViewById(R.id.book_mark);
        findViewById(R.id.book_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the name is required; a name of only spaces counts as empty after trim,
                // while date and note may be empty strings.
                if (TextUtils.isEmpty(name.getText().toString().trim())) {
                    MToast.showToast(getContext(), "请输入联系人姓名");
                    return;
                }
                // Without a callback a valid submit does nothing, and the dialog stays open either
                // way, since nothing here calls dismiss.
                if (callBack != null) {
                    callBack.callBack(name.getText().toString().trim(), date.getText().toString().trim(),
                            mark.getText().toString().trim());
                }
            }
        });
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {
        void callBack(String name, String date, String mark);
    }
}
