package playerscreen

import app.player.state.PlayerEvent

/** The player moved on to the next episode. */
object NextEpisode : PlayerEvent()
