/*
 * Turns one untyped UI callback into filter intents on the category detail view model. The
 * caseIndex fixed at construction decides which intent the incoming value becomes, so each
 * instance serves a single hook. Each branch casts the value to the type its hook delivers and
 * forwards the matching intent. A value of any other type makes the cast throw ClassCastException.
 */
package app.categorydetail.state

import androidx.compose.material.ModalBottomSheetValue
import app.category.filter.ChipsListData
import app.model.CountryFilterItem
import com.pelnomex.app.domains.category_detail.model.FilterType
import com.pelnomex.app.ui_category_detail.detail.CategoryDetailViewModel

internal class ChipSelectionCallback(private val viewModel: CategoryDetailViewModel, private val caseIndex: Int) :
    (Any?) -> Any {
    /**
     * Branches 0 to 4 return Unit, while any other index handles bottom sheet state changes and
     * returns true.
     */
    override fun invoke(value: Any?): Any = when (caseIndex) {
        0 -> {
            val type = value as FilterType
            viewModel.handleIntent(OnTypeSelected(type = type))
            Unit
        }

        1 -> {
            val checked = value as Boolean
            viewModel.handleIntent(DubbedChange(checked))
            Unit
        }

        2 -> {
            val checked = value as Boolean
            viewModel.handleIntent(SubtitleChange(checked))
            Unit
        }

        3 -> {
            val item = value as CountryFilterItem
            viewModel.handleIntent(OnCountryItemClick(item))
            Unit
        }

        4 -> {
            val item = value as ChipsListData
            viewModel.handleIntent(OnClearChip(item))
            Unit
        }

        else -> {
            // Hiding the bottom sheet closes the filter; the state change is always accepted.
            val it = value as ModalBottomSheetValue
            if (it == ModalBottomSheetValue.Hidden) {
                viewModel.handleIntent(FilterEvent.CLOSE)
            }
            true
        }
    }

}
