/*
 * Draws one entry of a lazy list of labelled Float options, picked by index from the options list.
 * The entry is highlighted when its value equals selectedValue. Clicking the row fires an action
 * built from that row's value and the onSelected callback. The class holds no state of its own, so
 * the caller must rebuild it with a new selectedValue for the highlight to move.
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
import app.ui.theme2.appFontFamily

/**
 * Lazy list row for one labelled option; the row whose value equals [selectedValue]
 * is highlighted and marked with a check icon.
 */
internal class OptionRowItem(
    val options: List<Pair<String, Float>>,
    val selectedValue: Float,
    val onSelected: (Float) -> Unit
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // The index must lie in 0 until options.size, otherwise this lookup throws.
        val (label, value) = options[index]
        // This is exact Float equality, so 1.5f matches 1.5f but a computed 1.4999f does not. If
        // two options share the selected value, both rows are highlighted.
        val isSelected = value == selectedValue
        // The outer vertical padding sits before clip and background, so it leaves a gap between
        // rows. The click area covers the whole coloured shape, including the inner padding. The
        // click action is remembered per onSelected and value pair, so it is rebuilt only when
        // either changes.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 4.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(
                    if (isSelected) LavenderColor else DarkPanelColor
                )
                .clickable(onClick = remember(onSelected, value) { ValueChangeAction(value, onSelected) })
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
                // The 20dp spacer matches the icon's size, so the Row's layout is the same whether
                // or not the check mark is shown.
                Spacer(modifier = Modifier.size(20.dp))
            }
            // The text colour and weight switch with selection to contrast with the highlighted or
            // dark background.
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
