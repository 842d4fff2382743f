/*
 * Gson model of a subscription price breakdown in tomans: price, discount, VAT, amount to pay, and
 * covered period.
 */
package com.pelnomex.app.api_pelnomex.entity

import com.google.gson.annotations.SerializedName as JsonName

data class Fees(
    @JsonName("price") val subscriptionFeeInTomans: Int,
    @JsonName("discount") val discountInTomans: Int,
    @JsonName("discountPercent") val discountPercent: Int,
    @JsonName("vat") val taxInTomans: Int,
    @JsonName("vatPercent") val taxPercent: Int,
    @JsonName("toPay") val totalFeeInTomans: Int,
    @JsonName("timeUnit") val timeUnit: String,
    @JsonName("duration") val duration: Int,
    val discountVoucher: String
) {
    /**
     * timeUnit stays a plain String, so Gson does not convert it into this enum.
     */
    enum class TimeUnit(val value: String) {
        Hour("HOUR"),
        Day("DAY"),
    }
}
