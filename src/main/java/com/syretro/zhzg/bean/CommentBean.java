/*
 * Groups five public String fields that are read and written directly and start as null.
 */
package com.syretro.zhzg.bean;

public class CommentBean {
   public String name;
   public String time;
   public String content;
   public String nc_name;
   public String url;
}
