package app.ui.home

import app.encoding2.HomeState

/** The home feed while it loads. */
object LoadingState : HomeState()
