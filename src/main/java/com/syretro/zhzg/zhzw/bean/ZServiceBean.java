/*
 * Holds a name and a list of Data entries, each with an itemName and a goUrl. No field has a
 * default, so any getter, including getItemData, returns null when its value was never set.
 */
package com.syretro.zhzg.zhzw.bean;

import java.util.List;

public class ZServiceBean {
    private String name;
    private List<Data> itemData;

    public String getName() {
        return name;
    }

    public List<Data> getItemData() {
        return itemData;
    }

    public static class Data {
        private String itemName;
        private String goUrl;

        public String getItemName() {
            return itemName;
        }

        public String getGoUrl() {
            return goUrl;
        }
    }
}
