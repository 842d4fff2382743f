/*
 * Gson-mapped banner fields with value-based equality, hashing and a readable toString: an image,
 * a title, a list of action types and action data. equals compares all four fields null-safely
 * through Intrinsics.areEqual, in the order image, title, actionType, actionData.
 */
package com.pelnomex.app.data.entity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

/**
 * No setters exist in this class; the SerializedName keys, including the capitalized ActionData
 * and ActionType, give the JSON names.
 */
public final class BannerField {
    @SerializedName("ActionData")
    private String actionData;

    @SerializedName("ActionType")
    private List<String> actionType;

    @SerializedName("image")
    private String image;

    @SerializedName("title")
    private String title;

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BannerField)) {
            return false;
        }
        BannerField bannerField = (BannerField) obj;
        return Intrinsics.areEqual(this.image, bannerField.image) && Intrinsics.areEqual(this.title, bannerField.title) && Intrinsics.areEqual(this.actionType, bannerField.actionType) && Intrinsics.areEqual(this.actionData, bannerField.actionData);
    }

    public final String getActionData() {
        return this.actionData;
    }

    public final List<String> getActionType() {
        return this.actionType;
    }

    public final String getImage() {
        return this.image;
    }

    public int hashCode() {
        // image and actionData are dereferenced directly, so hashCode throws NullPointerException
        // if either is null, although equals treats two nulls as equal.
        return this.actionData.hashCode() + androidx.compose.foundation.lazy.grid.a_2.e(this.actionType, androidx.compose.foundation.lazy.grid.a_2.d(this.title, this.image.hashCode() * 31, 31), 31);
    }

    public String toString() {
        String image = this.image;
        String title = this.title;
        List<String> actionType = this.actionType;
        String actionData = this.actionData;
        StringBuilder builder = androidx.compose.foundation.lazy.grid.a_2.w("BannerField(image=", image, ", title=", title, ", actionType=");
        // actionType goes through StringBuilder.append(Object), so it prints in the List's own
        // toString form, and a null list prints as null.
        builder.append(actionType);
        builder.append(", actionData=");
        builder.append(actionData);
        builder.append(")");
        return builder.toString();
    }
}
