/*
 * Enumerates three content kinds, each holding a string code equal to its own constant name, and
 * exposes one shared companion object built with argument 0.
 */
package com.pelnomex.app.ui_category_detail.detail;

import categorydetail.CategoryDetailCompanion;

public enum CategoryDetailContentType {
    MOVIE("MOVIE"),
    SERIES("SERIES"),
    ALL("ALL");

    public static final CategoryDetailCompanion companion = new CategoryDetailCompanion(0);
    public final String code;

    CategoryDetailContentType(String str) {
        this.code = str;
    }
}
