/*
 * Shows the label for a year filter button as white, 14sp, weight-500 text in the app font. If
 * fromYear is 0, the label is the localized string R.string.all; any other value is shown as its
 * number, so 1999 appears as "1999". Only fromYear affects what is shown.
 */
package app.ui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.ui.theme2.appFontFamily
import com.pelnomex.app.ui_search_filter.R

class YearButtonContent(
    private val yearData: YearData,
) {
    @Composable
    operator fun invoke(
        scope: RowScope
    ) {
        val year = if (yearData.fromYear == 0) stringResource(id = R.string.all)
        else yearData.fromYear.toString()
        Text(
            text = year,
            color = Color.White,
            fontSize = 14.sp,
            fontWeight = FontWeight(500),
            fontFamily = appFontFamily
        )
    }
}
