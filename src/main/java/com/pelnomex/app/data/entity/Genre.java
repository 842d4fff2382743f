/*
 * Immutable id and value pair mapped from the id and value keys. Its constructor rejects null
 * arguments, so equals and hashCode can rely on both being present.
 */
package com.pelnomex.app.data.entity;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class Genre {

    @SerializedName("id")
    private final String id;
    @SerializedName("value")
    private final String value;

    public final String getId() {
        return this.id;
    }

    public final String getValue() {
        return this.value;
    }

    public Genre(String id, String value) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(value, "value");
        this.id = id;
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Genre)) return false;
        Genre genre = (Genre) other;
        return Intrinsics.areEqual(this.id, genre.id) && Intrinsics.areEqual(this.value, genre.value);
    }

    @Override
    public final int hashCode() {
        // id's hash times 31 plus value's hash, e.g. hashes 2 and 5 give 67.
        return this.value.hashCode() + (this.id.hashCode() * 31);
    }

    @Override
    public final String toString() {
        // Returns only value, so wherever a Genre is turned into text the label appears without
        // its id.
        return this.value;
    }
}
