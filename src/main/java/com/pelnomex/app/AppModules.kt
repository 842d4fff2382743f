/*
 * Declares the app's Koin definitions, grouped into extension functions that a module block calls
 * in order to register them. single and singleOf keep one instance for the whole container,
 * created when it is first requested, while factory and factoryOf build a new instance on each
 * request. viewModelOf and viewModel create view models tied to the caller's ViewModelStore.
 * Constructor arguments are resolved by type from everything loaded, whichever function registered
 * them, so a missing definition fails only when the class that needs it is first resolved. Some
 * view models also take values that the screen passes in as parameters.
 */
package com.pelnomex.app

import app.player.PlayerConfigStore
import app.playback.EventSourceHolder
import app.tracking.PlayerAnalytics
import com.pelnomex.app.analytics.newMetrica.preRoll.PreRollReporterRepositoryImpl
import com.pelnomex.app.player_core.ads.PreRollAdController
import tracking.AdEventTracker
import com.pelnomex.app.data.movie_detail.MovieDetailRepositoryImpl
import com.pelnomex.app.data.repository.movies.MovieRepository
import com.pelnomex.app.data.repository.movies.MovieRepositoryImpl
import com.pelnomex.app.player_v2.PlayerScreenViewModel
import com.pelnomex.app.ui_home.sections.bottom_sheet.MovieBottomSheetViewModel
import playback.PlaybackRepositoryImpl
import watchlist.WatchListRepositoryImpl
import app.categorydetail.holder.CategoryDetailHolder
import com.pelnomex.app.domains.category_detail.GetCategoryDetailUseCase
import com.pelnomex.app.ui_category_detail.detail.CategoryDetailViewModel
import analytics.MetricaHolder
import analytics.SearchErrorTracker
import analytics.SearchSubmitTracker
import app.analytics4.MetrixContext
import app.analytics4.PlayClickEvent
import app.analytics4.SaveClickEvent
import app.analytics4.TrackerHolder
import app.analytics4.UnsaveClickEvent
import app.debugpanel.DebugPanelViewModel
import app.playlist.ItemLoader
import app.ui.support.SupportViewModel
import com.pelnomex.app.domains.playlist.usecase.GetPlaylistUseCase
import com.pelnomex.app.domains.profile.usecase.ProfileUseCase
import com.pelnomex.app.domains.search.SearchUseCase
import com.pelnomex.app.pelnomex_db.search_query.repository.SearchHistoryRepositoryImpl
import com.pelnomex.app.selvoro.comments.CommentsVM
import com.pelnomex.app.selvoro.detail.MovieDetailViewModel
import com.pelnomex.app.ui_history.screens.history.vm.HistoryViewModel
import com.pelnomex.app.ui_playlist.data.MobilePlaylistRepositoryImpl
import com.pelnomex.app.ui_playlist.ui.PlaylistViewModel
import com.pelnomex.app.ui_profile.screens.profile.ProfileViewModel
import com.pelnomex.app.ui_search.data.SearchRepositoryImpl
import com.pelnomex.app.ui_search.search.SearchViewModel
import downloads.StoragePermissionsImpl
import flowanalytics.FlowAnalyticsTracker
import metrics.ProfileAnalytics
import metrix.MetrixEventFactory
import metrix.MetrixEventLogger
import navigation.Navigator
import logging.Logger as ProfileLogger
import tracking.Logger as CategoryLogger
import tracking.Tracker as CategoryTracker
import categorysource.CategoryDataSource
import rate.NavController2
import repository.ProfileRepository
import repository.SearchRepository
import app.analytics4.AnalyticsHolder as DetailAnalyticsHolder
import tracking.DetailAnalyticsTracker as SearchAnalyticsTracker
import analytics.AnalyticsHolder
import analytics.MetricaTracker
import analytics.tracker.AppMetricaLogger
import analytics2.AnalyticsTracker
import android.content.Context
import android.content.SharedPreferences
import androidx.room.Room
import app.analytics3.NotificationAnalytics
import app.login.LoginAnalytics
import app.network.constants.PreloadController
import app.prefs.AppPreferences
import app.profile.ProfileUpdater
import app.rating.AppLaunchTracker
import artist.Loader
import auth.AuthRepository
import auth.AuthRepositoryImpl
import categorydata.CategoryRepository
import com.pelnomex.app.analytics.metrica.artist.ArtistReporterRepositoryImpl
import com.pelnomex.app.analytics.newMetrica.discovery.DiscoveryReporterRepositoryImpl
import com.pelnomex.app.analytics.newMetrica.homeMobile.HomeMobileReporterRepositoryImpl
import com.pelnomex.app.analytics.newMetrica.movieNotification.MovieNotificationReporterRepositoryImpl
import com.pelnomex.app.api_pelnomex.config.ConfigRepository
import com.pelnomex.app.api_pelnomex.config.ConfigRepositoryImp
import com.pelnomex.app.api_pelnomex.di.apiModule
import com.pelnomex.app.core.network.NetworkMonitor
import com.pelnomex.app.core.utils.AppUtils
import com.pelnomex.app.core.utils.AppVersionStore
import com.pelnomex.app.core.utils.PelnomexPreferencesImpl
import com.pelnomex.app.data.feature.login.LoginRepositoryImpl
import com.pelnomex.app.data.profile.ProfileRepositoryImpl
import com.pelnomex.app.domains.profile.usecase.ScannerCodeUseCase
import com.pelnomex.app.pelnomex_db.AppDatabase
import com.pelnomex.app.domains.profile.usecase.GetPGListUseCase
import com.pelnomex.app.tvlogin.TvLoginViewModel
import com.pelnomex.app.tvlogin.screens.mainScreen.MainLoginViewModel
import com.pelnomex.app.tvlogin.screens.verify.VerifyViewModel
import com.pelnomex.app.ui_artist.ui.ArtistViewModel
import com.pelnomex.app.ui_category.category.CategoryViewModel
import com.pelnomex.app.ui_category.data.CategoryRepositoryImpl
import com.pelnomex.app.ui_home.HomeViewModel
import com.pelnomex.app.ui_home.data.HomeRepositoryImpl
import com.pelnomex.app.ui_login.LoginViewModel
import com.pelnomex.app.ui_login.enter_number.EnterNumberViewModel
import com.pelnomex.app.ui_login.verification_code.VerificationViewModel
import com.pelnomex.app.ui_profile.password.ChangePasswordViewModel
import com.pelnomex.app.ui_profile.screens.detail.AccountDetailViewModel
import com.pelnomex.app.ui_profile.screens.scanner.ScannerViewModel
import com.pelnomex.app.ui_reels.ReelsViewModel
import com.pelnomex.app.ui_search_filter.data.SearchFilterRepositoryImpl
import com.pelnomex.app.ui_search_filter.filter.SearchFilterViewModel
import com.pelnomex.app_tv.tv_artist.data.ArtistRepositoryImpl
import detailanalytics.DetailAnalyticsTracker
import home.HomeDataFetcher
import homedomain.ContentMapper
import homedomain.DispatcherProvider
import homedomain.MovieMapper
import homedomain.ResourcesProvider
import homedomain.SeriesMapper
import homedomain.TabMapper
import login.LoginRepository
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.core.module.dsl.viewModel
import org.koin.core.module.dsl.viewModelOf
import routing.Router
import startup.SplashViewModel
import com.pelnomex.app.tvlogin.screens.enterNumber.EnterNumberViewModel as TvEnterNumberViewModel

// The module functions that PelnomexApp's coreModule and featureModule load.

/** Network services, preferences and the app-wide stores. */
fun Module.appModule() {
    // includes adds the API module's definitions to the module that runs this function.
    includes(apiModule("2.12.0 MK"))
    // Everything that asks for SharedPreferences gets this single file, opened in private mode.
    single<SharedPreferences> { androidContext().getSharedPreferences("PelnomexPref", Context.MODE_PRIVATE) }
    singleOf(::PelnomexPreferencesImpl)
    singleOf(::AppUtils)
    singleOf(::SessionManager)
    singleOf(::AppVersionStore)
    singleOf(::AppLaunchTracker)
    singleOf(::NetworkMonitor)
    // The explicit type makes ConfigRepository resolvable. singleOf without bind, as on the lines
    // around it, registers only the concrete class, and only that class can be injected.
    single<ConfigRepository> { ConfigRepositoryImp(get()) }
    singleOf(::VideoInfoShowFeatureConfig)
}

/** The app's Room database and its DAOs. */
fun Module.initializeStorage() {
    // The migrations chain from schema version 1 to 7. Where Room finds no path from the stored
    // version, fallbackToDestructiveMigration drops and recreates the tables instead of throwing,
    // which loses their data, so a new schema version needs its migration added to this list.
    single {
        Room.databaseBuilder(androidContext(), AppDatabase::class.java, "pelnomex_db")
            .addMigrations(
                AppDatabase.MIGRATION_1_2, AppDatabase.MIGRATION_2_3, AppDatabase.MIGRATION_3_4,
                AppDatabase.MIGRATION_4_5, AppDatabase.MIGRATION_5_6, AppDatabase.MIGRATION_6_7
            ).fallbackToDestructiveMigration().build()
    }
    // Only the database is a singleton; each request asks it again for the DAO.
    factory { get<AppDatabase>().searchQueryDao() }
    factory { get<AppDatabase>().watchTimeDao() }
    factory { get<AppDatabase>().historyDao() }
}

/** The analytics reporters and trackers. */
fun Module.metricsUseCasesModule() {
    singleOf(::HomeMobileReporterRepositoryImpl)
    singleOf(::MovieNotificationReporterRepositoryImpl)
    singleOf(::DiscoveryReporterRepositoryImpl)
    singleOf(::ArtistReporterRepositoryImpl)
    // These trackers are singletons, so all of their callers share one instance and whatever state
    // it holds.
    singleOf(::AnalyticsTracker)
    singleOf(::MetricaTracker)
    singleOf(::AnalyticsHolder)
    singleOf(::AppMetricaLogger)
    singleOf(::DetailAnalyticsTracker)
    singleOf(::LoginAnalytics)
    singleOf(::PreRollReporterRepositoryImpl)
    singleOf(::AdEventTracker)
    singleOf(::PreRollAdController)
    // PlayerAnalytics creates its WatchEventTracker as a field, so being a singleton gives the app
    // a single eventTracker as well.
    singleOf(::PlayerAnalytics)
    singleOf(::SearchAnalyticsTracker)
    singleOf(::MetricaHolder)
    // Factories: each screen that injects one of these gets its own instance, and no state is
    // shared between them.
    factoryOf(::SearchSubmitTracker)
    factoryOf(::SearchErrorTracker)
    singleOf(::FlowAnalyticsTracker)
    singleOf(::MetrixContext)
    factoryOf(::TrackerHolder)
    factoryOf(::PlayClickEvent)
    factoryOf(::SaveClickEvent)
    factoryOf(::UnsaveClickEvent)
    factoryOf(::DetailAnalyticsHolder)
    factoryOf(::MetrixEventFactory)
    factoryOf(::MetrixEventLogger)
    singleOf(::ProfileAnalytics)
    factoryOf(::ProfileLogger)
    factoryOf(::CategoryLogger)
    factoryOf(::CategoryTracker)
    singleOf(::NotificationAnalytics)
    // Routing, dispatchers, resources and mappers are registered here with the trackers; where
    // they are registered does not limit who can inject them.
    factoryOf(::Router)
    factoryOf(::ResourcesProvider)
    factoryOf(::DispatcherProvider)
    factoryOf(::MovieMapper)
    factoryOf(::SeriesMapper)
    factoryOf(::TabMapper)
    factoryOf(::ContentMapper)
}

/** Repositories and use cases. */
fun Module.useCasesModule() {
    // factory<Interface> { Impl(get(), …) } registers the implementation under the interface only.
    // Each get() is resolved from the type of the constructor parameter in its position.
    factory<HomeDataFetcher> { HomeRepositoryImpl(get(), get()) }
    factory<Loader> { ArtistRepositoryImpl(get()) }
    factory<CategoryRepository> { CategoryRepositoryImpl(get()) }
    factoryOf(::CategoryDataSource)
    // bind adds ProfileRepository as a second type, so both it and ProfileRepositoryImpl resolve
    // to this factory.
    factoryOf(::ProfileRepositoryImpl) { bind<ProfileRepository>() }
    factoryOf(::ProfileUpdater)
    factoryOf(::ScannerCodeUseCase)
    factoryOf(::AuthRepositoryImpl) { bind<AuthRepository>() }
    // Registered without bind, this one and the other unbound factories below can be injected only
    // by their concrete class names.
    factoryOf(::SearchFilterRepositoryImpl)
    singleOf(::PreloadController)
    factory<MovieRepository> { MovieRepositoryImpl(get()) }
    factoryOf(::MovieDetailRepositoryImpl)
    factoryOf(::PlaybackRepositoryImpl)
    factoryOf(::WatchListRepositoryImpl)
    factoryOf(::PlayerConfigStore)
    factoryOf(::EventSourceHolder)
    // The name is written in full because another CategoryRepositoryImpl, from the category UI
    // package, is imported and is bound to CategoryRepository above.
    factory { com.pelnomex.app.data.feature.categoryDetail.CategoryRepositoryImpl(get(), get()) }
    factoryOf(::GetCategoryDetailUseCase)
    factory<SearchRepository> { SearchRepositoryImpl(get(), get()) }
    factoryOf(::SearchUseCase)
    factoryOf(::SearchHistoryRepositoryImpl)
    factoryOf(::ProfileUseCase)
    factory<ItemLoader> { MobilePlaylistRepositoryImpl(get()) }
    factoryOf(::GetPlaylistUseCase)
    // One NavController2 is shared by every injector, so rating state written in one place is seen
    // by all the others.
    singleOf(::NavController2)
    singleOf(::StoragePermissionsImpl)
    factoryOf(::Navigator)
    factoryOf(::CategoryDetailHolder)
}

/** The screens' view models. */
fun Module.viewModelsModule() {
    // viewModelOf builds each view model from its constructor, taking every argument from the
    // container; none of them takes screen parameters.
    viewModelOf(::MainViewModel)
    viewModelOf(::SharedViewModel)
    viewModelOf(::SplashViewModel)
    viewModelOf(::HomeViewModel)
    viewModelOf(::ArtistViewModel)
    viewModelOf(::CategoryViewModel)
    viewModelOf(::CategoryDetailViewModel)
    viewModelOf(::SearchViewModel)
    viewModelOf(::ProfileViewModel)
    viewModelOf(::PlaylistViewModel)
    viewModelOf(::HistoryViewModel)
    viewModelOf(::DebugPanelViewModel)
    viewModelOf(::SupportViewModel)
    // The title page passes id, isMovie, where it was opened from, the entry section and position.
    viewModel { p ->
        MovieDetailViewModel(
            get(), get(), get(), get(), p.get(), p.get(), get(), get(), get(), get(), get(), get(), p.get(),
            get(), get(), get(), get(), get(), get(), get(), p.get(), p.get(), get()
        )
    }
    // The comments screen passes the title's id, its name and the comments it already holds.
    viewModel { p -> CommentsVM(p.get(), p.get(), p.get(), get(), get()) }
    // All of its constructor dependencies must be registered, with the same types it asks for,
    // when the filter screen first opens.
    viewModelOf(::SearchFilterViewModel)
    viewModelOf(::AccountDetailViewModel)
    viewModelOf(::ChangePasswordViewModel)
    viewModelOf(::ScannerViewModel)
    // The view model receives the Application itself through androidApplication(), not an Activity
    // context.
    viewModel { ReelsViewModel(androidApplication(), get()) }
    // The home sheet passes the title's id and type; the player the source id and title.
    viewModel { p -> MovieBottomSheetViewModel(p.get(), p.get(), get(), get(), get(), get(), get()) }
    // The p.get() calls take the values the screen passes in as parameters, and the get() calls
    // take container definitions; both follow the constructor's argument order, so a change to
    // that constructor needs this call changed as well.
    viewModel { p -> PlayerScreenViewModel(p.get(), p.get(), get(), get(), get(), get()) }
}

/** Login on the phone and on the TV. */
fun Module.loginModule() {
    // A factory, so each login view model receives its own repository instance.
    factory<LoginRepository> { LoginRepositoryImpl(get(), get(), get()) }
    viewModelOf(::LoginViewModel)
    viewModelOf(::EnterNumberViewModel)
    viewModelOf(::TvEnterNumberViewModel)
    viewModelOf(::TvLoginViewModel)
    viewModelOf(::MainLoginViewModel)
    factoryOf(::GetPGListUseCase)
    // The TV code screen passes the phone number and the key of the sent code.
    viewModel { p -> VerifyViewModel(get(), get(), get(), get(), get(), p.get(), p.get()) }
    // The code screen passes the parental code, the phone number and the token in this order.
    viewModel { p -> VerificationViewModel(get(), get(), get(), get(), get(), p.get(), p.get(), p.get()) }
}

// No class of this app is built by these modules; they are loaded for the start's module list.
fun Module.palApiModule() {}
fun Module.pushManager() {}
fun Module.pushConnectionManager() {}
fun Module.pushTopicManager() {}
fun Module.pushUseCasesModule() {}
fun Module.pushRepositoryModule() {}
fun Module.pushModule() {}
fun Module.authNavigationModule() {}
fun Module.shopModule() {}
fun Module.shopNavigationModule() {}
fun Module.maskSaleModule() {}
fun Module.invoiceModule() {}
fun Module.maskSaleNavigationModule() {}
