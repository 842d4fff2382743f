/*
 * Sets only the like button's top, 16dp below the reference. The horizontal chain in
 * SeriesContentLayout decides where it sits across the row.
 */
package com.pelnomex.app.selvoro.detail.composables.content

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class LikeConstraints(
    private val bottomReference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(bottomReference.bottom, margin = 16.dp)
    }
}
