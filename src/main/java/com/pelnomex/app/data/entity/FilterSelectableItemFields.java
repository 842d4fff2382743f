/*
 * Wraps the single descriptor string that Gson reads from the descriptor key, with value equality
 * and a toString that names the class.
 */
package com.pelnomex.app.data.entity;

import util.ComposeHelper;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class FilterSelectableItemFields {

    @SerializedName("descriptor")
    private String descriptor;

    @Override
    public final int hashCode() {
        // The hash is exactly descriptor's hash, so descriptor must be non-null here, while equals
        // below accepts two nulls as equal.
        return this.descriptor.hashCode();
    }

    @Override
    public final String toString() {
        return ComposeHelper.concat("FilterSelectableItemFields(descriptor=", this.descriptor, ")");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FilterSelectableItemFields)) {
            return false;
        }
        return Intrinsics.areEqual(this.descriptor, ((FilterSelectableItemFields) obj).descriptor);
    }
}
