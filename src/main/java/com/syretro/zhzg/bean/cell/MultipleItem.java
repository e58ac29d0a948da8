/*
 * Maps a list item's type string to a view-type number and a layout resource, registers that pair
 * through MBaseListAdapter.bindType, and returns whatever bindType returns. The int constants are
 * the view-type numbers. Any type string not listed falls through to DEFAULT with item_default.
 */
package com.syretro.zhzg.bean.cell;

import com.syretro.zhzg.R;
import com.syretro.zhzg.adapter.MBaseListAdapter;

public class MultipleItem {

    /**
     * All twenty constants have distinct values, and DEFAULT and Line sit far above the cell
     * numbers. A new constant must avoid every existing value so that two layouts never share one
     * view type.
     */
    public static final int DEFAULT = 10001;
    public static final int Line = 10020;
    public static final int Cell48 = 48;
    public static final int Cell49 = 49;
    public static final int Cell50 = 50;
    public static final int Cell51 = 51;
    public static final int Cell52 = 52;
    public static final int Cell52_1 = 521;
    public static final int Cell53_1 = 531;
    public static final int Cell59 = 59;
    public static final int Cell60 = 60;
    public static final int Cell61 = 61;
    public static final int Cell62 = 62;
    public static final int Cell62_1 = 621;
    public static final int Cell62_2 = 622;
    public static final int Cell63 = 63;
    public static final int Cell126 = 126;
    public static final int Cell127 = 127;
    public static final int Cell128 = 128;
    public static final int Cell129 = 129;

    public static int getViewType(ListsectionBean.ListBean item, MBaseListAdapter baseAdapter) {

        // A String switch calls hashCode on its value, so a null type throws NullPointerException
        // instead of reaching default. Matching is exact and case-sensitive, so for example
        // "Cell48" goes to DEFAULT.
        switch (item.getType()) {
            case "cell48":
                return baseAdapter.bindType(Cell48, R.layout.item_cell48);
            case "cell49":
                return baseAdapter.bindType(Cell49, R.layout.item_cell49);
            case "cell50":
                return baseAdapter.bindType(Cell50, R.layout.item_cell50);
            case "cell51":
                return baseAdapter.bindType(Cell51, R.layout.item_cell51);
            // "cell60" is bound to Cell51 and item_cell51, so cell60 and cell51 items share one
            // view type and layout. The Cell60 constant is never passed to bindType.
            case "cell60":
                return baseAdapter.bindType(Cell51, R.layout.item_cell51);
            case "cell52":
                return baseAdapter.bindType(Cell52, R.layout.item_cell52);
            case "cell53_1":
                return baseAdapter.bindType(Cell53_1, R.layout.item_cell53_1);
            case "cell61":
                return baseAdapter.bindType(Cell61, R.layout.item_cell61);
            case "cell59":
                return baseAdapter.bindType(Cell59, R.layout.item_cell59);

            case "line":
                return baseAdapter.bindType(Line, R.layout.item_line);
            case "cell52_1":
                return baseAdapter.bindType(Cell52_1, R.layout.item_cell52_1);
            case "cell63":
                return baseAdapter.bindType(Cell63, R.layout.item_cell63);


            case "cell126":
                return baseAdapter.bindType(Cell126, R.layout.item_cell126);
            case "cell127":
                return baseAdapter.bindType(Cell127, R.layout.item_cell127);
            case "cell128":
                return baseAdapter.bindType(Cell128, R.layout.item_cell128);
            case "cell129":
                return baseAdapter.bindType(Cell129, R.layout.item_cell129);
            // Every type string without its own case, including "cell62" and its variants, is
            // rendered with the item_default layout under view type 10001.
            default:
                return baseAdapter.bindType(DEFAULT, R.layout.item_default);
        }
    }

}
