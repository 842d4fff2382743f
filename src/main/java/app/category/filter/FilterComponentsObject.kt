/*
 * Forwards the filter sheet's colours, shape and parts to the capitalised members of this package
 * under the lower-case names the sheet's steps call. mainFilterView builds the main step's content
 * with MainFilterView and draws it inside the shared sheet surface.
 */
package app.category.filter

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.chips.surface
import app.model.CountryFilterItem
import com.pelnomex.app.domains.category_detail.model.FilterType

/** The filter sheet's parts under the names the sheet's steps use. */
object FilterComponents {
    /**
     * These are getters, not stored copies, so each read returns whatever the forwarded member
     * holds at that moment.
     */
    val primaryColor get() = PrimaryColor
    val secondaryColor get() = SecondaryColor
    val backgroundColor get() = BackgroundColor
    val optionShape get() = OptionShape

    @Composable
    fun sectionLabel(text: String) = SectionLabel(text)

    @Composable
    fun switchOption(text: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit, modifier: Modifier) =
        SwitchOption(text, checked, onCheckedChange, modifier)

    /** The sheet's main step: type, countries, dubbed and subtitle, with apply and clear. */
    @Suppress("UNUSED_PARAMETER")
    @Composable
    fun mainFilterView(
        selectedCountries: List<CountryFilterItem>,
        selectedType: FilterType,
        dubbed: Boolean,
        subtitled: Boolean,
        onCountryClick: () -> Unit,
        onTypeSelect: (FilterType) -> Unit,
        onDubbedChange: (Boolean?) -> Unit,
        onSubtitleChange: (Boolean?) -> Unit,
        onApplyClick: () -> Unit,
        onResetClick: () -> Unit,
        onCloseClick: () -> Unit,
    ) {
        // The callbacks are renamed on the way in: apply becomes onApply, reset becomes onClear
        // and the country row becomes onOpenCountries.
        val content = MainFilterView(
            onApply = onApplyClick,
            onClear = onResetClick,
            onOpenCountries = onCountryClick,
            selectedType = selectedType,
            onTypeSelected = onTypeSelect,
            selectedCountries = selectedCountries,
            dubbedEnabled = dubbed,
            onDubbedChanged = onDubbedChange,
            subtitleEnabled = subtitled,
            onSubtitleChanged = onSubtitleChange,
        )
        // MainFilterView returns column-scoped content. It is invoked with surface's ColumnScope
        // as its receiver, so the step is laid out in the sheet's column and takes on the sheet's
        // colour, rounded top and bottom padding.
        surface(modifier = Modifier) { content(this) }
    }
}
