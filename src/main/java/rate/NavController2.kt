package rate

import app.prefs.AppPreferences
import com.pelnomex.app.pelnomex_db.watch_time.WatchTimeDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/** The rate manager: keeps, per watched title, whether its rate prompt is pending or answered. */
class NavController2(
    val preferences: AppPreferences,
    val watchTimeDao: WatchTimeDao,
) {
    // A singleton, so the writes outlive the screen that asked for them.
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun markRated(contentId: String) {
        scope.launch { watchTimeDao.markRated(contentId) }
    }

    fun setRatingPromptPending(contentId: String, isPending: Boolean) {
        scope.launch { watchTimeDao.setRatingPromptPending(contentId, isPending) }
    }
}
