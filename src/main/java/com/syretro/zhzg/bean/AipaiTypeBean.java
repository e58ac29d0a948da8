/*
 * Name and code pair, both read-only and null until filled.
 */
package com.syretro.zhzg.bean;

public class AipaiTypeBean {
    private String name;
    private String code;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
