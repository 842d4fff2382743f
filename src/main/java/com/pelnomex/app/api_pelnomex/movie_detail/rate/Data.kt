/*
 * Carries the program interaction that the rating endpoint returns under the programInteraction
 * key.
 */
package com.pelnomex.app.api_pelnomex.movie_detail.rate

import com.google.gson.annotations.SerializedName

import com.pelnomex.app.api_pelnomex.movie_detail.model.ProgramInteractions

data class Data(
    @SerializedName("programInteraction")
    val programInteraction: ProgramInteractions
)
