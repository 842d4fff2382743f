/*
 * Uses caseIndex to choose what the stored values feed. Index 0 fills a LazyGridScope with one
 * cell per ProfileState item, each drawn by CategoryDetailGridItemRenderer. Any other index casts
 * state, callback and viewModel to serializer, map and string, then passes them on with tabIndex
 * and the NavArgumentBuilder argument.
 */
package app.categorydetail.state

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.serialization.c
import kotlinx.serialization.KSerializer

internal class GridContentBuilder(
    private val tabIndex: Int,
    private val caseIndex: Int,
    private val state: Any,
    val callback: Any,
    val viewModel: Any
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (caseIndex) {
        0 -> {
            val items = (state as ProfileState).items
            // The tabIndex becomes the span of a Slider entry, so if tabIndex is 3, a Slider spans
            // 3 columns and each Content spans 1.
            val spanProvider = ContentSlotRenderer(index = tabIndex, caseIndex = 0)
            (value as LazyGridScope).items(
                count = items.size,
                key = null,
                span = { position -> spanProvider.span(items[position]) },
                contentType = { null },
            ) { position ->
                CategoryDetailGridItemRenderer(
                    item = items[position],
                    onItemClick = callback,
                    state = state,
                    viewModel = viewModel,
                )
            }
        }

        else ->
            c(
                state as KSerializer<*>,
                tabIndex,
                callback as Map<*, *>,
                viewModel as String,
                value as NavArgumentBuilder,
            )
    }


}
