/*
 * A named cell with a list of goods entries. Each entry has an id, a name, a price, a count,
 * enterpriceNo, shName, a region, an img and a phone, all strings, plus a para carrying a note
 * detail. The list and each para are null when absent, while every string starts empty.
 */
package com.syretro.zhzg.bean.cell;

import java.util.List;

public class Cell62_1 {
    private String name = "";
    private List<GgListBean> ggList;

    public String getName() {
        return name;
    }

    public List<GgListBean> getGgList() {
        return ggList;
    }

    public static class GgListBean {
        private String id = "";
        private String name = "";
        /**
         * price and count are text, so code that totals them must parse each one and handle empty
         * strings.
         */
        private String price = "";
        private String count = "";
        private String enterpriceNo = "";
        private String shName = "";
        private String region = "";
        private String img = "";
        private String phone = "";
        /**
         * This ParaBean belongs to GgListBean and has only noteDetail; it is unrelated to the para
         * types of other cells.
         */
        private ParaBean para;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getCount() {
            return count;
        }

        public String getEnterpriceNo() {
            return enterpriceNo;
        }

        public String getShName() {
            return shName;
        }

        public String getRegion() {
            return region;
        }

        public String getImg() {
            return img;
        }

        public String getPhone() {
            return phone;
        }

        public ParaBean getPara() {
            return para;
        }

        public static class ParaBean {
            private String noteDetail = "";

            public String getNoteDetail() {
                return noteDetail;
            }
        }
    }
}
