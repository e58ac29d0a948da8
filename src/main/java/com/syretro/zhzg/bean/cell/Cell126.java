/*
 * A list of cells, each with image, icon, name and title strings that default to empty. Each cell
 * also has a para of Cell128's ParaBean type, so its target is read the same way as for a single
 * Cell128.
 */
package com.syretro.zhzg.bean.cell;

import java.util.List;

public class Cell126 {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String img = "";
        private String vrIcon = "";
        private String videoIcon = "";
        private String name = "";
        private String title = "";
        /**
         * para has no default and is null when absent, unlike the string fields.
         */
        private Cell128.ParaBean para;

        public String getImg() {
            return img;
        }

        public String getVrIcon() {
            return vrIcon;
        }

        public String getVideoIcon() {
            return videoIcon;
        }

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }

        public Cell128.ParaBean getPara() {
            return para;
        }
    }
}
