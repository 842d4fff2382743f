/*
 * Fills a panel from 16dp below the given reference down to the parent's bottom, with 16dp margins
 * on both sides. In SeriesContentLayout the reference is the title, so the panel starts on the
 * same line as the action-icon row and sits behind it.
 */
package com.pelnomex.app.selvoro.detail.composables.content

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class BackgroundConstraints(
    private val bottomReference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(bottomReference.bottom, margin = 16.dp)
        scope.start.linkTo(scope.parent.start, margin = 16.dp)
        scope.end.linkTo(scope.parent.end, margin = 16.dp)
        scope.bottom.linkTo(scope.parent.bottom)
        // fillToConstraints on both axes makes the box span exactly the space between its four
        // links, not the size of its content.
        scope.width = Dimension.fillToConstraints
        scope.height = Dimension.fillToConstraints
    }
}
