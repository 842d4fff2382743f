/*
 * Draw lambda that paints the switch's own content, then covers it with a tinted rectangle while
 * the shared focus flag is true.
 */
package com.pelnomex.app.ui_search_filter.filter.composable

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import app.ui.theme2.AppColors as AppFonts

internal class PelnomexSwitchDrawOverlay(
    private val focusedState: MutableState<Boolean>
) : (ContentDrawScope) -> Unit {

    override fun invoke(scope: ContentDrawScope) {
        with(scope) {
            // Content must be drawn first so the rectangle lands on top of it and the 0.4 alpha
            // lets it show through.
            drawContent()
            drawRect(
                if (focusedState.value) AppFonts.focusOverlayColor.copy(alpha = 0.4f) else Color.Transparent,
                size = size
            )
        }
    }
}
