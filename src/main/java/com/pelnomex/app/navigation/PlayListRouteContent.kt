/*
 * Shows the playlist screen for a navigation destination and turns a card click into a detail
 * route built from the card's type and id. For example, type "movie" and id 42 give
 * "detail/movie/42". Neither value is URI-encoded, so each must already be a valid path segment.
 */
package com.pelnomex.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.pelnomex.app.ui_playlist.ui.PlayListScreen
import com.pelnomex.app.ui_playlist.ui.PlayListViewModel

class PlayListRouteContent(
    private val controller: NavHostController
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val viewModel = hiltViewModel<PlayListViewModel>()
        PlayListScreen(
            viewModel = viewModel,
            onCardClick = { id, type ->
                controller.navigate("detail/$type/$id")
            }
        )
    }
}
