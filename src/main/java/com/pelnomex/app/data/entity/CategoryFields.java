/*
 * Gson-mapped holder of a single image string, with null-safe equality and hashing.
 */
package com.pelnomex.app.data.entity;

import util.ComposeHelper;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class CategoryFields {

    @SerializedName("image")
    private String image;

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CategoryFields)) {
            return false;
        }
        return Intrinsics.areEqual(this.image, ((CategoryFields) obj).image);
    }

    public final String getImage() {
        return this.image;
    }

    public int hashCode() {
        String image = this.image;
        // A null image hashes to 0, which agrees with equals treating two null images as equal; a
        // non-null image uses String.hashCode, so "a" gives 97.
        if (image == null) {
            return 0;
        }
        return image.hashCode();
    }

    public String toString() {
        return ComposeHelper.concat("CategoryFields(image=", this.image, ")");
    }
}
