/*
 * Crew member data read from JSON by Gson, carrying both name and farsiName plus bio, image and
 * id.
 */
package com.pelnomex.app.api_pelnomex.movie_detail.model

import com.google.gson.annotations.SerializedName as a_2

data class CrewDetail(
    @field:a_2("bio") val bio: String,
    @field:a_2("farsiName") val farsiName: String,
    @field:a_2("id") val id: String,
    @field:a_2("imageUrl") val imageUrl: String,
    @field:a_2("name") val name: String
)
