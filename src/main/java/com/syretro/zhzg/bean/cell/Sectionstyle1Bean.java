/*
 * Header style data made of six section slots, a morename label and a para whose item holds a
 * typekey. The slots and the para are null when absent, and every string defaults to empty.
 */
package com.syretro.zhzg.bean.cell;

/**
 * Section header style. All six sections share one shape; each reads only its own fields.
 */
public class Sectionstyle1Bean {
    /**
     * The six slots are separate fields, not a list, so a seventh would need its own field and
     * getter.
     */
    private SectionBean section0;
    private SectionBean section1;
    private SectionBean section2;
    private SectionBean section3;
    private SectionBean section4;
    private SectionBean section5;
    private String morename = "";
    private ParaBean para;

    public SectionBean getSection0() {
        return section0;
    }

    public SectionBean getSection1() {
        return section1;
    }

    public SectionBean getSection2() {
        return section2;
    }

    public SectionBean getSection3() {
        return section3;
    }

    public SectionBean getSection4() {
        return section4;
    }

    public SectionBean getSection5() {
        return section5;
    }

    public String getMorename() {
        return morename;
    }

    public ParaBean getPara() {
        return para;
    }

    public static class SectionBean {
        /**
         * show is text, not a boolean, and is empty when absent.
         */
        private String show = "";
        private String img = "";
        private String name = "";
        /**
         * The colors are kept as strings and are not parsed here, so an empty or malformed value
         * passes through to whoever parses it.
         */
        private String textColor = "";
        private String backgroundColor = "";
        private String backgroundImg = "";

        public String getShow() {
            return show;
        }

        public String getImg() {
            return img;
        }

        public String getName() {
            return name;
        }

        public String getTextColor() {
            return textColor;
        }

        public String getBackgroundColor() {
            return backgroundColor;
        }

        public String getBackgroundImg() {
            return backgroundImg;
        }
    }

    public static class ParaBean {
        private ItemBean item;

        public ItemBean getItem() {
            return item;
        }

        public static class ItemBean {
            /**
             * typekey is the only field of the item and starts as an empty string.
             */
            private String typekey = "";

            public String getTypekey() {
                return typekey;
            }
        }
    }
}
