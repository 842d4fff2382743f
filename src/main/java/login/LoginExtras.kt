package login

/** The caller's extras kept for the return: null where the caller passed none. */
data class LoginExtras(
    val movieId: String?,
    val movieTitle: String?,
    val action: String?,
    val episodeId: String?,
)
