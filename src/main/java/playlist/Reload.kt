package playlist

import app.results.BaseResultItem

/** Loads the playlist again (the error view's retry). */
data object Reload : BaseResultItem()
