/*
 * Title and int image value, both settable; img reads 0 until set.
 */
package com.syretro.zhzg.bean;

public class Home_topBean {
    private String title;
    private int img;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }
}
