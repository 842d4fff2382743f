/*
 * Lists three content-type choices for search filters, each carrying a fixed display label.
 */
package com.pelnomex.app.ui_search_filter;

public enum SearchFilterModel$Companion$Types {
    ALL("همه"),
    MOVIES("فیلم"),
    SERIES("سریال");

    public final String label;
    SearchFilterModel$Companion$Types(String str) {
        this.label = str;
    }
}
