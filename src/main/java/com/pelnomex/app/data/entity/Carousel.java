/*
 * Generic Gson-mapped carousel row: a title, a "more" title, a deep link, an integer order and a
 * list of items of type T. All fields are final and are set by the single constructor. That
 * constructor fills moreTitle with an empty string instead of taking it as a parameter.
 */
package com.pelnomex.app.data.entity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class Carousel<T> {
    @SerializedName("deepLink")
    private final String deepLink;

    @SerializedName("objects")
    private final List<T> items;

    @SerializedName("moreTitle")
    private final String moreTitle;

    @SerializedName("order")
    private final int order;

    @SerializedName("title")
    private final String title;

    /**
     * items is assigned as passed, so the carousel shares the caller's list.
     */
    public Carousel(String title, String deepLink, int order, List items) {
        this.title = title;
        this.moreTitle = "";
        this.deepLink = deepLink;
        this.order = order;
        this.items = items;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Carousel)) {
            return false;
        }
        Carousel carousel = (Carousel) obj;
        // order is compared as an int; the other four fields are compared null-safely through
        // Intrinsics.areEqual.
        return Intrinsics.areEqual(this.title, carousel.title) && Intrinsics.areEqual(this.moreTitle, carousel.moreTitle) && Intrinsics.areEqual(this.deepLink, carousel.deepLink) && this.order == carousel.order && Intrinsics.areEqual(this.items, carousel.items);
    }

    public int hashCode() {
        // order is added before the final multiply by 31. items is dereferenced directly, so a
        // null items list throws NullPointerException.
        return this.items.hashCode() + ((androidx.compose.foundation.lazy.grid.a_2.d(this.deepLink, androidx.compose.foundation.lazy.grid.a_2.d(this.moreTitle, this.title.hashCode() * 31, 31), 31) + this.order) * 31);
    }

    public String toString() {
        String title = this.title;
        String moreTitle = this.moreTitle;
        String deepLink = this.deepLink;
        int order = this.order;
        List<T> items = this.items;
        StringBuilder builder = androidx.compose.foundation.lazy.grid.a_2.w("Carousel(title=", title, ", moreTitle=", moreTitle, ", deepLink=");
        builder.append(deepLink);
        builder.append(", order=");
        builder.append(order);
        builder.append(", items=");
        builder.append(items);
        builder.append(")");
        return builder.toString();
    }
}
