/*
 * Renders the support route by giving SupportScreen a back callback that pops the controller's
 * back stack. The content scope, back stack entry and composer parameters are not read.
 */
package com.pelnomex.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.pelnomex.app.ui_profile.support.SupportScreen

internal class SupportRouteContent(
    private val controller: NavHostController,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(contentScope: AnimatedContentScope, backStackEntry: NavBackStackEntry, composer: Composer, unused: Int) {
        SupportScreen(onBackClick = { controller.popBackStack() })
    }
}
