/*
 * Places the age badge 24dp below the dislike button's bottom edge and 16dp in from the parent's
 * start. It sets no end link or width, so the badge keeps the size of its own text.
 */
package com.pelnomex.app.selvoro.detail.composables.content

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class AgeBadgeConstraints(
    private val dislikeReference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(dislikeReference.bottom, margin = 24.dp)
        scope.start.linkTo(scope.parent.start, margin = 16.dp)
    }
}
