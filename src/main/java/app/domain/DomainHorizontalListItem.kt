/*
 * Labelled list entry whose image URL and role may each be null.
 */
package app.domain

internal data class DomainHorizontalListItem(
    val id: String,
    val label: String,
    val imageUrl: String?,
    val role: String?,
)
