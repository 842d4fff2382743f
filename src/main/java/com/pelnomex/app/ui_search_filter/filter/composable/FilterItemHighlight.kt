/*
 * Builds a draw lambda, shaped for Modifier.drawWithContent, that paints the content and then
 * covers its full size with a rectangle. The rectangle uses highlight at 40% alpha while focused
 * is true, and is transparent otherwise.
 */
package com.pelnomex.app.ui_search_filter.filter.composable

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import app.ui.theme2.AppColors as AppFonts

@Composable
fun FilterItemHighlight(
    focused: MutableState<Boolean>,
): (ContentDrawScope) -> Unit {

    // focused.value is read inside the lambda, so the value in effect at draw time decides the
    // colour.
    return { drawScope ->

        drawScope.drawContent()

        drawScope.drawRect(
            color = if (
                focused.value
            ) {

                AppFonts.highlight.copy(
                    alpha = 0.4f,
                )

            } else {

                Color.Transparent
            },
            size = drawScope.size,
        )
    }
}
