/*
 * Building blocks for bottom sheets: the surface column that holds a sheet, a title row, a chip
 * with tap and long-press actions, and a confirm and clear button pair. They stack together:
 * surface provides the ColumnScope, and header and sheetActions emit their rows into it. Colours,
 * sizes and shapes all come from PelnomexSheetTokens, so every sheet shares one look. Selection
 * and loading come in as parameters and clicks go out through callbacks; none of them holds state.
 */
package app.chips

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.theme2.AppTheme

/** A bottom sheet's surface: the sheet colour under rounded top corners, holding [sheetContent] in a column. */
@Composable
fun surface(
    modifier: Modifier = Modifier,
    sheetContent: @Composable ColumnScope.() -> Unit,
) {
    // Clip comes before background so the sheet colour follows the rounded top. Padding comes
    // last, so the bottom gap sits inside the coloured area.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(PelnomexSheetTokens.shapeLarge)
            .background(PelnomexSheetTokens.colorPrimary)
            .padding(bottom = PelnomexSheetTokens.spacingLarge),
        content = sheetContent,
    )
}

/** A sheet's title row, with a back button before the title when [onBackClick] is given, and a divider under it. */
@Composable
fun header(
    title: String,
    onBackClick: (() -> Unit)? = null,
) {
    // The row has a fixed rowHeight, so the title sits at the same height with or without the back
    // button.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(PelnomexSheetTokens.rowHeight)
            .padding(horizontal = PelnomexSheetTokens.spacingMedium),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null onBackClick draws no button, and the title then starts right at the row's
        // horizontal padding.
        if (onBackClick != null) {
            // The button is sized to the minimum touch-target token, which sets its tap area apart
            // from the icon's own size.
            IconButton(onClick = onBackClick, modifier = Modifier.size(PelnomexSheetTokens.minTouchTarget)) {
                Icon(Icons.Filled.ArrowBack, contentDescription = null, tint = Color.White)
            }
        }
        Text(
            text = title,
            color = Color.White,
            fontSize = PelnomexSheetTokens.textSizeTitle,
            fontWeight = FontWeight.Bold,
            fontFamily = AppTheme.appFontFamily,
        )
    }
    // The divider and spacer follow the Row rather than sitting inside it, so they land in the
    // caller's layout; inside a column such as surface's they sit under the title.
    Divider(color = PelnomexSheetTokens.colorDivider)
    Spacer(Modifier.height(PelnomexSheetTokens.spacingMedium))
}

/** A selectable chip: a tap runs [onClick], a long press [onToggle]; a selected chip is filled. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PelnomexChip(
    title: String,
    selected: Boolean,
    onClick: () -> Unit,
    onToggle: () -> Unit,
) {
    // The fill rule matches chip: the chip-default colour when selected, transparent with only the
    // border otherwise.
    val background = if (selected) PelnomexSheetTokens.colorChipDefault else Color.Transparent
    // combinedClickable tells a tap from a long press. Padding comes after it, so the whole padded
    // area takes presses, and fillMaxWidth makes the chip fill its cell when placed in a grid.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(PelnomexSheetTokens.shapeChip)
            .background(background)
            .border(PelnomexSheetTokens.borderWidth, PelnomexSheetTokens.colorChipSelected, PelnomexSheetTokens.shapeChip)
            .combinedClickable(onClick = onClick, onLongClick = onToggle)
            .padding(horizontal = 12.dp, vertical = 8.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = title,
            color = Color.White,
            fontSize = PelnomexSheetTokens.textSizeChip,
            fontFamily = AppTheme.appFontFamily,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

/**
 * A sheet's two buttons: confirm, with [confirmIcon] before its text when given and a progress
 * indicator instead of the text while [isLoading], and clear beside it.
 */
@Composable
fun sheetActions(
    confirmText: String,
    onConfirmClick: () -> Unit,
    clearText: String,
    onClearClick: () -> Unit,
    confirmIcon: Painter?,
    isLoading: Boolean,
    confirmModifier: Modifier,
    clearModifier: Modifier,
) {
    // Both buttons take weight(1f), so they split the row's width equally less the 12 dp gap;
    // weight is reachable because their modifiers are built inside this RowScope.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = PelnomexSheetTokens.spacingLarge, vertical = PelnomexSheetTokens.spacingMedium),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // While isLoading is true the confirm button is disabled, so repeated taps never reach
        // onConfirmClick until loading ends.
        Button(
            onClick = onConfirmClick,
            enabled = !isLoading,
            modifier = confirmModifier
                .weight(1f)
                .height(PelnomexSheetTokens.buttonHeight),
            shape = PelnomexSheetTokens.shapeSmall,
            colors = ButtonDefaults.buttonColors(backgroundColor = PelnomexSheetTokens.colorChipDefault),
        ) {
            // The spinner replaces both icon and text. For example, isLoading set to true with an
            // icon given shows only the 20 dp spinner, and the button keeps its fixed height.
            if (isLoading) {
                CircularProgressIndicator(modifier = Modifier.size(20.dp), color = Color.White, strokeWidth = 2.dp)
            } else {
                // When an icon is given, it comes first, followed by a small token-sized gap and
                // then the text; with a null icon the text stands alone.
                if (confirmIcon != null) {
                    Icon(confirmIcon, contentDescription = null, tint = Color.White, modifier = Modifier.size(20.dp))
                    Spacer(Modifier.width(PelnomexSheetTokens.spacingXSmall))
                }
                Text(confirmText, color = Color.White, fontSize = PelnomexSheetTokens.textSizeLabel, fontFamily = AppTheme.appFontFamily)
            }
        }
        // The clear button does not depend on isLoading, so it stays tappable while the confirm
        // button waits.
        OutlinedButton(
            onClick = onClearClick,
            modifier = clearModifier
                .weight(1f)
                .height(PelnomexSheetTokens.buttonHeight),
            shape = PelnomexSheetTokens.shapeSmall,
            colors = ButtonDefaults.outlinedButtonColors(backgroundColor = Color.Transparent),
        ) {
            // The clear label uses the secondary colour on a transparent fill, which sets it apart
            // from the filled confirm button.
            Text(clearText, color = PelnomexSheetTokens.colorSecondary, fontSize = PelnomexSheetTokens.textSizeLabel, fontFamily = AppTheme.appFontFamily)
        }
    }
}
