/*
 * Generic titled row whose JSON objects array maps to items of type T, with a deep link and
 * integer order.
 */
package com.pelnomex.app.api_pelnomex.entity

import com.google.gson.annotations.SerializedName as JsonKey

data class Carousel<T>(
    @field:JsonKey("title")
    val title: String,
    @field:JsonKey("moreTitle")
    val moreTitle: String,
    @field:JsonKey("deepLink")
    val deepLink: String,
    @field:JsonKey("order")
    val order: Int,
    @field:JsonKey("objects")
    val items: List<T>,
)
