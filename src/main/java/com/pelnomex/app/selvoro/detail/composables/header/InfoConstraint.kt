/*
 * Places the info block by orientation. In portrait it sits 8dp below the poster, starting at the
 * parent's start edge. In landscape it starts at the poster's end edge, 8dp below the parent top.
 * Bottom and end always pin to the parent.
 */
package com.pelnomex.app.selvoro.detail.composables.header

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.jvm.internal.Lambda

internal class InfoConstraint(private val isPortrait: Boolean, private val mainImage: ConstrainedLayoutReference) : Lambda<Unit>(1), (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        p1.top.linkTo(
            anchor = if (isPortrait) mainImage.bottom else p1.parent.top,
            margin = 8.dp
        )

        p1.bottom.linkTo(
            anchor = p1.parent.bottom
        )

        p1.start.linkTo(
            anchor = if (isPortrait) p1.parent.start else mainImage.end,
        )

        p1.end.linkTo(
            anchor = p1.parent.end
        )
    }
}
