/*
 * Provides a composable with a RowScope receiver, so it can only be called inside a Row-scoped
 * content slot, where it shows a fixed bold 14 sp label in AppFonts.Computer.
 */
package com.pelnomex.app.ui_profile.detail

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.ui.theme2.AppFonts

@Suppress("detekt.MagicNumber")
internal object AccountDetailScreenLambda2 {
    val INSTANCE: @Composable RowScope.() -> Unit = {
        Text(
            text = "تایید",
            fontWeight = FontWeight.Bold,
            fontFamily = AppFonts.Computer,
            fontSize = 14.sp
        )
    }
}
