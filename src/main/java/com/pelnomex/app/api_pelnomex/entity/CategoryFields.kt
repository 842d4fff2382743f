package com.pelnomex.app.api_pelnomex.entity

import serialization.JsonKey

/**
 * image may be null, so check it before loading.
 */
data class CategoryFields (
    @field:JsonKey("image")
    val image: String?
)
