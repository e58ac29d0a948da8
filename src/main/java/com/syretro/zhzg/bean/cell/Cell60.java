/*
 * A cell for a place or offer. It holds an id, a name, a title, three image strings, an address, a
 * distance and a price, all empty by default, and a para that holds only a type.
 */
package com.syretro.zhzg.bean.cell;

public class Cell60 {
    private String id = "";
    private String name = "";
    private String title = "";
    private String mainImg = "";
    private String wzimg = "";
    private String dwimg = "";
    private String address = "";
    private String distance = "";
    /**
     * price and distance are text and may be empty, so parse them before any arithmetic.
     */
    private String price = "";
    /**
     * This ParaBean is its own type with no item, unlike Cell128's, and para itself is null when
     * absent.
     */
    private ParaBean para;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getMainImg() {
        return mainImg;
    }

    public String getWzimg() {
        return wzimg;
    }

    public String getDwimg() {
        return dwimg;
    }

    public String getAddress() {
        return address;
    }

    public String getDistance() {
        return distance;
    }

    public String getPrice() {
        return price;
    }

    public ParaBean getPara() {
        return para;
    }

    public static class ParaBean {
        private String type = "";

        public String getType() {
            return type;
        }
    }
}
