/*
 * Wraps a canfloat string and a list of ListsectionBean sections. Both fields start as null, and
 * the setter stores the list reference as given, without copying it.
 */
package com.syretro.zhzg.bean.cell;

import java.util.List;

public class BaseListBean {

    private String canfloat;
    private List<ListsectionBean> listsection;

    public String getCanfloat() {
        return canfloat;
    }

    public void setCanfloat(String canfloat) {
        this.canfloat = canfloat;
    }

    public List<ListsectionBean> getListsection() {
        return listsection;
    }

    public void setListsection(List<ListsectionBean> listsection) {
        this.listsection = listsection;
    }


}
