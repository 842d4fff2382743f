/*
 * Holds an optional category image, null when the key is absent.
 */
package com.pelnomex.app.api_pelnomex.entity

import com.google.gson.annotations.SerializedName as JsonKey

data class CategoryFields (
    @field:JsonKey("image")
    val image: String?
)
