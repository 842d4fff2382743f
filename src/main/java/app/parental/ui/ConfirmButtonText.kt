/*
 * Renders the confirm button's label as bold text in the app font, colored by the constructor's
 * textColor. LogoutDialogLayout invokes an instance inside a Button's RowScope content lambda.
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

class ConfirmButtonText(private val textColor: Color) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // The label is a fixed Persian literal rather than a string resource, with 16dp horizontal
        // and 4dp vertical padding inside the button.
        Text(
            "بله",
            modifier = Modifier.padding(16.dp, 4.dp),
            color = textColor,
            fontWeight = FontWeight.Bold,
            fontFamily = AppTheme.appFontFamily
        )
    }
}
