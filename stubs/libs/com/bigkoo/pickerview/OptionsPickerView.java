// Small working replacement for Android-PickerView (com.bigkoo.pickerview): a dialog of one to three linked option columns.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.List;

/**
 * Column 2 shows options2.get(selected 1), column 3 options3.get(selected 1).get(selected 2).
 * "确定" hands the selected indexes to the listener. The centre text colour and size apply from
 * API 29, where NumberPicker takes them; the divider keeps the platform's colour.
 */
public class OptionsPickerView<T> {
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String title;
        private int textColor;
        private int textSize;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        public Builder setDividerColor(int color) {
            return this;
        }

        public Builder setTextColorCenter(int color) {
            textColor = color;
            return this;
        }

        public Builder setContentTextSize(int sp) {
            textSize = sp;
            return this;
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<>(this);
        }
    }

    private final Builder builder;
    private final LinearLayout row;
    private final NumberPicker[] pickers = new NumberPicker[3];
    private List<List<T>> options2;
    private List<List<List<T>>> options3;

    private OptionsPickerView(Builder builder) {
        this.builder = builder;
        row = new LinearLayout(builder.context);
        for (int i = 0; i < 3; i++) {
            NumberPicker picker = new NumberPicker(builder.context);
            picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            if (Build.VERSION.SDK_INT >= 29 && builder.textColor != 0) {
                picker.setTextColor(builder.textColor);
            }
            if (Build.VERSION.SDK_INT >= 29 && builder.textSize != 0) {
                picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, builder.textSize,
                        builder.context.getResources().getDisplayMetrics()));
            }
            picker.setOnValueChangedListener((p, oldValue, newValue) -> fill());
            pickers[i] = picker;
        }
    }

    public void setPicker(List<T> options1, List<List<T>> options2) {
        setPicker(options1, options2, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options2 = options2;
        this.options3 = options3;
        row.removeAllViews();
        int columns = options3 != null ? 3 : options2 != null ? 2 : 1;
        for (int i = 0; i < columns; i++) {
            set(pickers[i], null);
            row.addView(pickers[i], new LinearLayout.LayoutParams(0, -2, 1));
        }
        set(pickers[0], options1);
        fill();
    }

    /** Refills columns 2 and 3 from the selections left of them. */
    private void fill() {
        int o1 = pickers[0].getValue();
        if (options2 != null) {
            set(pickers[1], o1 < options2.size() ? options2.get(o1) : null);
        }
        if (options3 != null) {
            List<List<T>> in1 = o1 < options3.size() ? options3.get(o1) : null;
            int o2 = pickers[1].getValue();
            set(pickers[2], in1 != null && o2 < in1.size() ? in1.get(o2) : null);
        }
    }

    /** Shows items in picker, keeping its selection where it still fits. */
    private static void set(NumberPicker picker, List<?> items) {
        int n = items == null ? 0 : items.size();
        String[] texts = new String[Math.max(n, 1)];
        texts[0] = "";
        for (int i = 0; i < n; i++) {
            texts[i] = String.valueOf(items.get(i));
        }
        int value = Math.min(picker.getValue(), texts.length - 1);
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(texts.length - 1);
        picker.setDisplayedValues(texts);
        picker.setValue(value);
        picker.setWrapSelectorWheel(false);
    }

    public void show() {
        // The picker appears as a centred AlertDialog, unlike the library, which by default slides
        // its picker up from the bottom of the screen.
        new AlertDialog.Builder(builder.context)
                .setTitle(builder.title)
                .setView(row)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> builder.listener.onOptionsSelect(
                        pickers[0].getValue(), pickers[1].getValue(), pickers[2].getValue(), row))
                .show();
    }
}
