/*
 * Mutable holder for one app configuration: a preference name, a path, main and update URLs, an
 * update mode, a main action and a boolean flag. It is filled either through the seven-argument
 * constructor or through the no-argument constructor plus setters.
 */
package com.syretro.zhzg.util;

public class AppInfo {
    private String sp_name;
    private String path;

    private String main_url;
    private String up_url;

    public String getSp_name() {
        return sp_name;
    }

    public void setSp_name(String sp_name) {
        this.sp_name = sp_name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getMain_url() {
        return main_url;
    }

    public void setMain_url(String main_url) {
        this.main_url = main_url;
    }

    public String getUp_url() {
        return up_url;
    }

    public void setUp_url(String up_url) {
        this.up_url = up_url;
    }

    /**
     * Holds 2 after the no-argument constructor; the full constructor replaces it with its upmode
     * argument.
     */
    private int upmode=2;

    public int getUpmode() {
        return upmode;
    }

    public void setUpmode(int upmode) {
        this.upmode = upmode;
    }
    private String main_action;

    public String getMain_action() {
        return main_action;
    }

    public void setMain_action(String main_action) {
        this.main_action = main_action;
    }
    /**
     * Holds true unless the full constructor or setHasyd supplies another value.
     */
    private boolean hasyd=true;

    public boolean getHasyd() {
        return hasyd;
    }

    public void setHasyd(boolean hasyd) {
        this.hasyd = hasyd;
    }

    public AppInfo(String sp_name, String path, String main_url,String up_url,int upmode,String main_action,boolean hasyd) {
        this.sp_name = sp_name;
        this.path = path;
        this.main_action=main_action;
        this.main_url=main_url;
        this.up_url=up_url;
        this.upmode=upmode;
        this.hasyd=hasyd;
    }

    public AppInfo() {
    }
}
