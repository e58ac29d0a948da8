// Small working replacement for TimePickerDialog (com.jzxiang.pickerview): a dialog of date/time columns and a sure button.
package com.jzxiang.pickerview;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

/**
 * One NumberPicker per column of the type, starting at the current time. Sure hands the picked time
 * (seconds 0, the day kept within the month, the whole kept within min..max) to the callback. The
 * selector colour and text size apply from API 29, where NumberPicker takes them.
 */
public class TimePickerDialog extends DialogFragment {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE};
    private static final long TEN_YEARS = 315360000000L;

    private OnDateSetListener callBack;
    private String title = "";
    private String sure = "确定";
    private String cancel = "取消";
    private final String[] units = {"年", "月", "日", "时", "分"};
    private boolean cyclic = true;
    private long current = System.currentTimeMillis();
    private long min = current - TEN_YEARS;
    private long max = current + TEN_YEARS;
    private Type type = Type.ALL;
    private int textColor;
    private int textSize;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(current);
        Calendar from = Calendar.getInstance();
        from.setTimeInMillis(min);
        Calendar to = Calendar.getInstance();
        to.setTimeInMillis(max);
        // Only the year column follows min and max. Month, day, hour and minute always span their
        // full ranges, with the day always running 1 to 31. The library's wheels instead narrow at
        // the ends of the range and to the month's length, so here a pick outside the range is
        // caught only by the clamp when sure is tapped.
        int[] low = {from.get(Calendar.YEAR), 1, 1, 0, 0};
        int[] high = {to.get(Calendar.YEAR), 12, 31, 23, 59};
        final NumberPicker[] pickers = new NumberPicker[5];
        LinearLayout row = new LinearLayout(getActivity());
        for (int i = type.first; i <= type.last; i++) {
            NumberPicker picker = new NumberPicker(getActivity());
            picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            picker.setMinValue(low[i]);
            picker.setMaxValue(high[i]);
            picker.setValue(now.get(FIELDS[i]) + (i == 1 ? 1 : 0));
            picker.setWrapSelectorWheel(cyclic);
            final String unit = units[i];
            picker.setFormatter(value -> value + unit);
            if (Build.VERSION.SDK_INT >= 29 && textColor != 0) {
                picker.setTextColor(textColor);
            }
            if (Build.VERSION.SDK_INT >= 29 && textSize != 0) {
                picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize,
                        getResources().getDisplayMetrics()));
            }
            row.addView(picker, new LinearLayout.LayoutParams(0, -2, 1));
            pickers[i] = picker;
        }
        return new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setView(row)
                .setNegativeButton(cancel, null)
                .setPositiveButton(sure, (dialog, which) -> {
                    Calendar picked = Calendar.getInstance();
                    picked.setTimeInMillis(current);
                    picked.set(Calendar.SECOND, 0);
                    picked.set(Calendar.MILLISECOND, 0);
                    int day = picked.get(Calendar.DAY_OF_MONTH);
                    picked.set(Calendar.DAY_OF_MONTH, 1);
                    for (int i = type.first; i <= type.last; i++) {
                        int value = pickers[i].getValue();
                        if (i == 2) {
                            day = value;
                        } else {
                            picked.set(FIELDS[i], i == 1 ? value - 1 : value);
                        }
                    }
                    picked.set(Calendar.DAY_OF_MONTH, Math.min(day, picked.getActualMaximum(Calendar.DAY_OF_MONTH)));
                    if (callBack != null) {
                        callBack.onDateSet(this, Math.max(min, Math.min(max, picked.getTimeInMillis())));
                    }
                })
                .create();
    }

    public static class Builder {
        private final TimePickerDialog dialog = new TimePickerDialog();

        public Builder setCallBack(OnDateSetListener listener) {
            dialog.callBack = listener;
            return this;
        }

        public Builder setCancelStringId(String text) {
            dialog.cancel = text;
            return this;
        }

        public Builder setSureStringId(String text) {
            dialog.sure = text;
            return this;
        }

        public Builder setTitleStringId(String text) {
            dialog.title = text;
            return this;
        }

        public Builder setYearText(String text) {
            dialog.units[0] = text;
            return this;
        }

        public Builder setMonthText(String text) {
            dialog.units[1] = text;
            return this;
        }

        public Builder setDayText(String text) {
            dialog.units[2] = text;
            return this;
        }

        public Builder setHourText(String text) {
            dialog.units[3] = text;
            return this;
        }

        public Builder setMinuteText(String text) {
            dialog.units[4] = text;
            return this;
        }

        public Builder setCyclic(boolean cyclic) {
            dialog.cyclic = cyclic;
            return this;
        }

        public Builder setMinMillseconds(long millis) {
            dialog.min = millis;
            return this;
        }

        public Builder setMaxMillseconds(long millis) {
            dialog.max = millis;
            return this;
        }

        public Builder setCurrentMillseconds(long millis) {
            dialog.current = millis;
            return this;
        }

        /**
         * The colour is ignored in this stub, unlike the library, which paints the dialog's title
         * bar with it.
         */
        public Builder setThemeColor(int color) {
            return this;
        }

        public Builder setType(Type type) {
            dialog.type = type;
            return this;
        }

        /**
         * Ignored in this stub, unlike the library, which colours the unselected wheel items with
         * it.
         */
        public Builder setWheelItemTextNormalColor(int color) {
            return this;
        }

        public Builder setWheelItemTextSelectorColor(int color) {
            dialog.textColor = color;
            return this;
        }

        public Builder setWheelItemTextSize(int sp) {
            dialog.textSize = sp;
            return this;
        }

        public TimePickerDialog build() {
            return dialog;
        }
    }
}
