/*
 * Gson-mapped carousel entry with an id, title, description, thumbnail URL, deep link and an
 * optional director. The thumbnail URL is read from the JSON key smallImage, so the field name and
 * the key differ. equals compares all six fields null-safely, in the order id, title, description,
 * thumbnailUrl, deepLink, director.
 */
package com.pelnomex.app.data.entity;

import androidx.room.b_2;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class CarouselEntry {
    @SerializedName("deepLink")
    private String deepLink;

    @SerializedName("description")
    private String description;

    @SerializedName("director")
    private String director;

    @SerializedName("id")
    private String id;

    /**
     * The SerializedName value smallImage decides the JSON key, so renaming this field does not
     * change what is read.
     */
    @SerializedName("smallImage")
    private String thumbnailUrl;

    @SerializedName("title")
    private String title;

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CarouselEntry)) {
            return false;
        }
        CarouselEntry carouselEntry = (CarouselEntry) obj;
        return Intrinsics.areEqual(this.id, carouselEntry.id) && Intrinsics.areEqual(this.title, carouselEntry.title) && Intrinsics.areEqual(this.description, carouselEntry.description) && Intrinsics.areEqual(this.thumbnailUrl, carouselEntry.thumbnailUrl) && Intrinsics.areEqual(this.deepLink, carouselEntry.deepLink) && Intrinsics.areEqual(this.director, carouselEntry.director);
    }

    public final String getDeepLink() {
        return this.deepLink;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getId() {
        return this.id;
    }

    public final String getThumbnailUrl() {
        return this.thumbnailUrl;
    }

    public final String getTitle() {
        return this.title;
    }

    public int hashCode() {
        // id is dereferenced directly and must be non-null. director is the one field here given
        // an explicit null fallback of 0, and it is added unscaled after the chained hash of the
        // other five.
        int d = androidx.compose.foundation.lazy.grid.a_2.d(this.deepLink, androidx.compose.foundation.lazy.grid.a_2.d(this.thumbnailUrl, androidx.compose.foundation.lazy.grid.a_2.d(this.description, androidx.compose.foundation.lazy.grid.a_2.d(this.title, this.id.hashCode() * 31, 31), 31), 31), 31);
        String director = this.director;
        return d + (director == null ? 0 : director.hashCode());
    }

    public String toString() {
        String id = this.id;
        String title = this.title;
        String description = this.description;
        String thumbnailUrl = this.thumbnailUrl;
        String deepLink = this.deepLink;
        String director = this.director;
        StringBuilder builder = androidx.compose.foundation.lazy.grid.a_2.w("CarouselEntry(id=", id, ", title=", title, ", description=");
        b_2.s(builder, description, ", thumbnailUrl=", thumbnailUrl, ", deepLink=");
        // director is appended as is, so a missing director prints as director=null.
        return builder.append(deepLink).append(", director=").append(director).append(")").toString();
    }
}
