/*
 * Maps one device JSON object through Gson, renaming keys such as device to name and current to
 * isCurrent.
 */
package com.pelnomex.app.api_pelnomex.entity

import com.google.gson.annotations.SerializedName as JsonName

data class Device(
    @JsonName("id") val id: String,
    @JsonName("device") val name: String,
    @JsonName("ip") val ip: String,
    @JsonName("lastUsage") val lastActivity: Long,
    @JsonName("current") val isCurrent: Boolean
)
