package com.pelnomex.app.api_pelnomex.entity

import com.google.gson.annotations.SerializedName as JsonName

data class Envelope<T>(
    @JsonName("code") val code: Int,
    @JsonName("message") val message: String,
    @JsonName("data") val data: T?,
) {
    /**
     * Only 200 counts as success. Codes other than 200 and 401 are neither success nor error.
     */
    fun isSuccessful(): Boolean {
        return code == 200
    }

    // Only an unauthorized (401) response counts as an error here.
    fun isError(): Boolean {
        return code == 401
    }
}
