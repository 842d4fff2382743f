/*
 * Argument configurator that sets a navigation argument's type to a plain string.
 */
package com.pelnomex.app.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

object StringArgumentBuilder : (NavArgumentBuilder) -> Unit {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.apply {
            type = NavType.StringType
        }
    }
}
