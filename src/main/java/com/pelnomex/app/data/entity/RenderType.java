/*
 * Holds three strings that Gson maps from the type, objectType and fillValue keys, exposed through
 * getters and compared, hashed and printed together. The nested enums name the constants MOVIE,
 * SERIES, TAG and GENRES, and CAROUSEL, BANNER, HORIZONTAL, VERTICAL, SLIDER and GENRES, while the
 * fields themselves stay plain strings.
 */
package com.pelnomex.app.data.entity;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class RenderType {

    @SerializedName("fillValue")
    private String fillValue;
    @SerializedName("objectType")
    private String objectType;
    @SerializedName("type")
    private String type;

    public final String getFillValue() {
        return this.fillValue;
    }

    public final String getObjectType() {
        return this.objectType;
    }

    public final String getType() {
        return this.type;
    }

    public enum ObjectType {
        MOVIE,
        SERIES,
        TAG,
        GENRES;
    }

    public enum Type {
        CAROUSEL,
        BANNER,
        HORIZONTAL,
        VERTICAL,
        SLIDER,
        GENRES;
    }

    @Override
    public final int hashCode() {
        // Seeds from type's hash times 31, folds in objectType and adds fillValue's hash last;
        // type and fillValue are dereferenced and must be non-null.
        return this.fillValue.hashCode() + androidx.compose.foundation.lazy.grid.a_2.d(this.objectType, this.type.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        String type = this.type;
        String objectType = this.objectType;
        String fillValue = this.fillValue;
        StringBuilder builder = androidx.compose.foundation.lazy.grid.a_2.w("RenderType(type=", type, ", objectType=", objectType, ", fillValue=");
        builder.append(fillValue);
        builder.append(")");
        return builder.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RenderType)) {
            return false;
        }
        RenderType renderType = (RenderType) obj;
        // Compares type, objectType and fillValue in that order with Intrinsics.areEqual, stopping
        // at the first mismatch.
        return Intrinsics.areEqual(this.type, renderType.type) && Intrinsics.areEqual(this.objectType, renderType.objectType) && Intrinsics.areEqual(this.fillValue, renderType.fillValue);
    }
}
