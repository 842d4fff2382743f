/*
 * Gson-mapped banner entry holding an id, a tag definition id and name, a value string and a
 * nested BannerField. equals compares all five fields null-safely. The nested fields object is
 * compared with BannerField.equals, so two items are equal only when their banner contents match
 * as well.
 */
package com.pelnomex.app.data.entity;

import androidx.room.b_2;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class BannerItem {
    @SerializedName("fields")
    private BannerField fields;

    @SerializedName("id")
    private String id;

    @SerializedName("tagDefinitionId")
    private String tagDefinitionId;

    @SerializedName("tagDefinitionName")
    private String tagDefinitionName;

    @SerializedName("value")
    private String value;

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BannerItem)) {
            return false;
        }
        BannerItem bannerItem = (BannerItem) obj;
        return Intrinsics.areEqual(this.id, bannerItem.id) && Intrinsics.areEqual(this.tagDefinitionId, bannerItem.tagDefinitionId) && Intrinsics.areEqual(this.tagDefinitionName, bannerItem.tagDefinitionName) && Intrinsics.areEqual(this.value, bannerItem.value) && Intrinsics.areEqual(this.fields, bannerItem.fields);
    }

    public final BannerField getFields() {
        return this.fields;
    }

    public final String getId() {
        return this.id;
    }

    public final String getValue() {
        return this.value;
    }

    public int hashCode() {
        // id and fields are dereferenced directly, so hashCode throws NullPointerException when
        // either is null. The nested fields hash is added last, without a multiply by 31.
        return this.fields.hashCode() + androidx.compose.foundation.lazy.grid.a_2.d(this.value, androidx.compose.foundation.lazy.grid.a_2.d(this.tagDefinitionName, androidx.compose.foundation.lazy.grid.a_2.d(this.tagDefinitionId, this.id.hashCode() * 31, 31), 31), 31);
    }

    public String toString() {
        String id = this.id;
        String tagDefinitionId = this.tagDefinitionId;
        String tagDefinitionName = this.tagDefinitionName;
        String value = this.value;
        BannerField fields = this.fields;
        StringBuilder builder = androidx.compose.foundation.lazy.grid.a_2.w("BannerItem(id=", id, ", tagDefinitionId=", tagDefinitionId, ", tagDefinitionName=");
        b_2.s(builder, tagDefinitionName, ", value=", value, ", fields=");
        // fields prints through BannerField.toString, so the nested values appear inline in the
        // output.
        builder.append(fields);
        builder.append(")");
        return builder.toString();
    }
}
