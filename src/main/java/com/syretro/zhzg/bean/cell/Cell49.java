/*
 * A minimal cell with an image and a name, plus a para whose item carries only an id. Its ParaBean
 * is a separate type from Cell128's and has no type or url.
 */
package com.syretro.zhzg.bean.cell;

public class Cell49 {
    private String img = "";
    private String name = "";
    private ParaBean para;

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public ParaBean getPara() {
        return para;
    }

    public static class ParaBean {
        private ItemBean item;

        public ItemBean getItem() {
            return item;
        }

        public static class ItemBean {
            private String id = "";

            public String getId() {
                return id;
            }
        }
    }
}
