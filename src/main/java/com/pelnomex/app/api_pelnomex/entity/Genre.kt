/*
 * Gson fills id and value; toString yields only value, leaving out the id.
 */
package com.pelnomex.app.api_pelnomex.entity

import com.google.gson.annotations.SerializedName as JsonName

data class Genre(
   @JsonName("id") val id: String,
   @JsonName("value") val value: String
) {
   override fun toString(): String {
      return value
   }
}
