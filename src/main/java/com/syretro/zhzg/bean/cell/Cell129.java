package com.syretro.zhzg.bean.cell;

public class Cell129 {
    private String img = "";
    private String name = "";
    private String title = "";
    private String store_price = "";
    private String distance = "";
    private String shareCount = "";
    private String thumbsUpCount = "";
    private String vrIcon = "";
    private String videoIcon = "";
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
            private String url = "";

            public String getId() {
                return id;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
