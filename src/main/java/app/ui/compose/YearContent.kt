/*
 * Draws the filter's year row and lets the user choose a from year and a to year from the same
 * list of years. Which list is open is remembered here as two independent flags, each one set by
 * its button and cleared by its popup's dismiss callback. The Jalali switch and the picked years
 * are reported back through callbacks, and the caller updates YearData, which is what the row
 * shows. renderYearsDropdown draws the rows of a list; picking a row sends the year first and then
 * closes the list.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme2.AppTheme
import com.pelnomex.app.ui_search_filter.R

/**
 * The year row of the filter: its title, the Persian-calendar switch, and the from and to year
 * buttons, each opening the list of [YearData.yearsList].
 */
@Composable
fun YearContent(
    data: YearData,
    onCheckChange: () -> Unit,
    onFromYearSelect: (Any?) -> Unit,
    onToYearSelect: (Any?) -> Unit,
) {
    // remember keeps each flag across recompositions, so a list stays open until it is dismissed;
    // the two flags are separate, so both lists could be open at once.
    val fromListVisible = remember { mutableStateOf(false) }
    val toListVisible = remember { mutableStateOf(false) }
    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = stringResource(data.title),
                modifier = Modifier.weight(1f),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppTheme.appFontFamily,
            )
            Text(
                text = stringResource(R.string.jalali),
                fontSize = 12.sp,
                fontWeight = FontWeight(500),
                fontFamily = AppTheme.appFontFamily,
            )
            // The new checked value is ignored: the caller flips its own state in onCheckChange,
            // and the switch only moves once data.isJalali comes back changed.
            Switch(
                checked = data.isJalali,
                onCheckedChange = { onCheckChange() },
                modifier = Modifier.testTag("search_filter_jalali"),
            )
        }
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Box(modifier = Modifier.weight(1f)) {
                // YearButtonContent(data) yields a RowScope content, which is invoked at once with
                // the button's own row scope; the to button below uses YearButtonLabel in the same
                // way.
                YearButton("search_filter_from_year", { fromListVisible.value = true }) { YearButtonContent(data)(this) }
                YearsListPopup(Modifier, fromListVisible.value, data.yearsList, onFromYearSelect) { fromListVisible.value = false }
            }
            Icon(
                painterResource(R.drawable.ic_arrow_right),
                contentDescription = null,
                modifier = Modifier.padding(horizontal = 8.dp).size(16.dp),
                tint = Color.White,
            )
            Box(modifier = Modifier.weight(1f)) {
                YearButton("search_filter_to_year", { toListVisible.value = true }) { YearButtonLabel(data)(this) }
                YearsListPopup(Modifier, toListVisible.value, data.yearsList, onToYearSelect) { toListVisible.value = false }
            }
        }
    }
}

@Composable
private fun YearButton(tag: String, onClick: () -> Unit, label: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit) {
    Button(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth().testTag(tag),
        shape = RoundedCornerShape(12.dp),
        colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFF4E4E4E)),
        content = label,
    )
}

/** The years of a year list, each closing the list when picked. */
@Composable
fun renderYearsDropdown(list: List<Any?>, onSelectItem: (Any?) -> Unit, onDismiss: () -> Unit) {
    // The fixed size gives the LazyColumn bounded constraints inside the dropdown; without it, the
    // lazy list would be measured with unbounded height.
    Box(modifier = Modifier.size(100.dp, 300.dp)) {
        LazyColumn {
            // Each row sends its year before it dismisses the list, so the caller already has the
            // choice when the flag is cleared.
            items(list) { year ->
                DropdownMenuItem(onClick = {
                    onSelectItem(year)
                    onDismiss()
                }) {
                    // Every entry of the list must be an Int, or this cast throws; the list is
                    // typed List<Any?>, so the compiler does not check it.
                    YearItemLabel(year as Int)(this)
                }
            }
        }
    }
}
