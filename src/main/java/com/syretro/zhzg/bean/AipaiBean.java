/*
 * Post holder whose like count and cxdz text can be changed after loading, while the expandable
 * text library keeps each item's expand or collapse state on the bean itself.
 */
package com.syretro.zhzg.bean;

import com.ctetin.expandabletextviewlibrary.model.ExpandableStatusFix;
import com.ctetin.expandabletextviewlibrary.model.StatusType;

public class AipaiBean implements ExpandableStatusFix {
    /**
     * Transient, so Java serialization skips this view-only state; it starts null until the
     * library sets it.
     */
    private transient StatusType status;

    private String id;
    private String nc_name;
    private String time;
    private String content;
    private int dz;
    private int count;
    private String url;
    private String cxdz;
    private String photo;

    public String getId() {
        return id;
    }

    public String getNc_name() {
        return nc_name;
    }

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }

    public int getDz() {
        return dz;
    }

    /**
     * Together with setCxdz, lets the screen update the like state in place without reloading the
     * post.
     */
    public void setDz(int dz) {
        this.dz = dz;
    }

    public int getCount() {
        return count;
    }

    public String getUrl() {
        return url;
    }

    public String getCxdz() {
        return cxdz;
    }

    public void setCxdz(String cxdz) {
        this.cxdz = cxdz;
    }

    public String getPhoto() {
        return photo;
    }

    /**
     * The expandable text library calls this getter and setStatus below to keep each row's
     * expanded or collapsed state while rows are recycled.
     */
    @Override
    public StatusType getStatus() {
        return status;
    }

    @Override
    public void setStatus(StatusType status) {
        this.status = status;
    }
}
