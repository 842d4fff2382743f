/*
 * Renders the search route and turns SearchScreen events into navigation. The screen is seeded
 * with a filter model read from the current entry's saved state. The advanced filter event opens
 * the filter route with the filter serialized into the path, and a content click opens the detail
 * route.
 */
package com.pelnomex.app.navigation

import android.net.Uri
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.pelnomex.app.ui_search.search.SearchScreen
import com.pelnomex.app.ui_search_filter.SearchFilterModel
import com.google.gson.Gson

internal class SearchRouteContent(
    private val controller: NavHostController,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(contentScope: AnimatedContentScope, backStackEntry: NavBackStackEntry, composer: Composer, unused: Int) {
        // The filter is read under the key "filterModel". If there is no current entry or no value
        // under that key, a new default SearchFilterModel is used.
        val controllerHam = controller.currentBackStackEntry
            ?.savedStateHandle
            ?.get<SearchFilterModel>("filterModel")
            ?: SearchFilterModel()
        SearchScreen(
            initialFilter = controllerHam,
            onAdvancedFilterClick = {
                val json = Uri.encode(Gson().toJson(it))
                controller.navigate("filter/$json")
            },
            onContentClick = { id, isSeries ->
                val type = if (isSeries) "series" else "movie"
                controller.navigate("detail/$type/$id")
            }
        )
    }
}
