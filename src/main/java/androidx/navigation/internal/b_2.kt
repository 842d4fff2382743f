/*
 * Packs many small callbacks into one function class, where the constructor's kind picks a branch
 * in invoke. Branches 0 to 9 and 21 cast the argument and delegate to navigation, Room, SQLite,
 * saved-state, WorkManager and text-processing helpers. Branches 10, 12, 19 and else register
 * dependency definitions into a MappingTable. The rest map data for the UI: artist pages, search
 * results, filter options, banner keys, live regions and bottom-sheet checks. Each branch expects
 * one argument type and throws ClassCastException on anything else.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS")

package androidx.navigation.internal

import app.tracking.PlayerAnalytics
import android.content.Context
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.foundation.text.contextmenu.ProcessTextApi23Impl
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.liveRegion
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavOptionsBuilder
import androidx.room.RoomRawQuery
import androidx.room.TransactorKt
import androidx.room.TriggerBasedInvalidationTracker
import androidx.room.migration.bundle.SchemaBundleKt
import androidx.savedstate.serialization.SavedStateConfig_androidKt
import androidx.sqlite.SQLiteStatement
import androidx.work.impl.utils.PreferenceUtils
import artist.ArtistData
import artist.ArtistMovieData
import artist.Loader
import app.ui.theme.MessageBannerData
import com.pelnomex.app.api_pelnomex.entity.Person
import com.pelnomex.app.api_pelnomex.entity.SearchResult
import com.pelnomex.app.api_pelnomex.search_filter.model.TvSearchFilterModel
import com.pelnomex.app.core.compose.feedback.MessageBannerMotion
import com.pelnomex.app.core.compose.feedback.MessageBannerPlacement
import com.pelnomex.app.domains.artist.usecase.GetArtistUseCase
import com.pelnomex.app.domains.search.FilterButtonsType
import com.pelnomex.app.domains.search.GetFilterItemsUseCase
import com.pelnomex.app.domains.search.SearchUseCase
import com.pelnomex.app.player_core.ads.PreRollAdController
import com.pelnomex.app.player_v2.PlayerScreenViewModel
import com.pelnomex.app.tv_search.ui.TvSearchViewModel
import com.pelnomex.app.ui_history.screens.history.vm.HistoryViewModel
import com.pelnomex.app_tv.tv_artist.ui.ArtistViewModel
import definitions.MappingInfo
import downloads.DownloadTracker
import factories.PerCallFactory
import factories.SingletonFactory
import metadata.classid.Helpers
import app.history2.PendingHistoryDeletion
import app.player.state.DefinitionLambda
import app.sourcemap.MappingTable
import app.movie.detail.MovieDetailItemData
import org.koin.core.definition.Kind
import search.FilterOption
import search.SearchRepository
import settings.PlayerSettings
import app.pelnomex.support.Collections2
import app.pelnomex.support.ConnectivityUtils
import app.pelnomex.support.FilterItemMapper2

// Several lambda bodies share this class; [kind] selects which one runs.
class b_2(val kind: Int) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        // Every kind value of 29 or more falls into the else branch.
        when (kind) {
            0 -> {
                return NavControllerImpl.m(arg as NavDestination)
            }
            1 -> {
                return NavControllerImpl.e(arg as NavBackStackEntry)
            }
            2 -> {
                return NavControllerImpl.l(arg as NavOptionsBuilder)
            }
            3 -> {
                return NavGraphImpl.a(arg as NavDestination)
            }
            4 -> {
                // Branches 4 to 6 only cast the statement and pass it through to the Room helper
                // unchanged.
                val statement = arg as SQLiteStatement
                return RoomRawQuery.a(statement)
            }
            5 -> {
                val statement = arg as SQLiteStatement
                return TransactorKt.a(statement)
            }
            6 -> {
                val statement = arg as SQLiteStatement
                return TriggerBasedInvalidationTracker.c(statement)
            }
            7 -> {
                val json = arg as String
                return SchemaBundleKt.a(json)
            }
            8 -> {
                val list = arg as List<Any?>
                return SavedStateConfig_androidKt.a(list)
            }
            9 -> {
                // Despite its name the argument is a Long, handed straight to PreferenceUtils.a.
                val jsonObject = arg as Long
                return PreferenceUtils.a(jsonObject)
            }
            // Registers player dependencies. Three singletons are built by
            // androidx.compose.ui.text.c and one by DefinitionLambda(0), all Kind.Singleton so one
            // instance is reused. The player view model is then added as a Kind.Factory definition
            // through Helpers.notifyWith.
            10 -> {
                arg as MappingTable
                arg.register(SingletonFactory(MappingInfo(Ba.b_2.e, PlayerAnalytics::class, androidx.compose.ui.text.c(27), Kind.Singleton, emptyList())))
                arg.register(SingletonFactory(MappingInfo(Ba.b_2.e, PlayerSettings::class, androidx.compose.ui.text.c(28), Kind.Singleton, emptyList())))
                arg.register(SingletonFactory(MappingInfo(Ba.b_2.e, DownloadTracker::class, androidx.compose.ui.text.c(29), Kind.Singleton, emptyList())))
                arg.register(SingletonFactory(MappingInfo(Ba.b_2.e, PreRollAdController::class, DefinitionLambda(0), Kind.Singleton, emptyList())))
                Helpers.notifyWith(MappingInfo(Ba.b_2.e, PlayerScreenViewModel::class, DefinitionLambda(1), Kind.Factory, emptyList()), arg)
                return Unit
            }
            11 -> {
                // The Int is only cast, so a non-Int argument throws, and the branch returns Unit.
                arg as Int
                return Unit
            }
            12 -> {
                arg as MappingTable
                // HistoryViewModel gets a Kind.Factory definition, so each request builds a new
                // instance.
                Helpers.notifyWith(MappingInfo(Ba.b_2.e, HistoryViewModel::class, DefinitionLambda(2), Kind.Factory, emptyList()), arg)
                return Unit
            }
            13 -> {
                // Branches 13, 14 and 20 share this rule: every sheet value except HalfExpanded
                // yields true, so Expanded gives true and HalfExpanded gives false.
                arg as ModalBottomSheetValue
                return arg != ModalBottomSheetValue.HalfExpanded
            }
            14 -> {
                arg as ModalBottomSheetValue
                return arg != ModalBottomSheetValue.HalfExpanded
            }
            15 -> {
                // The transition scope is not read, and the result is always the soft
                // bottom-banner transform.
                arg as AnimatedContentTransitionScope<*>
                return MessageBannerMotion.Soft.transform(MessageBannerPlacement.Bottom)
            }
            16 -> {
                // A null deletion yields a null id rather than throwing.
                val deletion = arg as PendingHistoryDeletion?
                return deletion?.id
            }
            17 -> {
                arg as Map.Entry<*, *>
                // Formats one map entry, so key "page" with value 2 gives "page=2", and a null
                // value prints as null.
                return "${arg.key}=${arg.value}"
            }
            18 -> {
                // Builds the artist page from a Person by copying name, image and biography, then
                // flattening every item of every carousel into one list in carousel order.
                val person = arg as Person
                val name = person.name
                val imageUrl = person.fields.image
                val bio = person.fields.biography
                val carousels = person.carousels
                return ArtistData(
                    name,
                    imageUrl,
                    bio,
                    ArrayList<ArtistMovieData>().apply {
                        // All items in one carousel share a series flag, true only when that
                        // carousel's renderType.objectType equals "SERIES" exactly. No carousels
                        // gives an empty movie list.
                        for (carouselEntry in carousels) {
                            addAll(
                                carouselEntry.items.map { entity ->
                                    ArtistMovieData(
                                        entity.id,
                                        entity.title,
                                        entity.thumbnailUrl,
                                        carouselEntry.renderType.objectType == "SERIES"
                                    )
                                }
                            )
                        }
                    }
                )
            }
            19 -> {
                arg as MappingTable
                // Loader and GetArtistUseCase use PerCallFactory with Kind.Factory, so they are
                // rebuilt per request, before the view model definition is added.
                arg.register(PerCallFactory(MappingInfo(Ba.b_2.e, Loader::class, DefinitionLambda(4), Kind.Factory, emptyList())))
                arg.register(PerCallFactory(MappingInfo(Ba.b_2.e, GetArtistUseCase::class, DefinitionLambda(5), Kind.Factory, emptyList())))
                Helpers.notifyWith(MappingInfo(Ba.b_2.e, ArtistViewModel::class, DefinitionLambda(6), Kind.Factory, emptyList()), arg)
                return Unit
            }
            20 -> {
                arg as ModalBottomSheetValue
                return arg != ModalBottomSheetValue.HalfExpanded
            }
            21 -> {
                val context = arg as Context
                return ProcessTextApi23Impl.a(context)
            }
            22 -> {
                val receiver = arg as SemanticsPropertyReceiver
                // A polite live region lets accessibility services announce changes to this node
                // after current speech ends instead of interrupting it. Branch 24 does the same.
                receiver.liveRegion = LiveRegionMode.Polite
                return Unit
            }
            23 -> {
                // As in branch 16, a null banner yields a null sequenceId.
                val data = arg as MessageBannerData?
                return data?.sequenceId
            }
            24 -> {
                val receiver = arg as SemanticsPropertyReceiver
                receiver.liveRegion = LiveRegionMode.Polite
                return Unit
            }
            25 -> {
                val response = arg as TvSearchFilterModel
                // The TYPE filter uses a fixed pair of options with ids "1" and "2", not data from
                // the server response.
                val types = Collections2.listOf(
                    arrayOf(
                        FilterOption("1", "فیلم"),
                        FilterOption("2", "سریال")
                    )
                )
                // Five pairs, in the order CATEGORY, COUNTRY, GENRE, TYPE, SORT, go to
                // kotlin.collections.a_2.f. Each server list keeps its own order, and each item's
                // id and name become the option's id and label.
                val dropDown = kotlin.collections.a_2.f(
                    Pair(
                        FilterButtonsType.CATEGORY,
                        response.data.category.map { item ->
                            FilterOption(item.id, item.name)
                        }
                    ),
                    Pair(
                        FilterButtonsType.COUNTRY,
                        response.data.country.map { item ->
                            FilterOption(item.id, item.name)
                        }
                    ),
                    Pair(
                        FilterButtonsType.GENRE,
                        response.data.genre.map { item ->
                            FilterOption(item.id, item.name)
                        }
                    ),
                    Pair(
                        FilterButtonsType.TYPE,
                        types
                    ),
                    Pair(
                        FilterButtonsType.SORT,
                        response.data.sorting.map { item ->
                            FilterOption(item.id, item.name)
                        }
                    )
                )

                return dropDown
            }
            26 -> {
                val list = arg as List<SearchResult>
                // One entry per search result in input order, so an empty input gives an empty
                // list.
                val items = ArrayList<MovieDetailItemData>()
                for (searchResult in list) {
                    val id = searchResult.id
                    // The title passes through ConnectivityUtils.formatTitle, while id, poster URL
                    // and rate are copied as is.
                    val title = ConnectivityUtils.formatTitle(searchResult.title)
                    val posterUrl = searchResult.posterUrl
                    val rate = searchResult.rate
                    val isSeries = I9.u.j(searchResult.type, "SERIES", true)
                    items.add(MovieDetailItemData(id, title, posterUrl, isSeries, rate))
                }
                return items
            }
            27 -> {
                // Branches 27 and 28 share the same FilterItemMapper2 mapping.
                return FilterItemMapper2.toFilterItems(arg as List<Any?>)
            }
            28 -> {
                return FilterItemMapper2.toFilterItems(arg as List<Any?>)
            }
            else -> {
                // Registers search dependencies: the repository, the search use case and the
                // filter-items use case as per-request Kind.Factory definitions, then the TV
                // search view model through Helpers.notifyWith.
                arg as MappingTable
                arg.register(PerCallFactory(MappingInfo(Ba.b_2.e, SearchRepository::class, DefinitionLambda(7), Kind.Factory, emptyList())))
                arg.register(PerCallFactory(MappingInfo(Ba.b_2.e, SearchUseCase::class, DefinitionLambda(8), Kind.Factory, emptyList())))
                arg.register(PerCallFactory(MappingInfo(Ba.b_2.e, GetFilterItemsUseCase::class, DefinitionLambda(9), Kind.Factory, emptyList())))
                Helpers.notifyWith(MappingInfo(Ba.b_2.e, TvSearchViewModel::class, DefinitionLambda(10), Kind.Factory, emptyList()), arg)
                return Unit
            }
        }
    }
}
