/*
 * Builds Koin definitions and composable bodies from one function class whose integer case picks
 * what to construct. Koin cases cast the receiver to Scope and the argument to ParametersHolder,
 * pull dependencies with scope.get and return a repository, use case or view model. Composable
 * cases pass the same two arguments to runComposable, which calls a Compose lambda with the
 * composer and change flags. View models here request types that other cases build, so resolution
 * succeeds only when a definition for each requested type is reachable from the scope.
 */
package app.di.factories

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.room.migration.bundle.c
import artist.Loader
import login.LoginRepository
import callbacks.CallbackLambdaHolder
import com.pelnomex.app.ui_profile.password.ChangePasswordViewModel
import com.pelnomex.app.analytics.metrica.artist.ArtistReporterRepositoryImpl
import com.pelnomex.app.analytics.newMetrica.discovery.DiscoveryReporterRepositoryImpl
import com.pelnomex.app.api_pelnomex.artist.ArtistApi
import com.pelnomex.app.api_pelnomex.login.LoginApi
import com.pelnomex.app.api_pelnomex.mainVm.MainVmApi
import com.pelnomex.app.api_pelnomex.playlist.PlaylistApi
import com.pelnomex.app.api_pelnomex.profile.NewProfileApi
import com.pelnomex.app.api_pelnomex.profile.ProfileApi
import com.pelnomex.app.api_pelnomex.tvLogin.TvLoginApi
import com.pelnomex.app.core.network.NetworkMonitor
import com.pelnomex.app.core.utils.PelnomexPreferencesImpl
import com.pelnomex.app.data.feature.login.LoginRepositoryImpl
import com.pelnomex.app.data.profile.ProfileRepositoryImpl
import com.pelnomex.app.domains.artist.usecase.GetArtistUseCase
import com.pelnomex.app.domains.playlist.usecase.GetPlaylistUseCase
import com.pelnomex.app.domains.profile.usecase.GetPGListUseCase
import com.pelnomex.app.domains.profile.usecase.GetProfileUseCase
import com.pelnomex.app.domains.profile.usecase.ScannerCodeUseCase
import com.pelnomex.app.ui_artist.R
import com.pelnomex.app_tv.tv_artist.data.ArtistRepositoryImpl
import com.pelnomex.app.ui_artist.ui.ArtistViewModel
import com.pelnomex.app.ui_login.LoginViewModel
import com.pelnomex.app.ui_login.enter_number.EnterNumberScreen
import com.pelnomex.app.ui_login.enter_number.EnterNumberViewModel
import com.pelnomex.app.ui_login.verification_code.VerificationScreen
import com.pelnomex.app.ui_login.verification_code.VerificationViewModel
import com.pelnomex.app.ui_playlist.data.MobilePlaylistRepositoryImpl
import com.pelnomex.app.ui_playlist.ui.PlaylistViewModel
import com.pelnomex.app.ui_profile.screens.detail.AccountDetailViewModel
import com.pelnomex.app.ui_profile.screens.profile.ProfileViewModel
import com.pelnomex.app.ui_profile.screens.scanner.ScannerViewModel
import com.pelnomex.app_tv.tv_home.ui.HomeScreenType
import com.pelnomex.app_tv.tv_playlist.data.TvPlaylistRepositoryImpl
import com.pelnomex.app_tv.tv_playlist.viewmodel.TvPlaylistViewModel
import com.pelnomex.app_tv.tv_profile.TvProfileViewModel
import home.HomeUseCase
import r3.ComposableLambdaHolder
import logging.Logger
import auth.AuthRepositoryImpl
import com.pelnomex.app.core.utils.AppUtils
import login.ScreenNavigator
import app.analytics7.MetricaAnalytics
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.playback.EventSourceHolder
import app.playlist.ItemLoader
import app.prefs.AppPreferences
import profile.ProfileNavigator
import app.profile.ProfileUpdater
import app.profile.Router
import app.ui.support.SupportViewModel
import tracking.AnalyticsTracker
import tvhome.model.HomeScreenViewModel

/**
 * Koin definitions and composable bodies selected by [caseIndex]. Koin cases receive the
 * scope and its parameters; composable cases receive the composer and its change flags.
 */
class ModuleLambda(private val caseIndex: Int) : (Any?, Any?) -> Any? {
    /**
     * The class is a plain (Any?, Any?) -> Any? function, so one class serves both callers. A Koin
     * case gets a Scope and a ParametersHolder, and a composable case gets a Composer and an Int.
     * Passing the wrong kind of argument to a case throws ClassCastException at the first cast.
     */
    override fun invoke(receiver: Any?, argument: Any?): Any? = when (caseIndex) {
        // The casts run before anything else, so a caller that passes the wrong receiver or
        // argument type fails here, even in cases that never read params.
        0 -> { val scope = receiver as Scope; val params = argument as ParametersHolder;
            // Destructuring uses ParametersHolder's component1, which fetches the first injected
            // parameter as a HomeScreenType. The caller must supply that value first when
            // requesting this view model.
            val (type: HomeScreenType) = params
            HomeScreenViewModel(
                type = type,
                metric = scope.get<MetricaAnalytics>(),
                homeUseCase = scope.get<HomeUseCase>()
            )
        }

        // Runs through runComposable, so the receiver must be a Composer and the argument the Int
        // change flags. Otherwise the casts there throw.
        1 -> runComposable(receiver, argument) { Text(text = "", color = Color(0xFF4E4E4E)) }

        2 -> { val scope = receiver as Scope; val params = argument as ParametersHolder;
            // The three APIs are resolved by type on each invocation of this case. A missing
            // definition for any of them makes scope.get throw before the repository is built.
            LoginRepositoryImpl(
                loginApi = scope.get<LoginApi>(),
                profileApi = scope.get<NewProfileApi>(),
                tvLoginApi = scope.get<TvLoginApi>()
            )
        }

        3 -> { val scope = receiver as Scope; val params = argument as ParametersHolder;
            // The argument type of scope.get is inferred from AuthRepositoryImpl's constructor
            // parameter. The AuthRepositoryImpl is constructed here on each call and is not
            // obtained from the scope.
            LoginViewModel(AuthRepositoryImpl(scope.get()))
        }

        4 -> { val scope = receiver as Scope; val params = argument as ParametersHolder;
            // The tracker is the imported tracking.AnalyticsTracker, a different Koin key from the
            // analytics2.AnalyticsTracker requested by the playlist and TV profile cases. Each
            // needs its own definition.
            EnterNumberViewModel(
                repository = scope.get<LoginRepository>(),
                metricaDiscovery = scope.get<DiscoveryReporterRepositoryImpl>(),
                preferences = scope.get<AnalyticsTracker>()
            )
        }

        5 -> { val scope = receiver as Scope; val params = argument as ParametersHolder;
            // The parameters are read by position and type: component1 as Int, component2 and
            // component3 as String. A caller passing, for example, (6, number, code) must keep
            // that order, or the typed lookup fails.
            val (codeLength: Int, phoneNumber: String, firstCode: String) = params
            // The three destructured values go to parentalCode, number and token in that order.
            VerificationViewModel(
                repository = scope.get<LoginRepository>(),
                router = scope.get<AppPreferences>(),
                utils = scope.get<AppUtils>(),
                analytics = scope.get<DiscoveryReporterRepositoryImpl>(),
                savedStateHandle = scope.get<AnalyticsTracker>(),
                parentalCode = codeLength,
                number = phoneNumber,
                token = firstCode
            )
        }

        6 -> runComposable(receiver, argument) {
            // Each remember call stores its holder in the composer's slot table. Recompositions of
            // this call site then reuse the same objects instead of building new ones.
            EnterNumberScreen(null, remember { ComposableLambdaHolder(1) }, remember { c(20) }, remember { c(20) })
        }

        7 -> runComposable(receiver, argument) {
            // The literal arguments are fixed values given to VerificationScreen. Only the holder
            // objects are remembered across recompositions.
            VerificationScreen(
                "09000000000", "", -1, null, remember { CallbackLambdaHolder(16) },
                remember { c(25) }, remember { c(25) }
            )
        }

        8 -> { val scope = receiver as Scope; val params = argument as ParametersHolder;
            // ArtistRepositoryImpl here comes from the TV artist package, while the view model in
            // case 10 is the mobile one. Both reach the repository through whatever definition
            // answers to Loader.
            ArtistRepositoryImpl(api = scope.get<ArtistApi>())
        }

        9 -> { val scope = receiver as Scope; val params = argument as ParametersHolder;
            // The use case takes its repository as Loader, so it receives whichever definition the
            // scope binds to that type, not necessarily the instance built in case 8.
            GetArtistUseCase(repository = scope.get<Loader>())
        }

        10 -> { val scope = receiver as Scope; val params = argument as ParametersHolder;
            ArtistViewModel(
                repository = scope.get<Loader>(),
                analytics = scope.get<ArtistReporterRepositoryImpl>()
            )
        }

        11 -> { val scope = receiver as Scope; val params = argument as ParametersHolder;
            MobilePlaylistRepositoryImpl(api = scope.get<PlaylistApi>())
        }

        12 -> { val scope = receiver as Scope; val params = argument as ParametersHolder;
            // Cases 12 and 15 build the same use case from ItemLoader. Which playlist repository
            // (case 11 or case 14) answers that request depends on how the definitions are bound.
            GetPlaylistUseCase(playlistRepository = scope.get<ItemLoader>())
        }

        13 -> { val scope = receiver as Scope; val params = argument as ParametersHolder;
            // Arguments are positional here. Reordering the view model's constructor parameters
            // would silently swap dependencies of matching types, or fail to compile otherwise.
            PlaylistViewModel(
                scope.get<GetPlaylistUseCase>(),
                scope.get<PelnomexPreferencesImpl>(),
                scope.get<DiscoveryReporterRepositoryImpl>(),
                scope.get<analytics2.AnalyticsTracker>()
            )
        }

        14 -> { val scope = receiver as Scope; val params = argument as ParametersHolder;
            TvPlaylistRepositoryImpl(api = scope.get<PlaylistApi>())
        }

        15 -> { val scope = receiver as Scope; val params = argument as ParametersHolder;
            GetPlaylistUseCase(playlistRepository = scope.get<ItemLoader>())
        }

        16 -> { val scope = receiver as Scope; val params = argument as ParametersHolder;
            // Unlike case 13, no discovery reporter is requested. The same GetPlaylistUseCase and
            // preferences types are shared with the mobile playlist view model.
            TvPlaylistViewModel(
                getPlaylistUseCase = scope.get<GetPlaylistUseCase>(),
                preferences = scope.get<PelnomexPreferencesImpl>(),
                tracker = scope.get<analytics2.AnalyticsTracker>()
            )
        }

        // The painter is loaded from the artist UI module's resources through its R class, and the
        // icon is tinted white. Like case 1, it needs a Composer receiver.
        17 -> runComposable(receiver, argument) { Icon(painter = painterResource(id = R.drawable.ic_back), contentDescription = "ic_back", tint = Color.White) }

        18 -> { val scope = receiver as Scope; val params = argument as ParametersHolder;
            // The router is looked up under the fully qualified routing.Router, not the imported
            // app.profile.Router. The two are separate Koin keys.
            TvProfileViewModel(
                profileUseCase = scope.get<GetProfileUseCase>(),
                profileUpdater = scope.get<ProfileUpdater>(),
                router = scope.get<routing.Router>(),
                appPreferences = scope.get<AppPreferences>(),
                preferences = scope.get<PelnomexPreferencesImpl>(),
                analytics = scope.get<EventSourceHolder>(),
                analyticsTracker = scope.get<analytics2.AnalyticsTracker>()
            )
        }

        19 -> { val scope = receiver as Scope; val params = argument as ParametersHolder;
            ProfileRepositoryImpl(
                profileApi = scope.get<ProfileApi>(),
                newProfileApi = scope.get<NewProfileApi>(),
                mainVmApi = scope.get<MainVmApi>()
            )
        }

        20 -> { val scope = receiver as Scope; val params = argument as ParametersHolder;
            // The repository is requested by the concrete class ProfileRepositoryImpl, so the
            // definition from case 19 is found only if it is registered or bound under that class.
            ProfileViewModel(
                repository = scope.get<ProfileRepositoryImpl>(),
                profileUseCase = scope.get<com.pelnomex.app.domains.profile.usecase.ProfileUseCase>(),
                dispatcher = scope.get<AppPreferences>(),
                utils = scope.get<com.pelnomex.app.core.utils.AppUtils>(),
                analytics = scope.get<metrics.ProfileAnalytics>(),
                navigator = scope.get<navigation.Navigator>(),
                logger = scope.get<Logger>(),
                networkMonitor = scope.get<NetworkMonitor>()
            )
        }

        21 -> { val scope = receiver as Scope; val params = argument as ParametersHolder;
            AccountDetailViewModel(
                scope.get<ProfileUpdater>(),
                scope.get<PelnomexPreferencesImpl>()
            )
        }

        22 -> { val scope = receiver as Scope; val params = argument as ParametersHolder;
            // The navigator is resolved but not passed on.
            scope.get<ProfileNavigator>()
            scope.get<AppPreferences>()
            scope.get<PelnomexPreferencesImpl>()
            // As in case 3, the AuthRepositoryImpl argument comes from a type-inferred get. The
            // wrapper is created per call, while the profile repository and preferences come from
            // the scope.
            ChangePasswordViewModel(AuthRepositoryImpl(scope.get()), scope.get<ProfileRepositoryImpl>(), scope.get<AppPreferences>())
        }

        23 -> { val scope = receiver as Scope; val params = argument as ParametersHolder;
            // SupportViewModel takes no dependencies, but the casts above still require a Scope
            // and a ParametersHolder.
            SupportViewModel()
        }

        else -> { val scope = receiver as Scope; val params = argument as ParametersHolder;
            // Every caseIndex outside 0 to 23, including negative values, reaches this branch and
            // yields a ScannerViewModel.
            ScannerViewModel(useCase = scope.get<ScannerCodeUseCase>())
        }
    }
}

/** Runs [content] with the composer and change flags handed to [ModuleLambda.invoke]. */
@Suppress("UNCHECKED_CAST")
private fun runComposable(composer: Any?, changed: Any?, content: @Composable () -> Unit) {
    (content as (Composer, Int) -> Unit)(composer as Composer, changed as Int)
}
