/*
 * Holds the same three strings as Cell52, plus video and VR back images and three separate para
 * objects. The video para has a type and a url, the VR para has a url, and the general para's item
 * has an id and a type. Each nested type shares a name with types in other cells but is a distinct
 * class.
 */
package com.syretro.zhzg.bean.cell;

public class Cell52_1 {
    private String img = "";
    private String picture = "";
    private String num = "";
    private String videoBackImg = "";
    private String vrBackImg = "";
    /**
     * Each of the three para objects is null when absent, so a caller must check the one it uses
     * before reading its item.
     */
    private ParaVideoBean paraVideo;
    private ParaVrBean paraVr;
    private ParaBean para;

    public String getImg() {
        return img;
    }

    public String getPicture() {
        return picture;
    }

    public String getNum() {
        return num;
    }

    public String getVideoBackImg() {
        return videoBackImg;
    }

    public String getVrBackImg() {
        return vrBackImg;
    }

    public ParaVideoBean getParaVideo() {
        return paraVideo;
    }

    public ParaVrBean getParaVr() {
        return paraVr;
    }

    public ParaBean getPara() {
        return para;
    }

    public static class ParaVideoBean {
        private String type = "";
        private ItemBean item;

        public String getType() {
            return type;
        }

        public ItemBean getItem() {
            return item;
        }

        public static class ItemBean {
            private String url = "";

            public String getUrl() {
                return url;
            }
        }
    }

    public static class ParaVrBean {
        private ItemBean item;

        public ItemBean getItem() {
            return item;
        }

        public static class ItemBean {
            private String url = "";

            public String getUrl() {
                return url;
            }
        }
    }

    public static class ParaBean {
        private ItemBean item;

        public ItemBean getItem() {
            return item;
        }

        /**
         * Here type sits inside the item, while in ParaVideoBean it sits on the para itself.
         */
        public static class ItemBean {
            private String id = "";
            private String type = "";

            public String getId() {
                return id;
            }

            public String getType() {
                return type;
            }
        }
    }
}
