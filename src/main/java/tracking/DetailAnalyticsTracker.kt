package tracking

import android.content.Context
import com.pelnomex.app.analytics.metrica.BaseReporterRepository

/** AppMetrica reports of what the user looks at. */
class DetailAnalyticsTracker(context: Context) : BaseReporterRepository(context) {

    /** Reports that the screen [screen] was shown. */
    fun trackScreen(screen: String) {
        reportEvent("screen", hashMapOf("screen_name" to screen), false)
    }
}
