package tvsearch

import app.errors.UiState
import app.errors.VMErrorMessage
import app.movie.detail.MovieDetailItemDataTV
import com.pelnomex.app.domains.search.SearchFilterModel
import com.pelnomex.app.tv_search.ui.composable.TvFilterButtonsType
import filter2.FilterItemData

/** The TV search: its [items], the [filter] each search sends, each button's [filters] and the [selected] button. */
internal data class TvSearchState(
    val items: TvSearchItems,
    val filter: SearchFilterModel,
    val filters: Map<TvFilterButtonsType, List<FilterItemData>>,
    val selected: TvFilterButtonsType,
) : UiState

/** What the TV search's grid holds. */
internal sealed class TvSearchItems

/** Nothing searched yet. */
internal object TvSearchInitial : TvSearchItems()

/** The titles found so far. */
internal data class ItemsState(val items: List<MovieDetailItemDataTV>) : TvSearchItems()

/** The search failed with [errorMessage]. */
internal data class ErrorState(val errorMessage: VMErrorMessage) : TvSearchItems()
