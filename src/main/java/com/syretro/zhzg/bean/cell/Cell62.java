/*
 * Holds only a name, which is empty by default.
 */
package com.syretro.zhzg.bean.cell;

public class Cell62 {
    private String name = "";

    public String getName() {
        return name;
    }
}
