/*
 * Renders one of two search destinations and wires their callbacks to navigation and the shared
 * view model. Both read the current search filter from the shared state and hand it to the screen
 * as its starting model. Callbacks are remembered per controller or view model, so recompositions
 * reuse the same instances. The filter screen submits through a handler that updates the model and
 * pops back. The search screen opens the filter screen, opens result details and updates the
 * filter on genre clicks.
 */
package app.navigation2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import app.ui.compose2.SharedViewState
import app.ui.compose2.OnUpdateFilterModel
import com.pelnomex.app.SharedViewModel
import com.pelnomex.app.domains.search.SearchFilterModel
import com.pelnomex.app.ui_search_filter.filter.FilterScreen
import com.pelnomex.app.ui_search.search.SearchScreen
import org.koin.androidx.compose.koinViewModel

/** Destinations for the search filter screen ([kind] 0) and the search screen. */
class SearchScreens(
    private val viewModel: SharedViewModel,
    private val navController: NavHostController, private val kind: Int
) {
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                // The cast throws if the shared state holds any type other than SharedViewState.
                val currentFilter =
                    (viewModel.state.value as SharedViewState).searchFilterModel
                val onBack = remember(navController) { NavigationAction(navController, 4) }
                val onFilterChanged = remember(viewModel, navController) {
                    // Kind 0 sets updateFromFilter to true and pops back to the previous screen
                    // after submit.
                    FilterResultHandler(viewModel, navController, 0)
                }
                FilterScreen(
                    koinViewModel(),
                    model = currentFilter,
                    onBackClick = onBack,
                    onSubmitClick = onFilterChanged,
                )
            }

            else -> {
                val currentFilter =
                    (viewModel.state.value as SharedViewState).searchFilterModel
                val onFilterChanged = remember(viewModel, navController) {
                    // Kind 1 stores the filter with updateFromFilter set to false, then opens the
                    // filter route on top of search.
                    FilterResultHandler(viewModel, navController, 1)
                }
                // Kind 5 reports clicks as Search with the search_results label and maps the
                // series flag to the route type.
                val onSearchItemClick = remember(navController) { ContentNavigator(navController, 5) }
                // Genre clicks update the filter with updateFromFilter set to false and stay on
                // the search screen, unlike openFilterScreen, which also navigates.
                val onGenreClick = remember(viewModel) { { filter: SearchFilterModel -> viewModel.onIntent(OnUpdateFilterModel(filter, false)) } }
                SearchScreen(
                    koinViewModel(),
                    model = currentFilter,
                    openFilterScreen = onFilterChanged,
                    onItemClick = { id, isSeries -> onSearchItemClick(id, isSeries) },
                    onUpdateFilterModel = onGenreClick
                )
            }
        }
    }
}
