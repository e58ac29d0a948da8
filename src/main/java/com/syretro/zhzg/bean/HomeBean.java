package com.syretro.zhzg.bean;

import java.util.List;

/**
 * Home data in two lists: ggArr entries with gbjg and photo text, and sumFunction entries that
 * reach app details through a para and then an item.
 */
public class HomeBean {
    private List<GgArrBean> ggArr;
    private List<SumFunctionBean> sumFunction;

    public List<GgArrBean> getGgArr() {
        return ggArr;
    }

    public List<SumFunctionBean> getSumFunction() {
        return sumFunction;
    }

    public static class GgArrBean {
        private String gbjg;
        private String photo;

        public String getGbjg() {
            return gbjg;
        }

        public String getPhoto() {
            return photo;
        }
    }

    /**
     * The app fields sit two levels down, at getPara().getItem(), and either level can be null, so
     * each step needs a check.
     */
    public static class SumFunctionBean {
        private ParaBean para;

        public ParaBean getPara() {
            return para;
        }
    }

    public static class ParaBean {
        private ItemBean item;

        public ItemBean getItem() {
            return item;
        }
    }

    /**
     * App name, package name and apk link, all as text.
     */
    public static class ItemBean {
        private String appname;
        private String packagename;
        private String apkurl;

        public String getAppname() {
            return appname;
        }

        public String getPackagename() {
            return packagename;
        }

        public String getApkurl() {
            return apkurl;
        }
    }
}
