package app.parental.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Divider
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import app.chips.PelnomexSheetTokens
import app.ui.theme2.AppTheme

/**
 * One age-rating option: a radio row, selected when its position is [ParentalControlData.selectedIndex];
 * a tap passes that position to [onSelect]. A divider follows every row but the last.
 */
@Composable
fun ParentalOptionRow(
    item: ParentalControlItemData,
    state: ParentalControlData,
    onSelect: (Int) -> Unit,
) {
    val index = state.items.indexOf(item)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(PelnomexSheetTokens.rowHeight)
            .clickable { onSelect(index) }
            .testTag("profile_parental_option_${index}"),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        RadioButton(
            selected = state.selectedIndex == index,
            onClick = { onSelect(index) },
            colors = RadioButtonDefaults.colors(selectedColor = PelnomexSheetTokens.colorChipDefault),
        )
        Text(
            text = item.title,
            color = Color.White,
            fontSize = PelnomexSheetTokens.textSizeBody,
            fontFamily = AppTheme.appFontFamily,
        )
    }
    if (index < state.items.lastIndex) {
        Divider(color = PelnomexSheetTokens.colorDivider)
    }
}
