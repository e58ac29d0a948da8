package krt.wid.vlayout;

import krt.wid.inter.MultiItemEntity;

/**
 * 多种item类型实体.
 */
public abstract class MBaseMultipleItem<T> implements MultiItemEntity<T> {

}
