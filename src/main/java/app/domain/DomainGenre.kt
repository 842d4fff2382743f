/*
 * Genre as an id and display name, listed in DomainMovieHeaderData.genres.
 */
package app.domain

internal data class DomainGenre(
    val id: String,
    val name: String,
)
