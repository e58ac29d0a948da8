/*
 * A list of program rows, each with title, publish time and title image text.
 */
package com.syretro.zhzg.bean;

import java.util.List;

public class ProgramBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One program row; all three fields are null when absent.
     */
    public static class ListBean {
        private String title;
        private String publishTime;
        private String titleImgUrl;

        public String getTitle() {
            return title;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public String getTitleImgUrl() {
            return titleImgUrl;
        }
    }
}
