/*
 * Wraps a JSON record whose fields entry holds a Fields object of per-quality links. Only fields
 * has a getter; equality, hashing and printing cover id, value and fields.
 */
package com.pelnomex.app.data.entity;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class DownloadLinks {
    @SerializedName("id")
    private String id;

    @SerializedName("value")
    private String value;

    @SerializedName("fields")
    private Fields fields;

    public final Fields getFields() {
        return this.fields;
    }

    public final int hashCode() {
        // All three fields must be set, since hashCode is called on each without a null check. The
        // nested part comes from Fields.hashCode, which in turn needs its own six strings to be
        // non-null.
        return this.fields.hashCode() + (this.value.hashCode() + this.id.hashCode() * 31) * 31;
    }

    public final String toString() {
        String id = this.id;
        String value = this.value;
        Fields fields = this.fields;
        StringBuilder builder = new StringBuilder("DownloadLinks(id=").append(id).append(", value=").append(value).append(", fields=");
        builder.append(fields);
        builder.append(")");
        return builder.toString();
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DownloadLinks)) {
            return false;
        }
        DownloadLinks downloadLinks = (DownloadLinks) obj;
        return Intrinsics.areEqual(this.id, downloadLinks.id) && Intrinsics.areEqual(this.value, downloadLinks.value) && Intrinsics.areEqual(this.fields, downloadLinks.fields);
    }
}
