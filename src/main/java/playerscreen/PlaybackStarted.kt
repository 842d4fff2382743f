package playerscreen

import app.player.state.PlayerEvent

/** The player started playing; the view model keeps the first start time. */
object PlaybackStarted : PlayerEvent()
