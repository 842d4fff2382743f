/*
 * One class serves as several two-argument lambda bodies, picking the body by kind. Composable
 * kinds get the composer and change flags as arg1 and arg2 and pass them to runComposable, which
 * calls the body with both. Koin kinds get a Scope and a ParametersHolder and build their object
 * from definitions fetched out of that scope, either here or through a provider function. Kinds 7,
 * 8 and 12 to 15 are fold steps, with arg1 as the running accumulator and arg2 as the next value.
 * Any kind above 28 falls to the search filter provider.
 */
package app.compose.lambdas2

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme2.AppTheme
import app.heap.ThreadContextSnapshot
import repository.SearchRepository
import tracking.DetailAnalyticsTracker
import com.pelnomex.app.api_pelnomex.apis.SearchWebservice2
import com.pelnomex.app.api_pelnomex.di.providePreferencesStore
import com.pelnomex.app.api_pelnomex.di.providePersonWebservice
import com.pelnomex.app.api_pelnomex.di.provideSearchWebservice
import com.pelnomex.app.api_pelnomex.di.provideSeriesWebservice
import com.pelnomex.app.api_pelnomex.di.provideUserWebservice
import com.pelnomex.app.api_pelnomex.di.provideAnalyticsRepository
import com.pelnomex.app.api_pelnomex.di.provideApiMovieDetail
import com.pelnomex.app.api_pelnomex.di.provideTvLoginApi
import com.pelnomex.app.api_pelnomex.di.provideNewProfileApi
import com.pelnomex.app.api_pelnomex.di.provideArtistApi
import com.pelnomex.app.api_pelnomex.di.provideHomeApi
import com.pelnomex.app.api_pelnomex.di.provideLoginApi
import com.pelnomex.app.api_pelnomex.di.provideProfileApi
import com.pelnomex.app.api_pelnomex.di.provideSearchFilterApi
import com.pelnomex.app.api_pelnomex.search_filter.SearchFilterApi
import com.pelnomex.app.ui_search.R
import com.pelnomex.app.ui_search.data.SearchRepositoryImpl
import com.pelnomex.app.ui_search.search.SearchViewModel
import com.pelnomex.app.domains.search.SearchUseCase
import com.pelnomex.app.analytics.newMetrica.discovery.DiscoveryReporterRepositoryImpl
import com.pelnomex.app.pelnomex_db.search_query.repository.SearchHistoryRepositoryImpl as SearchHistoryWriter
import analytics.SearchSubmitTracker
import analytics.MetricaHolder
import analytics.SearchErrorTracker
import kotlinx.coroutines.ThreadContextElement
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext

/** Two-argument lambda bodies picked by [kind]: composable content, Koin factories and coroutine context folds. */
internal class LambdaDispatcher(private val kind: Int) : (Any?, Any?) -> Any? {
    /**
     * A cast throws a ClassCastException when arg1 or arg2 does not match the kind.
     */
    override fun invoke(arg1: Any?, arg2: Any?): Any? = when (kind) {
        // Empty composable content.
        0 -> runComposable(arg1, arg2) {}
        // Kinds 1 to 3 each resolve their constructor arguments from the scope and leave the
        // parameters holder unread.
        1 -> createSearchRepository(arg1 as Scope, arg2 as ParametersHolder)
        2 -> createSearchUseCase(arg1 as Scope, arg2 as ParametersHolder)

        3 -> createSearchViewModel(arg1 as Scope, arg2 as ParametersHolder)

        // Same empty content as kind 0.
        4 -> runComposable(arg1, arg2) {}

        5 -> runComposable(arg1, arg2) {
            // A null content description marks the icon as decorative for accessibility services.
            androidx.compose.material3.Icon(
                painter = painterResource(com.pelnomex.app.selvoro.R.drawable.ic_close_square),
                contentDescription = null,
                tint = Color(0xFFEDECF1)
            )
        }

        6 -> runComposable(arg1, arg2) {
            // The placeholder string is resolved during composition and drawn in a fixed gray at
            // 14 sp.
            val text = stringResource(com.pelnomex.app.selvoro.R.string.writeCommentPlaceHolder)
            androidx.compose.material3.Text(
                text = text,
                color = Color(0xFFB7B4C2),
                fontSize = 14.sp,
                fontFamily = AppTheme.appFontFamily
            )
        }

        7 -> {
            // Builds a comma-separated list of elements. With "" and element A the result is "A",
            // and with "A" and B it is "A, B".
            val acc = arg1 as String
            val element = arg2 as CoroutineContext.Element
            if (acc.isEmpty()) element.toString() else {
                acc + ", " + element
            }
        }

        8 -> {
            // Each element is first removed from the accumulator, so a later element replaces an
            // earlier one with the same key. With Job and a dispatcher as the accumulator and a
            // name element as the next value, the result is Job, then the name, then the
            // dispatcher.
            val acc = arg1 as CoroutineContext
            val elem = arg2 as CoroutineContext.Element
            val removed = acc.minusKey(elem.key)
            // Same layout as CoroutineContext.plus: the interceptor always ends up last.
            if (removed === EmptyCoroutineContext)
                elem else { val interceptor = removed[ContinuationInterceptor]
                // With no interceptor present, nothing needs moving and the element is simply
                // added.
                if (interceptor == null) removed + elem else { val left = removed.minusKey(ContinuationInterceptor)
                    // When the interceptor is the only remaining element, plain addition is used.
                    if (left === EmptyCoroutineContext)
                        removed + elem else { left + elem + interceptor
                    }
                }
            }
        }

        9 -> runComposable(arg1, arg2) {
            // Uses the search module's resources, not the ones used by kinds 5 and 6.
            val text = stringResource(R.string.filters)
            androidx.compose.material.Text(
                text = text,
                modifier = Modifier.padding(vertical = 16.dp),
                color = Color.Black,
                fontSize = 14.sp,
                fontWeight = FontWeight(500),
                fontFamily = AppTheme.appFontFamily
            )
        }

        10 -> runComposable(arg1, arg2) {
            androidx.compose.material.Icon(
                painter = painterResource(R.drawable.ic_filter),
                contentDescription = "filter",
                modifier = Modifier.padding(start = 8.dp),
                tint = Color.Black
            )
        }

        // Compares with ==, so two nulls are equal.
        11 -> arg1 == arg2

        12 -> {
            // Counts fold steps: 3 becomes 4.
            var count = arg1 as Int
            count + 1
        }

        // Elements that are not thread context elements leave the accumulator unchanged. When the
        // fold starts at 0, one thread element yields that element itself, and two yield 2. On the
        // second step, arg1 is the element rather than an Int, so it counts as 1 and becomes 2. A
        // third gives 3.
        13 -> {
            val element = arg2 as CoroutineContext.Element
            if (element !is ThreadContextElement<*>) {
                arg1
            } else {
                val count = arg1 as? Int ?: 1
                if (count == 0) element else count + 1
            }
        }

        // Keeps the first thread context element found. arg1 must be null or such an element, or
        // the cast throws.
        14 -> { arg1 as ThreadContextElement<*>? ?: arg2 as? ThreadContextElement<*> }

        15 -> {
            // Elements that are not thread context elements pass through with the snapshot
            // unchanged.
            val snapshot = arg1 as ThreadContextSnapshot
            val element = arg2 as CoroutineContext.Element
            if (element is ThreadContextElement<*>) {
                // Switches the thread to this element's context and keeps the returned old state.
                val oldState = element.updateThreadContext(snapshot.threadState)
                val index = snapshot.index
                // The old state and its element share one index, so entry i of both arrays belongs
                // together. The arrays need a slot for every thread context element the fold
                // meets.
                snapshot.values[index] = oldState
                snapshot.elements[index] = element
                snapshot.index = index + 1
            }
            // Returned so that the next fold step receives the same snapshot.
            snapshot
        }

        // Kinds 16 to 28 pass the scope and parameters straight to their provider functions.
        16 -> providePreferencesStore(arg1 as Scope, arg2 as ParametersHolder)
        17 -> providePersonWebservice(arg1 as Scope, arg2 as ParametersHolder)
        18 -> provideSearchWebservice(arg1 as Scope, arg2 as ParametersHolder)
        19 -> provideSeriesWebservice(arg1 as Scope, arg2 as ParametersHolder)
        20 -> provideUserWebservice(arg1 as Scope, arg2 as ParametersHolder)
        21 -> provideAnalyticsRepository(arg1 as Scope, arg2 as ParametersHolder)
        22 -> provideApiMovieDetail(arg1 as Scope, arg2 as ParametersHolder)
        23 -> provideTvLoginApi(arg1 as Scope, arg2 as ParametersHolder)
        24 -> provideNewProfileApi(arg1 as Scope, arg2 as ParametersHolder)
        25 -> provideArtistApi(arg1 as Scope, arg2 as ParametersHolder)
        26 -> provideHomeApi(arg1 as Scope, arg2 as ParametersHolder)
        27 -> provideLoginApi(arg1 as Scope, arg2 as ParametersHolder)
        28 -> provideProfileApi(arg1 as Scope, arg2 as ParametersHolder)
        else -> provideSearchFilterApi(arg1 as Scope, arg2 as ParametersHolder)
    }

    /** Runs [body] with the composer and change flags that [invoke] received. */
    @Suppress("UNCHECKED_CAST")
    private fun runComposable(composer: Any?, changed: Any?, body: @Composable () -> Unit) {
        (body as Any as (Composer, Int) -> Unit)(composer as Composer, changed as Int)
    }

    /**
     * Both services are fetched without a qualifier. Koin's get throws when the scope has no
     * matching definition.
     */
    private fun createSearchRepository(
        scope: Scope,
        it: ParametersHolder
    ): SearchRepositoryImpl {
        return SearchRepositoryImpl(
            scope.get(SearchWebservice2::class, null),
            scope.get(SearchFilterApi::class, null)
        )
    }

    private fun createSearchUseCase(
        scope: Scope,
        it: ParametersHolder
    ): SearchUseCase {
        // Asks for the SearchRepository type, so the scope must bind that type and not only
        // SearchRepositoryImpl.
        return SearchUseCase(
            scope.get(SearchRepository::class, null)
        )
    }

    private fun createSearchViewModel(
        scope: Scope,
        it: ParametersHolder
    ): SearchViewModel {
        // All seven dependencies come from the scope without a qualifier, and each one must be
        // defined there for the view model to be built.
        return SearchViewModel(
            scope.get(SearchUseCase::class, null),
            scope.get(DiscoveryReporterRepositoryImpl::class, null),
            scope.get(DetailAnalyticsTracker::class, null),
            scope.get(SearchHistoryWriter::class, null),
            scope.get(SearchSubmitTracker::class, null),
            scope.get(MetricaHolder::class, null),
            scope.get(SearchErrorTracker::class, null)
        )
    }
}
