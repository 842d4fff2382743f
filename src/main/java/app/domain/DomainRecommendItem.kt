/*
 * Recommended title entry; isSeries is false unless passed.
 */
package app.domain

internal data class DomainRecommendItem(
    val id: String,
    val title: String,
    val poster: String?,
    val imdbRating: String?,
    val isSeries: Boolean = false,
)
