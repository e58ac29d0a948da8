/*
 * Holds a list of entries, each wrapping one info object with a source URL and a description.
 * Nothing in the class sets the fields, so each getter returns null until the fields are filled by
 * reflection.
 */
package com.syretro.zhzg.bean;

import java.util.List;

public class Type3Bean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private InfoBean info;

        public InfoBean getInfo() {
            return info;
        }

        public static class InfoBean {
            private String sourceUrl;
            private String description;

            public String getSourceUrl() {
                return sourceUrl;
            }

            public String getDescription() {
                return description;
            }
        }
    }
}
