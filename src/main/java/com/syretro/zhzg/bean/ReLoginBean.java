/*
 * Login result with token, id, name, phone, idden, grurl and nc_name, each readable and settable.
 */
package com.syretro.zhzg.bean;

public class ReLoginBean {
    /**
     * Every field starts as "", so a getter returns "" rather than null unless null was set
     * explicitly or loaded into the field.
     */
    private String token = "";
    private String id = "";
    private String name = "";
    private String phone = "";
    private String idden = "";
    private String grurl = "";
    private String nc_name = "";

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getIdden() {
        return idden;
    }

    public void setIdden(String idden) {
        this.idden = idden;
    }

    public String getGrurl() {
        return grurl;
    }

    public void setGrurl(String grurl) {
        this.grurl = grurl;
    }

    public String getNc_name() {
        return nc_name;
    }

    public void setNc_name(String nc_name) {
        this.nc_name = nc_name;
    }
}
