/*
 * Holds two Strings and an int count behind accessors, with no checks linking them.
 */
package com.syretro.zhzg.bean;

public class ImageBean {
    private String foldername;
    /**
     * Starts at 0. The setter stores any int, including a negative one, and never compares it with
     * the other two fields.
     */
    private int piccounts;
    private String toppath;

    public String getToppath() {
        return toppath;
    }

    public void setToppath(String toppath) {
        this.toppath = toppath;
    }

    public String getFoldername() {
        return foldername;
    }

    public void setFoldername(String foldername) {
        this.foldername = foldername;
    }

    public int getPiccounts() {
        return piccounts;
    }

    public void setPiccounts(int piccounts) {
        this.piccounts = piccounts;
    }
}
