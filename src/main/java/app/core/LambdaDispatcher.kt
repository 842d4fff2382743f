package app.core

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.ui.layout.Placeable
import androidx.media3.ui.PlayerView
import app.pelnomex.support.toFilterItems
import app.pelnomex.support.toSelectableItems
import app.callbacks.SuspendHandler
import categorydata.CategoryRepository
import categorysource.CategoryDataSource
import com.pelnomex.app.ui_category.data.CategoryRepositoryImpl as CategoryListRepositoryImpl
import analytics.tracker.AppMetricaLogger
import tracking.Logger
import tracking.Tracker
import app.categorydetail.holder.CategoryDetailHolder
import app.chips.ChipItem
import app.filter.SelectItem
import app.model.CountryFilterItem
import app.parental.ui.ParentalControlData
import app.core.Dispatcher2
import app.profile.ProfileUpdater
import app.profile.Router
import app.shimmer.ReelPostShimmerCard
import app.shimmer.ReelSkeletonCard
import app.tracks.MediaTrack
import app.tracks.VideoTrack
import com.pelnomex.app.MainViewModel
import com.pelnomex.app.api_pelnomex.config.ConfigRepository
import com.pelnomex.app.api_pelnomex.config.ConfigRepositoryImpl
import com.pelnomex.app.api_pelnomex.entity.FilterItemsDto
import com.pelnomex.app.data.feature.categoryDetail.CategoryRepositoryImpl
import com.pelnomex.app.domains.category_detail.GetCategoryDetailUseCase
import com.pelnomex.app.domains.profile.usecase.GetPGListUseCase
import com.pelnomex.app.domains.profile.usecase.GetProfileUseCase
import com.pelnomex.app.domains.profile.usecase.ScannerCodeUseCase
import com.pelnomex.app.domains.search.FilterButtonsType
import com.pelnomex.app.ui_category.category.CategoryViewModel
import com.pelnomex.app.ui_category_detail.detail.CategoryDetailViewModel
import com.pelnomex.app.ui_profile.screens.profile.composable.ParentalListStatus
import com.pelnomex.app.ui_reels.ReelsViewModel
import app.network.constants.PreloadController
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

/**
 * A single function object that runs one of several small lambdas, chosen by [caseId].
 */
internal class LambdaDispatcher(
    private val caseId: Int,
) : Function1<Any?, Any?> {
    /**
     * Each case casts p1 to the type it expects, so pairing a caseId with the wrong argument
     * throws ClassCastException. Negative ids and ids above 28 all reach the else branch.
     */
    override fun invoke(p1: Any?): Any? =
        when (caseId) {
            // Places nothing. It serves as the placement block of a layout that has no children.
            0 -> (p1 as Placeable.PlacementScope).run { Unit }
            // The cast returns the same ImageState unchanged, so this case works as a transform
            // that changes nothing.
            1 -> p1 as ImageState
            2 ->
                (p1 as Module).run {
                    // Declared as single, so every MainViewModel built from this container shares
                    // one ConfigRepository instance.
                    single<ConfigRepository> { ConfigRepositoryImpl() }
                    viewModel<MainViewModel> { MainViewModel(api = get(), appUtils = get()) }
                    Unit
                }
            3 ->
                (p1 as LazyGridScope).run {
                    // Fills the grid with exactly 12 placeholder cards, one item each.
                    repeat(12) {
                        item {
                            ReelPostShimmerCard()
                        }
                    }
                    Unit
                }
            4 -> (p1 as List<*>).toSelectableItems()
            5 -> (p1 as List<*>).toSelectableItems()
            6 ->
                (p1 as ParentalControlData).run {
                    copy(status = ParentalListStatus.Loading)
                }
            7 ->
                (p1 as Module).run {
                    factory<SuspendHandler> { SuspendHandler(get()) }
                    factory<CategoryRepository> { CategoryListRepositoryImpl(get()) }
                    factory<CategoryDataSource> { CategoryDataSource() }
                    factory<Tracker> { Tracker(get(), get()) }
                    factory<Logger> { Logger(get()) }
                    factory<AppMetricaLogger> { AppMetricaLogger(get()) }
                    viewModel<CategoryViewModel> {
                        CategoryViewModel(
                            repository = get(),
                            metricaLogger = get(),
                            detailAnalyticsTracker = get(),
                        )
                    }
                    Unit
                }
            8 -> (p1 as ChipItem).id
            9 ->
                (p1 as Module).run {
                    factory<GetPGListUseCase> { GetPGListUseCase(get()) }
                    factory<GetProfileUseCase> { GetProfileUseCase(get()) }
                    factory<Router> { Router(scannerCodeUseCase = get()) }
                    factory<ProfileUpdater> { ProfileUpdater(repository = get()) }
                    factory<ScannerCodeUseCase> { ScannerCodeUseCase(repository = get()) }
                    factory<Dispatcher2> {
                        Dispatcher2()
                    }
                    Unit
                }
            10 ->
                (p1 as Module).run {
                    factory<GetCategoryDetailUseCase> { GetCategoryDetailUseCase(get()) }
                    Unit
                }
            // Builds a per-country key, e.g. id 7 gives "category_detail_country_7". Keys stay
            // distinct only while country ids are distinct.
            11 -> "category_detail_country_" + (p1 as CountryFilterItem).id
            12 -> (p1 as Sequence<*>).iterator()
            13 -> p1
            // True only for null. Any other value, including empty strings or lists, gives false.
            14 -> (p1 == null)
            15 -> (p1 as ChipItem).title
            16 ->
                (p1 as PlayerView).run {
                    // Detaches the player from this view. Nothing here touches the player object
                    // itself.
                    player = null
                }
            17 ->
                (p1 as LazyGridScope).run {
                    // Fills the grid with exactly 15 skeleton cards.
                    repeat(15) {
                        item {
                            ReelSkeletonCard()
                        }
                    }
                    Unit
                }
            18 -> (p1 as VideoTrack).run { title to selected }
            19 -> (p1 as MediaTrack).run { title to selected }
            20 -> (p1 as MediaTrack).run { title to selected }
            21 -> (p1 as Char) == '-'
            22 -> (p1 as Char) == '-'
            // Accepts the 'T' separator in either case.
            23 -> (p1 as Char).let { it == 'T' || it == 't' }
            24 -> (p1 as Char) == ':'
            25 -> (p1 as Char) == ':'
            // Accepts ASCII digits only. Other Unicode digits return false.
            26 -> (p1 as Char) in '0'..'9'
            27 ->
                (p1 as Module).run {
                    // Bound by its concrete type, so a lookup of CategoryRepository is not
                    // satisfied here. Case 7 binds that interface.
                    factory<CategoryRepositoryImpl> { CategoryRepositoryImpl(get(), get()) }
                    // The same type is also declared in case 10, so loading both modules defines
                    // it twice.
                    factory<GetCategoryDetailUseCase> { GetCategoryDetailUseCase(get()) }
                    factory<CategoryDetailHolder> { CategoryDetailHolder() }
                    viewModel<CategoryDetailViewModel> {
                        CategoryDetailViewModel(
                            getCategoryDetailUseCase = get(),
                            dispatcherProvider = get(),
                            savedStateHandle = get(),
                            categoryDetailHolder = get(),
                        )
                    }
                    Unit
                }
            28 ->
                (p1 as Module).run {
                    viewModel<ReelsViewModel> { ReelsViewModel(application = get(), playerHolder = PreloadController(get())) }
                    Unit
                }
            else ->
                (p1 as FilterItemsDto).run {
                    val genreItems = toFilterItems(genre)
                    val categoryItems = toFilterItems(category)
                    val countryItems = toFilterItems(country)
                    // Sort options are fixed here and do not come from the DTO. Their ids are "1"
                    // and "2".
                    val sortItems =
                        listOf(
                            SelectItem(
                                id = "1",
                                title = "کم به زیاد",
                            ),
                            SelectItem(
                                id = "2",
                                title = "زیاد به کم",
                            ),
                        )
                    // mapOf keeps insertion order, so buttons iterate as TYPE, GENRE, CATEGORY,
                    // COUNTRY, SORT. TYPE uses fixed ids "0" to "2".
                    mapOf(
                        FilterButtonsType.TYPE to
                            listOf(
                                SelectItem(
                                    id = "0",
                                    title = "فیلم و سریال",
                                ),
                                SelectItem(
                                    id = "1",
                                    title = "فیلم",
                                ),
                                SelectItem(
                                    id = "2",
                                    title = "سریال",
                                ),
                            ),
                        FilterButtonsType.GENRE to genreItems,
                        FilterButtonsType.CATEGORY to categoryItems,
                        FilterButtonsType.COUNTRY to countryItems,
                        FilterButtonsType.SORT to sortItems,
                    )
                }
        }
}
