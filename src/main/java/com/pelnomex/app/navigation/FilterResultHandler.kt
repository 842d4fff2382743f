/*
 * Sends a chosen search filter back to the previous screen, then hides the filter sheet and leaves
 * the current destination.
 */
package com.pelnomex.app.navigation

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.pelnomex.app.domains.search.SearchFilterModel

class FilterResultHandler(
    private val navController: NavHostController,
    private val isVisibleFilterSheet: MutableState<Boolean>
) : (SearchFilterModel) -> Unit {
    override fun invoke(filter: SearchFilterModel) {
        // Stored before popping so the screen returned to can read "filterModel". With no previous
        // entry, nothing is stored.
        navController.previousBackStackEntry?.savedStateHandle?.set("filterModel", filter)
            isVisibleFilterSheet.value = false
            navController.popBackStack()
    }
}
