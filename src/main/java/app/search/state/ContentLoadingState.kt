package app.search.state

import app.pelnomex.support.ContentResult

/** The results area while a search runs. */
data object ContentLoadingState : ContentResult()
