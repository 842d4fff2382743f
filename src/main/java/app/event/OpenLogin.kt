/*
 * PermissionAction that opens login for a movie and the detail action that needed it. Its hashCode
 * and toString behave as if an empty episodeId sat before action.
 */
package app.event

import com.pelnomex.app.analytics.newMetrica.discovery.MovieDetailActions

data class OpenLogin(
    val movieId: String,
    val movieTitle: String,
    val action: MovieDetailActions
) : PermissionAction() {

    // episodeId is always empty and hashes to 0
    override fun hashCode(): Int {
        var result = movieId.hashCode()
        result = 31 * result + movieTitle.hashCode()
        // 961 is 31 squared, so this is one extra 31 step for the zero episodeId slot.
        result = 961 * result + action.hashCode()
        return result
    }

    override fun toString(): String =
        "OpenLogin(movieId=$movieId, movieTitle=$movieTitle, episodeId=, action=$action)"
}
