/*
 * Holds one selectable filter entry that Gson fills by reflection through the @SerializedName
 * keys: an id, the id and name of its tag definition, a display value and a CategoryFields
 * payload. The class has no constructor or setters, and callers read id, value and fields through
 * getters. equals, hashCode and toString each cover the same five fields, so two entries match
 * only when every field matches.
 */
package com.pelnomex.app.data.entity;

import androidx.room.b_2;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class FilterSelectableItemDto {

    /**
     * Nested object under the fields key; hashCode calls its hashCode directly, so it must be set
     * before an entry is hashed.
     */
    @SerializedName("fields")
    private CategoryFields fields;
    @SerializedName("id")
    private String id;
    @SerializedName("tagDefinitionId")
    private String tagDefinitionId;
    @SerializedName("tagDefinitionName")
    private String tagDefinitionName;
    @SerializedName("value")
    private String value;

    public final CategoryFields getFields() {
        return this.fields;
    }

    public final String getId() {
        return this.id;
    }

    public final String getValue() {
        return this.value;
    }

    @Override
    public final int hashCode() {
        // Seeds from id's hash times 31, folds in tagDefinitionId, tagDefinitionName and value in
        // that order, then adds the hash of fields; id and fields are dereferenced here, so a null
        // in either throws NullPointerException.
        return this.fields.hashCode() + androidx.compose.foundation.lazy.grid.a_2.d(this.value, androidx.compose.foundation.lazy.grid.a_2.d(this.tagDefinitionName, androidx.compose.foundation.lazy.grid.a_2.d(this.tagDefinitionId, this.id.hashCode() * 31, 31), 31), 31);
    }

    @Override
    public final String toString() {
        String id = this.id;
        String tagDefinitionId = this.tagDefinitionId;
        String tagDefinitionName = this.tagDefinitionName;
        String value = this.value;
        CategoryFields categoryFields = this.fields;
        StringBuilder builder = androidx.compose.foundation.lazy.grid.a_2.w("FilterSelectableItemDto(id=", id, ", tagDefinitionId=", tagDefinitionId, ", tagDefinitionName=");
        b_2.s(builder, tagDefinitionName, ", value=", value, ", fields=");
        builder.append(categoryFields);
        builder.append(")");
        return builder.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FilterSelectableItemDto)) {
            return false;
        }
        FilterSelectableItemDto filterSelectableItemDto = (FilterSelectableItemDto) obj;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so unlike
        // hashCode this comparison accepts null fields.
        return Intrinsics.areEqual(this.id, filterSelectableItemDto.id) && Intrinsics.areEqual(this.tagDefinitionId, filterSelectableItemDto.tagDefinitionId) && Intrinsics.areEqual(this.tagDefinitionName, filterSelectableItemDto.tagDefinitionName) && Intrinsics.areEqual(this.value, filterSelectableItemDto.value) && Intrinsics.areEqual(this.fields, filterSelectableItemDto.fields);
    }
}
