/*
 * Groups four lists of selectable filter options read from JSON under the keys country, pg, genre
 * and category, with getters for three of them. equals and hashCode compare the lists by content,
 * and toString prints them in the same order.
 */
package com.pelnomex.app.data.entity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class FilterItemsDto {
    @SerializedName("country")
    private List<FilterSelectableItemDto> country;

    @SerializedName("pg")
    private List<FilterSelectableItemDto> pg;

    @SerializedName("genre")
    private List<FilterSelectableItemDto> genre;

    @SerializedName("category")
    private List<FilterSelectableItemDto> category;

    public final List<FilterSelectableItemDto> getCategory() {
        return this.category;
    }

    public final List<FilterSelectableItemDto> getCountry() {
        return this.country;
    }

    public final List<FilterSelectableItemDto> getGenre() {
        return this.genre;
    }

    /**
     * All four lists must be non-null here. Each List.hashCode depends on element order, so
     * reordering the options changes the result.
     */
    public final int hashCode() {
        int pgHash = (this.pg.hashCode() + this.country.hashCode() * 31) * 31;
        int genreHash = (this.genre.hashCode() + pgHash) * 31;
        return this.category.hashCode() + genreHash;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FilterItemsDto)) {
            return false;
        }
        FilterItemsDto filterItemsDto = (FilterItemsDto) obj;
        // Returns false at the first list that differs. Intrinsics.areEqual treats two null lists
        // as equal and otherwise uses List.equals, which requires the same size and the same
        // elements in the same order.
        if (!Intrinsics.areEqual(this.country, filterItemsDto.country) || !Intrinsics.areEqual(this.pg, filterItemsDto.pg) || !Intrinsics.areEqual(this.genre, filterItemsDto.genre) || !Intrinsics.areEqual(this.category, filterItemsDto.category)) {
            return false;
        }
        return true;
    }

    public final String toString() {
        List<FilterSelectableItemDto> country = this.country;
        List<FilterSelectableItemDto> pg = this.pg;
        List<FilterSelectableItemDto> genre = this.genre;
        List<FilterSelectableItemDto> category = this.category;
        // Each list prints through its own toString, and a null list prints as the text null.
        StringBuilder builder = new StringBuilder("FilterItemsDto(country=");
        builder.append(country);
        builder.append(", pg=");
        builder.append(pg);
        builder.append(", genre=");
        builder.append(genre);
        builder.append(", category=");
        builder.append(category);
        builder.append(")");
        return builder.toString();
    }
}
