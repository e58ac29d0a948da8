/*
 * A named list of message items, each with a title, an image source and a link. Both top-level
 * fields have setters, so a caller can build one by hand.
 */
package com.syretro.zhzg.bean;

import java.util.List;

public class WeiXinMsgListBean {
    /**
     * name defaults to an empty string, but list has no default and stays null until it is set.
     */
    private String name = "";
    private List<ListBean> list;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String title;
        private String imgsrc;
        private String href;

        public String getTitle() {
            return title;
        }

        public String getImgsrc() {
            return imgsrc;
        }

        public String getHref() {
            return href;
        }
    }
}
