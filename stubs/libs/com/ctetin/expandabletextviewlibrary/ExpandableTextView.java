// Small working replacement for ExpandableTextView: a TextView cut to a few lines that a tap expands or collapses.
package com.ctetin.expandabletextviewlibrary;

import android.content.Context;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.ctetin.expandabletextviewlibrary.model.ExpandableStatusFix;
import com.ctetin.expandabletextviewlibrary.model.StatusType;

public class ExpandableTextView extends TextView {
    private static final int COLLAPSED_LINES = 4;
    private ExpandableStatusFix mStatus;
    private boolean mExpanded;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEllipsize(TextUtils.TruncateAt.END);
        setExpanded(false);
        setOnClickListener(v -> {
            Layout layout = getLayout();
            if (mExpanded || layout != null && layout.getLineCount() > 0
                    && layout.getEllipsisCount(layout.getLineCount() - 1) > 0) {
                setExpanded(!mExpanded);
                return;
            }
            // Nothing to expand: the tap goes to the nearest clickable parent, as if this view took none.
            for (Object p = getParent(); p instanceof View; p = ((View) p).getParent()) {
                if (((View) p).isClickable()) {
                    ((View) p).performClick();
                    return;
                }
            }
        });
    }

    /** Keeps the expanded state in the item, so a reused list row shows it as the item left it. */
    public void bind(ExpandableStatusFix status) {
        mStatus = status;
    }

    public void setContent(String content) {
        setText(content);
        setExpanded(mStatus != null && mStatus.getStatus() == StatusType.STATUS_EXPAND);
    }

    private void setExpanded(boolean expanded) {
        mExpanded = expanded;
        setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        if (mStatus != null) {
            mStatus.setStatus(expanded ? StatusType.STATUS_EXPAND : StatusType.STATUS_CONTRACT);
        }
    }
}
