/*
 * A read-only pair of strings, url and fileUrl, both null unless filled by reflection.
 */
package com.syretro.zhzg.bean;

public class UploadBean {
    private String url;
    private String fileUrl;

    public String getUrl() {
        return url;
    }

    public String getFileUrl() {
        return fileUrl;
    }
}
