/*
 * Name and code of one tag, both read-only.
 */
package com.syretro.zhzg.bean;

public class EvenTagBean {
    private String name;
    private String code;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
