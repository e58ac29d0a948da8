/*
 * One honor card: two int resource values, a title, a text and a link.
 */
package com.syretro.zhzg.bean;

public class HonorBean {
    private int backgroundRes;
    private int resId;
    private String title;
    private String text;
    private String url;

    /**
     * Leaves both ints at 0 and all three strings null.
     */
    public HonorBean() {
    }

    /**
     * The two ints come first, background and then icon, so swapping them still compiles and only
     * shows up at runtime.
     */
    public HonorBean(int backgroundRes, int resId, String title, String text, String url) {
        this.backgroundRes = backgroundRes;
        this.resId = resId;
        this.title = title;
        this.text = text;
        this.url = url;
    }

    public int getBackgroundRes() {
        return backgroundRes;
    }

    public int getResId() {
        return resId;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }
}
