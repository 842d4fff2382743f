/*
 * Carries profile changes for Gson to serialize; the current and new email may be null, but the
 * email-update token may not.
 */
package com.pelnomex.app.api_pelnomex.entity

import com.google.gson.annotations.SerializedName

data class ProfileUpdate(
    @SerializedName("name")
    val fullName: String,
    @SerializedName("mobile")
    val mobileNumber: String,
    @SerializedName("email")
    val email: String?,
    @SerializedName("newEmail")
    val newEmail: String?,
    @SerializedName("emailUpdateToken")
    val emailUpdateToken: String,

    )
