/*
 * Navigates to the fixed "support" route each time it is invoked, taking no arguments.
 */
package com.pelnomex.app.navigation

import androidx.navigation.NavHostController

internal class SupportNavigation(
    private val navController: NavHostController
) : Function0<Unit> {
    override operator fun invoke() {
        navController.navigate("support")
    }
}
