/*
 * Three-level place tree: each entry has a name, a code and a list of streets, and each street has
 * a name, a code and a list of CommBean entries.
 */
package com.syretro.zhzg.bean;

import java.util.List;

public class AdressBean {
    private String name;
    private String code;
    private List<StreetBean> street;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public List<StreetBean> getStreet() {
        return street;
    }

    /**
     * This nested StreetBean is the one the street field refers to, not the top-level StreetBean
     * in the same package.
     */
    public static class StreetBean {
        private String name;
        private String code;
        private List<CommBean> comm;

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }

        /**
         * Null, not empty, when never filled, so callers should check before looping.
         */
        public List<CommBean> getComm() {
            return comm;
        }
    }

    public static class CommBean {
        private String name;
        private String code;

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }
    }
}
