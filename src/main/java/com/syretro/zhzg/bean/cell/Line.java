/*
 * The height and color of a divider, both strings that start empty; the height is not parsed here.
 */
package com.syretro.zhzg.bean.cell;

public class Line {
    private String height = "";
    private String color = "";

    public String getHeight() {
        return height;
    }

    public String getColor() {
        return color;
    }
}
