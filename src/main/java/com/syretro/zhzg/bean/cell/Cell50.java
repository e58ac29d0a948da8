package com.syretro.zhzg.bean.cell;

public class Cell50 {
    private String img = "";
    private String name = "";
    private String title = "";
    private String store_price = "";
    private ParaBean para;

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

    public ParaBean getPara() {
        return para;
    }

    public static class ParaBean {
        private String type = "";
        private ItemBean item;

        public String getType() {
            return type;
        }

        public ItemBean getItem() {
            return item;
        }

        public static class ItemBean {
            private String id = "";

            public String getId() {
                return id;
            }
        }
    }
}
