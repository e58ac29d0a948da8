/*
 * Wraps one private String behind a getter and setter; it starts as null.
 */
package com.syretro.zhzg.bean;

public class HitNumBean {

    private String views;

    public String getViews() {
        return views;
    }

    public void setViews(String views) {
        this.views = views;
    }
}
