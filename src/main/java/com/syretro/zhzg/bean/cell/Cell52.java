/*
 * Three strings, img, picture and num, each empty by default; num is text, not a number.
 */
package com.syretro.zhzg.bean.cell;

public class Cell52 {
    private String img = "";
    private String picture = "";
    private String num = "";

    public String getImg() {
        return img;
    }

    public String getPicture() {
        return picture;
    }

    public String getNum() {
        return num;
    }
}
