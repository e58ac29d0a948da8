/*
 * Six-column grid whose cell width depends on the total item count and which never scrolls
 * vertically itself.
 */
package com.syretro.zhzg.view.sudoku;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 九宫格：一张图占满一行，两张或四张每行两张，其余每行三张
 */
public class NineGridLayoutManager extends GridLayoutManager {

    public NineGridLayoutManager(Context context) {
        super(context, 6);
        setSpanSizeLookup(new SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int count = getItemCount();
                // One item spans all 6 columns; 2 or 4 items span 3, giving two per row (a 2x2
                // grid for four); any other count spans 2, e.g. nine items form 3x3.
                return count == 1 ? 6 : count == 2 || count == 4 ? 3 : 2;
            }
        });
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
