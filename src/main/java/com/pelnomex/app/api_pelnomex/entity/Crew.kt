/*
 * Holds one crew member parsed from JSON by Gson, with keys mapped through the aliased
 * SerializedName; nested fields and optional role bindings sit in inner classes.
 */
package com.pelnomex.app.api_pelnomex.entity

import com.google.gson.annotations.SerializedName as JsonName

data class Crew(
    @JsonName("id") val id: String,
    @JsonName("value") val value: String,
    @JsonName("fields") val fields: CrewFields,
    @JsonName("bindings") val bindings: CrewBindings?,
) {
    enum class Role(val value: String) {
        ACTOR("بازیگر"),
        DIRECTOR("کارگردان"),
        OTHER("سایر")
    }

    data class CrewBindings(
        @JsonName("role") val role: List<String>,
    )

    data class CrewFields(
        @JsonName("image") val image: String,
        @JsonName("bio") val biography: String,
        @JsonName("banner_mobile") val bannerImageUrl: String?,
    )

    /**
     * Returns only value, so anything that prints a Crew shows just that text.
     */
    override fun toString(): String = value
}
