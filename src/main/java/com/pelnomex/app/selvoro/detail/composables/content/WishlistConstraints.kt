/*
 * Sets only the wishlist button's top, 16dp below the reference. The chain in SeriesContentLayout
 * places it first in the row.
 */
package com.pelnomex.app.selvoro.detail.composables.content

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class WishlistConstraints(
    private val bottomReference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(bottomReference.bottom, margin = 16.dp)
    }
}
