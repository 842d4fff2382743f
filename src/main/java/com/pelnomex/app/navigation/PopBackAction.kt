/*
 * Reusable no-argument callback that pops the controller's back stack.
 */
package com.pelnomex.app.navigation

import androidx.navigation.NavHostController

class PopBackAction(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
