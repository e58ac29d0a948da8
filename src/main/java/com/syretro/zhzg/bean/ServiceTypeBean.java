/*
 * A service category with an int id, a type name and its list of services.
 */
package com.syretro.zhzg.bean;

import java.util.List;

public class ServiceTypeBean {
    private int id;
    private String type;
    private List<ServiceBean> service;

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public List<ServiceBean> getService() {
        return service;
    }

    public static class ServiceBean {
        private int id;
        private String type;
        /**
         * Int bounds that read 0 when absent; nothing here checks that minLimit is at most
         * maxLimit.
         */
        private int minLimit;
        private int maxLimit;

        public int getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public int getMinLimit() {
            return minLimit;
        }

        public int getMaxLimit() {
            return maxLimit;
        }
    }
}
