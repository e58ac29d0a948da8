// Small working replacement for TimePickerDialog (com.jzxiang.pickerview): which of year, month, day, hour, minute are picked.
package com.jzxiang.pickerview.data;

public enum Type {
    ALL(0, 4), YEAR_MONTH_DAY(0, 2), HOURS_MINS(3, 4), MONTH_DAY_HOUR_MIN(1, 4), YEAR_MONTH(0, 1);

    /** The first and last column shown, counting year 0, month 1, day 2, hour 3, minute 4. */
    public final int first;
    public final int last;

    Type(int first, int last) {
        this.first = first;
        this.last = last;
    }
}
