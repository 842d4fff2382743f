/*
 * Draws the filter bottom sheet for one step. The constructor holds the filter values and
 * callbacks, and invoke picks the content. The main step hands everything to the shared main
 * filter view. The country step turns the country list into chips for a chip selection sheet. A
 * FilterListContent maps each chip click back to the country at the same index.
 */
package app.categorydetail.filter

import app.chips.PelnomexChipItem as ChipItem
import app.chips.ChipSheetComposables
import app.category.filter.FilterComponents
import app.model.CountryFilterItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.pelnomex.app.domains.category_detail.model.FilterType
import com.pelnomex.app.ui_category_detail.R
import com.pelnomex.app.ui_category_detail.detail.FilterStep

/**
 * Content shown for each step of the filter bottom sheet.
 */
internal class FilterStepContent(
    private val countries: List<CountryFilterItem>,
    private val selectedType: FilterType,
    private val dubbed: Boolean,
    private val subtitled: Boolean,
    private val onCountryClick: () -> Unit,
    private val onTypeSelect: (FilterType) -> Unit,
    private val onDubbedChange: (Boolean?) -> Unit,
    private val onSubtitleChange: (Boolean?) -> Unit,
    private val onBackClick: () -> Unit,
    private val onApplyClick: () -> Unit,
    private val onResetClick: () -> Unit,
    private val selectedCountries: List<CountryFilterItem>,
    private val onClearCountriesClick: () -> Unit,
    private val onCountryItemSelect: (CountryFilterItem) -> Unit,
    private val onCloseClick: () -> Unit,
) {

    /**
     * The suppression covers the cast of the typed country callback to (Any?) -> Unit below.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(currentStep: FilterStep) {
        when (currentStep) {
            // The main step gets the selected countries, not the full list.
            FilterStep.MAIN -> FilterComponents.mainFilterView(
                selectedCountries = selectedCountries,
                selectedType = selectedType,
                dubbed = dubbed,
                subtitled = subtitled,
                onCountryClick = onCountryClick,
                onTypeSelect = onTypeSelect,
                onDubbedChange = onDubbedChange,
                onSubtitleChange = onSubtitleChange,
                onApplyClick = onApplyClick,
                onResetClick = onResetClick,
                onCloseClick = onCloseClick
            )
            FilterStep.COUNTRY_SELECTION -> {
                val title = stringResource(R.string.country_origin)
                // map keeps the order, so chip index n matches countries[n]. That lets the click
                // handler find the country from the index alone.
                val chipItems = countries.map { ChipItem(it.id, it.title, it.isSelected) }
                val doneLabel = stringResource(R.string.confirm)
                
                // Arguments are passed by position, and onBackClick appears twice, so both of
                // those sheet actions lead back to the main step.
                ChipSheetComposables.ChipSelectionSheet(
                    title,
                    chipItems,
                    doneLabel,
                    stringResource(R.string.clear_selections),
                    onBackClick,
                    // Maps a clicked chip index back to its country
                    remember(onCountryItemSelect, countries) {
                        // Remembered with the callback and the list as keys, so the index mapper
                        // is rebuilt only when one of them changes. The two-argument constructor
                        // uses mode 0. Because of type erasure the cast always succeeds, and the
                        // callback then receives countries[index].
                        FilterListContent(onCountryItemSelect as (Any?) -> Unit, countries)
                    },
                    onBackClick,
                    onClearCountriesClick,
                    null,
                    { },
                    "category_detail_countries_done",
                    null
                )
            }
        }
    }
}
