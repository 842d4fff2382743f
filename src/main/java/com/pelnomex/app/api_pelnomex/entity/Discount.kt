/*
 * Maps a discount voucher from JSON, renaming discountPercent to percent and maximum to
 * maximumInTomans.
 */
package com.pelnomex.app.api_pelnomex.entity

import com.google.gson.annotations.SerializedName as JsonName

data class Discount(
    @JsonName("id") val id: String,
    @JsonName("voucher") val voucher: String,
    @JsonName("discountPercent") val percent: Double,
    @JsonName("maximum") val maximumInTomans: Double
)
