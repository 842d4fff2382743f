/*
 * Holds one search hit, which Gson fills from the JSON keys named in the SerializedName
 * annotations, so a Java field name can differ from its key, as posterUrl does from "image". The
 * class has no constructor or setters, so its values come only from deserialization. equals,
 * hashCode and toString all use the same seven fields, so two hits with identical data count as
 * one in sets and as map keys.
 */
package com.pelnomex.app.data.entity;

import androidx.compose.foundation.lazy.grid.a_2;
import androidx.room.b_2;

import kotlin.jvm.internal.Intrinsics;

import util.ComposeHelper;

import com.google.gson.annotations.SerializedName;

public final class SearchResult {
    @SerializedName("description")
    private String description;
    @SerializedName("id")
    private String id;
    /**
     * The rating is stored as a float; getImbdRate returns it as text, so 7.5 becomes "7.5" and a
     * whole 8 becomes "8.0".
     */
    @SerializedName("imbdRate")
    private float imbdRate;
    @SerializedName("image")
    private String posterUrl;
    @SerializedName("productionYear")
    private int productionYear;
    @SerializedName("title")
    private String title;
    @SerializedName("type")
    private String type;

    public final String getId() {
        return this.id;
    }

    public final String getPosterUrl() {
        return this.posterUrl;
    }

    public final String getImbdRate() {
        return String.valueOf(this.imbdRate);
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getType() {
        return this.type;
    }

    /**
     * Combines the same seven fields that equals compares, starting from id and ending with type,
     * so equal results always hash the same.
     */
    public int hashCode() {
        return this.type.hashCode() + ComposeHelper.hashFloat(this.imbdRate, (a_2.d(this.description, a_2.d(this.posterUrl, a_2.d(this.title, this.id.hashCode() * 31, 31), 31), 31) + this.productionYear) * 31, 31);
    }

    public String toString() {
        String id = this.id;
        String title = this.title;
        String posterUrl = this.posterUrl;
        String description = this.description;
        int productionYear = this.productionYear;
        float imbdRate = this.imbdRate;
        String type = this.type;
        StringBuilder builder = a_2.w("SearchResult(id=", id, ", title=", title, ", posterUrl=");
        b_2.s(builder, posterUrl, ", description=", description, ", productionYear=");
        builder.append(productionYear);
        builder.append(", imbdRate=");
        builder.append(imbdRate);
        builder.append(", type=");
        return a_2.s(builder, type, ")");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchResult)) {
            return false;
        }
        SearchResult searchResult = (SearchResult) obj;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so a missing
        // JSON key on both sides still matches.
        if (!Intrinsics.areEqual(this.id, searchResult.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, searchResult.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.posterUrl, searchResult.posterUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.description, searchResult.description)) {
            return false;
        }
        if (this.productionYear != searchResult.productionYear) {
            return false;
        }
        // Float.compare counts NaN as equal to NaN and 0.0f as different from -0.0f, which a plain
        // != would not do.
        if (Float.compare(this.imbdRate, searchResult.imbdRate) != 0) {
            return false;
        }
        return Intrinsics.areEqual(this.type, searchResult.type);
    }
}
