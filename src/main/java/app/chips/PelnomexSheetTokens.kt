/*
 * Shared design constants for the chip sheet, covering colors, corner shapes, spacing, sizes and
 * text sizes, so every composable draws from one set of values.
 */
package app.chips

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal object PelnomexSheetTokens {
    // Colors
    val colorPrimary = Color(0xFF2C2938)
    val colorSecondary = Color(0xFFA7A1B7)
    val colorBackground = Color(0xFFEDECF1)
    val colorChipSelected = Color(0xFFA7A1B7)
    val colorChipDefault = Color(0xFF6E56F8)
    val colorDivider = Color(0xFF3D384B)
    val colorError = Color(0xFF363240)
    val colorTextPrimary = Color(0xFF403D4B)
    val colorTextSecondary = Color(0xFF85838D)

    // Shapes
    val shapeLarge = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)
    /**
     * Chips get a 20dp radius on all four corners.
     */
    val shapeChip = RoundedCornerShape(20.dp)
    val shapeSmall = RoundedCornerShape(8.dp)

    // Spacing
    val spacingXSmall = 4.dp
    val spacingMedium = 20.dp
    /**
     * Also used as the horizontal padding of the chip grid.
     */
    val spacingLarge = 24.dp

    val rowHeight = 52.dp
    val iconSize = 40.dp
    val borderWidth = 1.5.dp
    val buttonHeight = 44.dp
    /**
     * 48dp matches the common Material minimum size for a touchable element.
     */
    val minTouchTarget = 48.dp

    // Text sizes
    val textSizeTitle = 16.sp
    val textSizeChip = 13.sp
    val textSizeBody = 14.sp
    val textSizeCaption = 12.sp
    val textSizeLabel = 14.sp
}
