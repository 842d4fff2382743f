/*
 * Builds the content of a series detail panel inside a ConstraintLayout on every pass that is not
 * skipped. Each pass resets the scope, makes nine references and chains the four action icons
 * across one row. It then emits, in order, the background, divider, title, the wishlist, share,
 * like and dislike buttons, and, when the state has an age rating, a badge and its description.
 * Each constraint block is kept in the composer's slots, keyed on the reference it anchors to, so
 * it is rebuilt only when that reference changes. Click handlers read the state captured at
 * construction and only report the toggled value to the caller's callbacks. The helpers hash is
 * compared around the whole pass so the caller learns when the chain setup changes.
 */
package com.pelnomex.app.selvoro.detail.composables.content

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.pelnomex.app.R
import model.SeriesContentState

/**
 * scope supplies the references, the chain and constrainAs. onHelpersChanged runs only when the
 * helpers hash differs at the end of a pass. state and the four callbacks feed the icons, tints
 * and click handlers.
 */
class SeriesContentLayout(
    private val scope: ConstraintLayoutScope,
    groupFlags: Int,
    private val onHelpersChanged: () -> Unit,
    private val state: SeriesContentState,
    private val onShare: () -> Unit,
    changedFlags: Int,
    private val onWishlistChanged: (Boolean) -> Unit,
    private val onLikeChanged: (Boolean) -> Unit,
    private val onDislikeChanged: (Boolean) -> Unit
) : (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // The body runs unless the changed bits report unchanged input and the composer allows
        // skipping. With changed = 2, 2 and 11 is 2, so a skipping composer skips the body. With
        // changed = 0 or 3 the result is not 2, so the layout is rebuilt.
        if ((changed and 11) != 2 || !composer.skipping) {
            with(scope) {
                // This value is read before reset() so that the hash left by the previous pass is
                // still available for the comparison after all children are emitted.
                val previousHelpersHashCode = helpersHashCode
                reset()
                // createRefs hands out references by position. Reordering these nine names changes
                // which composable receives which constraints.
                val (backgroundRef, wishlistRef, shareRef, likeRef, dislikeRef,
                    ageBadgeRef, ageDescriptionRef, dividerRef, titleRef) = createRefs()
                // The Spread chain shares the row's spare width evenly among wishlist, share, like
                // and dislike. Their own constraint classes set only a top edge, so this chain
                // alone places them horizontally.
                createHorizontalChain(wishlistRef, shareRef, likeRef, dislikeRef, chainStyle = ChainStyle.Spread)

                // Each keyed group below caches its constraint block until the key changes
                composer.startReplaceableGroup(1157296644)
                val backgroundKeyChanged = composer.changed(titleRef)
                // Composer.Empty means this slot has never been filled, which is the case on first
                // composition. A new BackgroundConstraints is then built even though the key check
                // reported no change.
                var backgroundConstraints = composer.rememberedValue()
                if (backgroundKeyChanged || backgroundConstraints == Composer.Empty) {
                    backgroundConstraints = BackgroundConstraints(titleRef)
                    composer.updateRememberedValue(backgroundConstraints)
                }
                composer.endReplaceableGroup()
                // clip comes before background, so the translucent fill is drawn inside the 16dp
                // rounded corners. Swapping the two would paint square corners.
                val modifier = Modifier.constrainAs(
                    backgroundRef,
                    backgroundConstraints as (ConstrainScope) -> Unit
                ).clip(RoundedCornerShape(16.dp))
                Box(
                    modifier.background(Color.Black.copy(alpha = 0.3f)),
                    composer,
                    0
                )
                // DividerConstraints is a singleton, so it is passed directly with no remembered
                // slot.
                Box(
                    Modifier.constrainAs(dividerRef, DividerConstraints).background(Color.White),
                    composer,
                    0
                )

                val title = state.title
                val overflow = TextOverflow.Ellipsis
                composer.startReplaceableGroup(1157296644)
                // The title is keyed on dividerRef because TitleConstraints places it 32dp below
                // the divider.
                val titleKeyChanged = composer.changed(dividerRef)
                var titleConstraints = composer.rememberedValue()
                if (titleKeyChanged || titleConstraints == Composer.Empty) {
                    titleConstraints = TitleConstraints(dividerRef)
                    composer.updateRememberedValue(titleConstraints)
                }
                composer.endReplaceableGroup()
                // The title's width comes from TitleConstraints' fillToConstraints. The Ellipsis
                // overflow therefore cuts long titles at the 16dp side margins.
                Text(
                    title,
                    Modifier.constrainAs(titleRef, titleConstraints as (ConstrainScope) -> Unit),
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    overflow,
                    false,
                    4,
                    0,
                    null,
                    null,
                    composer,
                    0,
                    3120,
                    120828
                )

                composer.startReplaceableGroup(1157296644)
                // All four action icons are keyed on titleRef, because each sits 16dp below the
                // title's bottom.
                val wishlistKeyChanged = composer.changed(titleRef)
                var wishlistConstraints = composer.rememberedValue()
                if (wishlistKeyChanged || wishlistConstraints == Composer.Empty) {
                    wishlistConstraints = WishlistConstraints(titleRef)
                    composer.updateRememberedValue(wishlistConstraints)
                }
                composer.endReplaceableGroup()
                // The drawable switches on isWishlisted. WishlistClick is built fresh on every
                // pass and not remembered, so it always captures the current state and reports its
                // inverse.
                ActionIconButton(
                    Modifier.constrainAs(wishlistRef, wishlistConstraints as (ConstrainScope) -> Unit),
                    if (state.isWishlisted) R.drawable.ic_wishlist else R.drawable.ic_not_wishlist,
                    0L,
                    WishlistClick(onWishlistChanged, state),
                    composer,
                    0,
                    4
                )

                composer.startReplaceableGroup(1157296644)
                val shareKeyChanged = composer.changed(titleRef)
                var shareConstraints = composer.rememberedValue()
                if (shareKeyChanged || shareConstraints == Composer.Empty) {
                    shareConstraints = ShareConstraints(titleRef)
                    composer.updateRememberedValue(shareConstraints)
                }
                composer.endReplaceableGroup()
                // The share handler gets its own remembered slot keyed on onShare. A new
                // ShareClick is made only when the callback instance changes, so ActionIconButton
                // receives the same handler across recompositions.
                val shareModifier = Modifier.constrainAs(shareRef, shareConstraints as (ConstrainScope) -> Unit)
                composer.startReplaceableGroup(1157296644)
                val shareClickChanged = composer.changed(onShare)
                var shareClick = composer.rememberedValue()
                if (shareClickChanged || shareClick == Composer.Empty) {
                    shareClick = ShareClick(onShare)
                    composer.updateRememberedValue(shareClick)
                }
                composer.endReplaceableGroup()
                ActionIconButton(
                    shareModifier,
                    R.drawable.ic_share,
                    0L,
                    shareClick as () -> Unit,
                    composer,
                    0,
                    4
                )

                composer.startReplaceableGroup(1157296644)
                val likeKeyChanged = composer.changed(titleRef)
                var likeConstraints = composer.rememberedValue()
                if (likeKeyChanged || likeConstraints == Composer.Empty) {
                    likeConstraints = LikeConstraints(titleRef)
                    composer.updateRememberedValue(likeConstraints)
                }
                composer.endReplaceableGroup()
                // The like icon stays the same drawable in both states. Only the tint changes, to
                // a fixed color when isLiked is true and to white otherwise. LikeClick, like
                // WishlistClick, is rebuilt each pass with the current state.
                ActionIconButton(
                    Modifier.constrainAs(likeRef, likeConstraints as (ConstrainScope) -> Unit),
                    R.drawable.ic_like,
                    if (state.isLiked)
                        Color(4281254265)
                    else
                        Color.White,
                    LikeClick(onLikeChanged, state),
                    composer,
                    0,
                    0
                )

                composer.startReplaceableGroup(1157296644)
                val dislikeKeyChanged = composer.changed(titleRef)
                var dislikeConstraints = composer.rememberedValue()
                if (dislikeKeyChanged || dislikeConstraints == Composer.Empty) {
                    dislikeConstraints = DislikeConstraints(titleRef)
                    composer.updateRememberedValue(dislikeConstraints)
                }
                composer.endReplaceableGroup()
                // Dislike follows the same pattern as like, with its own fixed tint when
                // isDisliked is true. Like and dislike are separate flags and are not cleared
                // against each other here.
                ActionIconButton(
                    Modifier.constrainAs(dislikeRef, dislikeConstraints as (ConstrainScope) -> Unit),
                    R.drawable.ic_dislike,
                    if (state.isDisliked)
                        Color(4292621870)
                    else
                        Color.White,
                    DislikeClick(onDislikeChanged, state),
                    composer,
                    0,
                    0
                )

                // This replaceable group wraps the optional age block. The remembered slots inside
                // it therefore stay apart from the rest, whether or not the block is emitted.
                composer.startReplaceableGroup(1943101295)
                val age = state.ageRating
                // With a null rating, neither Text is emitted and ageBadgeRef and
                // ageDescriptionRef stay unconstrained. The background still runs to the parent's
                // bottom.
                if (age != null) {
                    val number = age.toInt()
                    // The same number is formatted into both the badge label and the description
                    // string, so the two always show one value.
                    val label = stringResource(R.string.ageNumber, arrayOf<Any>(number), composer, 64)
                    val labelSize = 10.sp
                    val labelWeight = FontWeight(500)
                    composer.startReplaceableGroup(1157296644)
                    val badgeKeyChanged = composer.changed(dislikeRef)
                    var badgeConstraints = composer.rememberedValue()
                    if (badgeKeyChanged || badgeConstraints == Composer.Empty) {
                        badgeConstraints = AgeBadgeConstraints(dislikeRef)
                        composer.updateRememberedValue(badgeConstraints)
                    }
                    composer.endReplaceableGroup()
                    // The modifier order matters. The badge is clipped to 8dp corners, then
                    // filled, and the padding applied later sits inside that fill.
                    val badgeModifier = Modifier.constrainAs(
                        ageBadgeRef,
                        badgeConstraints as (ConstrainScope) -> Unit
                    ).clip(RoundedCornerShape(8.dp)).background(Color(2156017405))
                    // The badge label is white, 10sp and weight 500. Its padding of 6dp horizontal
                    // and 2dp vertical widens the colored pill around the text.
                    Text(
                        label,
                        badgeModifier.padding(horizontal = 6.dp, vertical = 2.dp),
                        Color.White,
                        labelSize,
                        null,
                        labelWeight,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        200064,
                        0,
                        131024
                    )
                    val description = stringResource(R.string.ageDescription, arrayOf<Any>(number), composer, 64)
                    val descriptionSize = 10.sp
                    val descriptionWeight = FontWeight(500)
                    composer.startReplaceableGroup(1157296644)
                    // The description is keyed on ageBadgeRef because AgeDescriptionConstraints
                    // centers it on the badge and starts it 8dp after the badge.
                    val descriptionKeyChanged = composer.changed(ageBadgeRef)
                    var descriptionConstraints = composer.rememberedValue()
                    if (descriptionKeyChanged || descriptionConstraints == Composer.Empty) {
                        descriptionConstraints = AgeDescriptionConstraints(ageBadgeRef)
                        composer.updateRememberedValue(descriptionConstraints)
                    }
                    composer.endReplaceableGroup()
                    Text(
                        description,
                        Modifier.constrainAs(
                            ageDescriptionRef,
                            descriptionConstraints as (ConstrainScope) -> Unit
                        ),
                        0L,
                        descriptionSize,
                        null,
                        descriptionWeight,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        199680,
                        0,
                        131028
                    )
                }
                // The group is closed outside the if, so the group started before the age check is
                // closed on both the null and non-null paths.
                composer.endReplaceableGroup()
                // Helpers created during composition require the layout to be measured again
                if (helpersHashCode != previousHelpersHashCode) {
                    // When the hash matches, nothing is called, so a recomposition that builds the
                    // same chain adds no extra work here.
                    onHelpersChanged.invoke()
                }
            }
        } else {
            // When the body is skipped, the composer keeps everything emitted in this group on the
            // previous pass.
            composer.skipToGroupEnd()
        }
    }
}
