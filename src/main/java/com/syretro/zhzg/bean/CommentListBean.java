/*
 * One comment: author name, creation time, text and face image, read only through getters.
 */
package com.syretro.zhzg.bean;

public class CommentListBean {
    private String username;
    private String createTime;
    private String content;
    private String face;

    public String getUsername() {
        return username;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getContent() {
        return content;
    }

    public String getFace() {
        return face;
    }
}
