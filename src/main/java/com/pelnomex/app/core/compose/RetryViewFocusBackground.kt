package com.pelnomex.app.core.compose

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import app.ui.theme2.colorAccent as focusColor

/**
 * Draws the content and then covers it with a translucent highlight while the button
 * is focused, or with a transparent rectangle otherwise.
 */
class RetryViewFocusBackground(
    private val focusedState: MutableState<Boolean>,
) : (ContentDrawScope) -> Unit {
    override fun invoke(drawScope: ContentDrawScope) {
        // The content is drawn first, so either rectangle sits on top of it.
        drawScope.drawContent()
        if (focusedState.value) {
            // The highlight is focusColor at 40% opacity across the whole bounds.
            drawScope.drawRect(
                color = focusColor.copy(alpha = 0.4f),
                topLeft = Offset.Zero,
                size = drawScope.size,
            )
        } else {
            // A transparent rectangle leaves the content unchanged.
            drawScope.drawRect(
                color = Color.Transparent,
                topLeft = Offset.Zero,
                size = drawScope.size,
            )
        }
    }
}
