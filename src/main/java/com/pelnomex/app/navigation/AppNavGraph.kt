/*
 * Registers every screen of the app on a navigation graph builder. The class implements
 * (NavGraphBuilder) -> Unit, so an instance can be passed wherever a graph-building function is
 * expected, and calling it runs invoke. Each destination builds its navigation callbacks around
 * the single navController held by this class. Most destinations also get a lambda that forwards a
 * visibility flag to navController.changeBottomNavVisibility. The movie detail destination does
 * the most work: it accepts deep links, reports notification opens and wires up the player
 * launchers and rating prompts.
 */
package com.pelnomex.app.navigation

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.navDeepLink
import androidx.navigation.toRoute
import app.navigation2.CategoryNavigator
import app.navigation2.MoviePdpPlayerLauncher
import app.navigation2.NavigationCallback
import callbacks.RatePromptAction
import app.navigation2.SeriesPdpPlayerLauncher
import handlers.ComposeCallback
import links.DeepLinks
import routes.ArtistRoute
import app.navigation.CategoriesRoute
import app.navigation.CategoryDetailScreen
import com.pelnomex.app.domains.category_detail.model.CategoryDetailContentType
import app.navigation.CommentsScreen
import app.navigation.DebugPanelRoute
import app.navigation.FilterRoute
import app.navigation.HistoryRoute
import app.navigation.HomeRoute
import routes.MovieDetailRoute
import app.navigation.PlaylistRoute
import routes.ProfileDetailRoute
import app.navigation.ProfileRoute
import app.navigation.ReelsRoute
import app.navigation.ScannerRoute
import app.navigation.SearchRoute
import app.navigation.SplashRoute
import app.navigation.SupportRoute
import com.pelnomex.app.SharedViewModel
import com.pelnomex.app.analytics.newMetrica.movieNotification.MovieNotificationReporterRepositoryImpl
import app.navigation.MovieDetailScreen
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import rate.NavController2

// Builds the app's navigation graph: one composable destination per route.
class AppNavGraph(
    val navController: NavHostController,
    private val sharedViewModel: SharedViewModel,
    private val rateManager: NavController2,

    ) : (NavGraphBuilder) -> Unit{

    /**
     * The with(builder) block makes each composable call register its destination on the builder
     * passed in, keyed by the route type.
     */
    override fun invoke(builder: NavGraphBuilder) {
        with(builder) {
            // Each composition creates fresh NavigationCallback and CategoryNavigator wrappers,
            // but they all wrap the same navController.
            composable<SplashRoute> {
                SplashScreen(
                    navigateTo = NavigationCallback(navController),
                    changeBottomNavVisibility = {navController.changeBottomNavVisibility(it)}
                )
            }

            // onBack takes a NavigationCallback, the same type other screens use for forward
            // navigation.
            composable<DebugPanelRoute> {
                DebugPanelScreen(
                    onBack = NavigationCallback(navController),
                    navigateTo = CategoryNavigator(navController)
                )
            }

            composable<ReelsRoute> {
                Reels(
                    navigateTo = NavigationCallback(navController),
                    changeBottomNavVisibility = {navController.changeBottomNavVisibility(it)}
                )
            }

            // Home is given both navigator types: NavigationCallback for general moves and
            // CategoryNavigator for movie options.
            composable<HomeRoute> {
                MainScreen(
                    changeBottomNavVidibility = {navController.changeBottomNavVisibility(it)},
                    navigateTo = NavigationCallback(navController),
                    navigateToMovieOptions = CategoryNavigator(navController),
                )

            }

            // Search and Filter both render SearchScreens with the same sharedViewModel instance.
            // Because of that, state one writes is visible to the other. The two differ only in
            // isFilterScreen.
            composable<SearchRoute>{
                SearchScreens(
                    changeBottomNavVisibility = {navController.changeBottomNavVisibility(it)},
                    navigateToCategory = CategoryNavigator(navController),
                    isFilterScreen = false,
                    viewModel = sharedViewModel,
                    navigateToArtistScreen = NavigationCallback(navController)

                )
            }

            // isFilterScreen = true is the only thing that separates this destination from the
            // SearchRoute one above.
            composable<FilterRoute>{
                SearchScreens(
                    changeBottomNavVisibility = {navController.changeBottomNavVisibility(it)},
                    isFilterScreen = true,
                    navigateToCategory = CategoryNavigator(navController),
                    navigateToArtistScreen = NavigationCallback(navController),
                    viewModel = sharedViewModel,
                )
            }

            composable<CategoriesRoute> {
                CategoriesScreen(
                    navigateTo = CategoryNavigator(navController),
                    changeBottomNavVidibility = {navController.changeBottomNavVisibility(it)},

                )
            }

            composable<CategoryDetailScreen> {
                CategoryDetail(
                    navigateTo = CategoryNavigator(navController),
                    navigateBack = NavigationCallback(navController),
                    changeBottomNavVisibility = {navController.changeBottomNavVisibility(it)},

                )
            }

            composable<PlaylistRoute> {
                PlaylistScreen(
                    navigateTo = CategoryNavigator(navController),
                    changeBottomNavVisibility = {navController.changeBottomNavVisibility(it)},

                )
            }

            composable<ProfileRoute> {
                ProfileScreen(
                    navigateTo = NavigationCallback(navController),
                    changeBottomNavVisibility = {navController.changeBottomNavVisibility(it)}
                )
            }

            composable<ProfileDetailRoute> {
                ProfileDetail(
                    navigateTo = CategoryNavigator(navController),
                    navigateBack = NavigationCallback(navController),
                    changeBottomNavVisibility = {navController.changeBottomNavVisibility(it)},
                )
            }

            // Back navigation here calls navigateUp directly instead of going through a
            // NavigationCallback.
            composable<SupportRoute> {
                Support(
                    navigateBack = { navController.navigateUp() },
                    changeBottomNavVisibility = {navController.changeBottomNavVisibility(it)},

                )
            }

            // Three deep-link patterns come from DeepLinks. An external intent that matches any of
            // them opens this destination, with route arguments parsed from the link.
            composable<MovieDetailRoute>(
                deepLinks = listOf(
                    navDeepLink(DeepLinks(20)),
                    navDeepLink(DeepLinks(23)),
                    navDeepLink(DeepLinks(24)),
                )
            ){
                // toRoute decodes the back stack entry's arguments into the typed
                // MovieDetailRoute.
                val data = it.toRoute<MovieDetailRoute>()
                // The reporter is fetched from the global Koin container each time this content
                // composes. Koin throws if no definition for the type is registered.
                val movieNotificationReporter = GlobalContext.get().get<MovieNotificationReporterRepositoryImpl>()

                // Navigation stores the launching intent under this key only when the destination
                // was reached through a deep link. For in-app navigation the value is null.
                val deepLinkIntent = it.arguments?.getString("android-support-nav:controller:deepLinkIntent")
                val id = data.id
                val type = data.type
                // The match is case-sensitive. "movies" and "movie" give true; any other value,
                // for example "series" or "Movie", gives false.
                val isMovie = data.type == "movies" ||  data.type == "movie"
                // Opened through a deep link: report it once per movie id.
                if (deepLinkIntent != null){
                    // Keyed on id, the effect does not restart on recomposition with the same id,
                    // so the report is not repeated. The launched child coroutine is cancelled if
                    // the screen leaves composition.
                    LaunchedEffect(id) {
                        launch { movieNotificationReporter.reportMovieOpenedFromNotification(data.id) }
                    }
                }
                // The composition's context is passed as the activity to both player launchers.
                val context = LocalContext.current

                // Both launchers receive the toParcelableDownloadLinks function reference to
                // convert download lists. ComposeCallback gets the raw type string rather than
                // isMovie. The two rate prompt actions share rateManager and differ only in
                // isPrimaryAction. When a video completes, onVideoCompleted navigates to the
                // category detail for the finished category, passing "recommended" and
                // ContentType.ALL; movieDetailInfo is ignored. Fullscreen switching is disabled by
                // passing null.
                MovieDetailScreen(
                    changeBottomNavVisibility = {navController.changeBottomNavVisibility(it)},
                    id = id,
                    isMovie = isMovie,
                    openFrom = data.openFrom,
                    entrySourceSection = data.entrySourceSection,
                    entryContentPosition = data.entryContentPosition,
                    navigateTo = NavigationCallback(navController),
                    navigateToCategory = CategoryNavigator(navController),
                    launchPlayer = MoviePdpPlayerLauncher(toParcelableDownloadLinks = ::toParcelableDownloadLinks, activity = context),
                    launchPlayer2Series = SeriesPdpPlayerLauncher(toParcelableDownloadLinks = ::toParcelableDownloadLinks, activity = context),
                    changeVolumeCallback = ComposeCallback(navController, type),
                    onRateUsDialogPrimaryAction = RatePromptAction(rateRepository = rateManager),
                    onRateUsDialogSecondaryAction =     RatePromptAction(rateRepository = rateManager,
                        isPrimaryAction = false),
                    onVideoCompleted = { category, movieDetailInfo ->
                        navController.navigate(CategoryDetailScreen(category, "recommended", CategoryDetailContentType.ALL))
                    },
                    changeFullscreenMode = null,
                )
            }

            // Artist and Scanner receive the same two callbacks as Profile.
            composable<ArtistRoute>{
                ArtistScreen(
                    navigateTo = NavigationCallback(navController),
                    changeBottomNavVisibility = {navController.changeBottomNavVisibility(it)},
                )
            }

            composable<ScannerRoute> {
                Scanner(
                    navigateTo = NavigationCallback(navController),
                    changeBottomNavVisibility = {navController.changeBottomNavVisibility(it)},
                )
            }

            // The content for this destination comes from the commentsScreen value rather than an
            // inline lambda.
            composable<CommentsScreen>(content = commentsScreen)

            // History only moves on to category-style destinations, so it gets a CategoryNavigator
            // and no NavigationCallback.
            composable<HistoryRoute> {
                HistoryScreen(
                    navigateTo = CategoryNavigator(navController),
                    changeBottomNavVisibility = {navController.changeBottomNavVisibility(it)},
                )
            }

        }

    }
}
