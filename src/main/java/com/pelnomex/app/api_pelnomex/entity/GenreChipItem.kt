/*
 * Gson maps a chip's JSON object here, with the same keys as FilterSelectableItem and fields read
 * as GenreChipFields.
 */
package com.pelnomex.app.api_pelnomex.entity

import com.google.gson.annotations.SerializedName as JsonName

data class GenreChipItem(
   @JsonName("id") val id: String,
   @JsonName("tagDefinitionId") val tagDefinitionId: String,
   @JsonName("tagDefinitionName") val tagDefinitionName: String,
   @JsonName("value") val value: String,
   @JsonName("fields") val fields: GenreChipFields
)
