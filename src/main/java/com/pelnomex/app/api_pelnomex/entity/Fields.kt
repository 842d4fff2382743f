/*
 * Gson model holding one string per video quality; numeric JSON keys like 480 map to r-prefixed
 * properties.
 */
package com.pelnomex.app.api_pelnomex.entity

import com.google.gson.annotations.SerializedName as JsonName

data class Fields(
    @JsonName("360") val r360: String,
    @JsonName("480") val r480: String,
    @JsonName("720") val r720: String,
    @JsonName("bluray") val bluray: String,
    @JsonName("1080p") val r1080p: String,
    @JsonName("1080hq") val r1080hq: String
)
