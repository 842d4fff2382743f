/*
 * Describes one dynamic content section read from JSON: its titles, deep link, order, render type,
 * page size and a list of items whose type T the caller chooses. The fields are final and set in
 * the constructor or by Gson. No equals or hashCode is defined, so instances compare by identity.
 */
package com.pelnomex.app.data.entity;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class DynamicContent<T> {
    @SerializedName("title")
    private final String title;

    @SerializedName("moreTitle")
    private final String moreTitle;

    @SerializedName("deepLink")
    private final String deepLink;

    @SerializedName("order")
    private final int order;

    @SerializedName("render")
    private final RenderType renderType;

    @SerializedName("objects")
    private final List<T> items;

    @SerializedName("pageSize")
    private final Page page;

    public final String getDeepLink() {
        return this.deepLink;
    }

    public final List<T> getItems() {
        return this.items;
    }

    public final RenderType getRenderType() {
        return this.renderType;
    }

    public final String getTitle() {
        return this.title;
    }

    /**
     * items arrives as a raw List and is stored unchecked as List<T>.
     */
    public DynamicContent(String title, String moreTitle, String deepLink, int order, RenderType renderType, List items, Page page) {
        this.title = title;
        this.moreTitle = moreTitle;
        this.deepLink = deepLink;
        this.order = order;
        this.renderType = renderType;
        this.items = items;
        this.page = page;
    }
}
