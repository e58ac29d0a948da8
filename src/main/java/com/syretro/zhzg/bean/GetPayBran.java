/*
 * Holds a single pay text value, read only through its getter.
 */
package com.syretro.zhzg.bean;

public class GetPayBran {
    private String pay;

    public String getPay() {
        return pay;
    }
}
