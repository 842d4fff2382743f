/*
 * Builds the artist screen for one back-stack entry. It reads the route's "id", writes it into the
 * Hilt-provided view model's state and starts loading. Back and item taps are routed to the
 * navigation controller.
 */
package com.pelnomex.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.pelnomex.app.ui_artist.ui.ArtistScreen
import com.pelnomex.app.ui_artist.ui.ArtistViewModel

class ArtistDestination(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        val artistViewModel = hiltViewModel<ArtistViewModel>()
        // Both non-null assertions throw if the entry has no arguments or no "id".
        val artistId = backStackEntry.arguments!!.getString("id")!!
        artistViewModel.state.value = artistViewModel.state.value.copy(artistId = artistId)
        // The id is copied into state first, so the load runs with it.
        artistViewModel.loadData()

        ArtistScreen(
            artistViewModel = artistViewModel,
            onBack = {
                navController.popBackStack()
            },
            onContentDetail = { itemId, itemType ->
                navController.navigate("detail/$itemType/$itemId")
            },
        )
    }
}
