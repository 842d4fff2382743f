/*
 * Composable label for a year button that shows the toYear value of the given data, or the
 * localized all string when it is 0, in white 14 sp theme font at weight 500.
 */
package app.ui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.ui.theme2.AppTheme
import com.pelnomex.app.ui_search_filter.R

internal class YearButtonLabel(
    private val year: YearData
) {

    @Composable
    operator fun invoke(scope: RowScope) {
        // For example, a toYear of 0 shows the all string, while 2015 shows "2015".
        val label = when (year.toYear) {
            0 -> stringResource(R.string.all)
            else -> year.toYear.toString()
        }

        Text(
            text = label,
            color = Color.White,
            fontFamily = AppTheme.appFontFamily,
            fontSize = 14.sp,
            fontWeight = FontWeight(500)
        )
    }
}
