/*
 * A cell with image, name, title, price, distance, share count, like count and two icons, all
 * strings that default to empty. It also has a Cell128.ParaBean target that is null when absent.
 */
package com.syretro.zhzg.bean.cell;

public class Cell129 {
    private String img = "";
    private String name = "";
    private String title = "";
    /**
     * The counts and the price are text, not numbers, so a caller doing arithmetic must parse them
     * and deal with empty strings.
     */
    private String store_price = "";
    private String distance = "";
    private String shareCount = "";
    private String thumbsUpCount = "";
    private String vrIcon = "";
    private String videoIcon = "";
    private Cell128.ParaBean para;

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getStore_price() {
        return store_price;
    }

    public String getDistance() {
        return distance;
    }

    public String getShareCount() {
        return shareCount;
    }

    public String getThumbsUpCount() {
        return thumbsUpCount;
    }

    public String getVrIcon() {
        return vrIcon;
    }

    public String getVideoIcon() {
        return videoIcon;
    }

    public Cell128.ParaBean getPara() {
        return para;
    }
}
