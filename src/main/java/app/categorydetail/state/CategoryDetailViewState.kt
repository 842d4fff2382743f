/*
 * Holds the state of a category detail view as one UiState: load state, page number, country and
 * type filters, dubbed and subtitle flags, loaded contents, chips, bottom-sheet visibility and
 * filter step.
 */
package app.categorydetail.state

import app.model.Content
import app.model.CountryFilterItem
import app.category.filter.ChipsListData
import com.pelnomex.app.domains.category_detail.model.FilterType
import app.errors.UiState
import com.pelnomex.app.ui_category_detail.detail.FilterStep

/**
 * Only chipsList has a default, an empty list, so every other field must be passed when the state
 * is built.
 */
data class CategoryDetailViewState(
    val contentState: ContentViewState,
    val currentPage: Int,
    val id: String,
    val title: String,
    val countries: List<CountryFilterItem>,
    val selectedCountries: List<CountryFilterItem>,
    val selectedType: FilterType,
    val isDubbed: Boolean,
    val hasSubtitle: Boolean,
    val contents: List<Content>,
    val chipsList: List<ChipsListData> = emptyList(),
    val isBottomSheetVisible: Boolean,
    val filterStep: FilterStep,
) : UiState
