/*
 * Turns one-shot UI events from the movie detail screen into actions. Each UiEvent emitted into
 * this collector is matched by type and routed to one of the callbacks given at construction, to
 * the login screen, to a share chooser, to the message banner, or into dialogState. The collector
 * keeps no state of its own beyond those references, so effects happen in the order the flow emits
 * them.
 */
package app.compose.lambdas2

import app.encoding2.LoginNavigator

import app.event.UiEvent
import app.event.OpenCastScreen
import app.event.OpenGenre
import app.event.OpenLogin
import app.event.OpenRecommendMovie
import app.event.PlayEpisode
import app.event.PlayerActionHolder
import app.event.PermissionRequestEvent
import app.event.ShareRequested
import app.event.ShowMessage
import app.event.WatchMovie
import app.event.ZeroArgEvent
import app.ui.theme.MessageBannerState
import com.pelnomex.app.core.compose.feedback.showMessage
import com.pelnomex.app.selvoro.R
import com.pelnomex.app.selvoro.detail.MovieDetailViewModel

import android.content.Context
import android.content.Intent

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.flow.FlowCollector

class MovieDetailEffectCollector(val onBackClick: () -> Unit, 
                                 val onShareRequested: () -> Unit, 
                                 val context: Context, 
                                 val viewModel: MovieDetailViewModel, 
                                 val title: String, 
                                 val onCastClick: (Any?) -> Unit, 
                                 val onDownloadRequested: (Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?) -> Unit, 
                                 val onSubtitleSelected: (Any?) -> Unit, 
                                 val onSeriesPlay: (Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?) -> Unit, 
                                 val onRetry: () -> Unit, 
                                 val onGenreSelected: (Any?) -> Unit, 
                                 val snackbarHostState: MessageBannerState, 
                                 val dialogState: MutableState<PermissionRequestEvent?>) : FlowCollector<UiEvent> {
    override suspend fun emit(value: UiEvent) {
        val uiEvent = value
        // Any UiEvent subtype not listed below reaches the else branch and throws
        // NoWhenBranchMatchedException, so new event types must be added here.
        when (uiEvent) {
            is ZeroArgEvent -> onBackClick()
            is ShareRequested -> {
                onShareRequested()
                val context = context
                // The share text template differs for movies and series; both are formatted with
                // the state's title first and the constructor's title second.
                val selectedItem: Any = if (viewModel.state.value.isMovie) {
                    R.string.share_movie
                } else {
                    R.string.share_series
                }
                val shareMessage = context.getString(selectedItem as Int, viewModel.state.value.title, title)
                val shareIntent = Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, shareMessage)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                // The chooser wraps the send intent so the user picks the target app, and its
                // title is the share string.
                context.startActivity(Intent.createChooser(shareIntent, context.getString(R.string.share)))
            }
            is OpenCastScreen -> {
                onCastClick.invoke(uiEvent.castId)
            }
            is WatchMovie -> {
                // The ten fields are passed by position, so their order must match the parameter
                // order onDownloadRequested expects.
                onDownloadRequested.invoke(
                    uiEvent.id, 
                    uiEvent.videoUrl, 
                    uiEvent.videoTitle, 
                    uiEvent.genreOlds, 
                    uiEvent.downloadLinks, 
                    uiEvent.imageUrl, 
                    uiEvent.isDubbed, 
                    uiEvent.entrySourcePage, 
                    uiEvent.entrySourceSection, 
                    uiEvent.entryContentPosition
                )
            }
            is OpenRecommendMovie -> {
                // The recommended movie's id goes to onSubtitleSelected, the callback given for
                // this event.
                onSubtitleSelected.invoke(uiEvent.id)
            }
            is PlayEpisode -> {
                // Seventeen positional arguments; the third and fifth slots are always null here,
                // and the rest come from the event in this order.
                onSeriesPlay.invoke(
                    uiEvent.id, 
                    uiEvent.videoUrl, 
                    null, 
                    uiEvent.videoTitle, 
                    null, 
                    uiEvent.genreOlds, 
                    uiEvent.downloadLinks, 
                    uiEvent.allEpisodes, 
                    uiEvent.episodeNumber, 
                    uiEvent.allEpisodesWithSeasons, 
                    uiEvent.imageUrl, 
                    uiEvent.seriesId, 
                    uiEvent.seriesPlayerData, 
                    uiEvent.isDubbed, 
                    uiEvent.entrySourcePage, 
                    uiEvent.entrySourceSection, 
                    uiEvent.entryContentPosition
                )
            }
            // PlayerActionHolder is matched by equality rather than by type, as a single object,
            // and triggers onRetry.
            PlayerActionHolder -> {
                onRetry()
            }
            is OpenLogin -> {
                val logEventName = uiEvent.movieId
                val movieTitle = uiEvent.movieTitle
                val action = uiEvent.action
                // The event's movieId, title and action go straight to the login screen, with an
                // empty string in the slot where EpisodeClickHandler passes an episode id.
                LoginNavigator.openLoginForMovie(context, logEventName, movieTitle, "", action)
            }
            is OpenGenre -> {
                onGenreSelected.invoke(uiEvent.genre)
            }
            is ShowMessage -> {
                showMessage(snackbarHostState, uiEvent.message, context)
            }
            is PermissionRequestEvent -> {
                // This only stores the event; any composable reading dialogState recomposes with
                // it.
                dialogState.value = uiEvent
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
