/*
 * Sets a navigation argument's type to an ArgumentNavType built with allowsNullable set to false.
 */
package com.pelnomex.app.navigation

import androidx.navigation.NavArgumentBuilder
import navtype.ArgumentNavType

object NavArgumentFlagBuilder : (NavArgumentBuilder) -> Unit {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.apply {
            type = ArgumentNavType(allowsNullable = false)
        }
    }
}
