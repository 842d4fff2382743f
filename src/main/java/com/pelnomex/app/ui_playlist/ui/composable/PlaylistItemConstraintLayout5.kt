/*
 * Builds one playlist item inside a constraint layout: a banner image loaded from the item, and a
 * column with the item's title and description constrained against it. Each call writes the shared
 * state, resets the scope, creates two refs and binds each composable to one of them. It then
 * compares the scope's helper hash with the value taken before the reset to decide whether to
 * schedule sideEffectCallback.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.pelnomex.app.ui_playlist.ui.composable

import imageloader.load
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.constraintlayout.compose.ConstraintLayoutScope
import favorite.ui.FavoriteScreenItem
import favorite.ui.ParentTopStartConstraint
import favorite.ui.ToRefEndConstraint

class PlaylistItemConstraintLayout5(
    val recomposeState: MutableState<Unit>,
    val scope: ConstraintLayoutScope,
    val sideEffectCallback: () -> Unit,
    val item: FavoriteScreenItem,
) {
    @Composable
    operator fun invoke() {
        // Write the remeasure state before building the content.
        recomposeState.value = Unit
        with(scope) {
            // Reset helpers created in the previous pass.
            val previousHelpers = helpersHashCode
            // The hash is read before reset() because reset clears the scope's helper state, and
            // the old value is needed for the comparison at the end.
            reset()

            // Create references for the composables to constrain
            val (
                contentRef,
                bannerImgRef,
            ) = createRefs()

            // createRefs hands out references by position, so contentRef is the first and
            // bannerImgRef the second. remember with no keys keeps the same
            // ParentTopStartConstraint block across recompositions.
            Image(
                painter = item.image.load(),
                contentDescription = "bannerImage",
                modifier = Modifier.constrainAs(
                    ref = bannerImgRef,
                    constrainBlock = remember { ParentTopStartConstraint }
                ),
                contentScale = ContentScale.Fit,
            )


            // Content placed relative to the banner image
            Column(modifier = Modifier
                .constrainAs(ref = contentRef, constrainBlock = remember(bannerImgRef) {
                    // The block is rebuilt only when bannerImgRef differs from the remembered key.
                    ToRefEndConstraint(bannerImgRef)
                })) {
                // Weight 700 is the standard bold weight.
                Text(
                    text = item.title,
                    fontWeight = FontWeight(700)
                )
                // The description uses normal weight 400 and is cut to two lines, ending in an
                // ellipsis when it is longer.
                Text(
                    text = item.description,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    fontWeight = FontWeight(400)
                )
            }


            // Run the side effect when the helpers hash has changed.
            if (helpersHashCode != previousHelpers) {
                // The callback runs after this composition is applied, and only on passes where
                // the hash changed.
                SideEffect(sideEffectCallback)
            }
        }
    }
}
