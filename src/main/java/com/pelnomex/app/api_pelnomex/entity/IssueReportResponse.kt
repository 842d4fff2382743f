/*
 * Gson reads issue titles here as one String, beside the user's description.
 */
package com.pelnomex.app.api_pelnomex.entity

import com.google.gson.annotations.SerializedName

data class IssueReportResponse(
    @SerializedName("issueTitles")
    val issueTitles: String,
    @SerializedName("userDescription")
    val userDescription: String
)
