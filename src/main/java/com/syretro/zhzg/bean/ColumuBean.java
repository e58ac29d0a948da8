/*
 * Carries one String value, which stays null until setColumn stores one.
 */
package com.syretro.zhzg.bean;

public class ColumuBean {

    String column;

    public String getColumn() {
        return column;
    }

    public void setColumn(String column) {
        this.column = column;
    }
}
