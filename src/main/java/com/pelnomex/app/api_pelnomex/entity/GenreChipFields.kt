/*
 * Holds the descriptor string Gson reads from a chip's fields object.
 */
package com.pelnomex.app.api_pelnomex.entity

import com.google.gson.annotations.SerializedName as JsonName

data class GenreChipFields(
   @JsonName("descriptor") val descriptor: String
)
