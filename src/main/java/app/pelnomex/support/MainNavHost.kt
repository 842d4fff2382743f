/*
 * Hosts the app's navigation, starting at SplashRoute, with every enter, exit and pop transition
 * set to None so screens switch without animation. The AppNavGraph builder is remembered against
 * the controller, view model and rate manager, so it is rebuilt only when one of them changes.
 */
package app.pelnomex.support

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.navigation.SplashRoute
import com.pelnomex.app.SharedViewModel
import com.pelnomex.app.navigation.AppNavGraph
import rate.NavController2

@Composable
fun MainNavHost(
    navController: NavHostController,
    rateManager: NavController2,
    sharedViewModel: SharedViewModel,
) {
    // Typed as Any, so the start destination is passed as a route object rather than a route
    // string.
    val startDestination: Any = SplashRoute.INSTANCE

    val builder =
        remember(navController, sharedViewModel, rateManager) {
            AppNavGraph(navController, sharedViewModel, rateManager)
        }

    NavHost(
        navController = navController,
        startDestination = startDestination,
        enterTransition = { EnterTransition.None },
        exitTransition = { ExitTransition.None },
        popEnterTransition = { EnterTransition.None },
        popExitTransition = { ExitTransition.None },
        builder = builder,
    )
}
