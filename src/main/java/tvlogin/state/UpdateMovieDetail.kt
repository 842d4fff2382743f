/*
 * Action carrying movie, episode, action and type strings for a detail update.
 */
package tvlogin.state

data class UpdateMovieDetail(
    val movieId: String,
    val movieTitle: String,
    val action: String,
    val episodeId: String,
    val type: String,
) : TvLoginAction()
