/*
 * Draws a sheet's confirm button with the sheet tokens' height, shape and colour and a white
 * label. The caller's modifier comes first, so its width or padding applies before the fixed
 * height.
 */
package app.chips

import androidx.compose.foundation.layout.height
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ui.theme2.AppTheme

/** A sheet's full-width confirm button showing [primaryText]; it takes no clicks while not [enabled]. */
@Composable
fun primaryButton(
    modifier: Modifier,
    primaryText: String,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    // The button is drawn through Material Button, so enabled set to false both greys it with the
    // disabled colours and drops taps before they reach onClick.
    Button(
        onClick = onClick,
        enabled = enabled,
        modifier = modifier.height(PelnomexSheetTokens.buttonHeight),
        shape = PelnomexSheetTokens.shapeSmall,
        colors = ButtonDefaults.buttonColors(backgroundColor = PelnomexSheetTokens.colorChipDefault),
    ) {
        // The label is one Text in the label size and app font, with no line limit.
        Text(primaryText, color = Color.White, fontSize = PelnomexSheetTokens.textSizeLabel, fontFamily = AppTheme.appFontFamily)
    }
}
