/*
 * Draws a bold button caption in the app font, reading its string resource id from a MutableState.
 * It sets no color, so the text takes the surrounding content color, such as the one the enclosing
 * Button provides.
 */
package app.ui.rate

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.theme2.appFontFamily

@Composable
fun RowScope.PrimaryButtonLabel(labelResId: MutableState<Int>) {
    Text(
        text = stringResource(labelResId.value),
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
        fontFamily = appFontFamily,
        fontWeight = FontWeight.Bold
    )
}
