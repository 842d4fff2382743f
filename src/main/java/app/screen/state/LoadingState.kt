package app.screen.state

import app.encoding2.ProfileData

/** The page while its data loads. */
object LoadingState : ProfileData()
