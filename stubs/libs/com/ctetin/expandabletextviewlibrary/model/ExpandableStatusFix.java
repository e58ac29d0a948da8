// Small working replacement for ExpandableTextView: an item that remembers whether its text is expanded, so list rows keep it.
package com.ctetin.expandabletextviewlibrary.model;

public interface ExpandableStatusFix {
    void setStatus(StatusType status);

    StatusType getStatus();
}
