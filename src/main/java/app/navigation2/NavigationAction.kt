/*
 * Turns an integer index, fixed at construction, into one NavHostController operation, run each
 * time the object is invoked as a () -> Unit.
 */
package app.navigation2

import androidx.navigation.NavHostController
import app.navigation.HistoryRoute
import app.navigation.HomeRoute
import app.navigation.PlaylistRoute
import app.navigation.ReelsRoute
import app.navigation.ScannerRoute
import app.navigation.SupportRoute
import app.navigation.SplashRoute

/** Navigation callback selected by [i]. */
class NavigationAction(val c: NavHostController, val i: Int) : () -> Unit {
    override fun invoke() {
        when (i) {
            // These indices and every unlisted one, 16 included, pop the top entry.
            0, 1, 4, 5, 7, 12, 13, 14 -> c.popBackStack()
            2 -> c.navigate(HomeRoute.INSTANCE)
            3 -> c.navigate(ScannerRoute.INSTANCE)
            // navigateUp follows the graph's up route.
            6 -> c.navigateUp()
            8 -> c.navigate(HistoryRoute.INSTANCE)
            9 -> c.navigate(ReelsRoute.INSTANCE)
            10 -> c.navigate(PlaylistRoute.INSTANCE)
            11 -> c.navigate(SupportRoute.INSTANCE)
            // inclusive = true also drops Splash itself.
            15 -> c.navigate(HomeRoute.INSTANCE) { popUpTo(SplashRoute.INSTANCE) { inclusive = true } }
            else -> c.popBackStack()
        }
    }
}
