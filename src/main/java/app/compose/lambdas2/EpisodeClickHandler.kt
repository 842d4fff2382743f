/*
 * Handles a click on an episode row. The click's argument is taken as the episode, and caseIndex
 * decides whether the view model is asked to play it or to download it. When videos require login
 * and the user is logged out, the login screen opens instead, carrying the matching action.
 */
package app.compose.lambdas2

import app.encoding2.LoginNavigator

import app.detail.composables.EpisodeItemData
import app.event.MovieViewState
import app.event.OnDownloadEpisodeClick
import app.event.OnPlayEpisodeClick
import com.pelnomex.app.analytics.newMetrica.discovery.MovieDetailActions
import com.pelnomex.app.core.entity.CheckUpdateResult
import com.pelnomex.app.selvoro.detail.MovieDetailViewModel

import android.content.Context

// caseIndex 0 plays the clicked episode, any other value downloads it.
class EpisodeClickHandler(val viewModel: MovieDetailViewModel, val context: Context, val sourceName: String, val caseIndex: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val caseIndex = caseIndex
        // Any argument that is not an EpisodeItemData throws ClassCastException here.
        val episode = p1 as EpisodeItemData
        val sourceName = this.sourceName
        val context = this.context
        val viewModel = this.viewModel
        when (caseIndex) {
            0 -> {
                val episodeId = episode.id
                // Login is demanded only when the global flag is on and the current state reports
                // no login; the title sent along is read from that same state.
                if (CheckUpdateResult.defaultInstance.forceLoginForVideos && !(viewModel.state.value as MovieViewState).isLoggedIn) {
                    LoginNavigator.openLoginForMovie(context, sourceName, (viewModel.state.value as MovieViewState).title, episodeId, MovieDetailActions.PLAY)
                } else {
                    viewModel.processIntent(OnPlayEpisodeClick(episodeId, episode.videoLink))
                }
            }
            else -> {
                val episodeId = episode.id
                if (CheckUpdateResult.defaultInstance.forceLoginForVideos && !(viewModel.state.value as MovieViewState).isLoggedIn) {
                    LoginNavigator.openLoginForMovie(context, sourceName, (viewModel.state.value as MovieViewState).title, episodeId, MovieDetailActions.DOWNLOAD)
                } else {
                    // Download sends the episode number and id, while play sends the id and the
                    // video link.
                    viewModel.processIntent(OnDownloadEpisodeClick(episode.episodeNumber, episodeId))
                }
            }
        }
    }
}
