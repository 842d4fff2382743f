package playback

import com.pelnomex.app.pelnomex_db.watch_time.WatchTimeDao

/** Where the user stopped watching a title. */
data class Playback(val position: Long)

/** Resume positions, read from the stored watch times. */
class PlaybackRepositoryImpl(private val dao: WatchTimeDao) {
    /** The stored position of the title, or null when it was never watched. */
    suspend fun getPlayback(id: String): Playback? = dao.getWatchTime(id)?.let { Playback(it.watchTime) }
}
