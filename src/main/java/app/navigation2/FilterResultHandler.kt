/*
 * Pushes an edited search filter into the shared view model, then moves the navigation. Kind 0
 * leaves the filter screen by popping the back stack, and every other kind opens the filter route.
 * In both branches the intent is sent before the navigation call.
 */
package app.navigation2

import androidx.navigation.NavHostController
import app.navigation.FilterRoute
import app.ui.compose2.OnUpdateFilterModel
import com.pelnomex.app.SharedViewModel
import com.pelnomex.app.domains.search.SearchFilterModel

/** Applies an updated search filter, then pops back ([kind] 0) or opens [FilterRoute]. */
class FilterResultHandler(
    private val viewModel: SharedViewModel,
    private val navController: NavHostController, private val kind: Int
) : (SearchFilterModel) -> Unit {
    override operator fun invoke(filter: SearchFilterModel) {
        when (kind) {
            0 -> {
                // updateFromFilter is true only on this path, which SearchScreens wires to the
                // filter screen's submit.
                viewModel.onIntent(OnUpdateFilterModel(filter, updateFromFilter = true))
                navController.popBackStack()
            }

            else -> {
                viewModel.onIntent(OnUpdateFilterModel(filter, updateFromFilter = false))
                navController.navigate(FilterRoute.INSTANCE)
            }
        }
    }
}
