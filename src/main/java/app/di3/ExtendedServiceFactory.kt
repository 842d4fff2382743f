/*
 * Creates one of many analytics and tracking objects for a Koin definition, chosen by an integer
 * id, and resolves whatever it needs from the given Scope. Each instance is fixed to a single
 * factoryId when it is constructed, and every call to invoke runs the matching branch and returns
 * a new object typed as Any. Several branches call scope.get and drop the result before building
 * an object that takes no arguments, so these calls still fail if that type is not registered. Any
 * id without its own branch, including negatives and values above 28, builds ReviewSync. The
 * params holder is never read.
 */
package app.di3

import com.pelnomex.app.core.utils.PreferencesImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The factoryId value does not change after construction, so each instance always builds the same
 * kind of object.
 */
class ExtendedServiceFactory(
  @JvmField val factoryId: Int,
) : Function2<Scope, ParametersHolder, Any> {
  // Some definitions resolve a dependency that their constructor does not take.
  override fun invoke(scope: Scope, params: ParametersHolder): Any =
    when (factoryId) {
      0 -> {
        scope.get<app.kit.SystemTracker>()
        app.kit.AdTracker()
      }
      1 -> {
        scope.get<app.kit.SystemTracker>()
        app.kit.ExperimentTracker()
      }
      2 -> {
        scope.get<analytics.MetricaTracker>()
        analytics.SearchSubmitTracker()
      }
      // Unlike branch 2, this branch passes the resolved MetricaTracker into the object it builds,
      // so the holder gets the same instance that the scope returns.
      3 -> analytics.MetricaHolder(scope.get<analytics.MetricaTracker>())
      4 -> {
        scope.get<PreferencesImpl>()
        analytics2.AnalyticsTracker(scope.get<android.content.Context>())
      }
      5 -> analytics.AnalyticsHolder(scope.get<analytics.MetricaTracker>())
      6 -> {
        scope.get<analytics.MetricaTracker>()
        analytics.SearchErrorTracker()
      }
      7 -> {
        // app.analytics3.MetricaTracker and analytics.MetricaTracker are separate types in
        // different packages, so each one needs its own registration in the scope.
        scope.get<app.analytics3.MetricaTracker>()
        app.analytics3.NotificationAnalytics()
      }
      // MetrixContext is resolved by ids 8 through 15, either as a constructor argument or only as
      // a lookup.
      8 -> app.analytics4.TrackerHolder(scope.get<app.analytics4.MetrixContext>())
      9 -> app.player.PlayerTracker(scope.get<android.content.Context>())
      10 -> app.analytics4.PlayClickEvent(scope.get<app.analytics4.MetrixContext>())
      11 -> app.analytics4.SaveClickEvent(scope.get<app.analytics4.MetrixContext>())
      12 -> app.analytics4.UnsaveClickEvent(scope.get<app.analytics4.MetrixContext>())
      13 -> app.analytics4.AnalyticsHolder(scope.get<app.analytics4.MetrixContext>())
      14 -> {
        scope.get<app.analytics4.MetrixContext>()
        app.analytics4.ViewTracker()
      }
      15 -> {
        scope.get<app.analytics4.MetrixContext>()
        app.analytics4.ContentTracker()
      }
      16 -> app.season.SeasonTracker(scope.get<android.content.Context>())
      17 -> {
        // DownloadTracker is resolved for ids 17, 18, 19 and 21 through 24, and none of the
        // objects built there take it as an argument.
        scope.get<app.download.DownloadTracker>()
        app.download.DownloadEvent()
      }
      18 -> {
        scope.get<app.download.DownloadTracker>()
        app.download.DownloadCancelTracker()
      }
      19 -> {
        scope.get<app.download.DownloadTracker>()
        app.download.DownloadRetryTracker()
      }
      20 -> analytics.metrica.AppMetricaTracker(scope.get<android.content.Context>())
      21 -> {
        scope.get<app.download.DownloadTracker>()
        app.download.DownloadStateTracker()
      }
      22 -> {
        scope.get<app.download.DownloadTracker>()
        app.download.DownloadQueueTracker()
      }
      23 -> {
        scope.get<app.download.DownloadTracker>()
        app.download.DownloadStorage()
      }
      24 -> {
        scope.get<app.download.DownloadTracker>()
        app.download.DownloadCleaner()
      }
      25 -> {
        scope.get<app.offline.OfflineTracker>()
        app.offline.OfflineEventTracker()
      }
      26 -> app.offline.OfflineSync(tracker = scope.get<app.offline.OfflineTracker>())
      // Id 27 and the else branch both take ReviewTracker, but they pass it through differently
      // named parameters.
      27 -> app.review.ReviewEventTracker(tracker = scope.get<app.review.ReviewTracker>())
      28 -> {
        scope.get<PreferencesImpl>()
        reportfilter.ReportFilterTracker(context = scope.get<android.content.Context>())
      }
      else -> app.review.ReviewSync(analytics = scope.get<app.review.ReviewTracker>())
    }
}
