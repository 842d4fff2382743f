/*
 * Shows the filter bottom sheet for the current step. The composable takes the sheet state and
 * every callback, bundles them into a FilterStepContent and draws whichever step it is given. The
 * main step reads the selected countries, type and audio flags. The country step reads the full
 * country list. Each user action goes out through the matching callback, so the caller owns all
 * filter state.
 */
package app.categorydetail.filter

import app.model.CountryFilterItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import com.pelnomex.app.domains.category_detail.model.FilterType
import com.pelnomex.app.ui_category_detail.detail.FilterStep

/** Filter bottom-sheet dispatcher. Delegates step rendering to [FilterStepContent]. */
@Composable
fun FilterBottomSheet(
    step: FilterStep,
    countries: List<CountryFilterItem>,
    selectedCountries: List<CountryFilterItem>,
    selectedType: FilterType,
    dubbed: Boolean,
    subtitled: Boolean,
    onCountryClick: () -> Unit,
    onTypeSelect: (FilterType) -> Unit,
    onDubbedChange: (Boolean?) -> Unit,
    onSubtitleChange: (Boolean?) -> Unit,
    onCountryItemSelect: (CountryFilterItem) -> Unit,
    onClearCountriesClick: () -> Unit,
    onBackClick: () -> Unit,
    onApplyClick: () -> Unit,
    onResetClick: () -> Unit,
    onCloseClick: () -> Unit,
) {
    // Forces right-to-left layout for everything inside the sheet, whatever the device's own
    // direction.
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
        // A new FilterStepContent is built on every recomposition and then called at once with the
        // step, so it always sees the latest values and callbacks.
        FilterStepContent(
            countries = countries,
            selectedType = selectedType,
            dubbed = dubbed,
            subtitled = subtitled,
            onCountryClick = onCountryClick,
            onTypeSelect = onTypeSelect,
            onDubbedChange = onDubbedChange,
            onSubtitleChange = onSubtitleChange,
            onBackClick = onBackClick,
            onApplyClick = onApplyClick,
            onResetClick = onResetClick,
            selectedCountries = selectedCountries,
            onClearCountriesClick = onClearCountriesClick,
            onCountryItemSelect = onCountryItemSelect,
            onCloseClick = onCloseClick
        )(step)
    }
}
