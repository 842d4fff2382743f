/*
 * Pair of page number and page size mapped by Gson, compared and hashed on both values.
 */
package com.pelnomex.app.data.entity;

import com.google.gson.annotations.SerializedName;

public final class Page {

    @SerializedName("page")
    private int page;
    @SerializedName("size")
    private int size;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Page)) {
            return false;
        }
        Page page = (Page) obj;
        return this.page == page.page && this.size == page.size;
    }

    @Override
    public final int hashCode() {
        // For example, page 2 with size 20 hashes to 2 * 31 + 20 = 82; no null checks are needed
        // since both fields are ints.
        return (this.page * 31) + this.size;
    }

    @Override
    public final String toString() {
        return "Page(page=" + this.page + ", size=" + this.size + ")";
    }
}
