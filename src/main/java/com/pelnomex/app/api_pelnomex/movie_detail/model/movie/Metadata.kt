/*
 * Holds the metadata section of a movie's detail JSON, built by Gson. Each property's a_2
 * annotation sits on the backing field and names the JSON key it reads. Nested lists of
 * CrewDetail, Category and Genre, and the DownloadLinks object, are parsed into their own types.
 */
package com.pelnomex.app.api_pelnomex.movie_detail.model.movie

import com.google.gson.annotations.SerializedName as a_2
import com.pelnomex.app.api_pelnomex.movie_detail.Genre
import com.pelnomex.app.api_pelnomex.movie_detail.model.Category
import com.pelnomex.app.api_pelnomex.movie_detail.model.CrewDetail

/**
 * The nullable properties mark keys the code treats as possibly missing. Gson sets fields by
 * reflection, so a non-null type such as imageType or ageRate is not checked when its key is
 * absent.
 */
data class Metadata(
    @field:a_2("actors")                val actors: List<CrewDetail>?,
    @field:a_2("categories")            val categories: List<Category>,
    @field:a_2("countries")             val countries: List<String>,
    @field:a_2("directors")             val directors: List<CrewDetail>?,
    @field:a_2("downloadLinks")         val downloadLinks: DownloadLinks?,
    @field:a_2("genres")                val genres: List<Genre>,
    @field:a_2("hasSubtitle")           val hasSubtitle: Boolean?,
    @field:a_2("isDubbed")              val isDubbed: Boolean?,
    @field:a_2("imageType")             val imageType: String,
    @field:a_2("imdbRate")              val imdbRate: Double,
    @field:a_2("isFree")                val isFree: Boolean,
    @field:a_2("posterImageUrl")        val posterImageUrl: String?,
    @field:a_2("producers")             val producers: List<CrewDetail>?,
    @field:a_2("productionYear")        val productionYear: Int,
    @field:a_2("writers")               val writers: List<CrewDetail>?,
    @field:a_2("movieLength")           val movieLength: String,
    @field:a_2("ageRate")               val ageRate: String
)
