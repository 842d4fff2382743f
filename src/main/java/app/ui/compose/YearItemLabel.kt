/*
 * Composable label for one year entry in the dropdown list, in white 12 sp theme font at weight
 * 500.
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

internal class YearItemLabel(
    private val year: Int
) {

    @Composable
    operator fun invoke(scope: RowScope) {
        // A year of 0 shows the localized all string and any other year shows its number, so 0
        // gives the all string while 1999 gives "1999".
        val label = when (year) {
            0 -> stringResource(R.string.all)
            else -> year.toString()
        }

        Text(
            text = label,
            color = Color.White,
            fontFamily = AppTheme.appFontFamily,
            fontSize = 12.sp,
            fontWeight = FontWeight(500)
        )
    }
}
