/*
 * Holds text and image strings for one entry plus a nested ParaBean, which in turn holds a type
 * and an ItemBean with morename and url. The String fields at every level start as "", so their
 * getters return empty strings until set. para and item, however, start as null, so a chain such
 * as getPara().getItem().getUrl() needs a null check at each step.
 */
package com.syretro.zhzg.bean.cell;

public class Cell127 {
    private String img = "";
    private String videoIcon = "";

    public String getVideoIcon() {
        return videoIcon;
    }

    public void setVideoIcon(String videoIcon) {
        this.videoIcon = videoIcon;
    }

    /**
     * setVrIcon is declared above the vrIcon field. The order does not matter, because the field's
     * initializer runs at construction, before any setter call.
     */
    public void setVrIcon(String vrIcon) {
        this.vrIcon = vrIcon;
    }

    private String initiator = "";
    private String vrIcon = "";

    public String getVrIcon() {
        return vrIcon;
    }

    private String name = "";
    /**
     * shareCount and thumbsUpCount are counts held as strings. Nothing here parses them, so
     * arithmetic on them requires the caller to parse the value and cope with "" or non-numeric
     * text.
     */
    private String shareCount = "";
    private String thumbsUpCount = "";
    private String title = "";
    private ParaBean para;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getInitiator() {
        return initiator;
    }

    public void setInitiator(String initiator) {
        this.initiator = initiator;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ParaBean getPara() {
        return para;
    }

    public void setPara(ParaBean para) {
        this.para = para;
    }

    public String getShareCount() {
        return shareCount;
    }

    public void setShareCount(String shareCount) {
        this.shareCount = shareCount;
    }

    public String getThumbsUpCount() {
        return thumbsUpCount;
    }

    public void setThumbsUpCount(String thumbsUpCount) {
        this.thumbsUpCount = thumbsUpCount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * ParaBean is a static nested class, so it can be created without a Cell127 instance, unlike
     * IncidentBean.Reply.
     */
    public static class ParaBean {

        private ItemBean item;
        private String type = "";

        public ItemBean getItem() {
            return item;
        }

        public void setItem(ItemBean item) {
            this.item = item;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public static class ItemBean {

            private String morename = "";
            private String url = "";

            public String getMorename() {
                return morename;
            }

            public void setMorename(String morename) {
                this.morename = morename;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
