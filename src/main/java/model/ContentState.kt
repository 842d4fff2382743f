package model

import com.pelnomex.app.core.feedback.PageError

/** What the quick-view sheet shows: still loading, the loaded title, or the page error of a failed load. */
data class ContentState(val content: SheetContent)

/** The quick-view sheet's content cases. */
sealed interface SheetContent

/** Nothing loaded yet. */
data object LoadingContent : SheetContent

/** The title the sheet shows. */
data class LoadedContent(val movie: MovieItem) : SheetContent

/** The load failed; error picks the error view. */
data class FailedContent(val error: PageError) : SheetContent
