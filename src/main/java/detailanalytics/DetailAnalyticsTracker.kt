package detailanalytics

import android.content.Context
import com.pelnomex.app.analytics.metrica.BaseReporterRepository

/** Reports which list item the user opened to reach a detail page. */
class DetailAnalyticsTracker(context: Context) : BaseReporterRepository(context) {

    /** [type] is the list the item was in, e.g. "category" or "genre". */
    suspend fun trackItemClick(title: String, type: String) {
        reportEvent(
            eventName = "category",
            params = hashMapOf<String, Any?>("click_item" to hashMapOf<String, Any?>("title" to title, "type" to type)),
            false
        )
    }
}
