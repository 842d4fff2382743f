/*
 * Turns one integer kind into one of many object-building bodies behind a single two-argument
 * function, so each dependency definition or state-saving lambda can be an instance of this class
 * with a fixed kind. Kinds 0 to 18 treat the first argument as a KoinScope and build an object
 * from dependencies resolved out of it. Kinds 9 and 11 also read positional parameters from the
 * second argument. Kinds 19 and above pass both arguments, after casting, straight to static
 * library members. The only state is kind, so calls are independent and can repeat in any order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS")

package app.di3

import android.content.Context
import androidx.camera.camera2.internal.compat.workaround.EncoderProfilesProviderFallback
import androidx.camera.core.impl.Quirks
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridIntervalContent
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.text.selection.SelectionRegistrarImpl
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.l
import com.pelnomex.app.analytics.metrix.discovery.ReportOpenFrom
import com.pelnomex.app.analytics.newMetrica.discovery.DiscoveryReporterRepositoryImpl
import com.pelnomex.app.api_pelnomex.analytics.AnalyticsRepository2
import com.pelnomex.app.api_pelnomex.movie_detail.ApiMovieDetail
import com.pelnomex.app.core.utils.AppVersionStore
import com.pelnomex.app.core.utils.PelnomexPreferencesImpl
import com.pelnomex.app.data.movie_detail.MovieDetailRepository
import com.pelnomex.app.selvoro.comments.CommentsViewModel
import com.pelnomex.app.selvoro.detail.MovieDetailViewModel
import tracking.DetailAnalyticsTracker
import detailsupport.DetailSupport
import drivingstats.DrivingStatsConfig
import extensions.resolveContext
import flowanalytics.FlowAnalyticsTracker
import inactive.InactiveConfig
import koinscope.KoinScope
import app.analytics6.MetricaAnalyticsTracker
import app.analytics4.AnalyticsHolder
import app.analytics4.MetrixContext
import metrix.MetrixEventFactory
import metrix.MetrixEventLogger
import app.analytics4.PlayClickEvent
import app.analytics4.SaveClickEvent
import app.analytics4.TrackerHolder
import app.analytics4.UnsaveClickEvent
import rate.NavController2
import parameters.ParametersHolder
import player.PlayerConfigStore
import reporting.Reporter
import reporting.ReporterDependency
import session.SessionTracker
import tracking.SecondaryTracker
import usage.UsageTracker

/**
 * بدنهٔ تعریف‌های Koin و چند لامبدای Saver که در یک کلاس جمع شده‌اند؛
 * [kind] تعیین می‌کند کدام بدنه اجرا شود.
 */
class KoinDefinitionDispatcher(
    val kind: Int,
) : (Any?, Any?) -> Any? {
    /**
     * Casts are chosen by kind alone, so arguments of the wrong type for the current kind fail
     * with ClassCastException instead of producing null; callers must also cast the Any? result
     * back to the type that kind builds.
     */
    override fun invoke(
        first: Any?,
        second: Any?,
    ): Any? =
        when (kind) {
            // The ReporterDependency lookup runs and its result is dropped, so any failure from
            // that lookup surfaces before Reporter is created.
            0 -> {
                val scope = first as KoinScope
                scope.get<ReporterDependency>(ReporterDependency::class, null)
                Reporter()
            }
            // Kinds 1 and 4 to 7 share one shape: a single Context resolved from the scope, with
            // the second argument ignored.
            1 -> {
                val scope = first as KoinScope
                UsageTracker(
                    scope.get(Context::class, null),
                )
            }
            2 -> {
                val scope = first as KoinScope
                // The PelnomexPreferencesImpl lookup runs and its result is dropped; only Context
                // reaches the tracker.
                scope.get<PelnomexPreferencesImpl>(PelnomexPreferencesImpl::class, null)
                MetricaAnalyticsTracker(
                    scope.get(Context::class, null),
                )
            }
            // Preferences go first and Context second here, the reverse of how kind 2 resolves
            // them.
            3 -> {
                val scope = first as KoinScope
                DiscoveryReporterRepositoryImpl(
                    scope.get(PelnomexPreferencesImpl::class, null),
                    scope.get(Context::class, null),
                )
            }
            4 -> {
                val scope = first as KoinScope
                DetailAnalyticsTracker(
                    scope.get(Context::class, null),
                )
            }
            5 -> {
                val scope = first as KoinScope
                SessionTracker(
                    scope.get(Context::class, null),
                )
            }
            6 -> {
                val scope = first as KoinScope
                InactiveConfig(
                    scope.get(Context::class, null),
                )
            }
            7 -> {
                val scope = first as KoinScope
                DrivingStatsConfig(
                    scope.get(Context::class, null),
                )
            }
            // Like kinds 0 and 18, the MetrixContext is resolved only for the lookup's effect, and
            // MetrixEventLogger is built with no arguments.
            8 -> {
                val scope = first as KoinScope
                scope.get<MetrixContext>(MetrixContext::class, null)
                MetrixEventLogger()
            }
            // Each named argument gets whatever type its get call asks for, not what the argument
            // name suggests; for example networkStatus receives DetailSupport and savedState
            // receives PlayerConfigStore. Several of those types are the same ones kinds 3, 4, 8,
            // 10 and 13 to 18 build, so their definitions have to resolve in this scope. Changing
            // a binding means changing the requested class.
            9 -> {
                val scope = first as KoinScope
                // Parameters are read by position. Index 0 is the content id, 1 is the movie
                // flag, 2 is the open source, 3 is the entry section and 4 is the index. Callers
                // must supply them in exactly this order.
                val params = second as ParametersHolder
                // With parameters ("42", true, from, "home", 3), id is "42", isMovie is true and
                // entryPosition is 3. A value of the wrong type at any index fails inside
                // elementAt before the view model exists.
                MovieDetailViewModel(
                    id = params.elementAt(0, String::class),
                    isMovie = params.elementAt(1, Boolean::class),
                    reportOpenFrom = params.elementAt(2, ReportOpenFrom::class),
                    entrySourceSection = params.elementAt(3, String::class),
                    entryPosition = params.elementAt(4, Int::class),
                    repo = scope.get(MovieDetailRepository::class, null),
                    appConfig = scope.get(PelnomexPreferencesImpl::class, null),
                    analyticsRepository = scope.get(AnalyticsRepository2::class, null),
                    navigationManager = scope.get(NavController2::class, null),
                    newMetricaAnalytics = scope.get(DiscoveryReporterRepositoryImpl::class, null),
                    appStateStore = scope.get(DetailAnalyticsTracker::class, null),
                    networkStatus = scope.get(DetailSupport::class, null),
                    networkMonitor = scope.get(AppVersionStore::class, null),
                    userSession = scope.get(FlowAnalyticsTracker::class, null),
                    remoteConfig = scope.get(SecondaryTracker::class, null),
                    navigator = scope.get(TrackerHolder::class, null),
                    eventTracker = scope.get(PlayClickEvent::class, null),
                    resultHandler = scope.get(SaveClickEvent::class, null),
                    sideEffects = scope.get(UnsaveClickEvent::class, null),
                    dispatcher = scope.get(AnalyticsHolder::class, null),
                    viewEventTracker = scope.get(MetrixEventFactory::class, null),
                    downloadEventTracker = scope.get(MetrixEventLogger::class, null),
                    savedState = scope.get(PlayerConfigStore::class, null),
                )
            }
            // The repository gets only the detail API, and kinds 9 and 11 then resolve it by its
            // type.
            10 -> {
                val scope = first as KoinScope
                MovieDetailRepository(scope.get(ApiMovieDetail::class, null))
            }
            // Indices 0, 1 and 2 must all be strings and are passed by position into the
            // constructor, so swapping two callers' arguments compiles and silently changes
            // meaning.
            11 -> {
                val scope = first as KoinScope
                val params = second as ParametersHolder
                CommentsViewModel(
                    params.elementAt(0, String::class),
                    params.elementAt(1, String::class),
                    params.elementAt(2, String::class),
                    scope.get(MovieDetailRepository::class, null),
                    scope.get(DiscoveryReporterRepositoryImpl::class, null),
                )
            }
            // This is the only kind that gets its context through resolveContext instead of asking
            // the scope for Context by type.
            12 -> {
                val scope = first as KoinScope
                MetrixContext(scope.resolveContext())
            }
            // Kinds 13 to 17 each wrap the MetrixContext resolved by type, the same type kind 12
            // builds.
            13 -> {
                val scope = first as KoinScope
                TrackerHolder(scope.get(MetrixContext::class, null))
            }
            14 -> {
                val scope = first as KoinScope
                PlayClickEvent(scope.get(MetrixContext::class, null))
            }
            15 -> {
                val scope = first as KoinScope
                SaveClickEvent(scope.get(MetrixContext::class, null))
            }
            16 -> {
                val scope = first as KoinScope
                UnsaveClickEvent(scope.get(MetrixContext::class, null))
            }
            17 -> {
                val scope = first as KoinScope
                AnalyticsHolder(scope.get(MetrixContext::class, null))
            }
            // As in kind 8, the MetrixContext is resolved and dropped, and MetrixEventFactory is
            // built with no arguments.
            18 -> {
                val scope = first as KoinScope
                scope.get<MetrixContext>(MetrixContext::class, null)
                MetrixEventFactory()
            }
            // From here on no scope is used. Kind 19 pairs a String with a Quirks object and
            // returns whatever that library member returns.
            19 ->
                EncoderProfilesProviderFallback.a(
                    first as String,
                    second as Quirks,
                )
            // Kinds 20 to 22 take the same argument types and differ only in which member is
            // called, so the kind alone picks the behavior.
            20 ->
                LazyListState.c(
                    first as SaverScope,
                    second as LazyListState,
                )
            21 ->
                LazyListState.Companion.c(
                    first as SaverScope,
                    second as LazyListState,
                )
            22 ->
                LazyListState.Companion.a(
                    first as SaverScope,
                    second as LazyListState,
                )
            // Unlike its neighbors, this kind takes a span scope and an Int rather than a
            // SaverScope and a state object.
            23 ->
                LazyGridIntervalContent.e(
                    first as LazyGridItemSpanScope,
                    second as Int,
                )
            24 ->
                LazyGridState.b(
                    first as SaverScope,
                    second as LazyGridState,
                )
            25 ->
                LazyGridState.Companion.b(
                    first as SaverScope,
                    second as LazyGridState,
                )
            26 ->
                LazyGridState.Companion.a(
                    first as SaverScope,
                    second as LazyGridState,
                )
            // Kind 27 is the staggered-grid counterpart of the list and grid cases above.
            27 ->
                LazyStaggeredGridState.a(
                    first as SaverScope,
                    second as LazyStaggeredGridState,
                )
            // Kind 28 is the last numbered case. Any other kind, including negatives and values
            // past 28, reaches the final branch, so an unknown kind is not rejected outright but
            // fails only if its arguments are not a SaverScope and an AnnotatedString.
            28 ->
                SelectionRegistrarImpl.a(
                    first as SaverScope,
                    second as SelectionRegistrarImpl,
                )
            else ->
                l(
                    first as SaverScope,
                    second as AnnotatedString,
                )
        }
}
