/*
 * Models one invoice for Gson; the annotation keys, not the property names, fix the JSON fields,
 * so paidDate fills paymentDate and vat fills tax.
 */
package com.pelnomex.app.api_pelnomex.entity

import com.google.gson.annotations.SerializedName

data class Invoice(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("date")
    val date: Long,
    @SerializedName("paidDate")
    val paymentDate: Long?,
    @SerializedName("programImage")
    val imageUrl: String?,
    @SerializedName("confirmed")
    val confirmed: Boolean,
    @SerializedName("price")
    val price: Int,
    @SerializedName("discount")
    val discount: Int?,
    @SerializedName("discountVoucher")
    val discountCode: String?,
    @SerializedName("paid")
    val paid: Int,
    @SerializedName("vat")
    val tax: Int
) {
    /**
     * The type field stays a raw String, so compare it with a constant's value, not its name.
     */
    enum class Type(val value: String) {
        Subscription("SUBSCRIPTION"),
        Ticket("TICKET")
    }
}
