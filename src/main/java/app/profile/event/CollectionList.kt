/*
 * Shows a collection entry's id as white, clickable text in the app font.
 */
package app.profile.event

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.theme2.AppTheme

/** One entry of a collection's content row; a tap calls [onClick]. */
@Composable
fun CollectionList(context: Content, onClick: () -> Unit) {
    // clickable comes before padding, so the 8dp padding is part of the tap area too.
    Text(
        text = context.id,
        color = Color.White,
        fontFamily = AppTheme.appFontFamily,
        modifier = Modifier.clickable(onClick = onClick).padding(8.dp),
    )
}
