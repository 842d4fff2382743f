/*
 * Builds the inside of a history card as a column: a ConstraintLayout filled by
 * HistoryItemContent, a 4dp gap, then an action row. Both buttons carry test tags built from the
 * item's id. The accent colour is reused for the icon tint, the text button's content colour and
 * the label.
 */
package app.history

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.ui.compose.ButtonLabelContent
import com.pelnomex.app.ui_history.screens.history.composable.HistoryItemContent

/**
 * Lays out one history card: the poster, progress bar and title on top, then a row with delete on the left and
 * details on the right.
 */
@Composable
internal fun HistoryItemCardContent(
    item: HistoryItemData,
    onDeleteClick: () -> Unit,
    onDetailsClick: () -> Unit,
    accentColor: Color,
) {
    val id = item.id
    Column {
        // HistoryItemContent is given this ConstraintLayoutScope and returns a block that is
        // invoked at once, so its children are placed by this layout; the remembered state is kept
        // across recompositions.
        ConstraintLayout {
            // The poster with the time watched, the progress bar under it, the title and the episode.
            HistoryItemContent(remember { mutableStateOf(Unit) }, this, {}, item)()
        }
        Spacer(modifier = Modifier.height(4.dp))
        val modifier2 = Modifier
            .fillMaxWidth()
            .padding(start = 8.dp, end = 8.dp, bottom = 8.dp)
        Row(
            modifier = modifier2,
            verticalAlignment = Alignment.CenterVertically) {
            IconButton(
                onClick = onDeleteClick,
                modifier = Modifier.testTag("history_delete_$id")) {
                // A null contentDescription gives the icon no spoken label of its own.
                Icon(Icons.Default.Delete, contentDescription = null, tint = accentColor)
            }
            // The weighted spacer takes all leftover row width, which pushes the details button to
            // the far end.
            Spacer(modifier = Modifier.weight(1f))
            TextButton(
                onClick = onDetailsClick,
                modifier = Modifier.testTag("history_details_$id"),
                colors = ButtonDefaults.textButtonColors(contentColor = accentColor),
            ) {
                // Color.value is a packed ULong, and toLong keeps the same bits as the Long the
                // label expects; this is the button's RowScope.
                ButtonLabelContent(kind = 1, color = accentColor.value.toLong(), data = item).invoke(this)
            }
        }
    }
}
