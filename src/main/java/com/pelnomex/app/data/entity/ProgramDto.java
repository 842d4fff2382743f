/*
 * Holds a program summary that Gson maps from JSON: id, title, image, a type string and a float
 * rating read from the imbdRate key into imdb. Getters expose every field, and equals, hashCode
 * and toString cover all five.
 */
package com.pelnomex.app.data.entity;

import util.ComposeHelper;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class ProgramDto {

    @SerializedName("id")
    private String id;
    @SerializedName("image")
    private String image;

    @SerializedName("imbdRate")
    private float imdb;

    @SerializedName("title")
    private String title;

    @SerializedName("type")
    private String type;

    public final String getId() {
        return this.id;
    }

    public final String getImage() {
        return this.image;
    }

    public final float getImdb() {
        return this.imdb;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getType() {
        return this.type;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ProgramDto)) return false;
        ProgramDto programDto = (ProgramDto) other;
        // The rating compares through Float.compare, so NaN equals NaN and 0.0f differs from
        // -0.0f, unlike with ==.
        return Intrinsics.areEqual(this.id, programDto.id) && Intrinsics.areEqual(this.title, programDto.title) && Float.compare(this.imdb, programDto.imdb) == 0 && Intrinsics.areEqual(this.image, programDto.image) && Intrinsics.areEqual(this.type, programDto.type);
    }

    @Override
    public final int hashCode() {
        // Combines id and title first, then the rating through ComposeHelper.hashFloat, then
        // image, and adds type's hash last; id and type are dereferenced and must be non-null.
        int titleHash = androidx.compose.foundation.lazy.grid.a_2.d(this.title, this.id.hashCode() * 31, 31);
        return this.type.hashCode() + androidx.compose.foundation.lazy.grid.a_2.d(this.image, ComposeHelper.hashFloat(this.imdb, titleHash, 31), 31);
    }

    @Override
    public final String toString() {
        String id = this.id;
        String title = this.title;
        float imdb = this.imdb;
        String image = this.image;
        String type = this.type;
        StringBuilder builder = androidx.compose.foundation.lazy.grid.a_2.w("ProgramDto(id=", id, ", title=", title, ", imdb=");
        // The float is appended in its Float.toString form, so a rating of 7.5 prints as 7.5 and a
        // whole 8 prints as 8.0.
        builder.append(imdb);
        builder.append(", image=");
        builder.append(image);
        builder.append(", type=");
        builder.append(type);
        builder.append(")");
        return builder.toString();
    }
}
