/*
 * Places the poster by orientation. In portrait it sits 24dp below the back button, linked to both
 * parent edges so it centres horizontally, at 50% of the parent width. In landscape it sits 24dp
 * from the parent top and 128dp from the start, bottom pinned to the parent, at 16% width.
 */
package com.pelnomex.app.selvoro.detail.composables.header

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import kotlin.jvm.internal.Lambda

internal class MainImageConstraint(private val isPortrait: Boolean, private val backButton: ConstrainedLayoutReference) : Lambda<Unit>(1), (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        p1.top.linkTo(
            anchor = if (isPortrait) backButton.bottom else p1.parent.top,
            margin = if (isPortrait) 24.dp else 24.dp
        )

        if (isPortrait) p1.end.linkTo(
            anchor = p1.parent.end
        )

        p1.start.linkTo(
            anchor = p1.parent.start,
            margin = if (isPortrait) 0.dp else 128.dp
        )

        if (!isPortrait) p1.bottom.linkTo(
            anchor = p1.parent.bottom
        )
        // On an 800dp-wide landscape parent, 16% gives 128dp; with the 0.75 ratio, the poster is
        // about 171dp tall.
        if (isPortrait) p1.width = Dimension.percent(0.5f)
        else p1.width = Dimension.percent(0.16f)
    }
}
