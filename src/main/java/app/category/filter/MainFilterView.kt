/*
 * Renders the body of a filter sheet from the selection state and callbacks given to the
 * constructor. It keeps no state of its own. Each control shows the value it was given and reports
 * changes through the matching callback, so the caller must rebuild the view with new values for a
 * change to appear. Content is laid out top to bottom: title header, a padded column with type
 * chips, the country picker row and two switches, and then the apply and clear actions.
 */
package app.category.filter

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chips.chip
import app.model.CountryFilterItem as CountryClassId
import app.chips.header
import app.chips.sheetActions
import app.ui.theme2.appFontFamily
import com.pelnomex.app.domains.category_detail.model.FilterType
import com.pelnomex.app.ui_category_detail.R
import java.util.Locale

internal class MainFilterView(
    val onApply: () -> Unit,
    val onClear: () -> Unit,
    val onOpenCountries: () -> Unit,
    val selectedType: FilterType,
    val onTypeSelected: (FilterType) -> Unit,
    val selectedCountries: List<CountryClassId>,
    val dubbedEnabled: Boolean,
    val onDubbedChanged: (Boolean) -> Unit,
    val subtitleEnabled: Boolean,
    val onSubtitleChanged: (Boolean) -> Unit,
) {
    // Content of the filter sheet surface
    @Composable
    operator fun invoke(scope: ColumnScope) {
        header(stringResource(R.string.filter_sheet_title))
        Column(modifier = Modifier.padding(horizontal = 24.dp)) {
            FilterComponents.sectionLabel(stringResource(R.string.filter_type))
            Spacer(Modifier.height(12.dp))

            // Filter types
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // One chip per FilterType constant, in declaration order, each weighted 1f so all
                // share the row width equally.
                for (type in FilterType.values()) {
                    val label = type.title
                    val isSelected = selectedType == type
                    val shape = RoundedCornerShape(8.dp)
                    val modifier = Modifier
                        .weight(1f)
                        .height(48.dp)
                        .testTag("category_detail_type_" + type.name.lowercase(Locale.ROOT))
                    // Each lambda captures its own loop value, so a tap reports that chip's type.
                    // Selection is shown only by comparing with selectedType.
                    chip(label, isSelected, { onTypeSelected(type) }, modifier, shape)
                }
            }

            Spacer(Modifier.height(24.dp))
            FilterComponents.sectionLabel(stringResource(R.string.country_origin))
            Spacer(Modifier.height(12.dp))

            // Country selection row
            val actionModifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .clip(FilterComponents.optionShape)
                .background(FilterComponents.secondaryColor)
                .clickable { onOpenCountries() }
                .testTag("category_detail_open_countries")
                .padding(horizontal = 16.dp)
            Row(
                modifier = actionModifier,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // An empty list shows the "all" string. Otherwise the titles are joined by the
                // separator character and a space, so two countries A and B give "A", separator,
                // space, "B".
                val countriesText = if (selectedCountries.isEmpty()) {
                    stringResource(R.string.all)
                } else {
                    selectedCountries.joinToString(separator = "\u060c ") { value -> value.title }
                }
                // The weight lets the text take the space left after the icon, and one line with
                // ellipsis keeps a long country list from growing the row.
                Text(
                    text = countriesText,
                    modifier = Modifier.weight(1f),
                    color = FilterComponents.backgroundColor,
                    fontSize = 14.sp,
                    fontFamily = appFontFamily,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                Icon(
                    painterResource(R.drawable.ic_plus),
                    null,
                    Modifier.size(14.dp),
                    FilterComponents.backgroundColor,
                )
            }

            Spacer(Modifier.height(24.dp))

            // Dubbed / Subtitle switches
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(32.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The switch shows dubbedEnabled as given and only forwards toggles to
                // onDubbedChanged. The subtitle switch below follows the same rule.
                FilterComponents.switchOption(
                    stringResource(R.string.persian_dubbed),
                    dubbedEnabled,
                    onDubbedChanged,
                    Modifier.testTag("category_detail_dubbed_switch"),
                )
                FilterComponents.switchOption(
                    stringResource(R.string.subtitle_text),
                    subtitleEnabled,
                    onSubtitleChanged,
                    Modifier.testTag("category_detail_subtitle_switch"),
                )
            }
        }
        // This spacer sits outside the padded column, so the actions are not indented by its 24.dp
        // horizontal padding.
        Spacer(Modifier.height(16.dp))
        val applyText = stringResource(R.string.apply_filter)
        val clearText = stringResource(R.string.clear_filter)
        // Arguments are positional. The two trailing modifiers tag the apply and clear controls,
        // in that order.
        sheetActions(
            applyText,
            onApply,
            clearText,
            onClear,
            null,
            false,
            Modifier.testTag("category_detail_apply"),
            Modifier.testTag("category_detail_clear"),
        )
    }
}
