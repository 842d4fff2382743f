/*
 * Two sheet controls in the sheet tokens' look: a single-choice chip and an on/off switch. Neither
 * keeps state of its own. The caller passes selected or checked and updates it in the callback, so
 * a tap shows only after the caller's state recomposes the control.
 */
package app.chips

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import app.ui.theme2.AppTheme

/** A single-choice option of a sheet: [label] in [shape], filled while [selected]; a tap runs [onClick]. */
@Composable
fun chip(
    label: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier,
    shape: RoundedCornerShape,
) {
    // An unselected chip is transparent, so only its border marks it; the border uses the same
    // token colour in both states.
    val background = if (selected) PelnomexSheetTokens.colorChipDefault else Color.Transparent
    // Modifier order matters here. Clip comes before background so the fill follows the rounded
    // shape, and clickable comes last so the press ripple stays inside that clip.
    Box(
        modifier = modifier
            .clip(shape)
            .background(background)
            .border(PelnomexSheetTokens.borderWidth, PelnomexSheetTokens.colorChipSelected, shape)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        // The label keeps to one line with an ellipsis, so a long label is cut short instead of
        // making the chip taller.
        Text(
            text = label,
            color = Color.White,
            fontSize = PelnomexSheetTokens.textSizeChip,
            fontFamily = AppTheme.appFontFamily,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

/** A sheet's on/off switch in the sheet colours. */
@Composable
fun SheetSwitch(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier,
) {
    // When checked, a white thumb sits on the chip-default track; when unchecked, the
    // secondary-colour thumb sits on the divider-colour track.
    Switch(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = modifier,
        colors = SwitchDefaults.colors(
            checkedThumbColor = Color.White,
            checkedTrackColor = PelnomexSheetTokens.colorChipDefault,
            uncheckedThumbColor = PelnomexSheetTokens.colorSecondary,
            uncheckedTrackColor = PelnomexSheetTokens.colorDivider,
        ),
    )
}
