/*
 * Draws a navigation item's label as 11 sp centered text in the label color. On tablets the text
 * fills the available width, so the centering applies across the whole item.
 */
package com.pelnomex.app.navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.ui.theme2.AppColors as AppFonts
import device.isTablet

class NavIconLabel(private val label: String) {
    @Composable
    fun AnimatedVisibilityScope.Content() {
        // isTablet is read from the current Context. On other devices the text keeps its own
        // width.
        val modifier = if (LocalContext.current.isTablet) Modifier.fillMaxWidth() else Modifier
        Text(
            text = label,
            modifier = modifier,
            color = AppFonts.labelColor,
            fontSize = 11.sp,
            textAlign = TextAlign.Center
        )
    }
}
