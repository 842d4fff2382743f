package com.pelnomex.app.ui_search_filter.filter

import app.errors.UiIntent
import com.pelnomex.app.ui_search_filter.filter.composable.FilterBottomSheetType

/** What the filter screen asks of [SearchFilterViewModel]. */
sealed class SearchFilterIntent : UiIntent {
    data object Load : SearchFilterIntent()
    data object Back : SearchFilterIntent()
    data object Submit : SearchFilterIntent()

    /** Clears the choices of the open sheet. */
    data object ClearAll : SearchFilterIntent()

    /** Keeps the open sheet's choices. */
    data object SelectAll : SearchFilterIntent()
    data object ToggleDouble : SearchFilterIntent()
    data object ToggleSubtitle : SearchFilterIntent()
    data object ToggleJalali : SearchFilterIntent()
    data class TypeSelected(val typeId: String) : SearchFilterIntent()
    data class AgeSelected(val ageId: String) : SearchFilterIntent()

    /** Flips the item at [index] of the open sheet. */
    data class ItemToggled(val index: Int) : SearchFilterIntent()
    data class FromYearChanged(val year: Int) : SearchFilterIntent()
    data class ToYearChanged(val year: Int) : SearchFilterIntent()
    data class ImdbRangeChanged(val range: ClosedFloatingPointRange<Float>) : SearchFilterIntent()
    data class BottomSheetOpened(val type: FilterBottomSheetType) : SearchFilterIntent()
}
