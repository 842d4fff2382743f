/*
 * Carries one slider item (id, title, image and type) as read by Gson from JSON keys.
 */
package com.pelnomex.app.api_pelnomex.entity

import com.google.gson.annotations.SerializedName

data class SliderProgramsDto(
    @SerializedName("id") val id: String,
    @SerializedName("title") val title: String,
    @SerializedName("image") val image: String,
    @SerializedName("type") val type: String
)
