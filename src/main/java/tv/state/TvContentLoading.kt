package tv.state

import app.pelnomex.support.ContentState

/** A TV page's content while its items are still loading. */
object TvContentLoading : ContentState()
