package detailanalytics

import android.content.Context
import com.pelnomex.app.analytics.metrica.BaseReporterRepository

/** The detail pages' AppMetrica reporter. */
class DetailAnalyticsTracker(context: Context) : BaseReporterRepository(context) {

    /** An opened list item: its title and the list ([type], e.g. "category" or "genre") it was in. */
    suspend fun trackItemClick(title: String, type: String) {
        reportEvent(
            eventName = "category",
            params = hashMapOf<String, Any?>("click_item" to hashMapOf<String, Any?>("title" to title, "type" to type)),
            false
        )
    }
}
