/*
 * Subclassable media record; videoUrl is null unless a caller passes one.
 */
package com.pelnomex.app.api_pelnomex.entity

open class Media(
    val mediaId: String,
    val mediaType: Type,
    val imageUrl: String,
    val videoUrl: String? = null
) {
    enum class Type {
        IMAGE, TEASER
    }
}
