/*
 * Holds one int, zero until set, read and written through accessors.
 */
package com.syretro.zhzg.bean;

public class Home_botBean {
    int img;

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }
}
