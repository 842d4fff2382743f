package event

import app.event.MovieViewState
import app.event.PermissionAction
import app.event.UiEvent
import app.pelnomex.support.ContentState

/** The title page's state, declared as app.event.MovieViewState. */
typealias DetailUiState = MovieViewState

/** The title page's content is still being fetched. */
object ContentLoadingState : ContentState()

object OnBackClick : UiEvent()

object OnBugReportClick : UiEvent()

object OnRateCommentClick : UiEvent()

object OnReportClick : UiEvent()

object OnRetryClick : UiEvent()

object OnSeasonClick : UiEvent()

object OnShareClick : UiEvent()

object OnSortClick : UiEvent()

object OnWatchButtonClick : UiEvent()

object OnWatchMovieClick : UiEvent()

object SubmitReviewMarker : UiEvent()

/** Post the comment typed in the reviews' card. */
object OnSendCommentClick : UiEvent()

/** Open all of the title's comments. */
object OnMoreCommentClick : UiEvent()

object ToggleOrderClick : UiEvent()

/** Leave the title page. */
object NavigateBack : PermissionAction()
