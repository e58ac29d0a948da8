/*
 * A read-only record of an account entry with an id, two names, a logo, a url and a type.
 */
package com.syretro.zhzg.bean;

public class WeiXinBean {
    private String id;
    private String name;
    private String wxname;
    private String logo;
    private String url;
    /**
     * type starts as an empty string, so getType returns non-null unless reflection writes a null
     * into it.
     */
    private String type = "";

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getWxname() {
        return wxname;
    }

    public String getLogo() {
        return logo;
    }

    public String getUrl() {
        return url;
    }

    public String getType() {
        return type;
    }
}
