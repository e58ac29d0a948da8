/*
 * Groups a named list of MenuItem entries. Each MenuItem carries display text, an image resource
 * id and several optional strings. The constructors only copy their arguments into public fields,
 * and callers may also change those fields directly.
 */
package com.syretro.zhzg.bean;

import com.syretro.zhzg.R;

import java.util.List;

public class MenuBean {

    public String name = "";

    /**
     * The list passed to the constructor is stored as given, without copying, and it stays null if
     * null was passed.
     */
    public List<MenuItem> menus;

    public MenuBean(String name, List<MenuItem> menus) {
        this.name = name;
        this.menus = menus;
    }

    public static class MenuItem {
        public String text = "";
        public int resId;
        public String pickPath = "";
        /**
         * pickPath and isLocalRes are not set by any constructor. They change only through direct
         * field assignment.
         */
        public boolean isLocalRes = false;

        public MenuItem() {

        }

        /**
         * When no image is given, this constructor uses the fixed mipmap resource p02_04. The
         * no-argument constructor instead leaves resId at 0.
         */
        public MenuItem(String text) {
            this.text = text;
            this.resId = R.mipmap.p02_04;
        }

        public MenuItem(String text, int resId) {
            this.text = text;
            this.resId = resId;
        }

        /**
         * The url field is declared further down, but Java runs all field initializers before a
         * constructor body. The passed url is therefore kept and is not reset to "".
         */
        public MenuItem(String text, int resId, String url) {
            this.text = text;
            this.resId = resId;
            this.url = url;
        }

        public String type = "";
        public String sysType = "";
        public String url = "";
        public String packname = "";
        public String appname = "";

        public MenuItem(String text, int resId, String type, String sysType, String url) {
            this.text = text;
            this.resId = resId;
            this.type = type;
            this.sysType = sysType;
            this.url = url;
        }

        public MenuItem(String text, int resId, String type, String sysType, String url, String packname, String appname) {
            this.text = text;
            this.resId = resId;
            this.type = type;
            this.sysType = sysType;
            this.url = url;
            this.packname = packname;
            this.appname = appname;
        }

    }
}
