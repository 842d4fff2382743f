package app.search.state

import app.errors.UiIntent

/** What the search screen asks of its view model. */
sealed class SearchIntent : UiIntent

/** Submits the query: it goes to the history and the results reload. */
data object ClearQueryIntent : SearchIntent()

/** Clears every filter of the search. */
data object ClearFiltersIntent : SearchIntent()

/** Opens the filter screen with the current filter. */
data object ResetFiltersIntent : SearchIntent()

/** Drops every filter chip, keeping the query. */
data object ClearAllIntent : SearchIntent()

/** Loads the page after the last one shown. */
data object LoadNextPageIntent : SearchIntent()

/** Loads the search again after a failure. */
data object Retry : SearchIntent()
