/*
 * Holds profile data that Gson maps with fullName from the name key, mobileNumber from mobile,
 * email, and an int count from remainedDays. Getters expose the three strings, and equals,
 * hashCode and toString cover all four fields.
 */
package com.pelnomex.app.data.entity;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class Profile {

    @SerializedName("email")
    private String email;

    @SerializedName("name")
    private String fullName;

    @SerializedName("mobile")
    private String mobileNumber;

    @SerializedName("remainedDays")
    private int remainedDays;

    public final String getEmail() {
        return this.email;
    }

    public final String getFullName() {
        return this.fullName;
    }

    public final String getMobileNumber() {
        return this.mobileNumber;
    }

    @Override
    public final int hashCode() {
        // Seeds from fullName's hash times 31, so fullName must be non-null; mobileNumber and then
        // email are folded in through the helper, and remainedDays is added last as a plain int.
        return androidx.compose.foundation.lazy.grid.a_2.d(this.email, androidx.compose.foundation.lazy.grid.a_2.d(this.mobileNumber, this.fullName.hashCode() * 31, 31), 31) + this.remainedDays;
    }

    @Override
    public final String toString() {
        String fullName = this.fullName;
        String mobileNumber = this.mobileNumber;
        String email = this.email;
        int remainedDays = this.remainedDays;
        StringBuilder builder = androidx.compose.foundation.lazy.grid.a_2.w("Profile(fullName=", fullName, ", mobileNumber=", mobileNumber, ", email=");
        builder.append(email);
        builder.append(", remainedDays=");
        builder.append(remainedDays);
        builder.append(")");
        return builder.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Profile)) {
            return false;
        }
        Profile profile = (Profile) obj;
        // Strings compare with Intrinsics.areEqual, which matches two nulls, while remainedDays
        // compares with ==.
        return Intrinsics.areEqual(this.fullName, profile.fullName) && Intrinsics.areEqual(this.mobileNumber, profile.mobileNumber) && Intrinsics.areEqual(this.email, profile.email) && this.remainedDays == profile.remainedDays;
    }
}
