/*
 * Describes one genre chip as Gson reads it from JSON: an id, a tag definition id and name, a
 * display value and a GenreChipFields object. It has the same five fields as the filter entry DTO
 * except for the type of fields, and only id and value are exposed through getters. equals,
 * hashCode and toString each cover all five fields in the order id, tagDefinitionId,
 * tagDefinitionName, value, fields.
 */
package com.pelnomex.app.data.entity;

import androidx.room.b_2;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class GenreChipItem {

    @SerializedName("fields")
    private GenreChipFields fields;
    @SerializedName("id")
    private String id;
    @SerializedName("tagDefinitionId")
    private String tagDefinitionId;
    @SerializedName("tagDefinitionName")
    private String tagDefinitionName;
    @SerializedName("value")
    private String value;

    public final String getId() {
        return this.id;
    }

    public final String getValue() {
        return this.value;
    }

    @Override
    public final int hashCode() {
        // id and fields are dereferenced directly, so both must be non-null; the three middle
        // strings are combined through the helper in id-first order.
        return this.fields.hashCode() + androidx.compose.foundation.lazy.grid.a_2.d(this.value, androidx.compose.foundation.lazy.grid.a_2.d(this.tagDefinitionName, androidx.compose.foundation.lazy.grid.a_2.d(this.tagDefinitionId, this.id.hashCode() * 31, 31), 31), 31);
    }

    @Override
    public final String toString() {
        String id = this.id;
        String tagDefinitionId = this.tagDefinitionId;
        String tagDefinitionName = this.tagDefinitionName;
        String value = this.value;
        GenreChipFields genreChipFields = this.fields;
        StringBuilder builder = androidx.compose.foundation.lazy.grid.a_2.w("GenreChipItem(id=", id, ", tagDefinitionId=", tagDefinitionId, ", tagDefinitionName=");
        b_2.s(builder, tagDefinitionName, ", value=", value, ", fields=");
        builder.append(genreChipFields);
        builder.append(")");
        return builder.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GenreChipItem)) {
            return false;
        }
        GenreChipItem genreChipItem = (GenreChipItem) obj;
        // Compares all five fields with Intrinsics.areEqual, which treats null as equal to null
        // and otherwise calls equals; GenreChipFields compares by descriptor.
        return Intrinsics.areEqual(this.id, genreChipItem.id) && Intrinsics.areEqual(this.tagDefinitionId, genreChipItem.tagDefinitionId) && Intrinsics.areEqual(this.tagDefinitionName, genreChipItem.tagDefinitionName) && Intrinsics.areEqual(this.value, genreChipItem.value) && Intrinsics.areEqual(this.fields, genreChipItem.fields);
    }
}
