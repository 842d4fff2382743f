/*
 * Holds a banner's image, title and action type and data, read by Gson through field-level key
 * annotations.
 */
package com.pelnomex.app.api_pelnomex.entity

import com.google.gson.annotations.SerializedName as JsonKey

data class BannerField(
    @field:JsonKey("image")
    val image: String,
    @field:JsonKey("title")
    val title: String,
    @field:JsonKey("ActionType")
    val actionType: List<String>,
    @field:JsonKey("ActionData")
    val actionData: String
)
