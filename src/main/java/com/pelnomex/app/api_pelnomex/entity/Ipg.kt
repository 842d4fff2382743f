/*
 * Gson fills these three strings; the JSON key image maps to imageUrl.
 */
package com.pelnomex.app.api_pelnomex.entity

import com.google.gson.annotations.SerializedName

data class Ipg
constructor(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("image") val imageUrl: String
)
