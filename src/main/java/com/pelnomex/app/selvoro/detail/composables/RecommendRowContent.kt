/*
 * Fills a lazy row with recommendation cards taken from the state's content, handing the clicked
 * entry's id to the caller.
 */
package com.pelnomex.app.selvoro.detail.composables

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pelnomex.app.core.compose.composable.MovieCard
import recommend.RecommendState

/** Row content of the recommendations: a card per entry, each followed by a 12dp gap. */
private class RecommendRowContent(
    private val section: RecommendState,
    private val onClick: ((String) -> Unit),
) : kotlin.jvm.functions.Function1<LazyListScope, kotlin.Unit> {
    override fun invoke(scope: LazyListScope) {
        val xs = section.content.items
        // There is one slot per entry, so an empty list yields an empty row; each slot holds its
        // card and its spacer together.
        scope.items(xs.size) { index ->
            val item = xs[index]
            MovieCard(
                item = item,
                onClick = { onClick(item.id) })
            Spacer(Modifier.width(12.dp))
        }
    }
}
