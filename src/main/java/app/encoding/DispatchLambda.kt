/*
 * Implements many small one-argument callbacks as a single class, choosing the behaviour by the
 * integer kind fixed at construction. Each branch casts the captured value and the input to the
 * types that kind expects, then either performs a side effect and returns Unit or builds and
 * returns a value. The branches forward events to view models, reduce profile state, add Compose
 * list items, format self-referencing collections, build search-filter screen data, start
 * dependency injection and fill serialization descriptors. Kinds 19 and up hand both values to
 * library helpers. Pairing a kind with the wrong captured value fails at that branch's first cast.
 */
package app.encoding

import account.accountModule
import ads.adsModule
import ads.analyticsModule
import android.content.Context
import androidx.camera.core.CameraX
import androidx.camera.core.impl.utils.MappingRedirectableLiveData
import androidx.camera.lifecycle.LifecycleCameraProvider
import androidx.camera.lifecycle.LifecycleCameraProviderImpl
import androidx.camera.view.PreviewView
import androidx.compose.foundation.contextmenu.ContextMenuState
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridIntervalContent
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.text.font.FontVariation
import androidx.compose.ui.unit.Density
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.FragmentNavigator
import androidx.room.CoroutinesRoom
import androidx.room.RoomConnectionManager
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.db.SupportSQLiteDatabase
import auth.authModule
import bookmark.bookmarkModule
import category.categoryModule
import collections.BaseCollection
import collections.BaseMap
import com.pelnomex.app.PelnomexApp
import com.pelnomex.app.SharedViewModel
import com.pelnomex.app.api_pelnomex.di.apiModule
import com.pelnomex.app.api_pelnomex.entity.FilterItemsDto
import com.pelnomex.app.domains.search.SearchFilterModel
import com.pelnomex.app.domains.search.SearchFilterModel.Companion.Types
import com.pelnomex.app.ui_profile.screens.profile.ProfileViewModel
import com.pelnomex.app.ui_profile.screens.scanner.ScannerViewModel
import com.pelnomex.app.ui_search_filter.R
import com.pelnomex.app.ui_search_filter.filter.composable.AgeType
import com.google.common.util.concurrent.ListenableFuture
import comment.commentModule
import composables.FutureEffectResult
import app.ui.composables.OnQRDetected
import core.Descriptors
import database.databaseModule
import descriptors.ContextualKind
import descriptors.Descriptor
import descriptors.DescriptorBuilder
import detail.detailModule
import download.downloadModule
import app.profile.event.ItemEvent
import app.profile.event.ListItemGetter
import app.profile.event.OnItemClick
import app.ui.compose.SearchFilterItem
import app.ui.compose2.OnUpdateFilterModel
import home.homeModule
import ir.tapsell.mediation.E_2
import java.io.IOException
import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentHashMap
import kotlin.time.DurationUnit
import kotlin.time.TimeSource
import live.liveModule
import mapper.AgeFilter
import mapper.FilterItemMapper
import mapper.YearItems
import mapping.IndexMapper
import module.KoinModule
import movie.movieModule
import network.networkModule
import notification.notificationModule
import org.koin.core.logger.Level
import parental.parentalModule
import payment.paymentModule
import player.playerModule
import playlist.playlistModule
import profile.profileModule
import profilestate.ProfileState
import registry.InstanceRegistry
import repository.repositoryModule
import scanner.scannerModule
import search.searchModule
import searchfilter.searchFilterModule
import app.search.state2.SearchFilterData
import selection.SelectableItem
import app.koin.modules.PolymorphicSerializerContext
import serializers.AnnotatedSerializer
import serializers.StringType
import serializers.TripleCodec
import series.seriesModule
import settings.settingsModule
import startup.KoinSetup
import subscription.subscriptionModule
import support.ListItemContent

/**
 * One-argument callback whose behaviour is chosen by [kind]; [captured] is the value it closes over.
 */
class DispatchLambda(@JvmField val captured: Any?, @JvmField val kind: Int) : (Any?) -> Any? {

    /**
     * Any kind outside 0 to 28 reaches the else branch, so an unexpected kind is treated as the
     * Room connection manager case, not rejected.
     */
    override operator fun invoke(input: Any?): Any? {
        when (kind) {
            0 -> {
                // The IOException is only type-checked; the callback's one effect is setting field
                // k of the captured object to true.
                val cache = captured as coil.disk.a_2
                input as IOException
                cache.k = true
                return Unit
            }
            1 -> {
                // Wraps the clicked position in OnItemClick so the view model handles it like any
                // other event.
                val viewModel = captured as ProfileViewModel
                val index = input as Int
                viewModel.onEvent(OnItemClick(index))
                return Unit
            }
            2 -> {
                val event = captured as ItemEvent
                val state = input as ProfileState
                // Reducer step: copy keeps every other state field and replaces only
                // selectedIndex, so OnItemClick(3) yields a state whose selectedIndex is 3; a
                // captured ItemEvent that is not OnItemClick throws here.
                return state.copy(selectedIndex = (event as OnItemClick).index)
            }
            3 -> {
                val future = captured as ListenableFuture<*>
                input as DisposableEffectScope
                // The effect scope is only type-checked; the result wraps the captured future
                // together with the constant 0.
                return FutureEffectResult(future, 0)
            }
            4 -> {
                val view = captured as PreviewView
                input as Context
                // Returns the same PreviewView for whatever Context it is given, so this factory
                // hands out one prebuilt view, not a new one per call.
                return view
            }
            5 -> {
                val viewModel = captured as ScannerViewModel
                val code = input as String
                // Each decoded string becomes an OnQRDetected event for the scanner view model.
                val event = OnQRDetected(code)
                viewModel.onEvent(event)
                return Unit
            }
            6 -> {
                val items = captured as List<*>
                val scope = input as LazyListScope
                // Adds items.size entries with a null key, so entries are identified by position;
                // the content-type getter and the item content both close over the same list.
                scope.items(
                    items.size,
                    null,
                    ListItemGetter(items, 3),
                    composableLambdaInstance(802480018, true, ListItemContent(items, 0)),
                )
                return Unit
            }
            // Maps one integer through the captured IndexMapper and returns its result.
            7 -> return (captured as IndexMapper).map(input as Int)
            // Element formatter for a collection's string form: the collection itself prints as
            // "(this Collection)" so a self-containing collection does not recurse forever; a null
            // element prints "null".
            8 -> return if (input === (captured as BaseCollection<*>)) "(this Collection)" else input.toString()
            9 -> {
                val map = captured as BaseMap<*, *>
                val entry = input as Map.Entry<*, *>
                val builder = StringBuilder()
                val key = entry.key
                // Entry formatter for a map's string form: key "a" with value 1 gives "a=1", and
                // an entry whose key is the map itself gives "(this Map)=1", which guards against
                // endless recursion.
                val keyPart = builder.append(if (key === map) "(this Map)" else key.toString()).append('=')
                val value = entry.value
                return keyPart.append(if (value !== map) value.toString() else "(this Map)").toString()
            }
            10 -> {
                val scope = captured as ContentDrawScope
                input as DrawScope
                // Draws the captured scope's own content; the DrawScope argument is only
                // type-checked.
                scope.drawContent()
                return Unit
            }
            11 -> {
                val item = captured as SelectableItem
                val receiver = input as SemanticsPropertyReceiver
                // Copies the item's selected flag into the semantics, so accessibility services
                // see the same selection as the UI.
                receiver.selected = item.selected
                return Unit
            }
            12 -> {
                val model = captured as SearchFilterModel
                val dto = input as FilterItemsDto
                // Merges the options from the DTO with the model's current selections for genres,
                // categories and countries, then extracts the selected entries of each merged
                // list.
                val genres = FilterItemMapper.mergeSelection(dto.genre, model.genres.value as List<*>)
                val categories = FilterItemMapper.mergeSelection(dto.category, model.categories.value as List<*>)
                val countries = FilterItemMapper.mergeSelection(dto.country, model.countries.value as List<*>)
                val selectedGenres = FilterItemMapper.selectedItems(genres)
                val selectedCategories = FilterItemMapper.selectedItems(categories)
                val selectedCountries = FilterItemMapper.selectedItems(countries)
                val allAges = model.ages
                AgeFilter.ageTypes
                // The three age options always appear in the order ADULT, TEEN, KID, each marked
                // selected when AgeFilter reports it in the model's ages.
                val ageItems = listOf(
                    SearchFilterItem("ADULT", AgeType.ADULT.value, AgeFilter.isSelected(AgeType.ADULT, allAges)),
                    SearchFilterItem("TEEN", AgeType.TEEN.value, AgeFilter.isSelected(AgeType.TEEN, allAges)),
                    SearchFilterItem("KID", AgeType.KID.value, AgeFilter.isSelected(AgeType.KID, allAges)),
                )
                val type = model.type
                // Labels become "movies", "series" and "all"; at most one is selected, and exactly
                // one when the model's type is one of these three.
                val typeItems = listOf(
                    SearchFilterItem("MOVIES".lowercase(), Types.MOVIES.value, type == Types.MOVIES),
                    SearchFilterItem("SERIES".lowercase(), Types.SERIES.value, type == Types.SERIES),
                    SearchFilterItem("ALL".lowercase(), Types.ALL.value, type == Types.ALL),
                )
                val yearItems = YearItems.build(model.hasYearFilter())
                val hasYearFilter = model.hasYearFilter()
                // Absent years become 0 and absent flags become false, so the screen data never
                // holds null for these fields.
                val yearFrom = model.yearFrom ?: 0
                val yearTo = model.yearTo ?: 0
                // Closed range from rateFrom to rateTo; if rateFrom is larger, the range is empty.
                val rateRange = model.rateFrom..model.rateTo
                val isDoubled = model.isDoubled ?: false
                val hasSubtitle = model.hasSubtitle ?: false
                // Arguments are positional, so their order must match SearchFilterData's
                // constructor; note hasSubtitle is passed before isDoubled, the reverse of the
                // order they were read in.
                return SearchFilterData(
                    genres, selectedGenres, categories, selectedCategories, countries, selectedCountries,
                    ageItems, typeItems, yearItems, hasYearFilter, yearFrom, yearTo, rateRange, hasSubtitle,
                    isDoubled, R.string.type, R.string.genre, R.string.category, R.string.country,
                    R.string.ageRate, R.string.yearCreated, R.string.rate, R.string.subtitle, R.string.doubled,
                    R.string.submitFilter,
                )
            }
            13 -> {
                val viewModel = captured as SharedViewModel
                val model = input as SearchFilterModel
                // Wraps the chosen filter model in OnUpdateFilterModel with false as its second
                // argument and sends it to the shared view model.
                val event = OnUpdateFilterModel(model, false)
                viewModel.onEvent(event)
                return Unit
            }
            14 -> {
                val serializer = captured as PolymorphicSerializerContext
                val builder = input as DescriptorBuilder
                // Descriptor for a polymorphic value: a "type" string element, then a contextual
                // "value" element named after the base class, so base class Foo gives
                // "kotlinx.serialization.Polymorphic<Foo>".
                builder.element("type", StringType.descriptor)
                builder.element(
                    "value",
                    Descriptors.build(
                        "kotlinx.serialization.Polymorphic<${serializer.baseClass.simpleName}>",
                        ContextualKind.instance,
                        arrayOf<Descriptor>(),
                    ),
                )
                // Copies the serializer's annotations onto the descriptor being built.
                builder.annotations = serializer.annotations
                return Unit
            }
            15 -> {
                val app = captured as PelnomexApp
                val setup = input as KoinSetup
                val koin = setup.koin
                // The logger's field b is compared with INFO here and again before loading the
                // feature modules; only when it passes are the init message and the timing line
                // produced.
                val logger = koin.logger as E_2
                val level = Level.INFO
                if ((logger.b as Level) <= level) {
                    logger.d(level, "[init] declare Android Context")
                }
                // The Android context module is built and loaded, with override allowed, before
                // the feature modules, so its declaration is present when they load.
                val contextDeclaration = androidx.room.c(app, 11)
                val contextModule = KoinModule()
                contextDeclaration.invoke(contextModule)
                koin.loadModules(listOf(contextModule), true)
                // All feature modules are loaded in one call in this list order;
                // setup.allowOverride decides whether a later definition may replace an earlier
                // one.
                val modules = listOf(
                    app.appModule,
                    databaseModule,
                    apiModule("2.12.0 MK"),
                    networkModule,
                    repositoryModule,
                    homeModule,
                    authModule,
                    movieModule,
                    seriesModule,
                    searchModule,
                    categoryModule,
                    searchFilterModule,
                    playerModule,
                    downloadModule,
                    playlistModule,
                    liveModule,
                    settingsModule,
                    profileModule,
                    subscriptionModule,
                    paymentModule,
                    notificationModule,
                    commentModule,
                    bookmarkModule,
                    app.sharedModule,
                    parentalModule,
                    scannerModule,
                    adsModule,
                    analyticsModule,
                    accountModule,
                    detailModule,
                )
                val allowOverride = setup.allowOverride
                if ((logger.b as Level) <= level) {
                    // The definition count is the size of the whole factory map after loading, so
                    // it includes the context module's entries; time is measured in microseconds
                    // and divided by 1000, so 2500 µs is reported as 2.5 ms.
                    val start = TimeSource.Monotonic.markNow()
                    koin.loadModules(modules, allowOverride)
                    val elapsed = start.elapsedNow()
                    val count = ((koin.queue as InstanceRegistry).factories as ConcurrentHashMap<*, *>).size
                    E_2.b(
                        level,
                        "Started " + count + " definitions in " +
                            elapsed.toDouble(DurationUnit.MICROSECONDS) / 1000.0 + " ms",
                    )
                } else {
                    // Same load, untimed, used when the logging check fails.
                    koin.loadModules(modules, allowOverride)
                }
                return Unit
            }
            16 -> {
                val serializer = captured as AnnotatedSerializer
                val builder = input as DescriptorBuilder
                // Only copies the serializer's annotations onto the builder; no elements are
                // added.
                builder.annotations = serializer.annotations
                return Unit
            }
            17 -> {
                val descriptor = captured as Descriptor
                val index = input as Int
                // Describes one element as "name: serialName", for example element "id" with
                // descriptor serial name "kotlin.Int" gives "id: kotlin.Int".
                return descriptor.elementName(index) + ": " + descriptor.elementDescriptor(index).serialName()
            }
            18 -> {
                val serializer = captured as TripleCodec
                val builder = input as DescriptorBuilder
                // Elements are added in the fixed order first, second, third, so their indices are
                // 0, 1 and 2.
                builder.element("first", serializer.firstSerializer.descriptor)
                builder.element("second", serializer.secondSerializer.descriptor)
                builder.element("third", serializer.thirdSerializer.descriptor)
                return Unit
            }
            // Kinds 19 to 28 and the else branch only pass the captured value and the input, cast
            // to the expected types, to a library helper and return its result.
            19 -> return MappingRedirectableLiveData.c(captured as MappingRedirectableLiveData<*>, input)
            20 -> return LifecycleCameraProvider.Companion.a(captured as LifecycleCameraProviderImpl, input as Void?)
            21 -> return LifecycleCameraProviderImpl.b(captured as CameraX, input as Void?)
            22 -> return androidx.compose.foundation.contextmenu.a(captured as ContextMenuState, input as Offset)
            23 -> return LazyStaggeredGridIntervalContent.c(captured as StaggeredGridItemSpan, input as Int)
            24 -> return LazyStaggeredGridState.c(captured as LazyStaggeredGridState, input as Float)
            25 -> return SnapshotStateObserver.c(captured as SnapshotStateObserver, input)
            26 -> return androidx.compose.ui.text.font.a(captured as Density, input as FontVariation.Setting)
            27 -> return FragmentNavigator.i(captured as FragmentNavigator, input as NavBackStackEntry)
            28 -> return CoroutinesRoom.Companion.a(captured as Callable<*>, input as SQLiteConnection)
            else -> return RoomConnectionManager.a(captured as RoomConnectionManager, input as SupportSQLiteDatabase)
        }
    }
}
