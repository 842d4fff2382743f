package flowanalytics

import android.content.Context
import com.pelnomex.app.analytics.metrica.BaseReporterRepository

/** Reports the steps of the rate-and-review flow to AppMetrica. */
class FlowAnalyticsTracker(context: Context) : BaseReporterRepository(context) {

    fun reviewSubmittedEvent() = reportEvent("reviewSubmitted", HashMap(), false)

    fun rateSubmittedEvent() = reportEvent("rateSubmitted", HashMap(), false)
}
