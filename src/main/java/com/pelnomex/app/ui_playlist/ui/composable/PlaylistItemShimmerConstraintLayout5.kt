/*
 * Builds the loading placeholder for a playlist item: a shimmering banner box, and a column of two
 * shimmering rounded boxes constrained against it. It follows the same steps as the loaded item.
 * It writes the shared state, reads the helper hash, resets the scope, creates two refs and binds
 * the banner and the column to them. Finally it schedules sideEffectCallback only when the hash
 * differs from its value before the reset.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.pelnomex.app.ui_playlist.ui.composable

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import effects.shimmer
import favorite.ui.ParentTopStartConstraint2
import favorite.ui.ToRefEndConstraint2

class PlaylistItemShimmerConstraintLayout5(
    val recomposeState: MutableState<Unit>,
    val scope: ConstraintLayoutScope,
    val sideEffectCallback: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Write the remeasure state before building the content.
        recomposeState.value = Unit
        with(scope) {
            // Reset helpers created in the previous pass.
            val previousHelpers = helpersHashCode
            // The hash is taken first because reset() clears the helper state that the final
            // comparison needs.
            reset()

            // Create references for the composables to constrain
            val (
                contentRef,
                bannerImgRef,
            ) = createRefs()

            // The box sets no size of its own, so beyond its 8 dp top and bottom padding its
            // extent comes from the constraint block or the shimmer modifier. The shimmer is
            // applied after the padding, so it covers only the inner area.
            Box(
                modifier = Modifier
                    .constrainAs(
                        ref = bannerImgRef,
                        constrainBlock = remember { ParentTopStartConstraint2 }
                    )
                    .padding(vertical = 8.dp)
                    .shimmer()
            )

            // Content placed relative to the banner placeholder
            Column(
                modifier = Modifier.constrainAs(
                    ref = contentRef,
                    constrainBlock = remember(bannerImgRef) {
                        // The block is remembered per bannerImgRef and rebuilt only when that key
                        // changes.
                        ToRefEndConstraint2(bannerImgRef)
                    }
                )
            ) {
                // Modifier order sets the sizes: 90 by 32 dp in total, then 8 dp of bottom padding
                // leaves a 90 by 24 dp area. That area is clipped to rounded corners and
                // shimmered, which leaves an 8 dp gap above the next box.
                Box(
                    modifier = Modifier
                        .height(height = 32.dp)
                        .width(width = 90.dp)
                        .padding(bottom = 8.dp)
                        .clip(RoundedCornerShape(16.dp))
                        .shimmer()
                )
                // The description placeholder has no padding, so its clip and shimmer cover the
                // full 160 by 72 dp.
                Box(
                    modifier = Modifier
                        .height(height = 72.dp)
                        .width(width = 160.dp)
                        .clip(RoundedCornerShape(16.dp))
                        .shimmer()
                )
            }


            // Run the side effect when the helpers hash has changed.
            if (helpersHashCode != previousHelpers) {
                // The callback runs once this composition is applied, and only on passes where the
                // helper hash changed.
                SideEffect(sideEffectCallback)
            }
        }
    }
}
