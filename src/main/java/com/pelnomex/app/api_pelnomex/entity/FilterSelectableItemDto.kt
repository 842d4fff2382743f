/*
 * Same JSON keys as FilterSelectableItem, but Gson reads the nested fields object as
 * CategoryFields instead of FilterSelectableItemFields.
 */
package com.pelnomex.app.api_pelnomex.entity

import com.google.gson.annotations.SerializedName as JsonName

data class FilterSelectableItemDto(
   @JsonName("id") val id: String,
   @JsonName("tagDefinitionId") val tagDefinitionId: String,
   @JsonName("tagDefinitionName") val tagDefinitionName: String,
   @JsonName("value") val value: String,
   @JsonName("fields") val fields: CategoryFields
)
