/*
 * Builds the objects behind a set of Koin definitions plus three pieces of composable content,
 * with the constructor-time index choosing which one a call produces. For most indices p1 is the
 * Koin Scope and p2 the ParametersHolder: the branch pulls its dependencies from the scope with
 * get and reads call-time values from the holder by position. Indices 3, 27 and 28 instead treat
 * p1 as a Composer and p2 as change flags, and run one of the composable lambdas declared after
 * the class. Several branches build types that other branches ask for, so one resolution can set
 * off others through nested get calls whatever their index order. Every index outside 0..28 builds
 * the TvHomeRepositoryImpl of the final branch.
 */
package app.player.state

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.tv.material3.Text
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import tracking.AdEventTracker
import app.callbacks.SuspendHandler
import app.login.LoginAnalytics
import app.playback.EventSourceHolder
import app.tracking.PlayerAnalytics
import app.ui.theme2.PelnomexTheme
import app.prefs.AppPreferences
import analytics.tracker.AppMetricaLogger
import category.CategoryRepository
import com.pelnomex.app.core.utils.AppUtils
import detailanalytics.DetailAnalyticsTracker
import deviceinfo.DeviceInfoProvider
import eventtracking.AnalyticsTracker
import login.LoginRepository
import homedomain.ContentMapper
import homedomain.SeriesMapper
import homedomain.ResourcesProvider
import homedomain.TabMapper
import homedomain.MovieMapper
import homedomain.DispatcherProvider
import rate.NavController2
import app.player.PlayerConfigStore
import com.pelnomex.app.pelnomex_db.watch_time.WatchTimeDao
import reportfilter.ReportFilterStore
import routing.Router
import search.SearchRepository
import searchfilter.SearchFilterStore
import startup.SplashViewModel
import home.HomeDataFetcher
import artist.Loader
import com.pelnomex.app.analytics.metrica.artist.ArtistReporterRepositoryImpl
import com.pelnomex.app.analytics.newMetrica.homeMobile.HomeMobileReporterRepositoryImpl
import com.pelnomex.app.analytics.newMetrica.preRoll.PreRollReporterRepositoryImpl
import com.pelnomex.app.analytics.metrix.discovery.ReportOpenFrom
import com.pelnomex.app.api_pelnomex.apis.SearchWebservice2
import com.pelnomex.app.api_pelnomex.artist.ArtistApi
import com.pelnomex.app.api_pelnomex.categoty.CategoryApi
import com.pelnomex.app.api_pelnomex.home.HomeApi
import com.pelnomex.app.api_pelnomex.login.LoginApi
import com.pelnomex.app.api_pelnomex.movie_detail.ApiMovieDetail
import com.pelnomex.app.api_pelnomex.movie_detail.VideoLinkWebservice2
import com.pelnomex.app.api_pelnomex.profile.NewProfileApi
import com.pelnomex.app.api_pelnomex.search_filter.SearchFilterApi
import com.pelnomex.app.api_pelnomex.tvLogin.TvLoginApi
import com.pelnomex.app.core.network.NetworkMonitor
import com.pelnomex.app.core.utils.AppVersionStore
import com.pelnomex.app.core.utils.PelnomexPreferencesImpl
import com.pelnomex.app.data.feature.login.LoginRepositoryImpl
import com.pelnomex.app.domains.artist.usecase.GetArtistUseCase
import com.pelnomex.app.domains.category_detail.GetCategoryDetailUseCase
import com.pelnomex.app.domains.search.GetFilterItemsUseCase
import com.pelnomex.app.domains.search.SearchUseCase
import com.pelnomex.app.player_core.ads.PreRollAdController
import com.pelnomex.app.player_v2.PlayerScreenViewModel
import com.pelnomex.app.tv_search.data.TvSearchRepositoryImpl
import com.pelnomex.app.tv_search.ui.TvSearchViewModel
import com.pelnomex.app.tvlogin.TvLoginViewModel
import com.pelnomex.app.tvlogin.screens.enterNumber.EnterNumberViewModel
import com.pelnomex.app.tvlogin.screens.mainScreen.MainLoginScreen
import com.pelnomex.app.tvlogin.screens.mainScreen.MainLoginViewModel
import com.pelnomex.app.tvlogin.screens.verify.VerifyViewModel
import com.pelnomex.app.ui_history.screens.history.vm.HistoryViewModel
import com.pelnomex.app.ui_home.data.HomeRepositoryImpl
import com.pelnomex.app.ui_home.HomeViewModel
import com.pelnomex.app_tv.tv_artist.data.ArtistRepositoryImpl
import com.pelnomex.app_tv.tv_artist.ui.ArtistViewModel
import com.pelnomex.app_tv.tv_category.data.TvCategoryRepositoryImpl
import com.pelnomex.app_tv.tv_category.ui.CategoryViewModel
import com.pelnomex.app_tv.tv_category_detail.ui.TvCategoryDetailViewModel
import com.pelnomex.app_tv.tv_home.data.HomeRepositoryImpl as TvHomeRepositoryImpl

// Koin definitions and composable content, selected by index.
class DefinitionLambda(val index: Int) : (Any?, Any?) -> Any? {
    /**
     * Dispatches on index on every call, so one instance always yields the same kind of object;
     * the result is Any? and the caller casts it back to the type it expects.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any? {
        // The branches fall into two groups: Koin factories, which need a Scope and
        // ParametersHolder, and composable runners, which need a Composer and an Int. Passing the
        // wrong pair throws ClassCastException at the first cast, before anything is built.
        return when (index) {
            // Builds PreRollAdController from two unqualified scope lookups and reads no
            // parameters.
            0 -> {
                (p1 as Scope).run {
                    // Casting p2 even in branches that never read it makes a wrong argument fail
                    // here rather than later; in branches that do read it, the cast lets the
                    // holder be used as a ParametersHolder afterwards.
                    p2 as ParametersHolder
                    PreRollAdController(
                        preRollReporterRepository = get<PreRollReporterRepositoryImpl>(
                            null,
                            null
                        ),
                        adEventTracker = get<AdEventTracker>(null, null),
                    )
                }
            }

            // Builds PlayerScreenViewModel from two call-time values and four scope lookups, one
            // of them NetworkMonitor, the type index 17 builds.
            1 -> {
                (p1 as Scope).run {
                    p2 as ParametersHolder
                    // Parameters are read by position: source id, then the title, as PlayerScreen
                    // passes them. Fewer values, or a non-String at either slot, makes resolution
                    // fail.
                    val sourceId = p2.elementAt<String>(0, String::class)
                    val sourceType = p2.elementAt<String>(1, String::class)
                    // The value read from slot 1 is handed on as the title argument.
                    PlayerScreenViewModel(
                        sourceId = sourceId,
                        title = sourceType,
                        dataSource = get<PlayerConfigStore>(null, null),
                        playbackRepository = get<EventSourceHolder>(null, null),
                        networkClient = get<NetworkMonitor>(null, null),
                        trackingService = get<PlayerAnalytics>(null, null),
                    )
                }
            }

            // Builds HistoryViewModel from EventSourceHolder and the AnalyticsTracker of the
            // analytics2 package, which is a different type from the eventtracking
            // AnalyticsTracker imported above.
            2 -> {
                (p1 as Scope).run {
                    p2 as ParametersHolder
                    HistoryViewModel(
                        eventSourceHolder = get<EventSourceHolder>(null, null),
                        repository = get<analytics2.AnalyticsTracker>(null, null),
                    )
                }
            }

            // Runs the close icon; here p1 must be a Composer and p2 the change flags Int.
            3 -> {
                runComposable(closeIconContent, p1, p2)
            }

            // Builds ArtistRepositoryImpl over ArtistApi alone.
            4 -> {
                (p1 as Scope).run {
                    p2 as ParametersHolder
                    ArtistRepositoryImpl(api = get<ArtistApi>(null, null))
                }
            }

            // Builds GetArtistUseCase from Loader; index 6 asks the scope for this use case.
            5 -> {
                (p1 as Scope).run {
                    p2 as ParametersHolder
                    GetArtistUseCase(loader = get<Loader>(null, null))
                }
            }

            // Builds ArtistViewModel from one call-time value, with its arguments passed by
            // position and not by name.
            6 -> {
                (p1 as Scope).run {
                    p2 as ParametersHolder
                    // A single artist id at slot 0 is the only parameter read; extra values in the
                    // holder are ignored.
                    val artistId = p2.elementAt<String>(0, String::class)
                    ArtistViewModel(
                        get<GetArtistUseCase>(null, null),
                        artistId,
                        get<ArtistReporterRepositoryImpl>(null, null),
                    )
                }
            }

            // Builds TvSearchRepositoryImpl from the search web service and the filter API.
            7 -> {
                (p1 as Scope).run {
                    p2 as ParametersHolder
                    TvSearchRepositoryImpl(
                        searchWebservice = get<SearchWebservice2>(null, null),
                        searchFilterApi = get<SearchFilterApi>(null, null),
                    )
                }
            }

            // Builds SearchUseCase from whatever definition the scope holds for SearchRepository.
            8 -> {
                (p1 as Scope).run {
                    p2 as ParametersHolder
                    SearchUseCase(get<SearchRepository>(null, null))
                }
            }

            // Builds GetFilterItemsUseCase from the same SearchRepository lookup as index 8.
            9 -> {
                (p1 as Scope).run {
                    p2 as ParametersHolder
                    GetFilterItemsUseCase(get<SearchRepository>(null, null))
                }
            }

            // Builds TvSearchViewModel. Its first two dependencies are the types built by indices
            // 8 and 9, so resolving it also resolves those and, through them, SearchRepository.
            10 -> {
                (p1 as Scope).run {
                    p2 as ParametersHolder
                    TvSearchViewModel(
                        searchUseCase = get<SearchUseCase>(null, null),
                        getFilterItemsUseCase = get<GetFilterItemsUseCase>(
                            null,
                            null
                        ),
                        tabsStore = get<SearchFilterStore>(null, null),
                        filterStore = get<ReportFilterStore>(null, null),
                        analyticsTracker = get<DetailAnalyticsTracker>(null, null),
                    )
                }
            }

            // Builds the ui_home HomeRepositoryImpl. The name is shared with the tv_home class
            // used in the else branch, which is imported under an alias so the two do not clash.
            11 -> {
                (p1 as Scope).run {
                    p2 as ParametersHolder
                    HomeRepositoryImpl(
                        homeApi = get<HomeApi>(null, null),
                        remote = get<ApiMovieDetail>(null, null),
                    )
                }
            }

            // Builds HomeViewModel from ten lookups, including PelnomexPreferencesImpl from index
            // 16. Any one that has no definition makes Koin throw, and the whole view model then
            // fails to be created.
            12 -> {
                (p1 as Scope).run {
                    p2 as ParametersHolder
                    HomeViewModel(
                        repository = get<HomeDataFetcher>(null, null),
                        coreUtils = get<PelnomexPreferencesImpl>(null, null),
                        homeAnalytics = get<HomeMobileReporterRepositoryImpl>(
                            null,
                            null,
                        ),
                        router = get<Router>(null, null),
                        movieMapper = get<MovieMapper>(null, null),
                        contentMapper = get<ContentMapper>(null, null),
                        seriesMapper = get<SeriesMapper>(null, null),
                        tabMapper = get<TabMapper>(null, null),
                        resources = get<ResourcesProvider>(null, null),
                        dispatcher = get<DispatcherProvider>(null, null),
                    )
                }
            }

            // Builds TvCategoryRepositoryImpl over CategoryApi.
            13 -> {
                (p1 as Scope).run {
                    p2 as ParametersHolder
                    TvCategoryRepositoryImpl(get<CategoryApi>(null, null))
                }
            }

            // Builds CategoryRepository; index 15 asks the scope for this type.
            14 -> {
                (p1 as Scope).run {
                    p2 as ParametersHolder
                    CategoryRepository(suspendHandler = get<SuspendHandler>(null, null))
                }
            }

            // Builds CategoryViewModel. Resolving it pulls in the CategoryRepository of index 14,
            // and through that a SuspendHandler.
            15 -> {
                (p1 as Scope).run {
                    p2 as ParametersHolder
                    CategoryViewModel(
                        repository = get<CategoryRepository>(null, null),
                        appMetricaLogger = get<AppMetricaLogger>(null, null),
                        analyticsTracker = get<DetailAnalyticsTracker>(null, null),
                    )
                }
            }

            // Builds PelnomexPreferencesImpl from the Context in the scope. Indices 12, 19 and 26
            // each look this type up.
            16 -> {
                (p1 as Scope).run {
                    p2 as ParametersHolder
                    PelnomexPreferencesImpl(appContext = get<Context>(null, null))
                }
            }

            // Builds NetworkMonitor from the scoped Context; index 1 uses it.
            17 -> {
                (p1 as Scope).run {
                    p2 as ParametersHolder
                    NetworkMonitor(context = get<Context>(null, null))
                }
            }

            // Builds NavController2 from app preferences and the watch time DAO.
            18 -> {
                (p1 as Scope).run {
                    p2 as ParametersHolder
                    NavController2(preferences = get<AppPreferences>(null, null), watchTimeDao = get<WatchTimeDao>(null, null))
                }
            }

            19 -> {
                (p1 as Scope).run {
                    p2 as ParametersHolder
                    // Depends on PelnomexPreferencesImpl, so creating this also resolves the
                    // preferences definition.
                    AppVersionStore(prefs = get<PelnomexPreferencesImpl>(null, null))
                }
            }

            // SplashViewModel takes no dependencies, so this branch only checks the argument
            // types.
            20 -> {
                (p1 as Scope).run {
                    p2 as ParametersHolder
                    SplashViewModel()
                }
            }

            // Builds TvCategoryDetailViewModel from three call-time values in fixed order: two
            // Strings at slots 0 and 1 and a ReportOpenFrom at slot 2. A holder with only two
            // values fails while reading slot 2.
            21 -> {
                (p1 as Scope).run {
                    p2 as ParametersHolder
                    TvCategoryDetailViewModel(
                        id = p2.elementAt<String>(0, String::class),
                        title = p2.elementAt<String>(1, String::class),
                        from = p2.elementAt<ReportOpenFrom>(2, ReportOpenFrom::class),
                        repository = get<GetCategoryDetailUseCase>(
                            null,
                            null
                        ),
                    )
                }
            }

            // Builds LoginRepositoryImpl from the login, profile and TV login APIs; indices 24 to
            // 26 instead look up the LoginRepository type.
            22 -> {
                (p1 as Scope).run {
                    p2 as ParametersHolder
                    LoginRepositoryImpl(
                        loginApi = get<LoginApi>(null, null),
                        profileApi = get<NewProfileApi>(null, null),
                        tvLoginApi = get<TvLoginApi>(null, null),
                    )
                }
            }

            // Builds TvLoginViewModel from LoginAnalytics alone, passed by position.
            23 -> {
                (p1 as Scope).run {
                    p2 as ParametersHolder
                    TvLoginViewModel(get<LoginAnalytics>(null, null))
                }
            }

            // Builds MainLoginViewModel with five positional lookups; their order must match the
            // constructor's parameter order.
            24 -> {
                (p1 as Scope).run {
                    p2 as ParametersHolder
                    MainLoginViewModel(
                        get<LoginRepository>(null, null),
                        get<AppPreferences>(null, null),
                        get<AppUtils>(null, null),
                        get<LoginAnalytics>(null, null),
                        get<AnalyticsTracker>(null, null),
                    )
                }
            }

            // Builds EnterNumberViewModel; the eventtracking AnalyticsTracker is passed as its
            // navigator argument.
            25 -> {
                (p1 as Scope).run {
                    p2 as ParametersHolder
                    EnterNumberViewModel(
                        loginRepository = get<LoginRepository>(null, null),
                        navigator = get<AnalyticsTracker>(null, null),
                    )
                }
            }

            // Builds VerifyViewModel from two call-time Strings and five scope lookups.
            26 -> {
                (p1 as Scope).run {
                    p2 as ParametersHolder
                    val titleText = p2.elementAt<String>(0, String::class)
                    val phoneNumber = p2.elementAt<String>(1, String::class)
                    // The slot 0 value goes to number and the slot 1 value to token, so callers
                    // must supply them in that order.
                    VerifyViewModel(
                        repository = get<LoginRepository>(null, null),
                        clock = get<AppPreferences>(null, null),
                        helper = get<PelnomexPreferencesImpl>(null, null),
                        networkApi = get<LoginAnalytics>(null, null),
                        authRepository = get<AnalyticsTracker>(null, null),
                        number = titleText,
                        token = phoneNumber,
                    )
                }
            }

            // Runs the grey text content with the given Composer and flags.
            27 -> {
                runComposable(emptyNumberTextContent, p1, p2)
            }

            // Runs the full-screen main login content with the given Composer and flags.
            28 -> {
                runComposable(mainLoginScreenContent, p1, p2)
            }

            else -> {
                (p1 as Scope).run {
                    // Reached for every index not matched above, including negative values and any
                    // value above 28, so an out-of-range index still returns an object and does
                    // not throw here.
                    p2 as ParametersHolder
                    TvHomeRepositoryImpl(
                        get<HomeApi>(null, null),
                        get<VideoLinkWebservice2>(null, null)
                    )
                }
            }
        }

    }

}

/**
 * A white rounded close icon, rendered by index 3.
 */
private val closeIconContent: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Rounded.Close,
        contentDescription = "",
        tint = Color.White
    )
}

/**
 * Single-line text content in a fixed grey tint, rendered by index 27.
 */
private val emptyNumberTextContent: @Composable () -> Unit = {
    Text(
        text = "",
        color = Color(0xFF4E4E4E)
    )
}

/**
 * Fills the screen over the theme's primary color and passes null as the second positional
 * argument. Both navigation callbacks are empty, so choosing QR login or inner login from this
 * content does nothing.
 */
private val mainLoginScreenContent: @Composable () -> Unit = {
    MainLoginScreen(
        modifier = Modifier
            .fillMaxSize()
            .background(PelnomexTheme.colorPrimary),
        null,
        loginWithQr = {},
        navigateToInnerLogin = {}
    )
}

// A composable lambda compiles to a (Composer, Int) function, so it runs with the given composer and change flags.
@Suppress("UNCHECKED_CAST")
private fun runComposable(content: @Composable () -> Unit, composer: Any?, changed: Any?): Unit =
    (content as (Composer, Int) -> Unit)(composer as Composer, changed as Int)
