package app.screen.state

import app.encoding2.ProfileData

/** A loaded page; [data] is what its content slot gets. */
open class ContentState(val data: Any) : ProfileData()
