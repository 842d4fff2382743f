/*
 * Gson model splitting favorites into movies and series lists of CarouselEntry.
 */
package com.pelnomex.app.api_pelnomex.entity

import com.google.gson.annotations.SerializedName as JsonName

data class Favorites(
    @JsonName("movies") val movies: List<CarouselEntry>,
    @JsonName("series") val series: List<CarouselEntry>,
)
