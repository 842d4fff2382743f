/*
 * Draws a bold button caption in the app font with a fixed opaque color and small padding. It
 * reads the string resource id from a MutableState, so the text recomposes when that state's value
 * changes.
 */
package app.ui.rate

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.theme2.appFontFamily

@Composable
fun RowScope.ColoredButtonLabel(labelResId: MutableState<Int>) {
    // Color differs from PrimaryButtonLabel, which sets none and takes the button's content color.
    Text(
        text = stringResource(labelResId.value),
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
        color = Color(0xFF554A96),
        fontFamily = appFontFamily,
        fontWeight = FontWeight.Bold
    )
}
