/*
 * Descriptive details for a series, read by Gson from its metadata object: credits, categories,
 * countries, genres, rating, year and flags.
 */
package com.pelnomex.app.api_pelnomex.movie_detail.model.series

import com.google.gson.annotations.SerializedName as ApiField

import com.pelnomex.app.api_pelnomex.movie_detail.Genre
import com.pelnomex.app.api_pelnomex.movie_detail.model.Category
import com.pelnomex.app.api_pelnomex.movie_detail.model.CrewDetail

/**
 * Crew lists and the subtitle and dubbing flags are nullable and need null handling; each property
 * reads the JSON key named in its SerializedName alias, not its own name.
 */
data class Metadata(
    @ApiField("actors") val actors: List<CrewDetail>?,
    @ApiField("categories") val categories: List<Category>,
    @ApiField("countries") val countries: List<String>,
    @ApiField("directors") val directors: List<CrewDetail>?,
    @ApiField("genres") val genres: List<Genre>,
    @ApiField("hasSubtitle") val hasSubtitle: Boolean?,
    @ApiField("isDubbed") val isDubbed: Boolean?,
    @ApiField("imdbRate") val imdbRate: Double,
    @ApiField("isFree") val isFree: Boolean,
    @ApiField("producers") val producers: List<CrewDetail>?,
    @ApiField("productionYear") val productionYear: Int,
    @ApiField("writers") val writers: List<CrewDetail>?,
    @ApiField("ageRate") val ageRate: String,
)
