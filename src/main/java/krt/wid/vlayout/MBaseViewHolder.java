/*
 * Base for holders used by MBaseListAdapter, which binds each row through convert.
 */
package krt.wid.vlayout;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

import krt.wid.inter.IViewHolder;

public abstract class MBaseViewHolder<T> extends BaseViewHolder implements IViewHolder<T> {
    public MBaseViewHolder(View view) {
        super(view);
    }
}
