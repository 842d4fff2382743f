/*
 * Gson turns this into a report naming a program, its issue codes and free text.
 */
package com.pelnomex.app.api_pelnomex.entity

import com.google.gson.annotations.SerializedName

data class IssueReport(
    @SerializedName("programId") val programId: String,
    @SerializedName("issueCodes") val issueCodes: List<Int>,
    @SerializedName("userDescription") val userDescription: String
)
