/*
 * Draws one entry of a lazy list of labelled Float options inside a modal bottom sheet. The entry
 * is picked by index, and it is highlighted with a check icon when its value equals selectedValue.
 * The row's click is a SpeedSelectAction built from the callback, the row's value, and the sheet's
 * coroutine scope and state. The sheet scope and state are only passed to that action; nothing
 * else in the row uses them. Apart from the click action, the layout matches the plain option row.
 */
package app.player.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pelnomex.app.player_v2.R
import com.pelnomex.app.player_v2.composable.ColorSurfaceDark as DarkPanelColor
import com.pelnomex.app.player_v2.composable.ColorOnSurface as LavenderAccentColor
import com.pelnomex.app.player_v2.composable.ColorPrimaryLight as LavenderColor
import com.pelnomex.app.player_v2.composable.ColorNearBlack as NearBlackColor
import com.pelnomex.app.player_v2.composable.SpeedSelectAction
import kotlinx.coroutines.CoroutineScope
import app.ui.theme2.appFontFamily

/**
 * Lazy list row for one labelled option shown inside a bottom sheet; the click
 * action also gets the sheet's scope and state.
 */
internal class OptionRowWithSheetItem(
    val options: List<Pair<String, Float>>,
    val selectedValue: Float,
    val onSelected: (Float) -> Unit,
    val sheetScope: CoroutineScope,
    val sheetState: ModalBottomSheetState
) {

    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // The options list must hold an entry at this index, or the destructuring lookup throws.
        val (label, value) = options[index]
        // Selection is decided by exact Float equality. For example, a 2.0f entry lights up only
        // when selectedValue is exactly 2.0f, and several entries with equal values all light up.
        val isSelected = value == selectedValue

        // The outer vertical padding comes before clip and background, leaving a 4dp gap above and
        // below each rounded row. The inner padding comes after clickable, so the padded area
        // still responds to clicks.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 4.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(if (isSelected) LavenderColor else DarkPanelColor)
                .clickable(
                    onClick = remember(onSelected, value, sheetScope, sheetState) {
                        // The action is remembered on all four of its inputs, so a new sheet scope
                        // or state, callback or value makes a fresh action instead of reusing a
                        // stale one.
                        SpeedSelectAction(
                            onSelected,
                            value,
                            sheetScope,
                            sheetState
                        )
                    }
                )
                .padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (isSelected) {
                Icon(
                    painter = painterResource(R.drawable.ic_check),
                    contentDescription = stringResource(R.string.selected_item),
                    modifier = Modifier.size(20.dp),
                    tint = NearBlackColor
                )
            } else {
                // The spacer reserves the same 20dp as the icon, keeping unselected rows the same
                // layout as the selected one.
                Spacer(modifier = Modifier.size(20.dp))
            }
            // The label switches to bold near-black text when selected, for contrast on the light
            // highlight.
            Text(
                text = label,
                color = if (isSelected) NearBlackColor else LavenderAccentColor,
                fontSize = 12.sp,
                fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
                fontFamily = appFontFamily,
                textAlign = TextAlign.End
            )
        }
    }
}
