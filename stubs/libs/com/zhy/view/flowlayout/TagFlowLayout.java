// Small working replacement for FlowLayout: a FlowLayout of an adapter's tags that a click selects or deselects.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {
    private final Set<Integer> mSelected = new LinkedHashSet<>();
    private TagAdapter mAdapter;
    private int mMaxSelectCount = -1;
    private OnTagClickListener mOnTagClickListener;

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A negative count allows any number of selected tags. */
    public void setMaxSelectCount(int count) {
        mMaxSelectCount = count;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    public TagAdapter getAdapter() {
        return mAdapter;
    }

    /** The live set of selected positions. */
    public Set<Integer> getSelectedList() {
        // The library's getSelectedList returns a copy. Here a caller that changes the returned
        // set changes the selection itself, without updating the tags' checked look.
        return mSelected;
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        if (mAdapter != adapter) {
            mSelected.clear();
        }
        mAdapter = adapter;
        adapter.mLayout = this;
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View child = adapter.getView(this, i, adapter.getItem(i));
            final TagView tag = new TagView(getContext());
            // The tag frame takes the child's margins; the child fills it and follows its checked state.
            if (child.getLayoutParams() != null) {
                tag.setLayoutParams(child.getLayoutParams());
            }
            child.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            child.setDuplicateParentStateEnabled(true);
            tag.addView(child);
            tag.setChecked(mSelected.contains(i));
            final int position = i;
            tag.setOnClickListener(v -> onTagClicked(tag, position));
            addView(tag);
        }
    }

    private void onTagClicked(TagView tag, int position) {
        if (mSelected.remove(position)) {
            tag.setChecked(false);
        } else if (mMaxSelectCount == 1 && !mSelected.isEmpty()) {
            Iterator<Integer> it = mSelected.iterator();
            ((TagView) getChildAt(it.next())).setChecked(false);
            it.remove();
            select(tag, position);
        } else if (mMaxSelectCount < 0 || mSelected.size() < mMaxSelectCount) {
            select(tag, position);
        }
        if (mOnTagClickListener != null) {
            mOnTagClickListener.onTagClick(tag, position, this);
        }
    }

    private void select(TagView tag, int position) {
        mSelected.add(position);
        tag.setChecked(true);
    }
}
