/*
 * Wraps one history entry in a rounded, coloured card whose whole surface calls onPlayClick. It
 * passes the entry, the delete and details callbacks and one accent colour to
 * HistoryItemCardContent, which draws the inside, so the icon tint and the details text share that
 * colour.
 */
package app.history

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
internal fun HistoryItem(
    modifier: Modifier,
    item: HistoryItemData,
    onPlayClick: () -> Unit,
    onDeleteClick: () -> Unit,
    onDetailsClick: () -> Unit,
) {
    val accent = Color(0xFFA39EAC)
    // Padding comes before clickable, so the 4dp margin lies outside the touch target, and
    // fillMaxWidth stretches the card across its container.
    val modifier2 = modifier.padding(4.dp).fillMaxWidth().clickable { onPlayClick() }
    val shape = RoundedCornerShape(8.dp)
    Card(
        modifier = modifier2,
        shape = shape,
        backgroundColor = Color(0xFF201A2E),
    ) {
        HistoryItemCardContent(
            item = item,
            onDeleteClick = onDeleteClick,
            onDetailsClick = onDetailsClick,
            accentColor = accent
        )
    }
}
