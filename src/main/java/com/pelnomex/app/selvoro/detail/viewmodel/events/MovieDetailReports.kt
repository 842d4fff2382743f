/*
 * Extension functions on MovieDetailViewModel that send analytics for user actions on the detail
 * screen. Each reads the current state as MovieViewState (the cast throws if it is another type),
 * looks for the first Header2 among the loaded items, and reports to newMetricaAnalytics and
 * afstoreAnalytics, passing reportOpenFrom's name as the source. Most functions return silently
 * when content is not an ItemsResult or has no header.
 */
package com.pelnomex.app.selvoro.detail.viewmodel.events

import app.compose.lambdas2.Header2
import app.errors.ErrorMessage
import app.event.ItemsResult
import app.event.MovieViewState
import com.pelnomex.app.analytics.metrix.discovery.ProgramDetailAction
import com.pelnomex.app.analytics.newMetrica.discovery.MovieDetailActions
import com.pelnomex.app.selvoro.detail.MovieDetailViewModel
import ir.dorravo.analytics.MetrixAnalytics

suspend fun MovieDetailViewModel.reportActionEvents(action: MovieDetailActions)  {
    val state = this.state.value as MovieViewState

    // Loading or error content makes this safe cast null, so nothing is reported.
    val items = (state.contentState.state as? ItemsResult)?.items ?: return


    // Only the first Header2 is used; its title becomes the program name for every sink below.
    val header = items.firstOrNull { it is Header2 } as? Header2 ?: return

    val programName = header.data.title
    newMetricaAnalytics.reportProgramAction(programName, action.action)
    // Map the detail screen action to the app store analytics action
    afstoreAnalytics.controlAction(
        programName,
        when (action) {
            // LIKE and DISLIKE both map to Rate, as does Rate itself, so the store sink cannot
            // tell these three apart.
            MovieDetailActions.LIKE, MovieDetailActions.DISLIKE -> ProgramDetailAction.Rate
            MovieDetailActions.PLAY -> ProgramDetailAction.Play
            MovieDetailActions.WISHLIST -> ProgramDetailAction.Save
            MovieDetailActions.DOWNLOAD -> ProgramDetailAction.Download
            MovieDetailActions.SHARE -> ProgramDetailAction.Share
            MovieDetailActions.MORE_COMMENT -> ProgramDetailAction.ShowMoreComment
            MovieDetailActions.WRITE_COMMENT -> ProgramDetailAction.WriteComment
            MovieDetailActions.Rate -> ProgramDetailAction.Rate
            MovieDetailActions.BugReport -> ProgramDetailAction.BugReport
        },
        reportOpenFrom?.name
    )

    // Only wishlist actions also go to MetrixAnalytics: a null title is sent as an empty string,
    // and the content type comes from isMovie.
    if (action == MovieDetailActions.WISHLIST) {
        MetrixAnalytics.newEventByName("atwls", hashMapOf<String, Any>().apply {
            put("Title", programName ?: "")
            put("ContentType", if (isMovie) "movie" else "series")
        })
    }
}

suspend fun MovieDetailViewModel.reportNoAction() {
    val state = this.state.value as MovieViewState

    // Nothing is reported while hasAction is set; otherwise both sinks get the state's title
    // rather than a header title.
    if (state.hasAction) return

    newMetricaAnalytics.reportNoAction(state.title)
    afstoreAnalytics.controlAction((this.state.value as MovieViewState).title,ProgramDetailAction.noAction,reportOpenFrom?.name)
}

suspend fun MovieDetailViewModel.reportRetryClick(error: ErrorMessage) {
    val state = this.state.value as MovieViewState
    // A null message becomes "Unknown error", so every sink below receives non-null text.
    val errorMessage = error.errorMessage ?: "Unknown error"

    newMetricaAnalytics.reportRetryAction(state.id, errorMessage)

    MetrixAnalytics.newEventByName("Discovery-Program-Detail", hashMapOf<String, Any>().apply {
        put("RetryProgram", errorMessage)
    })

    // The state is read again here, it may have changed while reporting
    val movieName = ((this.state.value as MovieViewState).contentState.state as? ItemsResult)?.items
        ?.filterIsInstance<Header2>()
        ?.firstOrNull()
        ?.data?.title.orEmpty()

    extendedAnalyticsLogger.reportRetryClick(
        movieName,
        errorMessage,
        (this.state.value as MovieViewState).id
    )
}

suspend fun MovieDetailViewModel.reportCrewClick(actorTitle: String) {
    val state = this.state.value as MovieViewState

    val items = (state.contentState.state as? ItemsResult)?.items ?: return

    // The header is only checked for presence; the name sent to the store sink is the state's
    // title.
    if (items.none { it is Header2 }) return

    newMetricaAnalytics.reportOpenActorProfile(actorTitle)
    afstoreAnalytics.controlAction((this.state.value as MovieViewState).title,ProgramDetailAction.OpenActorProfile,reportOpenFrom?.name)
}

suspend fun MovieDetailViewModel.reportGenreClick(genreTitle: String) {
    val state = this.state.value as MovieViewState

    val items = (state.contentState.state as? ItemsResult)?.items ?: return

    // Unlike the crew and recommendation reports, the genre report sends the header's title as the
    // program name.
    val header = items.firstOrNull { it is Header2 } as? Header2 ?: return

    newMetricaAnalytics.reportOpenGenre(genreTitle)
    afstoreAnalytics.controlAction(header.data.title,ProgramDetailAction.OpenGenre,reportOpenFrom?.name)
}

suspend fun MovieDetailViewModel.reportRecommendClick(programTitle: String) {
    val state = this.state.value as MovieViewState

    val items = (state.contentState.state as? ItemsResult)?.items ?: return

    // As in reportCrewClick, the header only gates reporting, and the state's title is what gets
    // sent.
    if (items.none { it is Header2 }) return

    newMetricaAnalytics.reportOpenRecommendedProgram(programTitle)
    afstoreAnalytics.controlAction((this.state.value as MovieViewState).title,ProgramDetailAction.OpenRecommendProgram,reportOpenFrom?.name)
}
