/*
 * Renders AccountFieldRow with fixed placeholder texts and a callback that does nothing.
 */
package com.pelnomex.app.ui_profile.detail

import androidx.compose.runtime.Composable

@Suppress("detekt.MagicNumber")
internal object AccountDetailScreenLambda3 {
    val INSTANCE: @Composable () -> Unit = {
        AccountFieldRow("name", "email", "number") {}
    }
}
