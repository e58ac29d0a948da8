/*
 * A named cell whose para1 item carries lat and lng as strings. The field is called para1, not
 * para. para1 and its item are null when absent, while lat and lng default to empty.
 */
package com.syretro.zhzg.bean.cell;

public class Cell61 {
    private String name = "";
    private Para1Bean para1;

    public String getName() {
        return name;
    }

    public Para1Bean getPara1() {
        return para1;
    }

    public static class Para1Bean {
        private ItemBean item;

        public ItemBean getItem() {
            return item;
        }

        public static class ItemBean {
            private String lat = "";
            private String lng = "";

            public String getLat() {
                return lat;
            }

            public String getLng() {
                return lng;
            }
        }
    }
}
