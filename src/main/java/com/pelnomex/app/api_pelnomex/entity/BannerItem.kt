/*
 * Describes one banner entry, pairing its tag definition and value with the nested BannerField
 * content and optional tags.
 */
package com.pelnomex.app.api_pelnomex.entity

import com.google.gson.annotations.SerializedName as JsonKey

data class BannerItem(
    @field:JsonKey("id")
    val id: String,
    @field:JsonKey("tagDefinitionId")
    val tagDefinitionId: String,
    @field:JsonKey("tagDefinitionName")
    val tagDefinitionName: String,
    @field:JsonKey("value")
    val value: String,
    @field:JsonKey("fields")
    val fields: BannerField,
    @field:JsonKey("tags")
    val tags: Tags? = null,
) {
    /**
     * Null when tags is absent.
     */
    val genres
        get() = tags?.genre
}
