/*
 * Runs one of many small one-argument lambda bodies, picked by caseId. Each case casts its
 * argument to the type it expects. It then either returns a derived value (item data, keys,
 * labels, transitions, a serializer) or configures a builder or module in place and returns Unit.
 * Callers must pair each caseId with the matching argument type, since a mismatched argument fails
 * its cast at runtime. Module cases only add definitions to the MappingTable they receive, all
 * under the root qualifier.
 */
@file:Suppress("UNCHECKED_CAST")

package app.navigation.graph

import app.coroutines.CoroutineElement
import app.coroutines.state.ComposableState
import searchquery.SearchQueryDao as MetadataDao
import history.AppDatabase2 as UserQueriesDao
import app.detail.composables.EpisodeItemData
import app.di.definition.MappingInfo
import app.di.instance.FactoryDefinition
import app.di.instance.SingleDefinition
import app.di.scope.ScopeRegistry
import app.di.DiFactory as ModuleDefinitions
import app.movie.detail.MovieDetailItemData
import app.reviews.ReviewItemState
import app.navigation.SplashRoute
import app.playback.EventSourceHolder
import app.player.PlayerConfigStore
import app.compose.lambdas2.LambdaDispatcher as SearchModuleDefinitions
import app.search.placeholders.LoadingPlaceholders
import repository.SearchRepository
import app.koin.modules.PolymorphicSerializerContext
import app.serialization.internal.DescriptorFormatter
import app.sourcemap.MappingTable
import app.pelnomex.support.ConnectivityUtils
import app.support.SerializerLookup
import app.support.WatchTimeProgress
import app.watchtime.WatchTime
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.navigation.NavDeepLinkDslBuilder
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import com.pelnomex.app.api_pelnomex.entity.Movie
import com.pelnomex.app.api_pelnomex.entity.SearchResult
import com.pelnomex.app.api_pelnomex.entity.Series
import com.pelnomex.app.api_pelnomex.entity.Tags
import com.pelnomex.app.api_pelnomex.movie_detail.Genre
import com.pelnomex.app.pelnomex_db.AppDatabase
import com.pelnomex.app.pelnomex_db.search_query.repository.SearchHistoryWriter
import com.pelnomex.app.pelnomex_db.watch_time.WatchTimeDao
import com.pelnomex.app.domains.search.SearchUseCase
import com.pelnomex.app.ui_search.search.SearchViewModel
import com.pelnomex.app.ui_search_filter.data.SearchFilterRepositoryImpl
import com.pelnomex.app.ui_search_filter.filter.SearchFilterViewModel
import kotlin.reflect.KClass
import org.koin.core.definition.Kind

/**
 * Lambda bodies shared by navigation, search, dependency modules and
 * serializer lookup; [caseId] selects which body runs.
 */
class NavigationSetupLambda(val caseId: Int) : (Any?) -> Any? {
    /**
     * The branches are chosen by exact caseId from 0 to 28, and any other id, negative or larger,
     * falls through to the serializer lookup at the end.
     */
    override operator fun invoke(p1: Any?): Any? = when (caseId) {
        // Builds one MovieDetailItemData per result in list order, so an empty list yields an
        // empty list; isShow is true for a type of "SERIES" or "series" and false for anything
        // else, such as "MOVIE".
        0 -> (p1 as List<SearchResult>).map { movie ->
            MovieDetailItemData(
                id = movie.id,
                title = ConnectivityUtils.formatTitle(movie.title),
                imageUrl = movie.posterUrl,
                rate = movie.rate,
                isShow = movie.type.equals("SERIES", ignoreCase = true),
            )
        }
        // The safe cast yields null when the element is absent or is not a ComposableState, rather
        // than throwing.
        1 -> (p1 as CoroutineElement?) as? ComposableState
        // Uses the genre name as the value; cases 4, 19, 21 and 22 run the same body.
        2 -> (p1 as Genre).name
        // Produces a bracketed debug string of the watch-time fields, without progress.
        3 -> (p1 as WatchTime).let { watchTime ->
            "[id=${watchTime.id}, watchTime=${watchTime.watchTime}, duration=${watchTime.duration}, isCompleted=${watchTime.isCompleted}]"
        }
        4 -> (p1 as Genre).name
        // Same string as case 3 plus the progress value computed by WatchTimeProgress from the
        // whole record.
        5 -> (p1 as WatchTime).let { watchTime ->
            "[id=${watchTime.id}, watchTime=${watchTime.watchTime}, duration=${watchTime.duration}, isCompleted=${watchTime.isCompleted}, progress=${WatchTimeProgress.calculate(watchTime)}]"
        }
        // Registers the search chain as factory definitions with no secondary types; each
        // definition's creator is a SearchModuleDefinitions lambda selected by the numbers 1 to 3.
        6 -> (p1 as MappingTable).let { module ->
            val kind = Kind.Factory
            val secondaryTypes = emptyList<KClass<*>>()
            val qualifier = ScopeRegistry.rootQualifier
            module.register(
                FactoryDefinition(
                    MappingInfo(qualifier, SearchRepository::class, SearchModuleDefinitions(1), kind, secondaryTypes)
                )
            )
            module.register(
                FactoryDefinition(
                    MappingInfo(qualifier, SearchUseCase::class, SearchModuleDefinitions(2), kind, secondaryTypes)
                )
            )
            module.register(
                FactoryDefinition(
                    MappingInfo(qualifier, SearchViewModel::class, SearchModuleDefinitions(3), kind, secondaryTypes)
                )
            )
            // Returns Unit because module-building lambdas are used only for their side effects.
            Unit
        }
        // Only checks that the argument is a Boolean; a null or other value fails the cast, and
        // nothing else is done with it.
        7 -> {
            p1 as Boolean
            Unit
        }
        // Yields the episode id, usable as a stable key for list items.
        8 -> (p1 as EpisodeItemData).id
        // Adds exactly 15 placeholder grid cells, all with the same LoadingPlaceholders content,
        // to fill the grid while results load.
        9 -> (p1 as LazyGridScope).let { grid ->
            repeat(15) {
                grid.item(content = LoadingPlaceholders.gridItem)
            }
            Unit
        }
        // Offscreen compositing renders the layer into its own buffer before drawing it.
        10 -> (p1 as GraphicsLayerScope).let { graphicsLayer ->
            graphicsLayer.compositingStrategy = CompositingStrategy.Offscreen
            Unit
        }
        // Cases 11 and 12 resolve the same Tags.Country value through the Movie and Series helpers
        // respectively.
        11 -> Movie.countryValue(p1 as Tags.Country)
        12 -> Series.getCountryValue(p1 as Tags.Country)
        // saveState keeps the state of popped destinations so it can be restored later.
        13 -> (p1 as PopUpToBuilder).let { popUpToBuilder ->
            popUpToBuilder.saveState = true
            Unit
        }
        // Cases 14 to 17 pair a 600 ms fade-in with a 600 ms fade-out, ignoring the scope argument
        // beyond its cast.
        14 -> (p1 as AnimatedContentTransitionScope<*>).let {
            fadeIn(animationSpec = tween(durationMillis = 600))
        }
        15 -> (p1 as AnimatedContentTransitionScope<*>).let {
            fadeOut(animationSpec = tween(durationMillis = 600))
        }
        16 -> (p1 as AnimatedContentTransitionScope<*>).let {
            fadeIn(animationSpec = tween(durationMillis = 600))
        }
        17 -> (p1 as AnimatedContentTransitionScope<*>).let {
            fadeOut(animationSpec = tween(durationMillis = 600))
        }
        // Yields the review id as the item key.
        18 -> (p1 as ReviewItemState).id
        19 -> (p1 as Genre).name
        // Cases 20, 23 and 24 give the same {type}/{id} path under an app scheme, https and http,
        // so links in any of the three forms fill the same two arguments.
        20 -> (p1 as NavDeepLinkDslBuilder).let { navDeepLinkDslBuilder ->
            navDeepLinkDslBuilder.uriPattern = "vidapp://vidapp.example/{type}/{id}"
            Unit
        }
        21 -> (p1 as Genre).name
        22 -> (p1 as Genre).name
        23 -> (p1 as NavDeepLinkDslBuilder).let { navDeepLinkDslBuilder ->
            navDeepLinkDslBuilder.uriPattern = "https://vidapp.example/{type}/{id}"
            Unit
        }
        24 -> (p1 as NavDeepLinkDslBuilder).let { navDeepLinkDslBuilder ->
            navDeepLinkDslBuilder.uriPattern = "http://vidapp.example/{type}/{id}"
            Unit
        }
        // Popping up to the splash route with inclusive set removes the splash itself, so back
        // navigation cannot return to it.
        25 -> (p1 as NavOptionsBuilder).let { navOptionsBuilder ->
            navOptionsBuilder.popUpTo(route = SplashRoute.INSTANCE) {
                inclusive = true
            }
            Unit
        }
        // inclusive makes the popUpTo target destination be removed too, not only the entries
        // above it.
        26 -> (p1 as PopUpToBuilder).let { popUpToBuilder ->
            popUpToBuilder.inclusive = true
            Unit
        }
        // Registers the search-filter repository and view model as factories, with creators taken
        // from ModuleDefinitions 10 and 11.
        27 -> (p1 as MappingTable).let { module ->
            val kind = Kind.Factory
            val secondaryTypes = emptyList<KClass<*>>()
            val qualifier = ScopeRegistry.rootQualifier
            module.register(
                FactoryDefinition(
                    MappingInfo(qualifier, SearchFilterRepositoryImpl::class, ModuleDefinitions(10), kind, secondaryTypes)
                )
            )
            module.register(
                FactoryDefinition(
                    MappingInfo(qualifier, SearchFilterViewModel::class, ModuleDefinitions(11), kind, secondaryTypes)
                )
            )
            Unit
        }
        // Registers the database and the three DAO types as singletons with creators from
        // ModuleDefinitions 12 to 15, then three more types as factories with creators 16 to 18.
        28 -> (p1 as MappingTable).let { module ->
            val kind = Kind.Singleton
            val secondaryTypes = emptyList<KClass<*>>()
            val qualifier = ScopeRegistry.rootQualifier
            module.register(
                SingleDefinition(
                    MappingInfo(qualifier, AppDatabase::class, ModuleDefinitions(12), kind, secondaryTypes)
                )
            )
            module.register(
                SingleDefinition(
                    MappingInfo(qualifier, WatchTimeDao::class, ModuleDefinitions(13), kind, secondaryTypes)
                )
            )
            module.register(
                SingleDefinition(
                    MappingInfo(qualifier, UserQueriesDao::class, ModuleDefinitions(14), kind, secondaryTypes)
                )
            )
            module.register(
                SingleDefinition(
                    MappingInfo(qualifier, MetadataDao::class, ModuleDefinitions(15), kind, secondaryTypes)
                )
            )
            val factoryKind = Kind.Factory
            module.register(
                FactoryDefinition(
                    MappingInfo(qualifier, PlayerConfigStore::class, ModuleDefinitions(16), factoryKind, secondaryTypes)
                )
            )
            module.register(
                FactoryDefinition(
                    MappingInfo(qualifier, EventSourceHolder::class, ModuleDefinitions(17), factoryKind, secondaryTypes)
                )
            )
            module.register(
                FactoryDefinition(
                    MappingInfo(qualifier, SearchHistoryWriter::class, ModuleDefinitions(18), factoryKind, secondaryTypes)
                )
            )
            Unit
        }
        else -> {
            // The fallback expects a KClass; a direct serializer lookup wins, else a polymorphic
            // class gets a PolymorphicSerializerContext, else the result is null.
            val type = p1 as KClass<*>
            val serializer = SerializerLookup.findSerializer(type)
            serializer ?: if (DescriptorFormatter.isPolymorphic(type)) {
                PolymorphicSerializerContext(type)
            } else {
                null
            }
        }
    }
}
