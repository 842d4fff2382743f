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
) : X8.l {
    override operator fun invoke(filter: Any?): Any? {
        // A value that is not a SearchFilterModel throws here, before any intent is sent.
        filter as SearchFilterModel
        when (kind) {
            0 -> {
                // The intent is dispatched before navigation in both branches, with pop set to
                // match.
                viewModel.onIntent(OnUpdateFilterModel(filter, pop = true))
                navController.popBackStack()
            }

            else -> {
                viewModel.onIntent(OnUpdateFilterModel(filter, pop = false))
                navController.navigate(FilterRoute.INSTANCE)
            }
        }
        return Unit
    }
}
