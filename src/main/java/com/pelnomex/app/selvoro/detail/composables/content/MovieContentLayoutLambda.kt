/*
 * Builds the movie detail's ConstraintLayout body: a dimmed poster, a packed pair of watch and
 * trailer buttons, a spread row of wishlist, share, like and dislike icons, an optional age badge
 * with its description, a thin strip and the title. Each child takes its position from one of this
 * package's constraint classes. Some are built on every pass, and others are kept in the
 * composer's remember slots, keyed on the reference or callback they capture. Click handlers are
 * small action classes that read the captured movie to decide what to send. After all children are
 * declared, a change in the scope's helper hash is reported through onHelpersChanged.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.pelnomex.app.selvoro.detail.composables.content

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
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
import model.Movie
import model.Trailer

// Runs a composable block against a composer that was handed in explicitly.
@Suppress("UNCHECKED_CAST")
internal fun invokeComposable(composer: Composer, changed: Int, content: @Composable () -> Unit) {
	(content as (Composer, Int) -> Unit).invoke(composer, changed)
}

// ConstraintLayout content of the movie detail: poster, watch/trailer buttons, action icons, age rating and text.
class MovieContentLayoutLambda(
	private val layoutScope: ConstraintLayoutScope,
	changed: Int,
	private val onHelpersChanged: () -> Unit,
	private val onWatchClick: () -> Unit,
	changedFlags: Int,
	private val buttonShape: RoundedCornerShape,
	private val movie: Movie,
	private val onShareClick: () -> Unit,
	private val loading: Boolean,
	private val onTrailerSelected: (Trailer) -> Unit,
	private val onWishlistChange: (Boolean) -> Unit,
	private val onLikeChange: (Boolean) -> Unit,
	private val onDislikeChange: (Boolean) -> Unit
) : (Composer, Int) -> Unit {
	/**
	 * Runs as the layout's content on every composition. References and chains are rebuilt on
	 * every pass, so the anchors that depend on the age rating always read the current
	 * movie.ageRating.
	 */
	@Suppress("UNCHECKED_CAST")
	override fun invoke(composer: Composer, changed: Int) {
		// ((changed and 0xb) xor 2) == 0 holds only when (changed and 0xb) is 2, for example
		// changed = 2 or 6. In that case, if the composer is skipping, the whole body is skipped
		// and nothing below runs; changed = 3 always runs.
		if (changed and 0xb xor 2 == 0 && composer.skipping) {
			composer.skipToGroupEnd()
			return
		}
		invokeComposable(composer, 0) {
			val constraintLayoutScope = layoutScope
			// The hash is read before reset so the check at the end can tell whether this pass
			// declared different helpers, such as the two chains.
			val targetHashCode = constraintLayoutScope.helpersHashCode
			constraintLayoutScope.reset()
			// createRefs yields the eleven references destructured below. Their names are only
			// local labels; the constrainAs calls decide which child each one positions.
			val constrainedLayoutReferences = constraintLayoutScope.createRefs()
			val posterRef = constrainedLayoutReferences.component1()
			val topPaddingRef = constrainedLayoutReferences.component2()
			val actionRowStartRef = constrainedLayoutReferences.component3()
			val wishlistRef = constrainedLayoutReferences.component4()
			val shareRef = constrainedLayoutReferences.component5()
			val likeRef = constrainedLayoutReferences.component6()
			val dislikeRef = constrainedLayoutReferences.component7()
			val ageBadgeRef = constrainedLayoutReferences.component8()
			val ageDescriptionRef = constrainedLayoutReferences.component9()
			val summaryRef = constrainedLayoutReferences.component10()
			val titleRef = constrainedLayoutReferences.component11()
			// Packs the watch button (topPaddingRef) and the trailer button (actionRowStartRef)
			// together as one horizontal group. The 4dp end and start padding on the two buttons
			// forms the gap between them.
			constraintLayoutScope.createHorizontalChain(
				topPaddingRef, actionRowStartRef,
				chainStyle = ChainStyle.Packed
			)
			// Spreads the four icons across the width. Their vertical place comes from the
			// remembered constraints below, each 16dp under the trailer button.
			constraintLayoutScope.createHorizontalChain(
				wishlistRef, shareRef, likeRef, dislikeRef,
				chainStyle = ChainStyle.Spread
			)
			with(constraintLayoutScope) {
				// The poster is declared first, so every later child is drawn over it. The clip
				// rounds the corners before the 30% black background is painted, so the tint
				// follows the rounded shape.
				val posterModifier = Modifier.constrainAs(
					posterRef,
					MovieContentPosterConstraint(movie, summaryRef, ageBadgeRef)
				).clip(RoundedCornerShape(16.dp))
				val posterOverlay = posterModifier.background(Color.Black.copy(alpha = 0.3f))
				Box(modifier = posterOverlay)
				val buttonColors = ButtonDefaults.buttonColors(
					backgroundColor = Color(0xFF8236FD),
					contentColor = Color.White
				)
				// The watch button keeps a minimum size of 130 by 50 dp and has 4dp of end padding
				// toward the trailer button.
				val watchModifier = Modifier.constrainAs(topPaddingRef, TopInsetConstraint)
				val watchModifier2 = watchModifier.defaultMinSize(minWidth = 130.dp, minHeight = 50.dp)
				val watchModifier3 = watchModifier2.padding(end = 4.dp)
				// A new WatchClickAction is stored only when onWatchClick differs from the last
				// pass or the slot is still empty. This keeps the Button's onClick the same object
				// across passes while the callback is unchanged.
				composer.startReplaceableGroup(1157296644)
				val watchClickLambda = onWatchClick
				val watchClickValue = composer.changed(watchClickLambda)
				val watchClickRemember = composer.rememberedValue()
				val watchAction = if (watchClickValue or (watchClickRemember === Composer.Empty)) {
					val newWatchAction = WatchClickAction(watchClickLambda)
					composer.updateRememberedValue(newWatchAction)
					newWatchAction
				} else {
					watchClickRemember
				}
				composer.endReplaceableGroup()
				// The row content wraps a WatchButtonContent built from the current loading value,
				// so the button shows the spinner or the icon and label to match that value.
				Button(
					onClick = watchAction as () -> Unit,
					modifier = watchModifier3,
					shape = buttonShape,
					colors = buttonColors,
					content = composableLambda(composer, 1207048854, true, WatchButtonContent(loading))
						as @Composable RowScope.() -> Unit
				)
				val trailerButtonColors = ButtonDefaults.buttonColors(
					backgroundColor = Color(0xFFEADDFF),
					contentColor = Color(0xFF8236FD)
				)
				// The trailer click action is created directly on every pass from the current
				// movie, unlike the remembered watch and share actions.
				val trailerModifier = Modifier.constrainAs(actionRowStartRef, TopPaddingConstraint)
				val trailerModifier2 = trailerModifier.defaultMinSize(130.dp, 50.dp)
				val trailerModifier3 = trailerModifier2.padding(start = 4.dp)
				Button(
					onClick = TrailerSelectAction(onTrailerSelected, movie),
					modifier = trailerModifier3,
					shape = buttonShape,
					colors = trailerButtonColors,
					content = MovieContentSingletons.trailerButtonContent
				)
				// The icon constraints are remembered with actionRowStartRef as the key. A
				// reference that is not equal to the one stored in the slot rebuilds them.
				val wishlistBelowRef = actionRowStartRef
				composer.startReplaceableGroup(1157296644)
				val wishlistClickValue = composer.changed(wishlistBelowRef)
				val wishlistClickRemember = composer.rememberedValue()
				val wishlistAction = if (wishlistClickValue or (wishlistClickRemember === Composer.Empty)) {
					val newWishlistAction = WishlistBelowActionRowConstraint(wishlistBelowRef)
					composer.updateRememberedValue(newWishlistAction)
					newWishlistAction
				} else {
					wishlistClickRemember
				}
				composer.endReplaceableGroup()
				val wishlistButtonModifier = Modifier.constrainAs(wishlistRef, wishlistAction as (ConstrainScope) -> Unit)
				// The icon switches between the wishlist and not-wishlist drawables based on
				// movie.inWishlist, and a click sends the negation of that flag.
				ActionIconButton(
					wishlistButtonModifier,
					if (movie.inWishlist) R.drawable.ic_wishlist else R.drawable.ic_not_wishlist,
					onClick = WishlistClickAction(onWishlistChange, movie)
				)
				val shareBelowRef = actionRowStartRef
				composer.startReplaceableGroup(1157296644)
				val shareClickValue = composer.changed(shareBelowRef)
				val shareClickRemember = composer.rememberedValue()
				val shareAction = if (shareClickValue or (shareClickRemember === Composer.Empty)) {
					val newShareAction = ShareBelowActionRowConstraint(shareBelowRef)
					composer.updateRememberedValue(newShareAction)
					newShareAction
				} else {
					shareClickRemember
				}
				composer.endReplaceableGroup()
				val shareButtonModifier = Modifier.constrainAs(shareRef, shareAction as (ConstrainScope) -> Unit)
				// A second remember slot keeps the share click action, keyed on onShareClick
				// rather than on a reference.
				composer.startReplaceableGroup(1157296644)
				val shareClickLambda = onShareClick
				val shareClickValue2 = composer.changed(shareClickLambda)
				val shareClickRemember2 = composer.rememberedValue()
				val shareAction2 = if (shareClickValue2 or (shareClickRemember2 === Composer.Empty)) {
					val newShareAction2 = ShareClickAction(shareClickLambda)
					composer.updateRememberedValue(newShareAction2)
					newShareAction2
				} else {
					shareClickRemember2
				}
				composer.endReplaceableGroup()
				ActionIconButton(
					shareButtonModifier,
					R.drawable.ic_share,
					onClick = shareAction2 as () -> Unit
				)
				val likeBelowRef = actionRowStartRef
				composer.startReplaceableGroup(1157296644)
				val likeClickValue = composer.changed(likeBelowRef)
				val likeClickRemember = composer.rememberedValue()
				val likeAction = if (likeClickValue or (likeClickRemember === Composer.Empty)) {
					val newLikeAction = LikeBelowActionRowConstraint(likeBelowRef)
					composer.updateRememberedValue(newLikeAction)
					newLikeAction
				} else {
					likeClickRemember
				}
				composer.endReplaceableGroup()
				val likeButtonModifier = Modifier.constrainAs(likeRef, likeAction as (ConstrainScope) -> Unit)
				// The icon is tinted one color when movie.liked is true and white otherwise; a
				// click asks for the opposite state.
				ActionIconButton(
					likeButtonModifier,
					R.drawable.ic_like,
					if (movie.liked) Color(0xFF2EC179) else Color.White,
					LikeClickAction(onLikeChange, movie)
				)
				val dislikeBelowRef = actionRowStartRef
				composer.startReplaceableGroup(1157296644)
				val dislikeClickValue = composer.changed(dislikeBelowRef)
				val dislikeClickRemember = composer.rememberedValue()
				val dislikeAction = if (dislikeClickValue or (dislikeClickRemember === Composer.Empty)) {
					val newDislikeAction = DislikeBelowActionRowConstraint(dislikeBelowRef)
					composer.updateRememberedValue(newDislikeAction)
					newDislikeAction
				} else {
					dislikeClickRemember
				}
				composer.endReplaceableGroup()
				val dislikeButtonModifier = Modifier.constrainAs(dislikeRef, dislikeAction as (ConstrainScope) -> Unit)
				// Same scheme as the like icon, driven by movie.disliked with its own tint color.
				ActionIconButton(
					dislikeButtonModifier,
					R.drawable.ic_dislike,
					if (movie.disliked) Color(0xFFDC362E) else Color.White,
					DislikeClickAction(onDislikeChange, movie)
				)
				// The age block sits in its own replaceable group, so the composer can add or drop
				// it as ageRating changes between null and non-null without disturbing the slots
				// that follow.
				composer.startReplaceableGroup(-1556414625)
				val ageRating = movie.ageRating
				if (ageRating != null) {
					// The rating fills both string resources as an Int; for example, a rating of
					// 16 formats both ageNumber and ageDescription with 16.
					val ageRatingValue = ageRating.toInt()
					val ageText = stringResource(R.string.ageNumber, ageRatingValue)
					val ageFontSize = 10.sp
					val ageFontWeight = FontWeight(500)
					// The badge is anchored under the dislike icon. When this branch does not run,
					// ageBadgeRef has no composable, and the poster and strip switch to their
					// other anchors.
					val ageBadgeBelowRef = dislikeRef
					composer.startReplaceableGroup(1157296644)
					val ageBelowValue = composer.changed(ageBadgeBelowRef)
					val ageBelowRemember = composer.rememberedValue()
					val ageAction = if (ageBelowValue or (ageBelowRemember === Composer.Empty)) {
						val newAgeAction = AgeBadgeConstraint(ageBadgeBelowRef)
						composer.updateRememberedValue(newAgeAction)
						newAgeAction
					} else {
						ageBelowRemember
					}
					composer.endReplaceableGroup()
					// The order matters: clip, then the semi-transparent background, then padding.
					// This way the tint fills the rounded shape and the text sits 6dp and 2dp
					// inside it.
					val ageModifier1 = Modifier.constrainAs(ageBadgeRef, ageAction as (ConstrainScope) -> Unit)
					val ageModifier2 = ageModifier1.clip(RoundedCornerShape(8.dp))
					val ageModifier3 = ageModifier2.background(Color(0x808236FD))
					val ageModifier4 = ageModifier3.padding(
						horizontal = 6.dp,
						vertical = 2.dp
					)
					Text(
						text = ageText,
						modifier = ageModifier4,
						color = Color.White,
						fontSize = ageFontSize,
						fontWeight = ageFontWeight
					)
					val ageDescText = stringResource(R.string.ageDescription, ageRatingValue)
					val ageDescFontSize = 10.sp
					val ageDescFontWeight = FontWeight(500)
					// The description takes the badge's reference, so it centers vertically on the
					// badge and starts 8dp after it.
					val ageDescBelowRef = ageBadgeRef
					composer.startReplaceableGroup(1157296644)
					val ageDescBelowValue = composer.changed(ageDescBelowRef)
					val ageDescBelowRemember = composer.rememberedValue()
					val ageDescAction = if (ageDescBelowValue or (ageDescBelowRemember === Composer.Empty)) {
						val newAgeDescAction = AgeDescriptionConstraint(ageDescBelowRef)
						composer.updateRememberedValue(newAgeDescAction)
						newAgeDescAction
					} else {
						ageDescBelowRemember
					}
					composer.endReplaceableGroup()
					val ageDescModifier = Modifier.constrainAs(ageDescriptionRef, ageDescAction as (ConstrainScope) -> Unit)
					Text(
						text = ageDescText,
						modifier = ageDescModifier,
						fontSize = ageDescFontSize,
						fontWeight = ageDescFontWeight
					)
				}
				composer.endReplaceableGroup()
				// SummaryConstraint is built directly on every pass because its anchor depends on
				// movie.ageRating. The white 2dp box it positions separates the upper part from
				// the title.
				val summaryModifier = Modifier.constrainAs(summaryRef, SummaryConstraint(movie, dislikeRef, ageBadgeRef))
				val summaryModifier2 = summaryModifier.background(Color.White)
				Box(modifier = summaryModifier2)
				val movieTitle = movie.title
				val textOverflow = TextOverflow.Ellipsis
				// The title sits 32dp under the strip. With maxLines 4 and Ellipsis, a longer
				// title is cut off with an ellipsis on the fourth line.
				val titleBelowRef = summaryRef
				composer.startReplaceableGroup(1157296644)
				val titleBelowValue = composer.changed(titleBelowRef)
				val titleBelowRemember = composer.rememberedValue()
				val titleAction = if (titleBelowValue or (titleBelowRemember === Composer.Empty)) {
					val newTitleAction = TitleBelowSummaryConstraint(titleBelowRef)
					composer.updateRememberedValue(newTitleAction)
					newTitleAction
				} else {
					titleBelowRemember
				}
				composer.endReplaceableGroup()
				val titleModifier = Modifier.constrainAs(titleRef, titleAction as (ConstrainScope) -> Unit)
				Text(
					text = movieTitle,
					modifier = titleModifier,
					overflow = textOverflow,
					maxLines = 4
				)
			}
			// onHelpersChanged is called only when this pass's helper hash differs from the one
			// read before reset; unchanged chains produce no call.
			if (constraintLayoutScope.helpersHashCode != targetHashCode) {
				onHelpersChanged.invoke()
			}
		}
	}
}
