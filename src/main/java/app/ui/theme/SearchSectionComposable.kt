/*
 * Shows an error section as a bold title over a smaller message, both in the same colour literal
 * that the error banner uses.
 */
package app.ui.theme

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.ui.theme2.AppTheme

/** A section of an error: its title over its message, in the error colour. */
@Composable
fun SearchSectionComposable(modifier: Modifier, title: String, message: String) {
    Column(modifier) {
        // The caller's modifier is applied only to the column, not to either text.
        Text(title, color = Color(0xFFDC362E), fontSize = 14.sp, fontWeight = FontWeight(700), fontFamily = AppTheme.appFontFamily)
        Text(message, color = Color(0xFFDC362E), fontSize = 12.sp, fontFamily = AppTheme.appFontFamily)
    }
}
