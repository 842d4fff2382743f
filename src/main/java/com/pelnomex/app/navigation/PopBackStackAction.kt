/*
 * Pops the top destination off the given controller's back stack each time the callback is
 * invoked.
 */
package com.pelnomex.app.navigation

import androidx.navigation.NavHostController

internal class PopBackStackAction(
    private val controller: NavHostController,
) : Function0<Unit> {
    override fun invoke() {
        controller.popBackStack()
    }
}
