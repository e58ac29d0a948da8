package com.syretro.zhzg.view;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

/**
 * 价格样式: the currency sign (and a trailing unit) smaller than the figures.
 */
public class PriceSpanner {

    /** "￥128" with a small "￥" */
    public static CharSequence formPrice(String price) {
        return small(price, false);
    }

    /** "￥" + price in red */
    public static CharSequence formPriceRed(String price) {
        SpannableString s = small("￥" + price, false);
        s.setSpan(new ForegroundColorSpan(Color.RED), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }

    /** like formPrice, and a last character that is no digit (a unit such as "起") is small too */
    public static CharSequence withOutLast(String price) {
        return small(price, price.length() > 1 && !Character.isDigit(price.charAt(price.length() - 1)));
    }

    private static SpannableString small(String price, boolean last) {
        SpannableString s = new SpannableString(price);
        if (price.startsWith("￥")) {
            s.setSpan(new RelativeSizeSpan(0.7f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (last) {
            s.setSpan(new RelativeSizeSpan(0.7f), price.length() - 1, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return s;
    }
}
