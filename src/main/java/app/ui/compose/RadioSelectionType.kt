/*
 * Renders a bold title and, below it, a row of selectable buttons, one for each entry in the given
 * data, coloring each button by its item's isSelected flag. Selection is not held here: a click
 * only passes the item to onItemClick, so the colors change only once the caller supplies new
 * data. Each button keeps its own focus flag and draws an outline around itself while focus is on
 * it or inside it.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme2.AppTheme

/**
 * The title and the row are emitted as two sibling nodes with no wrapping layout, so the caller's
 * parent layout decides how they stack.
 */
@Composable
fun RadioSelectionType(
    modifier: Modifier,
    itemModifier: Modifier,
    data: RadioSelectionTypeData,
    onItemClick: (SearchFilterItem) -> Unit
) {
    Text(
        text = stringResource(data.title),
        modifier = modifier,
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = AppTheme.appFontFamily,
    )

    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.SpaceBetween,
        modifier = itemModifier
    ) {
        // Every item gets the same weight, so the row width left after the spacers is split evenly
        // among them; with three items, the two 8dp gaps sit on either side of the middle one.
        data.items.forEachIndexed { index, item ->
            // The middle item gets spacing on both sides
            if (index == 1) Spacer(modifier = Modifier.width(8.dp))
            // The flag is remembered by its position in the loop. If the list is reordered, the
            // flag stays with the index rather than following the item.
            val isFocused = remember { mutableStateOf(false) }

            // Focus is tested with hasFocus, so the outline also shows when a child of the button
            // holds focus, not only the button itself.
            RadioSelectionTypeItem(
                item = item,
                onClick = { onItemClick(item) },
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(weight = 0.3f)
                    .onFocusChanged { isFocused.value = it.hasFocus }
                    .drawWithContent {
                        // The rect has no size or offset, so it outlines the whole item
                        // while focus is inside it.
                        if (isFocused.value) {
                            drawContent()
                            drawRect(color = Color.Red, style = Stroke())
                        } else {
                            drawContent()
                        }
                    },
                background = when {
                    item.isSelected -> Color(0xFFEADDFF)
                    else -> Color(0xFF4E4E4E)
                },
                textColor = when {
                    item.isSelected -> Color.Black
                    else -> Color.White
                }
            )
            if (index == 1) Spacer(modifier = Modifier.width(8.dp))
        }
    }
}

@Composable
fun RadioSelectionTypeItem(
    item: SearchFilterItem,
    onClick: () -> Unit,
    modifier: Modifier,
    background: Color,
    textColor: Color
) {

    // The caller supplies the background and the label color, so this composable holds no state of
    // its own. The tag is built from the item id, so tests can find each option by it.
    Button(
        onClick = { onClick() },
        modifier = modifier.testTag(tag = "search_filter_radio_${item.id}"),
        shape = RoundedCornerShape(12.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = background
        )
    ) {
        Text(
            text = item.title,
            fontSize = 12.sp,
            color = textColor,
            fontWeight = FontWeight.SemiBold,
            fontFamily = AppTheme.appFontFamily,
        )
    }
}
