/*
 * A name and phone pair, both empty strings by default.
 */
package com.syretro.zhzg.bean.cell;

public class Cell53 {
    private String name = "";
    private String phone = "";

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }
}
