/*
 * Renders the negative button's label in bold text with the app font and the constructor's
 * textColor. It is invoked inside the Button's RowScope content.
 */
package app.parental.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.theme2.AppTheme

class NegativeButtonText(private val textColor: Color) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // The fixed Persian literal and its 16dp by 4dp padding match the confirm label, so the
        // two buttons size alike.
        Text(
            "خیر",
            modifier = Modifier.padding(16.dp, 4.dp),
            color = textColor,
            fontFamily = AppTheme.appFontFamily,
            fontWeight = FontWeight.Bold
        )
    }
}
