/*
 * Top-level series detail response: a status code and message alongside the Data that holds the
 * series.
 */
package com.pelnomex.app.api_pelnomex.movie_detail.model.series

import com.google.gson.annotations.SerializedName as ApiField

data class SeriesModel(
    @ApiField("code") val code: Int,
    @ApiField("data") val data: Data,
    @ApiField("message") val message: String
)
