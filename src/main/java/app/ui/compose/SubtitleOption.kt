/*
 * Renders a row of two labeled switches, one bound to hasSubtitle and one to isDouble. The row
 * holds no state. It shows what SubtitleOptionData says and only reports taps through the
 * callbacks, so the caller must replace the data for a switch to move. FilterSwitch keeps its own
 * focus flag, and its draw step reads that flag to outline the focused switch.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme2.appFontFamily

@Composable
fun SubtitleOption(
    modifier: Modifier,
    subtitleOption: SubtitleOptionData,
    onSubtitleChange: () -> Unit,
    onIsDoubleChange: () -> Unit,
) {
    // SpaceBetween spreads leftover width evenly between the four children (label, switch, label,
    // switch), while CenterVertically lines up their differing heights.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(subtitleOption.titleResId),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = appFontFamily,
        )
        // The distinct test tags let UI tests find each switch separately.
        FilterSwitch(
            modifier = Modifier.testTag("search_filter_subtitle_switch"),
            checked = subtitleOption.hasSubtitle,
            onCheckChange = { onSubtitleChange() },
        )
        Text(
            text = stringResource(subtitleOption.subtitleTitleResId),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = appFontFamily,
        )
        FilterSwitch(
            modifier = Modifier.testTag("search_filter_dubbed_switch"),
            checked = subtitleOption.isDouble,
            onCheckChange = { onIsDoubleChange() },
        )
    }
}

@Composable
fun FilterSwitch(
    modifier: Modifier,
    checked: Boolean,
    onCheckChange: () -> Unit,
) {
    // Each switch instance keeps its own focus flag across recompositions. The flag starts false,
    // so the thick outline appears only after focus arrives.
    var hasFocus by remember { mutableStateOf(false) }
    // The new value that Switch passes is ignored, since onCheckChange only signals a tap. The
    // switch keeps showing the given checked value until the caller supplies another.
    Switch(
        modifier = modifier
            .onFocusChanged {
                hasFocus = it.hasFocus
            }
            .drawWithContent {
                // Drawing the content first puts the rectangle on top of the switch across its
                // full bounds. The 4f stroke width is in pixels, not dp.
                drawContent()
                // Outline that thickens while the switch has focus
                drawRoundRect(
                    color = Color.White,
                    size = Size(size.width, size.height),
                    cornerRadius = CornerRadius(1.dp.toPx(), 1.dp.toPx()),
                    style =
                        Stroke(
                            width = if (hasFocus) 4f else 0f,
                        ),
                )
            },
        checked = checked,
        onCheckedChange = {
            onCheckChange()
        },
        colors =
            SwitchDefaults.colors(
                checkedThumbColor = Color.White,
                checkedTrackColor = Color(0xFF8236E8),
                uncheckedThumbColor = Color.White,
                uncheckedTrackColor = Color(0xFF343434),
            ),
    )
}
