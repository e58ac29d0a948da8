package krt.wid.inter;

import krt.wid.vlayout.MBaseListAdapter;

/**
 * Chooses the view type of an item of a multi-type list.
 */
public interface MultiItemEntity<T> {
    int getViewType(T item, MBaseListAdapter adapter);
}
