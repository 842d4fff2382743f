/*
 * Draw lambda for a ContentDrawScope receiver: draws the content first, then overlays a full-size
 * rectangle in the theme accent at 40% alpha while highlighted is true, or a transparent one
 * otherwise.
 */
package app.ui.compose

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import app.ui.theme2.AppTheme

internal class HighlightDrawLambda(
    private val highlighted: MutableState<Boolean>
) : (Any?) -> Any {

    override fun invoke(receiver: Any?): Any {
        // Any other receiver type throws a ClassCastException here.
        val scope = receiver as ContentDrawScope

        scope.drawContent()

        if (highlighted.value) {
            scope.drawRect(
                color = AppTheme.colorAccent.copy(alpha = 0.40f),
                size = scope.size
            )
        } else {
            scope.drawRect(
                color = Color.Transparent,
                size = scope.size
            )
        }

        return Unit
    }
}
