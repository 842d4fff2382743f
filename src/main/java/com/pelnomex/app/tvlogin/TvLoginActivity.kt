/*
 * Starts the TV login screen. It reads the movie and action details from the launching intent and
 * passes them to the view model. It then shows the login UI while collecting the view model's
 * events.
 */
package com.pelnomex.app.tvlogin

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.LaunchedEffect
import org.koin.androidx.viewmodel.ext.android.viewModel
import tvlogin.state.TvLoginComposable
import tvlogin.state.UpdateMovieDetail

class TvLoginActivity : ComponentActivity(){

    val viewModel by viewModel<TvLoginViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // orEmpty turns a missing extra into an empty string, so the view model gets no nulls.
        val movieId = intent.getStringExtra("MOVIE_ID").orEmpty()
        val movieTitle = intent.getStringExtra("MOVIE_TITLE").orEmpty()
        val action = intent.getStringExtra("ACTION").orEmpty()
        val episodeId = intent.getStringExtra("EPISODE_ID").orEmpty()
        // This key is lowercase "type", unlike the others, and the result screen is sent the same
        // key.
        val type = intent.getStringExtra("type").orEmpty()

        viewModel.onIntent(
            UpdateMovieDetail(
                movieId = movieId,
                movieTitle = movieTitle,
                action = action,
                episodeId = episodeId,
                type = type
            )
        )

        setContent {
            // Keyed on Unit, the collection starts once on first composition and does not restart
            // on recomposition.
            LaunchedEffect(Unit) {
                collectEvents()
            }
            TvLoginComposable(
                viewModel = viewModel,
                parent = this
            )
        }
    }
}
