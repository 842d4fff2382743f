/*
 * Routes each title-page event to the view model's matching report function, passing only the one
 * field that report takes. EventSender.send forwards to the same dispatch and suspends until the
 * report call returns.
 */
package support

import com.pelnomex.app.selvoro.detail.MovieDetailViewModel
import com.pelnomex.app.selvoro.detail.viewmodel.events.reportActionEvents
import com.pelnomex.app.selvoro.detail.viewmodel.events.reportCrewClick
import com.pelnomex.app.selvoro.detail.viewmodel.events.reportGenreClick
import com.pelnomex.app.selvoro.detail.viewmodel.events.reportRecommendClick
import com.pelnomex.app.selvoro.detail.viewmodel.events.reportRetryClick
import events.ActionEvent
import events.CrewClick
import events.GenreClick
import events.RecommendClick
import events.RetryClick

/** Reports one title-page event through the page's reports; returns once it is reported. */
suspend fun MovieDetailViewModel.dispatch(event: MovieDetailEvent) {
    // This when is a statement over an abstract base, so an event of any other subclass matches no
    // branch and reports nothing.
    when (event) {
        is ActionEvent -> reportActionEvents(event.action)
        is CrewClick -> reportCrewClick(event.actorTitle)
        is GenreClick -> reportGenreClick(event.genreTitle)
        is RecommendClick -> reportRecommendClick(event.recommendTitle)
        is RetryClick -> reportRetryClick(event.vmErrorMessage)
    }
}

/** The name the movie intents use for [dispatch]. */
object EventSender {
    suspend fun send(viewModel: MovieDetailViewModel, event: MovieDetailEvent) = viewModel.dispatch(event)
}
