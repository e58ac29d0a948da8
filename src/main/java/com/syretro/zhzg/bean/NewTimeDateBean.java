/*
 * Holds a wmsj entry with image and link text; wmsj is null when absent.
 */
package com.syretro.zhzg.bean;

public class NewTimeDateBean {
    private WmsjBean wmsj;

    public WmsjBean getWmsj() {
        return wmsj;
    }

    public static class WmsjBean {
        private String img;
        private String url;

        public String getImg() {
            return img;
        }

        public String getUrl() {
            return url;
        }
    }
}
