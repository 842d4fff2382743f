/*
 * Centers the age description vertically on the age badge by linking its top and bottom to the
 * badge's top and bottom. It starts the description 8dp after the badge's end.
 */
package com.pelnomex.app.selvoro.detail.composables.content

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class AgeDescriptionConstraints(
    private val ageBadgeReference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(ageBadgeReference.top)
        scope.bottom.linkTo(ageBadgeReference.bottom)
        scope.start.linkTo(ageBadgeReference.end, margin = 8.dp)
    }
}
