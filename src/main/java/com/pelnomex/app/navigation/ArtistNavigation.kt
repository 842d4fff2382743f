/*
 * Navigates the given controller to the artist route, using the received id as the route's final
 * path segment.
 */
package com.pelnomex.app.navigation

import androidx.navigation.NavHostController

internal class ArtistNavigation(
    private val controller: NavHostController,
) : Function1<String, Unit> {
    override fun invoke(id: String) {
        controller.navigate("artist/$id")
    }
}
