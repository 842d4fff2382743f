/*
 * Draws the building blocks of a sheet's option list: a radio row, a plain text row and the
 * divider that separates them. Rows fill the width and share the sheet tokens for size and colour
 * and the app font. Each row reports a tap through the caller's lambda, and the lambda's return
 * value is ignored.
 */
package app.chips

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.theme2.AppTheme

/** A sheet's single-choice row: [image] when given, [title] over [subtitle], and a radio mark; a tap runs [onSelect]. */
@Composable
fun radioRow(
    title: String,
    selected: Boolean,
    onSelect: () -> Any?,
    modifier: Modifier,
    subtitle: String? = null,
    image: (@Composable () -> Unit)? = null,
) {
    // The whole row is the tap target and is at least the token row height tall, so a row without
    // a subtitle still gets that minimum height.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = PelnomexSheetTokens.rowHeight)
            .clickable { onSelect() },
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With no image nothing is emitted here and the text column starts the row, because the 12
        // dp spacing applies only between emitted children.
        image?.invoke()
        // Weight 1 gives the text whatever room the image and the radio mark leave, which keeps
        // the mark at the end of the row.
        Column(modifier = Modifier.weight(1f)) {
            // The title stays on one line and ends with an ellipsis when it is too long; the
            // subtitle below has no line limit.
            Text(
                text = title,
                color = Color.White,
                fontSize = PelnomexSheetTokens.textSizeBody,
                fontFamily = AppTheme.appFontFamily,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            if (subtitle != null) {
                Text(
                    text = subtitle,
                    color = PelnomexSheetTokens.colorSecondary,
                    fontSize = PelnomexSheetTokens.textSizeCaption,
                    fontFamily = AppTheme.appFontFamily,
                )
            }
        }
        // The mark runs the same onSelect as the row, so a tap on either one selects. It only
        // shows the selected flag passed in and keeps no state of its own.
        RadioButton(
            selected = selected,
            onClick = { onSelect() },
            colors = RadioButtonDefaults.colors(
                selectedColor = PelnomexSheetTokens.colorChipDefault,
                unselectedColor = PelnomexSheetTokens.colorSecondary,
            ),
        )
    }
}

/** A sheet's plain text row; a tap runs [onClick]. */
@Composable
fun textRow(title: String, onClick: () -> Any?, modifier: Modifier?) {
    // A null modifier falls back to the empty Modifier. Clickable comes before padding, so the 14
    // dp vertical padding is part of the tap area.
    Text(
        text = title,
        color = Color.White,
        fontSize = PelnomexSheetTokens.textSizeBody,
        fontFamily = AppTheme.appFontFamily,
        modifier = (modifier ?: Modifier)
            .fillMaxWidth()
            .clickable { onClick() }
            .padding(vertical = 14.dp),
    )
}

/** The line between a sheet's rows. */
@Composable
fun divider(modifier: Modifier?) {
    // A null modifier falls back to the empty Modifier.
    Divider(modifier = modifier ?: Modifier, color = PelnomexSheetTokens.colorDivider)
}
