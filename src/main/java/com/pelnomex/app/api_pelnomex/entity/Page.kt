/*
 * Gson-mapped pair of page number and page size.
 */
package com.pelnomex.app.api_pelnomex.entity

import com.google.gson.annotations.SerializedName as ApiField

data class Page(
    @ApiField("page") val page: Int,
    @ApiField("size") val size: Int
)
