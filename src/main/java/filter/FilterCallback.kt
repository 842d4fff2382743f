package filter

import com.pelnomex.app.ui_search_filter.filter.SearchFilterViewModel
import intents.ItemSelected
import intents.QueryChanged
import intents.SeasonChanged
import intents.SortChanged
import intents.TypeChanged
import intents.YearChanged
import options.FilterOption

/**
 * Forwards a value picked in the filter sheet to the view model as an intent.
 *
 * [kind] identifies the intent:
 *   0 = QueryChanged  (String)
 *   1 = ItemSelected  (FilterOption)
 *   2 = YearChanged   (Int)
 *   3 = SortChanged   (String)
 *   4 = TypeChanged   (Int)
 *   other = SeasonChanged (Int)
 */
class FilterCallback(
    private val viewModel: SearchFilterViewModel,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // kind is fixed at construction, so an instance always sends one intent type. Any kind
        // outside 0–4, such as 5, becomes SeasonChanged.
        when (kind) {
            // Each cast throws if the value is null or is not the type this kind expects.
            0 -> viewModel.onIntent(QueryChanged(value as String))
            1 -> viewModel.onIntent(ItemSelected(value as FilterOption))
            2 -> viewModel.onIntent(YearChanged(value as Int))
            3 -> viewModel.onIntent(SortChanged(value as String))
            4 -> viewModel.onIntent(TypeChanged(value as Int))
            else -> viewModel.onIntent(SeasonChanged(value as Int))
        }
    }
}
