/*
 * Draws the backdrop image, then lays a vertical gradient over it. The gradient runs from fully
 * transparent at the top to solid BackgroundColor at the bottom, so the image fades into the page.
 */
package com.pelnomex.app.selvoro.detail.composables.header

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import app.ui.theme2.AppColors as AppFonts
import kotlin.jvm.internal.Lambda

internal object BackgroundGradient : Lambda<Unit>(1), (ContentDrawScope) -> Unit {
    override fun invoke(p1: ContentDrawScope) {
        val colors = listOf(
            AppFonts.BackgroundColor.copy(alpha = 0.0f),
            AppFonts.BackgroundColor
        )

        // Content is drawn before the rectangle so the gradient lies on top; reversing the two
        // calls would hide the gradient under the image.
        p1.drawContent()

        p1.drawRect(
            brush = Brush.verticalGradient(
                colors = colors
            )
        )
    }
}
