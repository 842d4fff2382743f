/*
 * Sets a navigation argument's type to string, so its value is parsed and stored as a String.
 */
package com.pelnomex.app.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object StringNavArgumentC : Function1<NavArgumentBuilder, Unit> {
    override fun invoke(argument: NavArgumentBuilder) {
        argument.type = NavType.StringType
    }
}
