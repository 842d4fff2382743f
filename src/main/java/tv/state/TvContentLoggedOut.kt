package tv.state

import app.pelnomex.support.ContentState

/** A TV page that needs a signed-in user while nobody is signed in. */
object TvContentLoggedOut : ContentState()
