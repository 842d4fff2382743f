/*
 * Sets up a Material theme whose body1 and body2 text styles are white and use appFontFamily, and
 * wraps content in a layout step chosen by an integer variant. appTheme applies the theme and
 * enters at variant 0, which forces right-to-left layout and then calls itself again with variant
 * 1 to place the content in a full-size Box. Variant 2 also forces right-to-left but hands off to
 * 3, which draws the content without a Box.
 */
package app.ui.theme2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.LayoutDirection

/* ═══════ Typography ═══════ */
val appTypography = androidx.compose.material.Typography(
    body1  = androidx.compose.ui.text.TextStyle(
        color = Color.White,
        fontWeight = FontWeight.Normal,
        fontFamily = appFontFamily
    ),
    body2 = androidx.compose.ui.text.TextStyle(
        color = Color.White,
        fontWeight = FontWeight.Bold,
        fontFamily = appFontFamily
    )
)

/* ═══════ Theme Wrapper ═══════ */
// حالت‌های ۰ و ۱ برای تم اصلی، ۲ و ۳ برای تم تلویزیون
class ThemeContentLambda(
    private val variant: Int,
    private val personalized: @Composable () -> Unit
) {

    // As an operator, invoke lets an instance be called like a composable lambda, as in
    // ThemeContentLambda(0, content)().
    @Composable operator fun invoke() {
        when (variant) {
            0 -> {
                // The nested call to variant 1 runs inside this provider, so the Box below reads
                // Rtl as its layout direction.
                CompositionLocalProvider(
                    LocalLayoutDirection provides LayoutDirection.Rtl,
                    content = { ThemeContentLambda(1, personalized)() }
                )
            }
            1 ->  {
                // Because variant 0 supplied Rtl, Alignment.TopStart resolves to the top-right
                // corner, not the top-left.
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.TopStart,
                    content = {personalized() })

            }
            2 -> {
                // Variant 2 differs from 0 only in delegating to 3, so the content is
                // right-to-left but is not placed in a full-size Box.
                CompositionLocalProvider(
                    LocalLayoutDirection provides LayoutDirection.Rtl,
                    content = { ThemeContentLambda(3, personalized)() }
                )
            }
            else -> {
                // Covers 3 and any other value, such as -1 or 7: the content is drawn as-is, in
                // whatever layout direction the caller already provides.
                personalized()
            }
        }
    }
}

@Composable
fun appTheme(content: @Composable () -> Unit) {
    // Only typography is passed, so colors and shapes keep MaterialTheme's defaults, and the
    // content reaches variant 0 inside this theme.
    MaterialTheme(
        typography = appTypography,
        content = { ThemeContentLambda(0, content)() }
    )
}
