/*
 * Renders the screen for one navigation destination, chosen by the index fixed when the builder is
 * constructed. Each branch decodes any typed route arguments it needs from the back stack entry.
 * It then hands the screen callback objects built around navController or the current Context.
 * Each callback is wrapped in remember, so the same instance survives recomposition until its key
 * changes. Any index outside 0 to 11 falls through to SupportScreen.
 */
package app.navigation2

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import app.core.ClickAction
import app.navigation.Artist
import app.navigation.CategoryDetailScreen
import app.navigation.CompositionLambda
import app.navigation.ProfileDetail
import app.ui.support.SupportScreen
import com.pelnomex.app.debugPanel.DebugPanelScreen
import com.pelnomex.app.ui.splash.SplashScreen
import com.pelnomex.app.ui_artist.ui.ArtistScreen
import com.pelnomex.app.ui_category.category.CategoryScreen
import com.pelnomex.app.ui_category_detail.detail.CategoryDetailScreen as CategoryDetailScreenComposable
import com.pelnomex.app.ui_history.screens.history.HistoryScreen
import com.pelnomex.app.ui_home.HomeScreenLayout
import com.pelnomex.app.ui_playlist.ui.PlayListScreen
import com.pelnomex.app.ui_profile.screens.detail.AccountDetailScreen
import com.pelnomex.app.ui_profile.screens.profile.ProfileScreen
import com.pelnomex.app.ui_profile.screens.scanner.ScannerScreen
import com.pelnomex.app.ui_reels.ReelsScreen

/** Content of the navigation destination selected by [index]. */
class NavRouteBuilder(val navController: NavHostController, val index: Int) {

    @Composable
    operator fun invoke(animatedContentScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // The index never changes for an instance, so a given builder always draws the same
        // screen.
        when (index) {
            0 -> {
                // toRoute decodes the entry's arguments into an Artist, so this branch needs an
                // entry from an Artist destination.
                val artistId = backStackEntry.toRoute<Artist>().artistId
                // Back uses NavigationAction index 0, which pops the back stack.
                ArtistScreen(
                    artistId = artistId,
                    onBackClick = remember(navController) { NavigationAction(navController, 0) },
                    onContentClick = remember(navController) { ContentNavigator(navController, 0) }
                )
            }

            1 -> CategoryScreen(
                onContentClick = remember(navController) { CategoryNavigator(navController, 0) }
            )

            2 -> {
                // The route is decoded once; its fields feed the screen, and the whole object is a
                // remember key below.
                val categoryDetailScreenRoute = backStackEntry.toRoute<CategoryDetailScreen>()
                CategoryDetailScreenComposable(
                    id = categoryDetailScreenRoute.id,
                    title = categoryDetailScreenRoute.title,
                    type = categoryDetailScreenRoute.type,
                    onBackClick = remember(navController) { NavigationAction(navController, 1) },
                    onContentClick = remember(navController, categoryDetailScreenRoute) {
                        // The route is also a key, so a new id, title or type rebuilds this
                        // callback instead of keeping the old route.
                        CompositionLambda(
                            navController,
                            categoryDetailScreenRoute,
                            1
                        )
                    }
                )
            }

            // Both callbacks use a plain navigate, to Home for index 2 and to Scanner for index 3,
            // so the debug panel stays on the stack beneath.
            3 -> DebugPanelScreen(
                onNavigationClick = remember(navController) { NavigationAction(navController, 2) },
                onGroupClick = remember(navController) { NavigationAction(navController, 3) }
            )

            4 -> {
                // The Context is read during composition and used as the remember key, so the
                // playback launcher is rebuilt if the Context changes.
                val lContext = LocalContext.current
                // NavigationAction 5 pops the back stack.
                HistoryScreen(
                    onContentClick = remember(navController) { ContentNavigator(navController, 1) },
                    onTvContent = remember(lContext) { HistoryPlaybackLauncher(lContext) },
                    onBackClick = remember(navController) { NavigationAction(navController, 5) }
                )
            }

            5 -> {
                val lContext = LocalContext.current
                // The two category callbacks get distinct indices, 1 and 2, so each can route
                // differently from the same screen.
                HomeScreenLayout(
                    onContentClick = remember(navController) { ContentNavigator(navController, 2) },
                    onCategoryClickOne = remember(navController) { CategoryNavigator(navController, 1) },
                    onCategoryClickTwo = remember(navController) { CategoryNavigator(navController, 2) },
                    onMoreContentClick = remember(navController) { ContentNavigator(navController, 3) },
                    onPlayContent = remember(lContext) { HomeSectionMoviePlayerLauncher(lContext) }
                )
            }

            6 -> PlayListScreen(
                onContentClick = remember(navController) { ContentNavigator(navController, 4) }
            )

            7 -> {
                // Like the artist branch, this needs an entry from a ProfileDetail destination for
                // the decode to succeed.
                val profileDetailRoute = backStackEntry.toRoute<ProfileDetail>()
                AccountDetailScreen(
                    fullName = profileDetailRoute.fullName,
                    email = profileDetailRoute.email,
                    number = profileDetailRoute.number,
                    onLogoutClick = remember(navController) { NavigationAction(navController, 7) }
                )
            }

            // Support and sign-out each get their own unkeyed ClickAction(18), created once while
            // this call site stays composed. History, Reels, Playlist and Support use indices 8 to
            // 11, which push their routes.
            8 -> ProfileScreen(
                onSupportClick = remember { ClickAction(18) },
                onEditTap = remember(navController) { NavigationNavigator(navController, 1) },
                onSignOut = remember { ClickAction(18) },
                onHistoryClick = remember(navController) { NavigationAction(navController, 8) },
                onReelsClick = remember(navController) { NavigationAction(navController, 9) },
                onPlaylistClick = remember(navController) { NavigationAction(navController, 10) },
                onNavigateSupport = remember(navController) { NavigationAction(navController, 11) }
            )

            // Index 12 pops the back stack.
            9 -> ReelsScreen(
                onContentClick = remember(navController) { NavigationAction(navController, 12) }
            )

            10 -> {
                // Back (13) and content (14) both pop the back stack.
                ScannerScreen(
                    modifier = Modifier.fillMaxSize(),
                    onBackClick = remember(navController) { NavigationAction(navController, 13) },
                    onContentClick = remember(navController) { NavigationAction(navController, 14) }
                )
            }

            // Index 15 opens Home and removes Splash inclusively, so Back from Home cannot reach
            // the splash again.
            11 -> SplashScreen(
                onTimeout = remember(navController) { NavigationAction(navController, 15) }
            )

            else -> SupportScreen(
                onContentClick = remember(navController) { NavigationAction(navController, 16) }
            )
        }
    }
}
