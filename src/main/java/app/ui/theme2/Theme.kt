package app.ui.theme2

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily

/** The theme values of this package as members, for callers that read them through an object. */
object AppTheme {
    @JvmField val appFontFamily: FontFamily = app.ui.theme2.appFontFamily
    @JvmField val fontFamily: FontFamily = appFontFamily
    val LocalAppFont: FontFamily get() = appFontFamily

    val colorPrimary: Color = app.ui.theme2.colorPrimary
    val colorAccent: Color = app.ui.theme2.colorAccent
    val colorSurface: Color = app.ui.theme2.colorSurface
    val colorWarning: Color = app.ui.theme2.colorWarning
    val colorSuccess: Color = app.ui.theme2.colorSuccess
    val colorBorder: Color = app.ui.theme2.colorBorder

    /** Screens and panels are filled with the primary colour. */
    val backgroundColor: Color get() = colorPrimary
    val menuBackground: Color get() = colorPrimary
    val surfaceColor: Color get() = colorSurface

    @JvmStatic
    @Composable
    fun appTheme(content: @Composable () -> Unit) = app.ui.theme2.appTheme(content)
}

/** Callers read the theme values as PelnomexTheme.colorPrimary and so on. */
typealias PelnomexTheme = AppTheme

/** The app theme around [content]. */
@Composable
fun AppTheme(content: @Composable () -> Unit) = appTheme(content)

/** The app theme around [content]; it wraps the main screen. */
@Composable
fun PelnomexTheme(content: @Composable () -> Unit) = appTheme(content)

/** The app font family under the names its callers read. */
object AppFonts {
    val appFontFamily: FontFamily = app.ui.theme2.appFontFamily
    val fontFamily: FontFamily get() = appFontFamily
    val family: FontFamily get() = appFontFamily
    val regular: FontFamily get() = appFontFamily
    val main: FontFamily get() = appFontFamily
    val Default: FontFamily get() = appFontFamily
    val Computer: FontFamily get() = appFontFamily
}

/** Colours by their role on screen. */
object AppColors {
    val colorPrimary: Color = app.ui.theme2.colorPrimary

    /** Backgrounds and the scrims that fade content into them use the primary colour. */
    val BackgroundColor: Color get() = colorPrimary
    val scrimColor: Color get() = colorPrimary

    /** Selected labels and focus highlights use the accent colour. */
    val labelColor: Color get() = colorAccent
    val highlight: Color get() = colorAccent
    val focusOverlayColor: Color get() = colorAccent
}
