/*
 * Holds render settings parsed from JSON by Gson, keeping type and objectType as plain strings.
 */
package com.pelnomex.app.api_pelnomex.entity

import com.google.gson.annotations.SerializedName

data class RenderType(
    @SerializedName("type")
    val type: String,
    @SerializedName("objectType")
    val objectType: String,
    @SerializedName("fillValue")
    val fillValue: String
) {
    /**
     * Nothing in this class converts the type string into these values.
     */
    enum class Type {
        CAROUSEL,
        BANNER,
        HORIZONTAL,
        VERTICAL,
        SLIDER,
        GENRES
    }

    enum class ObjectType {
        MOVIE,
        SERIES,
        TAG,
        GENRES
    }
}
