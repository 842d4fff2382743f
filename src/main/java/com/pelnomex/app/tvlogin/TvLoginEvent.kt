package com.pelnomex.app.tvlogin

import app.errors.ActionIntent

/** What the TV login activity does at the end. */
sealed class TvLoginEvent : ActionIntent {

    /** Goes on to the result with the title the login was opened for. */
    data class Continue(
        val movieTitle: String,
        val movieId: String,
        val episodeId: String,
        val action: String,
        val type: String,
    ) : TvLoginEvent()

    /** Closes the login. */
    object CloseLogin : TvLoginEvent()
}
