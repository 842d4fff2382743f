/*
 * Turns the ThemeTokens values into Compose Colors and shapes once, when the object is first used.
 */
package app.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color

/** The [ThemeTokens] colours and shapes as Compose values, by the names the Kotlin callers read. */
object ThemeTokenColors {
    /**
     * Each token is converted with toULong and passed to Color's ULong constructor, which takes
     * its argument as Compose's packed colour value without conversion.
     */
    val primaryDark: Color = Color(ThemeTokens.DARK_SURFACE.toULong())
    val onPrimary: Color = Color(ThemeTokens.WHITE.toULong())
    val errorTint: Color = Color(ThemeTokens.CORAL.toULong())
    val successTint: Color = Color(ThemeTokens.GREEN.toULong())
    val surfaceMuted: Color = Color(ThemeTokens.MUTED_LAVENDER.toULong())
    val darkInk: Color = Color(ThemeTokens.NEAR_BLACK.toULong())
    val infoSoft: Color = Color(ThemeTokens.LIGHT_SURFACE.toULong())
    val mediumShape: RoundedCornerShape = ThemeTokens.ROUNDED_12
    val largeShape: RoundedCornerShape = ThemeTokens.ROUNDED_16
}
