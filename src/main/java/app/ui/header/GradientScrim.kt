package app.ui.header

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import app.ui.theme2.AppColors

object GradientScrim : (Any?) -> Any? {
    override fun invoke(ctor: Any?): Any? {
        val scope = ctor as ContentDrawScope
        val scrimColor = AppColors.scrimColor
        // Fades from transparent at the top to the solid color at the bottom
        val colors = listOf(scrimColor.copy(alpha = 0f), scrimColor)
        // The content is drawn first, so the gradient rectangle covers it instead of sitting
        // underneath it.
        scope.drawContent()
        scope.drawRect(brush = Brush.verticalGradient(colors))
        return Unit
    }
}
