/*
 * Holds a user profile parsed from JSON by Gson, using the JSON keys shown on each field.
 */
package com.pelnomex.app.api_pelnomex.entity

import com.google.gson.annotations.SerializedName

data class Profile(
    @SerializedName("name")
    val fullName: String,
    @SerializedName("mobile")
    val mobileNumber: String,
    @SerializedName("email")
    val email: String,
    @SerializedName("remainedDays")
    val remainedDays: Int,
) {
    /**
     * Zero or negative remaining days mean not subscribed; for example, 3 gives true.
     */
    val isUserSubscribed: Boolean
        get() = remainedDays > 0
}
