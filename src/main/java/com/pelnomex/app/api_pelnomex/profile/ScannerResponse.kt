/*
 * Models the TV code-check reply and decides whether it succeeded.
 */
package com.pelnomex.app.api_pelnomex.profile

import com.google.gson.annotations.SerializedName

data class ScannerResponse(
    @SerializedName("code")
    val code: Int,
    @SerializedName("data")
    val data: Data,
    @SerializedName("message")
    val message: String
) {
    /**
     * Success is an exact, case-sensitive text match; the numeric code field plays no part.
     */
    fun isSuccess() = data.codeValidationResponse == "Code entered correctly."
}
