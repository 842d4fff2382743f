/*
 * Implements one callback type whose five untyped constructor slots change meaning with kind, so
 * each caller must pass values in the layout its kind casts to. Kind 0 receives a LazyListScope
 * and inserts the whole filter sheet body as one list item. Any other kind receives a season
 * index, passes it to the first callback as "ChangeSeasonEpisode" with the matching season and
 * episode ids, forwards it and hides the sheet. A slot holding the wrong type fails with
 * ClassCastException when invoked, not when constructed.
 */
package filter

import support.ContentState
import com.pelnomex.app.ui_search_filter.filter.SearchFilterViewModel
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.MutableState
import androidx.compose.material3.SheetState
import androidx.compose.ui.Modifier

/**
 * Callback whose arguments depend on [kind].
 *
 * kind 0 = LazyColumn content: adds one item holding [FilterScreenContent]
 *          (state, modifier, view model, scope, sheet state).
 * other  = season picked: reports "ChangeSeasonEpisode" with the season and episode ids
 *          at that index, forwards the index and closes the sheet.
 */
class FilterSheetContent(
    private val `state`: Any?,
    private val `seasons`: Any?,
    private val `episodes`: Any?,
    private val `onSeasonChanged`: Any?,
    private val `onDismiss`: Any?,
    private val `showSheet`: MutableState<Boolean>,
    private val kind: Int
) : (Any?) -> Unit {
    @OptIn(ExperimentalMaterial3Api::class)
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // In this branch the slots hold state, modifier, view model, scope and sheet
                // state, in that order.
                val contentState = `state` as ContentState
                val modifier = `seasons` as Modifier
                val viewModel = `episodes` as SearchFilterViewModel
                val scope = `onSeasonChanged` as L9.w
                val sheetState = `onDismiss` as SheetState
                val lazyScope = value as LazyListScope
                lazyScope.item {
                    FilterScreenContent(
                        contentState,
                        modifier,
                        viewModel,
                        scope,
                        sheetState,
                        `showSheet`
                    )
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val logEvent = `state` as (String, String?, String?) -> Any?
                @Suppress("UNCHECKED_CAST")
                val onAction = `onSeasonChanged` as (String) -> Any?
                @Suppress("UNCHECKED_CAST")
                val onSeasonSelected = `onDismiss` as (Int) -> Any?
                val seasonIndex = value as Int
                // getOrNull yields null for a missing list or an out-of-range index; for example,
                // index 2 with two seasons passes null instead of throwing.
                logEvent(
                    "ChangeSeasonEpisode",
                    (`seasons` as List<*>?)?.let { it.getOrNull(seasonIndex) as String? },
                    (`episodes` as List<*>?)?.let { it.getOrNull(seasonIndex) as String? }
                )
                onAction("ChangeSeasonEpisode")
                onSeasonSelected(seasonIndex)
                // The sheet is hidden only after the event, action and season callbacks have run.
                `showSheet`.value = false
            }
        }
    }
}
