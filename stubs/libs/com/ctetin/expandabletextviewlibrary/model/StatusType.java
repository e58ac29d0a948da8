// Small working replacement for ExpandableTextView: whether a bound item's text is shown expanded.
package com.ctetin.expandabletextviewlibrary.model;

public enum StatusType {
    STATUS_EXPAND, STATUS_CONTRACT
}
