/*
 * Handles the login view model's events. Continue forwards the movie details to the result screen
 * and closes login; CloseLogin only closes it.
 */
package com.pelnomex.app.tvlogin

import android.content.Intent

suspend fun TvLoginActivity.collectEvents() {
    viewModel.actions.collect { event ->
        when (event) {
            is TvLoginEvent.Continue -> {
                val intent = Intent(this, TvResultActivity::class.java)
                intent.putExtra("MOVIE_TITLE", event.movieTitle)
                intent.putExtra("MOVIE_ID", event.movieId)
                intent.putExtra("EPISODE_ID", event.episodeId)
                intent.putExtra("ACTION", event.action)
                intent.putExtra("type", event.type)
                startActivity(intent)
                // Finishing after startActivity means Back does not return to login.
                finish()
            }

            is TvLoginEvent.CloseLogin -> {
                finish()
            }
        }
    }

}
