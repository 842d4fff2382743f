package app.screen.state

import app.errors.UiIntent

/** What the artist page asks of its view model; a click on a title is [OnItemClick]. */
sealed class ArtistIntent : UiIntent {

    /** Loads the page again, e.g. after a failure. */
    data object LoadArtist : ArtistIntent()
}

/** The name the artist page's events extend. */
typealias ScreenEvent = ArtistIntent
