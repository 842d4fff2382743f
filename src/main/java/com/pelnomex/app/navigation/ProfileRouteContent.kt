/*
 * Renders the profile route by giving ProfileScreen one callback per menu action. The watchlist,
 * support, terms and about callbacks are shared instances. The account detail and logout-confirmed
 * callbacks are created on each call and hold the controller.
 */
package com.pelnomex.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.pelnomex.app.ui_profile.profile.ProfileScreen

internal class ProfileRouteContent(
    private val controller: NavHostController,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(contentScope: AnimatedContentScope, backStackEntry: NavBackStackEntry, composer: Composer, unused: Int) {
        ProfileScreen(
            onWatchlistClick = ProfileAction1.instance,
            onAccountDetailClick = ProfileAction2(controller),
            onSupportClick = ProfileAction3.instance,
            onTermsOfUseClick = ProfileAction4.instance,
            onAboutAppClick = ProfileAction5.instance,
            onLogoutConfirmed = ProfileAction6(controller)
        )
    }
}
