/*
 * Wraps the series payload that sits under the response's data key.
 */
package com.pelnomex.app.api_pelnomex.movie_detail.model.series

import com.google.gson.annotations.SerializedName as ApiField

data class Data(
    @ApiField("series") val series: Series
)
