package app.screen.state

import app.ui.header.HeaderData
import artist.ArtistMovieData

/** The loaded artist page: its header and the artist's titles. */
class ArtistState(val header: HeaderData, val content: List<ArtistMovieData>) : ContentState(header)
