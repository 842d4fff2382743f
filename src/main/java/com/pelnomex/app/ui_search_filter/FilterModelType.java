/*
 * Lists eleven search filter kinds plus a NONE value.
 */
package com.pelnomex.app.ui_search_filter;

public enum FilterModelType {
    GENRE,
    CATEGORY,
    COUNTRY,
    AGE,
    FROM_YEAR,
    TO_YEAR,
    FROM_IMDB,
    TO_IMDB,
    SUBTITLE,
    DUBBED,
    TYPE,
    NONE
}
