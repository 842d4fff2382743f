/*
 * Routes one two-argument call to one of four bodies, using the caseIndex that each constructor
 * fixes. Cases 0 and 3 hand the captured values back, in their constructor order, to
 * ReviewsSection.Content and ActionPair.Content. Case 2 passes them, with a SubcomposeMeasureScope
 * and Constraints, to ScaffoldKt.b and returns that call's result. Case 1 builds a rating card
 * inline: a padded column holding a heading, a row of five clickable stars, a spacer and an
 * outlined comment field. Each constructor stores its arguments in the shared untyped fields under
 * its own mapping, and invoke casts them back under that same mapping, so a change to one side
 * needs the matching change on the other.
 */
package app.search.chips

import actions.ActionPair
import androidx.camera.camera2.internal.s
import androidx.compose.animation.b_2
import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.BringIntoViewRequesterKt
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material.IconKt
import androidx.compose.material.OutlinedTextFieldKt
import androidx.compose.material.ScaffoldKt
import androidx.compose.material.`ScaffoldKt$ScaffoldLayout$contentPadding$1$1`
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusEventModifierKt
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.TestTagKt
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnitKt
import async.LaunchScope
import com.pelnomex.app.selvoro.R
import com.pelnomex.app.selvoro.detail.composables.reviews.BringIntoViewOnFocus
import comment.SendButtonContent
import input.InputCallback
import input.SubmitAction
import layout.Spacers
import state.InputController
import ui.AppColors
import ui.CommentFieldSlots
import ui.RateClickAction

/**
 * One two-argument function shared by several composable lambdas;
 * [caseIndex] selects which body runs and how the captured values are read.
 */
class ReviewComposeLambda : Function2<Any?, Any?, Any?> {
    /**
     * Set once per constructor: 0 for the first, 3 for the second, 2 for the third and 1 for the
     * fourth. invoke treats any value other than 0, 1 or 2 as case 3.
     */
    @JvmField val caseIndex: Int
    /**
     * arg1 through arg7 are untyped slots whose meaning depends on caseIndex. The rating field is
     * just as mixed: it holds a star count in case 1, a plain Int in case 2 and the caller's
     * changed flags in cases 0 and 3.
     */
    @JvmField val arg1: Any?
    @JvmField val arg2: Any?
    @JvmField val arg3: Any?
    @JvmField val arg4: Any?
    @JvmField val arg5: Any?
    @JvmField val rating: Int
    /**
     * Holds the constructor's Boolean in every case. In case 1 it is read as d and handed to each
     * star's click action and to the send button content.
     */
    @JvmField val flag: Boolean
    @JvmField val arg6: Any?
    @JvmField val arg7: Any?

    constructor(
        type: String,
        name: Function1<*, *>,
        avatarUrl: Function0<*>,
        isCurrentUser: Boolean,
        reactionState: MutableInteractionSource,
        reactions: List<*>,
        onReactionClick: Function1<*, *>,
        onEdit: Function1<*, *>,
        changedFlags: Int
    ) {
        // Parameters are stored out of order: name goes to arg2, avatarUrl to arg5,
        // onReactionClick to arg3 and onEdit to arg4. Case 0 of invoke reads them back in the
        // original parameter order.
        this.caseIndex = 0
        this.arg1 = type
        this.arg2 = name
        this.arg5 = avatarUrl
        this.flag = isCurrentUser
        this.arg6 = reactionState
        this.arg7 = reactions
        this.arg3 = onReactionClick
        this.arg4 = onEdit
        this.rating = changedFlags
    }

    /**
     * The second parameter goes to arg5, and parameters three to five shift down one slot. So arg2
     * to arg5 end up holding parameters 3, 4, 5 and 2, in that order.
     */
    constructor(
        arg1: String,
        arg2: Function0<*>,
        arg3: String,
        arg4: Function0<*>,
        arg5: Modifier,
        flag: Boolean,
        arg6: Modifier,
        arg7: Modifier,
        changedFlags: Int
    ) {
        this.caseIndex = 3
        this.arg1 = arg1
        this.arg5 = arg2
        this.arg2 = arg3
        this.arg3 = arg4
        this.arg4 = arg5
        this.flag = flag
        this.arg6 = arg6
        this.arg7 = arg7
        this.rating = changedFlags
    }

    /**
     * Each parameter lands in the slot of the same name. Here rating is an Int forwarded
     * unchanged, not a star count.
     */
    constructor(
        arg1: Function2<*, *, *>,
        arg2: Function2<*, *, *>,
        arg3: Function2<*, *, *>,
        rating: Int,
        flag: Boolean,
        arg4: WindowInsets,
        arg5: `ScaffoldKt$ScaffoldLayout$contentPadding$1$1`,
        arg6: Function2<*, *, *>,
        arg7: Function3<*, *, *, *>
    ) {
        this.caseIndex = 2
        this.arg1 = arg1
        this.arg2 = arg2
        this.arg3 = arg3
        this.rating = rating
        this.flag = flag
        this.arg4 = arg4
        this.arg5 = arg5
        this.arg6 = arg6
        this.arg7 = arg7
    }

    /**
     * comment goes to arg1, requester to arg2, scope to arg3, the two callbacks to arg4 and arg5,
     * controller to arg6 and submitAction to arg7. rating is the current star count that each star
     * is compared against.
     */
    constructor(
        requester: BringIntoViewRequester,
        scope: LaunchScope,
        comment: String,
        onCommentChange: InputCallback,
        rating: Int,
        flag: Boolean,
        onRate: InputCallback,
        controller: InputController,
        submitAction: SubmitAction
    ) {
        this.caseIndex = 1
        this.arg2 = requester
        this.arg3 = scope
        this.arg1 = comment
        this.arg4 = onCommentChange
        this.rating = rating
        this.flag = flag
        this.arg5 = onRate
        this.arg6 = controller
        this.arg7 = submitAction
    }

    /**
     * p1 and p2 are cast per case, so wrong types throw ClassCastException. Cases 0, 1 and 3
     * expect a Composer and an Int and return Unit; case 2 expects a SubcomposeMeasureScope and
     * Constraints and returns the forwarded call's result.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (this.caseIndex) {
            0 -> {
                val composer = p1 as Composer
                p2 as Int
                // Bit 0 is set on the stored flags before they are updated, so stored flags of 6
                // go in as 7.
                ReviewsSection.Content(
                    this.arg1 as String,
                    this.arg2 as Function1<*, *>,
                    this.arg5 as Function0<*>,
                    this.flag,
                    this.arg6 as MutableInteractionSource,
                    this.arg7 as List<*>,
                    this.arg3 as Function1<*, *>,
                    this.arg4 as Function1<*, *>,
                    composer,
                    RecomposeScopeImplKt.updateChangedFlags(this.rating or 1)
                )
                return Unit
            }
            1 -> {
                val requester = this.arg2 as BringIntoViewRequester
                val scope = this.arg3 as LaunchScope
                val comment = this.arg1 as String
                val onCommentChange = this.arg4 as InputCallback
                val onRate = this.arg5 as InputCallback
                val controller = this.arg6 as InputController
                val submitAction = this.arg7 as SubmitAction
                val composer = p1 as Composer
                val changed = p2 as Int
                // When the low two bits of changed are anything but 2, the first argument is true.
                // For changed = 2 it is false and shouldExecute alone decides; a skip falls
                // through to skipToGroupEnd below.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        // Paired with the traceEventEnd just before the normal return. The skip
                        // path starts no trace event.
                        ComposerKt.traceEventStart(
                            -352348451, changed, -1,
                            "com.pelnomex.app.selvoro.detail.composables.reviews.UserRateCard.<anonymous> (UserRateCard.kt:59)"
                        )
                    }
                    val companion = Modifier.Companion
                    // Gives the column 16 dp of padding on every side. Its children are centred
                    // horizontally and stacked from the top.
                    val modifier = PaddingKt.padding_3ABfNKs(companion, Dp.constructor_impl(16f))
                    val alignment = Alignment.Companion
                    val centerHorizontally = alignment.getCenterHorizontally()
                    val arrangement = Arrangement.INSTANCE
                    val columnPolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), centerHorizontally, composer, 48)
                    val columnHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                    val columnLocals = composer.getCurrentCompositionLocalMap()
                    val columnModifier = ComposedModifierKt.materializeModifier(composer, modifier)
                    val uiNode = ComposeUiNode.Companion
                    val columnFactory = uiNode.getConstructor()
                    // Node creation needs an applier; with none, invalidApplier is called before
                    // the node is started.
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier()
                    }
                    // On first composition a new layout node is created from the factory;
                    // otherwise the existing node is reused. It stays open until the endNode after
                    // the text field, so every child emitted below attaches to this column.
                    composer.startReusableNode()
                    if (composer.getInserting()) {
                        composer.createNode(columnFactory)
                    } else {
                        composer.useNode()
                    }
                    val columnUpdater = Updater.constructor_impl(composer)
                    val columnHashSetter = b_2.k(uiNode, columnUpdater, columnPolicy, columnUpdater, columnLocals)
                    // The composite key hash is written again only when inserting or when the
                    // remembered hash differs from the current one.
                    if (columnUpdater.getInserting() || columnUpdater.rememberedValue() != columnHash) {
                        s.B(columnHashSetter, columnHash, columnUpdater, columnHash)
                    }
                    Updater.set_impl_2(columnUpdater, columnModifier, uiNode.getSetModifier())
                    val columnScope = ColumnScopeInstance.INSTANCE
                    // Heading text at 14 sp, medium weight, in the app text colour.
                    TextKt.Text__4IGK_g(
                        "\u062b\u0628\u062a \u0627\u0645\u062a\u06cc\u0627\u0632", null, AppColors.text,
                        TextUnitKt.getSp(14), null, FontWeight.Companion.getMedium(), null, 0L, null, null, 0L,
                        0, false, 0, 0, null, null, composer, 200070, 0, 131026
                    )
                    // The star row is tagged detail_rate_stars and centres its children on both
                    // axes.
                    val starsModifier = TestTagKt.testTag(companion, "detail_rate_stars")
                    val rowPolicy = RowKt.rowMeasurePolicy(arrangement.getCenter(), alignment.getCenterVertically(), composer, 54)
                    val rowHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                    val rowLocals = composer.getCurrentCompositionLocalMap()
                    val rowModifier = ComposedModifierKt.materializeModifier(composer, starsModifier)
                    val rowFactory = uiNode.getConstructor()
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier()
                    }
                    // Opens the row node the same way as the column. The first endNode after the
                    // loop closes it, and that must come before the spacer and field so they join
                    // the column and not the row.
                    composer.startReusableNode()
                    if (composer.getInserting()) {
                        composer.createNode(rowFactory)
                    } else {
                        composer.useNode()
                    }
                    val rowUpdater = Updater.constructor_impl(composer)
                    val rowHashSetter = b_2.k(uiNode, rowUpdater, rowPolicy, rowUpdater, rowLocals)
                    if (rowUpdater.getInserting() || rowUpdater.rememberedValue() != rowHash) {
                        s.B(rowHashSetter, rowHash, rowUpdater, rowHash)
                    }
                    Updater.set_impl_2(rowUpdater, rowModifier, uiNode.getSetModifier())
                    val rowScope = RowScopeInstance.INSTANCE
                    // One replace group wraps the whole loop and is closed right after it.
                    composer.startReplaceGroup(763366691)
                    val d = this.flag
                    // Stars run from 5 down to 1, with a gap after every star but the last.
                    var star = 5
                    while (star > 0) {
                        // A star is filled when its number is at most rating. With rating 3, stars
                        // 5 and 4 are outlines in the muted colour, while 3, 2 and 1 are filled in
                        // the primary colour. Rating 0 or below fills none, and 5 or above fills
                        // all.
                        val filled = star <= this.rating
                        val painter = PainterResources_androidKt.painterResource(
                            if (filled) R.drawable.ic_star_fill else R.drawable.ic_star_not_fill, composer, 0
                        )
                        val description = s.e(star, "Rate ", " stars")
                        val tint = if (filled) AppColors.primary else AppColors.muted
                        // Each star is 32 dp and tagged with its number, for example
                        // detail_rate_star_3.
                        val starModifier = TestTagKt.testTag(
                            SizeKt.size_3ABfNKs(companion, Dp.constructor_impl(32f)), "detail_rate_star_" + star
                        )
                        // The click action is remembered per star, in the slot order of this loop.
                        // It is rebuilt only when the flag, onRate, the star number or controller
                        // has changed, or when the slot is still empty.
                        val clickInvalid = composer.changed(d) or composer.changed(onRate) or composer.changed(star) or
                            composer.changed(controller)
                        var clickAction = composer.rememberedValue()
                        if (clickInvalid || clickAction === Composer.Companion.getEmpty()) {
                            clickAction = RateClickAction(d, onRate, star, controller)
                            composer.updateRememberedValue(clickAction)
                        }
                        // The remembered action becomes the click handler on the star's sized,
                        // tagged modifier.
                        IconKt.Icon_ww6aTOc_3(
                            painter, description,
                            ClickableKt.`clickable_oSLSa3U$default`(
                                starModifier, false, null, null, null, clickAction as () -> Unit, 15, null
                            ),
                            tint, composer, 0, 0
                        )
                        // Stars 5 through 2 get an 8 dp spacer after them and star 1 gets none.
                        // The two branches use different group keys, so the composer can tell
                        // which shape each iteration had, and the shared endReplaceGroup below
                        // closes either one.
                        if (star > 1) {
                            composer.startReplaceGroup(763396030)
                            SpacerKt.Spacer(SizeKt.width_3ABfNKs(companion, Dp.constructor_impl(8f)), composer, 6)
                        } else {
                            composer.startReplaceGroup(-2108384949)
                        }
                        composer.endReplaceGroup()
                        star--
                    }
                    composer.endReplaceGroup()
                    // Closes the star row.
                    composer.endNode()
                    Spacers.space(24, companion, composer, 6)
                    // The comment field fills the width, is tagged detail_review_comment_field and
                    // is registered with requester, the same object the focus handler below
                    // receives.
                    val fieldModifier = BringIntoViewRequesterKt.bringIntoViewRequester(
                        TestTagKt.testTag(SizeKt.`fillMaxWidth$default`(companion, 0.0f, 1, null), "detail_review_comment_field"),
                        requester
                    )
                    // Keyed on the instance identity of scope and requester. A new
                    // BringIntoViewOnFocus is built only when either object is replaced or nothing
                    // is remembered yet, and it then receives the field's focus events.
                    val focusInvalid = composer.changedInstance(scope) or composer.changedInstance(requester)
                    var focusHandler = composer.rememberedValue()
                    if (focusInvalid || focusHandler === Composer.Companion.getEmpty()) {
                        focusHandler = BringIntoViewOnFocus(scope, requester)
                        composer.updateRememberedValue(focusHandler)
                    }
                    val focusModifier = FocusEventModifierKt.onFocusEvent(fieldModifier, focusHandler as (FocusState) -> Unit)
                    // Uses 12 dp rounded corners. The colour set draws on the app text colour,
                    // transparent, the primary colour twice and the muted colour, with zeros in
                    // the remaining positions.
                    val shape = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(12f))
                    val defaults = TextFieldDefaults.INSTANCE
                    val textColor = AppColors.text
                    val transparent = Color.Companion.getTransparent_0d7_KjU()
                    val primaryColor = AppColors.primary
                    val colors = defaults.outlinedTextFieldColors_dx8h9Zs(
                        textColor, 0L, transparent,
                        primaryColor, 0L, primaryColor, AppColors.muted, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                        0L, composer, 1772934, 0, 48, 2097042
                    )
                    // The field shows comment and reports edits to onCommentChange. Its trailing
                    // content is a remembered composable lambda over SendButtonContent, built from
                    // the same comment, flag, submitAction and controller, so it is handed the
                    // current text on each composition.
                    OutlinedTextFieldKt.OutlinedTextField(
                        comment, onCommentChange, focusModifier, false, false, null, null, CommentFieldSlots.placeholder,
                        CommentFieldSlots.leadingIcon,
                        ComposableLambdaKt.rememberComposableLambda(
                            -1403431862, true, SendButtonContent(comment, d, submitAction, controller), composer, 54
                        ),
                        false, null, null, null, true, 0, 0, null, shape, colors, composer,
                        918552576, 24576, 244856
                    )
                    // Closes the column node opened at the start of the body.
                    composer.endNode()
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                    return Unit
                }
                // On the skip path the whole group is left as it was in the previous composition.
                composer.skipToGroupEnd()
                return Unit
            }
            2 -> {
                // Hands all nine captured values, plus the measure scope and constraints, to
                // ScaffoldKt.b and returns whatever that call returns.
                return ScaffoldKt.b(
                    this.arg1 as Function2<*, *, *>,
                    this.arg2 as Function2<*, *, *>,
                    this.arg3 as Function2<*, *, *>,
                    this.rating,
                    this.flag,
                    this.arg4 as WindowInsets,
                    this.arg5 as `ScaffoldKt$ScaffoldLayout$contentPadding$1$1`,
                    this.arg6 as Function2<*, *, *>,
                    this.arg7 as Function3<*, *, *, *>,
                    p1 as SubcomposeMeasureScope,
                    p2 as Constraints
                )
            }
            else -> {
                // Reached for caseIndex 3, the only other value the constructors set.
                val composer = p1 as Composer
                p2 as Int
                // arg5 is read second and arg2 third, which undoes the constructor's slot shuffle
                // and restores the original parameter order. The flags get bit 0 set, as in case
                // 0.
                ActionPair.Content(
                    this.arg1 as String,
                    this.arg5 as Function0<*>,
                    this.arg2 as String,
                    this.arg3 as Function0<*>,
                    this.arg4 as Modifier,
                    this.flag,
                    this.arg6 as Modifier,
                    this.arg7 as Modifier,
                    composer,
                    RecomposeScopeImplKt.updateChangedFlags(this.rating or 1)
                )
                return Unit
            }
        }
    }
}
