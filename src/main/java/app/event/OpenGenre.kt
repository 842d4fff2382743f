/*
 * PermissionAction carrying the Genre whose screen should be opened.
 */
package app.event

import com.pelnomex.app.api_pelnomex.movie_detail.Genre

data class OpenGenre(
    val genre: Genre,
) : PermissionAction()
