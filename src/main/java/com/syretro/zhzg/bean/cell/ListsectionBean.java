package com.syretro.zhzg.bean.cell;

import java.util.List;

/**
 * One section of a cell list. Each typejson is JSON text (a string, not an object) that the
 * cell binders parse again.
 */
public class ListsectionBean {
    private String show = "";
    private int column;
    private SectionstyleBean sectionstyle;
    private List<ListBean> list;

    public String getShow() {
        return show;
    }

    public int getColumn() {
        return column;
    }

    public SectionstyleBean getSectionstyle() {
        return sectionstyle;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class SectionstyleBean {
        private String type = "";
        private String typejson = "";

        public String getType() {
            return type;
        }

        public String getTypejson() {
            return typejson;
        }
    }

    public static class ListBean {
        private String type = "";
        private String typejson = "";

        public String getType() {
            return type;
        }

        public String getTypejson() {
            return typejson;
        }
    }
}
