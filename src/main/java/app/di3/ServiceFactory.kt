/*
 * Creates analytics trackers and reporter repositories for Koin, chosen by an integer id, and
 * builds most of them from the Android Context resolved from the Scope. PreferencesImpl in this
 * file is an alias for PelnomexPreferencesImpl, which is a different type from the PreferencesImpl
 * that ExtendedServiceFactory resolves. Ids 15 through 21 and 23 build SystemTracker, both
 * MetricaTracker types, MetrixContext, DownloadTracker, OfflineTracker and ReviewTracker, which
 * are the types ExtendedServiceFactory resolves. Those types must be resolvable from the same
 * scope when its definitions are created. Any id that is not matched falls to the DebugTracker
 * branch, and params is never read.
 */
package app.di3

import app.analytics.MetricaAnalyticsTracker
import app.analytics5.MetricaAnalyticsAdapter
import app.analytics6.ConfigAnalytics
import app.analytics7.MetricaAnalytics
import app.analytics8.VersionTracker
import app.analytics9.InstallTracker
import app.analytics10.AnalyticsTracker
import app.kit.AppStartTracker
import app.kit.CrashTracker
import app.kit.DebugTracker
import app.kit.PushTracker
import app.kit.SystemTracker
import app.login.LoginAnalytics
import app.network.NetworkTracker
import app.review.ReviewTracker
import app.share.ShareTracker
import app.tracks.TracksAnalytics
import app.watchtime.WatchTimeAnalytics
import app.download.DownloadTracker
import app.offline.OfflineTracker
import analytics.flow.FlowAnalyticsTracker
import analytics.metrica.AppMetricaTracker
import com.pelnomex.app.analytics.metrica.artist.ArtistReporterRepositoryImpl
import com.pelnomex.app.analytics.newMetrica.movieNotification.MovieNotificationReporterRepositoryImpl
import com.pelnomex.app.analytics.newMetrica.preRoll.PreRollReporterRepositoryImpl
import com.pelnomex.app.core.utils.PelnomexPreferencesImpl as PreferencesImpl
import metrica.reporter.MetricaReporter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Each instance is fixed to one id, so one factory object corresponds to one definition.
 */
class ServiceFactory(
  @JvmField val factoryId: Int,
) : Function2<Scope, ParametersHolder, Any> {
  // Some definitions resolve a dependency that their constructor does not take.
  override fun invoke(scope: Scope, params: ParametersHolder): Any =
    when (factoryId) {
      // Ids 0 to 2, 4 to 13 resolve the preferences object only as a lookup and build the tracker
      // from Context alone. Id 0, for example, resolves PelnomexPreferencesImpl, discards it, and
      // returns WatchTimeAnalytics.
      0 -> {
        scope.get<PreferencesImpl>()
        WatchTimeAnalytics(scope.get<android.content.Context>())
      }
      1 -> {
        scope.get<PreferencesImpl>()
        TracksAnalytics(scope.get<android.content.Context>())
      }
      2 -> {
        scope.get<PreferencesImpl>()
        FlowAnalyticsTracker(scope.get<android.content.Context>())
      }
      // The repository branches (ids 3, 14 and 22) pass both the preferences object and Context,
      // each through a different parameter name.
      3 -> PreRollReporterRepositoryImpl(localStorage = scope.get<PreferencesImpl>(), context = scope.get<android.content.Context>())
      4 -> {
        scope.get<PreferencesImpl>()
        MetricaAnalyticsTracker(scope.get<android.content.Context>())
      }
      5 -> {
        scope.get<PreferencesImpl>()
        MetricaReporter(scope.get<android.content.Context>())
      }
      6 -> {
        scope.get<PreferencesImpl>()
        ConfigAnalytics(scope.get<android.content.Context>())
      }
      7 -> {
        scope.get<PreferencesImpl>()
        MetricaAnalytics(scope.get<android.content.Context>())
      }
      8 -> {
        scope.get<PreferencesImpl>()
        VersionTracker(context = scope.get<android.content.Context>())
      }
      9 -> {
        scope.get<PreferencesImpl>()
        LoginAnalytics(scope.get<android.content.Context>())
      }
      10 -> {
        scope.get<PreferencesImpl>()
        MetricaAnalyticsAdapter(scope.get<android.content.Context>())
      }
      11 -> {
        scope.get<PreferencesImpl>()
        AppMetricaTracker(scope.get<android.content.Context>())
      }
      12 -> {
        scope.get<PreferencesImpl>()
        InstallTracker(context = scope.get<android.content.Context>())
      }
      13 -> {
        scope.get<PreferencesImpl>()
        app.analytics2.MetricaTracker(context = scope.get<android.content.Context>())
      }
      14 -> MovieNotificationReporterRepositoryImpl(prefs = scope.get<PreferencesImpl>(), context = scope.get<android.content.Context>())
      // SystemTracker is built here from Context only, and ids 25, 26, 27 and the else branch
      // resolve it again, so those ids depend on this definition being registered.
      15 -> SystemTracker(scope.get<android.content.Context>())
      16 -> analytics.MetricaTracker(scope.get<android.content.Context>())
      17 -> NetworkTracker(context = scope.get<android.content.Context>())
      18 -> app.analytics3.MetricaTracker(context = scope.get<android.content.Context>())
      19 -> app.analytics4.MetrixContext(scope.get<android.content.Context>())
      20 -> DownloadTracker(context = scope.get<android.content.Context>())
      21 -> OfflineTracker(scope.get<android.content.Context>())
      22 -> ArtistReporterRepositoryImpl(userSessionStore = scope.get<PreferencesImpl>(), context = scope.get<android.content.Context>())
      23 -> ReviewTracker(scope.get<android.content.Context>())
      24 -> ShareTracker(context = scope.get<android.content.Context>())
      // AppStartTracker takes no arguments, so resolving SystemTracker here only means this branch
      // fails whenever SystemTracker cannot be resolved.
      25 -> {
        scope.get<SystemTracker>()
        AppStartTracker()
      }
      26 -> {
        scope.get<SystemTracker>()
        PushTracker()
      }
      27 -> {
        scope.get<SystemTracker>()
        CrashTracker()
      }
      // Id 28 builds app.analytics10.AnalyticsTracker, which is not the same as
      // analytics2.AnalyticsTracker that ExtendedServiceFactory builds for its id 4.
      28 -> AnalyticsTracker(scope.get<android.content.Context>())
      else -> {
        // Every id from 29 up, and every negative id, reaches this branch and returns a
        // DebugTracker.
        scope.get<SystemTracker>()
        DebugTracker()
      }
    }
}
