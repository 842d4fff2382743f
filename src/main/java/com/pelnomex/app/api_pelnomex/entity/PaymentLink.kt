/*
 * Gson-mapped wrapper for the single paymentLink string of a response.
 */
package com.pelnomex.app.api_pelnomex.entity

import com.google.gson.annotations.SerializedName as ApiField

class PaymentLink(
    @ApiField("paymentLink") val paymentLink: String
)
