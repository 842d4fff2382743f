/*
 * Carries the single descriptor string Gson reads from a fields object.
 */
package com.pelnomex.app.api_pelnomex.entity

import com.google.gson.annotations.SerializedName as JsonName

data class FilterSelectableItemFields(
   @JsonName("descriptor") val descriptor: String
)
