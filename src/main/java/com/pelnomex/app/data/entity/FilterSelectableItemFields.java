package com.pelnomex.app.data.entity;

import util.ComposeHelper;

import kotlin.jvm.internal.Intrinsics;

import u7.a_2;

/**
 * Equality and hash depend only on descriptor. hashCode throws NullPointerException when
 * descriptor is null.
 */
public final class FilterSelectableItemFields {

    @a_2("descriptor")
    private String descriptor;

    @Override
    public final int hashCode() {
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
