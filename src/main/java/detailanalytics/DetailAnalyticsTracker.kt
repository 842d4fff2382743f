package detailanalytics

import android.content.Context
import com.pelnomex.app.analytics.metrica.BaseReporterRepository

/** The detail pages' AppMetrica reporter. */
class DetailAnalyticsTracker(context: Context) : BaseReporterRepository(context)
