/*
 * Represents one selectable filter value read from JSON: its id, the tag definition id and name,
 * its value text, and a nested FilterSelectableItemFields object. The class defines no getters.
 * equals, hashCode and toString cover all five fields in declaration order, so the three methods
 * stay consistent with one another.
 */
package com.pelnomex.app.data.entity;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class FilterSelectableItem {
    @SerializedName("id")
    private String id;

    @SerializedName("tagDefinitionId")
    private String tagDefinitionId;

    @SerializedName("tagDefinitionName")
    private String tagDefinitionName;

    @SerializedName("value")
    private String value;

    @SerializedName("fields")
    private FilterSelectableItemFields fields;

    /**
     * All five fields must be non-null here, including the nested fields object, because hashCode
     * is called on each directly.
     */
    public final int hashCode() {
        int definitionIdHash = (this.tagDefinitionId.hashCode() + this.id.hashCode() * 31) * 31;
        int definitionNameHash = (this.tagDefinitionName.hashCode() + definitionIdHash) * 31;
        int valueHash = (this.value.hashCode() + definitionNameHash) * 31;
        return this.fields.hashCode() + valueHash;
    }

    public final String toString() {
        String id = this.id;
        String tagDefinitionId = this.tagDefinitionId;
        String tagDefinitionName = this.tagDefinitionName;
        String value = this.value;
        FilterSelectableItemFields fields = this.fields;
        StringBuilder builder = new StringBuilder("FilterSelectableItem(id=").append(id).append(", tagDefinitionId=").append(tagDefinitionId).append(", tagDefinitionName=");
        builder.append(tagDefinitionName).append(", value=").append(value).append(", fields=");
        builder.append(fields);
        builder.append(")");
        return builder.toString();
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FilterSelectableItem)) {
            return false;
        }
        FilterSelectableItem filterSelectableItem = (FilterSelectableItem) obj;
        // Two items match only when every field matches, so the same value under a different
        // tagDefinitionId counts as a different item.
        return Intrinsics.areEqual(this.id, filterSelectableItem.id) && Intrinsics.areEqual(this.tagDefinitionId, filterSelectableItem.tagDefinitionId) && Intrinsics.areEqual(this.tagDefinitionName, filterSelectableItem.tagDefinitionName) && Intrinsics.areEqual(this.value, filterSelectableItem.value) && Intrinsics.areEqual(this.fields, filterSelectableItem.fields);
    }
}
