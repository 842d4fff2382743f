/*
 * Wraps one ContentData record as a ContentBase subtype.
 */
package app.model

data class Content(
    val data: ContentData
) : ContentBase()
