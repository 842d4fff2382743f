/*
 * Carries a name, mobile number, current and new email and an email update token, mapped by Gson
 * from the name, mobile, email, newEmail and emailUpdateToken keys, with getters for the name,
 * mobile number and new email. email and newEmail are treated as optional: hashCode gives each 0
 * when null, while fullName and emailUpdateToken are dereferenced and must be set. equals and
 * toString cover all five fields.
 */
package com.pelnomex.app.data.entity;

import androidx.room.b_2;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class ProfileUpdate {

    @SerializedName("name")
    private String fullName;

    @SerializedName("mobile")
    private String mobileNumber;

    @SerializedName("email")
    private String email;

    @SerializedName("emailUpdateToken")
    private String emailUpdateToken;

    @SerializedName("newEmail")
    private String newEmail;

    public final String getFullName() {
        return this.fullName;
    }

    public final String getMobileNumber() {
        return this.mobileNumber;
    }

    public final String getNewEmail() {
        return this.newEmail;
    }

    @Override
    public final int hashCode() {
        // Seeds from fullName's hash times 31 and folds in mobileNumber through the helper.
        int mobileHash = androidx.compose.foundation.lazy.grid.a_2.d(this.mobileNumber, this.fullName.hashCode() * 31, 31);
        String email = this.email;
        // A null email contributes 0; the total is then multiplied by 31 before newEmail, which
        // also counts as 0 when null.
        int emailHash = (mobileHash + (email == null ? 0 : email.hashCode())) * 31;
        String newEmail = this.newEmail;
        // emailUpdateToken's hash is added last without a further multiplication.
        return this.emailUpdateToken.hashCode() + ((emailHash + (newEmail != null ? newEmail.hashCode() : 0)) * 31);
    }

    @Override
    public final String toString() {
        String fullName = this.fullName;
        String mobileNumber = this.mobileNumber;
        String email = this.email;
        String newEmail = this.newEmail;
        String emailUpdateToken = this.emailUpdateToken;
        StringBuilder builder = androidx.compose.foundation.lazy.grid.a_2.w("ProfileUpdate(fullName=", fullName, ", mobileNumber=", mobileNumber, ", email=");
        b_2.s(builder, email, ", newEmail=", newEmail, ", emailUpdateToken=");
        return androidx.compose.foundation.lazy.grid.a_2.s(builder, emailUpdateToken, ")");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProfileUpdate)) {
            return false;
        }
        ProfileUpdate profileUpdate = (ProfileUpdate) obj;
        // All five strings compare with Intrinsics.areEqual, so a null email or newEmail equals
        // another null.
        return Intrinsics.areEqual(this.fullName, profileUpdate.fullName) && Intrinsics.areEqual(this.mobileNumber, profileUpdate.mobileNumber) && Intrinsics.areEqual(this.email, profileUpdate.email) && Intrinsics.areEqual(this.newEmail, profileUpdate.newEmail) && Intrinsics.areEqual(this.emailUpdateToken, profileUpdate.emailUpdateToken);
    }
}
