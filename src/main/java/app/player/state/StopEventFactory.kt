package app.player.state

import com.pelnomex.app.player_v2.PlayerData
import com.pelnomex.app.player_v2.PlayerScreenViewModel

// Combines the stop callback values with the current player data into an OnStop event.
class StopEventFactory(
    private val sink: PlayerScreenViewModel,
    private val playerData: PlayerData
) : (String, Long, Long, Boolean, Int?, Int?, String?) -> Unit {

    /**
     * Each call sends exactly one OnStop to sink.
     */
    override fun invoke(
        id: String,
        watchTime: Long,
        totalDuration: Long,
        isTv: Boolean,
        season: Int?,
        episode: Int?,
        imageUrl: String?
    ) {

        // The first seven values come from the callback (a movie's stop brings no episode image:
        // the title's poster is kept). The rest are read from playerData on each call, with type
        // turned into a string.
        sink.onIntent(OnStop(
            id, watchTime, totalDuration, isTv, season, episode,
            imageUrl ?: playerData.imageUrl,
            playerData.title,
            playerData.videoUri,
            playerData.subtitleUri,
            playerData.genres,
            playerData.type.toString(),
            playerData.downloadLinks,
            playerData.seriesId,
            playerData.seriesPlayerData,
            playerData.playSource,
            playerData.entrySourcePage,
            playerData.entrySourceSection
        ))
    }
}
