/*
 * Payload of the TV code check, holding the server's validation message text.
 */
package com.pelnomex.app.api_pelnomex.profile

import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName("codeValidationResponse")
    val codeValidationResponse: String
)
