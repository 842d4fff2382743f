/*
 * Turns one value from the detail screen into a view-model intent, with caseIndex, fixed when the
 * object is built, deciding which intent type is made and which runtime type the value must have.
 * Each call passes one intent to processIntent, except case 0, which sends two in a fixed order.
 * Case 5 also reads the view model's current state to add the title and download episode number to
 * the intent. Any index outside 0 to 10 builds a genre click.
 */
package app.compose.lambdas2

import app.download.DownloadItem
import app.event.IssueClickEvent
import app.event.OnBugReportDescriptionChange
import app.event.OnChangeCommentInputText
import app.event.OnCommentChange
import app.event.OnDislikeReview
import app.event.OnDownloadItemClick
import app.event.OnGenreClick
import app.event.OnLikeReview
import app.event.ResetEvent
import app.event.RateChangeEvent
import app.event.ReviewStarSelectedEvent
import app.event.SeasonChangeEvent
import app.event.SortOrderChangeEvent
import event.DetailUiState
import com.pelnomex.app.api_pelnomex.movie_detail.Genre
import com.pelnomex.app.selvoro.detail.MovieDetailViewModel

// caseIndex selects which detail-screen event the received value is turned into.
class DetailEventCallback(
    val viewModel: MovieDetailViewModel,
    val caseIndex: Int
) : (Any?) -> Unit {
    /**
     * The argument must have the exact type that the selected case casts to. A null or any other
     * type makes the cast throw before any intent reaches the view model.
     */
    override fun invoke(p0: Any?) {
        when (caseIndex) {
            0 -> {
                viewModel.processIntent(
                    intent = SeasonChangeEvent(
                        p0 as Int
                    )
                )
                // On every call in this case ResetEvent follows the season change, so the view
                // model receives the two intents in that order.
                viewModel.processIntent(
                    intent = ResetEvent
                )
            }

            1 -> {
                viewModel.processIntent(
                    intent = OnBugReportDescriptionChange(
                        p0 as String
                    )
                )
            }

            2 -> {
                viewModel.processIntent(
                    intent = IssueClickEvent(
                        p0 as Int
                    )
                )
            }

            3 -> {
                viewModel.processIntent(
                    intent = RateChangeEvent(
                        p0 as Float
                    )
                )
            }

            4 -> {
                viewModel.processIntent(
                    intent = OnCommentChange(
                        p0 as String
                    )
                )
            }

            5 -> {
                // The title and episode number are taken from the state at the moment of the
                // click. state.value must be a DetailUiState or the cast throws.
                viewModel.processIntent(
                    intent = OnDownloadItemClick(
                        downloadItem = p0 as DownloadItem,
                        movieName = (viewModel.state.value as DetailUiState).title,
                        episodeNumber = (viewModel.state.value as DetailUiState).currentDownloadEpisodeNumber
                    )
                )
            }

            // The Boolean is passed through unchanged as the sort flag.
            6 -> {
                viewModel.processIntent(
                    intent = SortOrderChangeEvent(
                        p0 as Boolean
                    )
                )
            }

            7 -> {
                viewModel.processIntent(
                    intent = OnLikeReview(
                        p0 as String
                    )
                )
            }

            8 -> {
                viewModel.processIntent(
                    intent = OnDislikeReview(
                        p0 as String
                    )
                )
            }

            9 -> {
                viewModel.processIntent(
                    intent = OnChangeCommentInputText(
                        p0 as String
                    )
                )
            }

            10 -> {
                // The star arrives as an Int and is widened to Float, so 4 becomes 4.0f. Case 3,
                // by contrast, already receives a Float.
                viewModel.processIntent(
                    intent = ReviewStarSelectedEvent(
                        (p0 as Int).toFloat()
                    )
                )
            }

            else -> {
                // Every caseIndex other than 0 to 10, negatives included, ends here and expects a
                // Genre.
                viewModel.processIntent(
                    intent = OnGenreClick(
                        p0 as Genre
                    )
                )
            }
        }

    }

}
