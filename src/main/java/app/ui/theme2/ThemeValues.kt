/*
 * Shared color constants and the font family that appTypography in this package uses for its text
 * styles. Each hex literal is ARGB, with the first byte as alpha, so 0xFF means fully opaque.
 */
package app.ui.theme2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

/* ═══════ Colors ═══════ */
val colorPrimary      = Color(0xFF23202E)
val colorAccent       = Color(0xFF8236FD)
val colorSurface      = Color(0xFFA39EAC)

/**
 * copy keeps white's RGB values and only sets the alpha to 30% opacity.
 */
val colorWhite30      = Color.White.copy(alpha = 0.3f)
val colorAmber        = Color(0xFFFFC63C)
val colorGreen        = Color(0xFF2EC179)
/**
 * The leading 4D byte is alpha, 77 of 255 or about 30% opacity, so this gray is about as
 * translucent as colorWhite30.
 */
val colorLightGrayTranslucent = Color(0x4DD9D9D9)
val colorDarkViolet   = Color(0xFF201C29)
val colorPlum         = Color(0xFF382943)
/**
 * Holds the same value as colorGreen, so the two compare equal.
 */
val colorEmerald      = Color(0xFF2EC179)
val colorRed          = Color(0xFFDC362E)
val colorCharcoal     = Color(0xFF24202F)
val colorGraphite     = Color(0xFF35333E)
val colorGray         = Color(0xFF6D6B72)

  /**
   * Holds the same value as colorCharcoal.
   */
  val colorBorder       = Color(0xFF24202F)
val colorSuccess      = Color(0xFF272727)
val colorWarning      = Color(0xFF434247)

/* ═══════ Fonts ═══════ */
val appFontFamily = FontFamily(
    Font(com.pelnomex.app.core.R.font.iransans_regular, FontWeight.Normal),
    Font(com.pelnomex.app.core.R.font.iransans_bold,    FontWeight.Bold),
    Font(com.pelnomex.app.core.R.font.iransans_medium,  FontWeight.Medium)
)
