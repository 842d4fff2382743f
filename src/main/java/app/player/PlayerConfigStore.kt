package app.player

import app.watchtime.WatchTime
import com.pelnomex.app.pelnomex_db.watch_time.WatchTimeDao

/** Watch-time store of the player and the detail screen, over [WatchTimeDao]. */
class PlayerConfigStore(val watchTimeDao: WatchTimeDao) {
    /** The saved progress of one movie or episode id, or null if it was never played. */
    suspend fun getWatchTime(id: String): WatchTime? = watchTimeDao.getWatchTime(id)
}
