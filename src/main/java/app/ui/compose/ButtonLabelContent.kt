package app.ui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.ui.theme2.AppTheme
import app.history.HistoryItemData

/**
 * Button row content: kind 0 shows a radio option's label in 14.sp medium weight,
 * any other kind shows a history item's series or movie details caption in 12.sp.
 */
class ButtonLabelContent(val data: Any, val color: kotlin.Long, val kind: Int) {

    @Composable
    operator fun invoke(`$this$Button`: RowScope) {
        when (kind) {
            0 -> {
                // Unchecked casts: data must be ComposableState for kind 0 and HistoryItemData
                // otherwise, or this throws.
                val text = data as ComposableState
                // color holds a Color's packed bits as a Long; toULong restores them without
                // change.
                Text(text.label, color = Color(color.toULong()), fontSize = 14.sp, fontWeight = FontWeight.Companion.W500, fontFamily = AppTheme.appFontFamily)
            }

            else -> {
                val item = data as HistoryItemData
                // The caption depends only on isSeries; no other field of the item is shown.
                val text = if (item.isSeries) "\u062c\u0632\u0626\u06cc\u0627\u062a \u0633\u0631\u06cc\u0627\u0644" else "\u062c\u0632\u0626\u06cc\u0627\u062a \u0641\u06cc\u0644\u0645"
                Text(text, color = Color(color.toULong()), fontSize = 12.sp)
            }
        }
    }
}
