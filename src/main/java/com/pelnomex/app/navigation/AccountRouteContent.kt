/*
 * Renders the account detail route by reading three string arguments from the back stack entry and
 * passing them to AccountFieldRow. Its back action pops the controller's back stack.
 */
package com.pelnomex.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.pelnomex.app.ui_profile.detail.AccountFieldRow

internal class AccountRouteContent(
    private val controller: NavHostController,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(contentScope: AnimatedContentScope, backStackEntry: NavBackStackEntry, composer: Composer, unused: Int) {
        // Each argument is required. If the entry has no arguments or a key is missing, the !!
        // throws a NullPointerException before anything is shown.
        val fullName = backStackEntry.arguments?.getString("fullName")!!
        val email = backStackEntry.arguments?.getString("email")!!
        val number = backStackEntry.arguments?.getString("number")!!
        AccountFieldRow(
            fullName = fullName,
            email = email,
            number = number,
            onBackClick = { controller.popBackStack() }
        )
    }
}
