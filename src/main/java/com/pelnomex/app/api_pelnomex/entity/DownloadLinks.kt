/*
 * Maps an id, a display value and a nested Fields object from JSON.
 */
package com.pelnomex.app.api_pelnomex.entity

import com.google.gson.annotations.SerializedName as JsonName

data class DownloadLinks(
    @JsonName("id") val id: String, @JsonName("value") val value: String, @JsonName("fields") val fields: Fields
)
