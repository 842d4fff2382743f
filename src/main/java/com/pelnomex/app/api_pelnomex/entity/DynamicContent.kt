/*
 * Carries one generic content section from JSON, with titles, a deep link, an order, a render
 * type, items of type T and an optional page read from pageSize.
 */
package com.pelnomex.app.api_pelnomex.entity

import com.google.gson.annotations.SerializedName as JsonName

class DynamicContent<T>(
    @JsonName("title") val title: String,
    @JsonName("moreTitle") val moreTitle: String,
    @JsonName("deepLink") val deepLink: String,
    @JsonName("order") val order: Int,

    @JsonName("render")
    val renderType: RenderType,

    @JsonName("objects")
    val items: List<T>,
    @JsonName("pageSize") val page: Page?
)
