/*
 * Holds the descriptor string of a genre chip, read by Gson from the descriptor key and compared
 * by value.
 */
package com.pelnomex.app.data.entity;

import util.ComposeHelper;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class GenreChipFields {

    @SerializedName("descriptor")
    private String descriptor;

    @Override
    public final int hashCode() {
        // Hashes descriptor directly, so it must be non-null; equals instead accepts null through
        // Intrinsics.areEqual.
        return this.descriptor.hashCode();
    }

    @Override
    public final String toString() {
        return ComposeHelper.concat("GenreChipFields(descriptor=", this.descriptor, ")");
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GenreChipFields)) {
            return false;
        }
        return Intrinsics.areEqual(this.descriptor, ((GenreChipFields) other).descriptor);
    }
}
