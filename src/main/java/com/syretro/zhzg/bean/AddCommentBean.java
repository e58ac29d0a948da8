/*
 * Declares an empty class with no fields, methods or behavior.
 */
package com.syretro.zhzg.bean;

public class AddCommentBean {

}
