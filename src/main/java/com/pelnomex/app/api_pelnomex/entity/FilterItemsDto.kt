/*
 * Gson fills these four lists of FilterSelectableItemDto from the JSON keys country, pg, genre and
 * category.
 */
package com.pelnomex.app.api_pelnomex.entity

import com.google.gson.annotations.SerializedName as JsonName

data class FilterItemsDto(
   @JsonName("country") val country: List<FilterSelectableItemDto>,
   @JsonName("pg") val pg: List<FilterSelectableItemDto>,
   @JsonName("genre") val genre: List<FilterSelectableItemDto>,
   @JsonName("category") val category: List<FilterSelectableItemDto>
)
