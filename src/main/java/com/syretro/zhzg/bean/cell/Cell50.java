/*
 * A cell with image, name, title and price strings that default to empty, and a Cell128.ParaBean
 * target that stays null when absent.
 */
package com.syretro.zhzg.bean.cell;

public class Cell50 {
    private String img = "";
    private String name = "";
    private String title = "";
    private String store_price = "";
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

    public Cell128.ParaBean getPara() {
        return para;
    }
}
