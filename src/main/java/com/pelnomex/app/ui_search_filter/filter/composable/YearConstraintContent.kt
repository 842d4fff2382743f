/*
 * Builds one pass of a constraint layout's content for a year filter: a bold title, a switch with
 * a label, a start-year box, an arrow icon and an end-year box. Each pass resets the layout scope,
 * creates six references and attaches each child with constrainAs, using constraint objects kept
 * in the composer's remembered slots. Each year box is a hand-emitted layout node holding a
 * full-width button and a years popup of fixed height. The popup's shown flag is read from a
 * boolean state that the button's click action and the popup's dismiss action also receive. Popup
 * selections reach the start or end callback through a wrapper. A helper change found at the end
 * triggers the helpers callback as a side effect.
 */
package com.pelnomex.app.ui_search_filter.filter.composable

import components.AppSwitchKt
import app.ui.compose.CallbackDispatcher
import app.ui.compose.DimmedOverlayDrawer
import app.ui.compose.FocusStateListener
import app.ui.compose.HighlightDrawLambda
import app.ui.compose.ParentTopEndConstraint
import app.ui.compose.ParentTopStartConstraint
import app.ui.compose.ReferenceEndConstraint
import app.ui.compose.ReferenceFillConstraint
import app.ui.compose.SetFlagAction
import app.ui.compose.TopBottomEndConstraint
import app.ui.compose.WidthPercentConstraint
import app.ui.compose.YearButtonContent
import app.ui.compose.YearButtonLabel
import app.ui.compose.YearComposables
import app.ui.compose.YearData

import app.parental.ui.InvokeWrapper

import com.pelnomex.app.ui_search_filter.R

import app.ui.theme2.AppTheme

import androidx.camera.camera2.internal.s
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ButtonKt
import androidx.compose.material.IconKt
import androidx.compose.material.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.EffectsKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.DrawModifierKt
import androidx.compose.ui.focus.FocusChangedModifierKt
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnitKt
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope

/**
 * Content lambda called with a composer and a changed bitmask. YearData supplies the title
 * resource, the years list, the Jalali flag and the data for the button contents.
 */
class YearConstraintContent(
    val `$contentTracker`: MutableState<Unit>,
    val `$constraintScope`: ConstraintLayoutScope,
    val `$onHelpersChanged`: () -> Unit,
    val `$yearContents`: YearData,
    val `$onJalaliToggle`: () -> Unit,
    val `$onStartYearSelected`: (Int) -> Unit,
    val `$onEndYearSelected`: (Int) -> Unit
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // yearsList is read before the skip check, so it is fetched even on a skipped pass; both
        // popups get this same list.
        val yearsList = `$yearContents`.yearsList
        // The low two bits of changed carry the caller's change state. With changed = 6, 6 and 3 =
        // 2, so if the composer also allows skipping, the whole group is skipped and the last
        // pass's UI stays.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // The skip branch returns before this point, so a trace event is never opened without the
        // matching traceEventEnd at the end.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1200550679, changed, -1,
                "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:459)")
        }
        // The tracker is written on every pass that isn't skipped. The value is always Unit, so
        // whether readers are notified depends on that state's equality policy.
        `$contentTracker`.value = Unit
        // This is captured before reset so the end of the pass can tell whether the helpers
        // defined during it differ from the previous ones.
        val helpersHashCode = `$constraintScope`.helpersHashCode
        `$constraintScope`.reset()
        // Remembered slots are read by position, so every call inside this group must run in the
        // same order on each pass; reordering would hand a slot the wrong object.
        composer.startReplaceGroup(1378517895)
        // The six references are destructured in a fixed order: title, start year, end year,
        // arrow, switch and switch label. Each one is used once with constrainAs.
        val refs = `$constraintScope`.createRefs()
        val year = refs.component1()
        val startYear = refs.component2()
        val endYear = refs.component3()
        val arrowRight = refs.component4()
        val switch = refs.component5()
        val switchText = refs.component6()
        // Empty means first composition, so a fresh false state is stored. Later passes get the
        // same object back from this slot.
        var remembered = composer.rememberedValue()
        val companion = Composer.Companion
        if (remembered == companion.Empty) {
            remembered = mutableStateOf(false)
            composer.updateRememberedValue(remembered)
        }

        // isYearRowActive is read for the end-year popup and passed to the end button's actions.
        // isYearIntervalActive plays the same role for the start-year popup.
        val isYearRowActive = remembered as MutableState<Boolean>
        remembered = composer.rememberedValue()
        if (remembered == companion.Empty) {
            remembered = mutableStateOf(false)
            composer.updateRememberedValue(remembered)
        }

        val isYearIntervalActive = remembered as MutableState<Boolean>
        // The title comes from the resource id in YearData and is drawn at 14 sp, weight 700, in
        // the theme font. The Jalali label uses 12 sp and weight 500.
        val title = StringResources_androidKt.stringResource(`$yearContents`.title, composer, 0)
        val titleSize = TextUnitKt.getSp(14)
        val titleWeight = FontWeight(700)
        val modifierCompanion = Modifier.Companion
        // Constraint objects that capture no reference are stored once. Those that capture a
        // reference are rebuilt whenever composer.changed reports a different reference.
        var titleConstraint = composer.rememberedValue()
        if (titleConstraint == companion.Empty) {
            titleConstraint = ParentTopStartConstraint.INSTANCE
            composer.updateRememberedValue(titleConstraint)
        }

        val titleModifier = `$constraintScope`.constrainAs(modifierCompanion, year, titleConstraint as ConstrainScope.() -> Unit)
        val fontFamily = AppTheme.fontFamily
        TextKt.Text__4IGK_g(title, titleModifier, 0L, titleSize, null, titleWeight, fontFamily, 0L, null, null, 0L, 0, false, 0, 0, null, null,
            composer, 199680, 0, 130964)
        var switchConstraint = composer.rememberedValue()
        if (switchConstraint == companion.Empty) {
            switchConstraint = ParentTopEndConstraint.INSTANCE
            composer.updateRememberedValue(switchConstraint)
        }

        val modifierSwitch: Modifier = `$constraintScope`.constrainAs(modifierCompanion, switch, switchConstraint as ConstrainScope.() -> Unit)
        val isToggleOn = `$yearContents`.isJalali
        // The wrapper around onJalaliToggle is rebuilt only when the callback differs from the one
        // recorded on the last pass, so the switch otherwise gets the same lambda instance.
        val toggleChanged = composer.changed(`$onJalaliToggle`)
        var onToggle = composer.rememberedValue()
        if (toggleChanged || onToggle == companion.Empty) {
            onToggle = InvokeWrapper(7, `$onJalaliToggle`)
            composer.updateRememberedValue(onToggle)
        }

        AppSwitchKt.AppSwitch(modifierSwitch, onToggle as () -> Unit, isToggleOn, composer, 0)
        val jalaliText = StringResources_androidKt.stringResource(R.string.jalali, composer, 0)
        val jalaliSize = TextUnitKt.getSp(12)
        val jalaliWeight = FontWeight(500)
        val switchChanged = composer.changed(switch)
        var switchTextConstraint = composer.rememberedValue()
        if (switchChanged || switchTextConstraint == companion.Empty) {
            switchTextConstraint = ReferenceFillConstraint(switch)
            composer.updateRememberedValue(switchTextConstraint)
        }

        TextKt.Text__4IGK_g(jalaliText, `$constraintScope`.constrainAs(modifierCompanion, switchText, switchTextConstraint as ConstrainScope.() -> Unit), 0L, jalaliSize, null, jalaliWeight, fontFamily, 0L, null,
            null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 130964)
        // changed(switch) is called again here because each call takes its own slot. The label
        // constraint and the start-year constraint each track the switch reference separately.
        val switchChangedForStart = composer.changed(switch)
        var startYearConstraint = composer.rememberedValue()
        if (switchChangedForStart || startYearConstraint == companion.Empty) {
            startYearConstraint = ReferenceEndConstraint(switch)
            composer.updateRememberedValue(startYearConstraint)
        }

        val startYearModifier = `$constraintScope`.constrainAs(modifierCompanion, startYear, startYearConstraint as ConstrainScope.() -> Unit)
        val alignment = Alignment.Companion
        // The start box is emitted by hand. A cached top-start measure policy, the composite key
        // hash, the composition locals and the materialized constrained modifier are gathered
        // first, then applied to the node through Updater.
        val startBoxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.TopStart, false)
        val startBoxKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
        val startBoxLocals = composer.currentCompositionLocalMap
        val startBoxModifier = ComposedModifierKt.materializeModifier(composer, startYearModifier)
        val uiNode = ComposeUiNode.Companion
        val startBoxFactory = uiNode.Constructor
        // A layout node can only be emitted while the composer has an applier, so this check runs
        // before the node group opens.
        if (composer.applier == null) {
            ComposablesKt.invalidApplier()
        }
        // On first composition a node is created from ComposeUiNode's constructor; later passes
        // reuse it. This is closed by endNode after the popup.
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(startBoxFactory)
        } else {
            composer.useNode()
        }
        val startBoxComposer = Updater.constructor_impl(composer)
        val startKeyHashSetter = androidx.compose.animation.b_2.k(uiNode, startBoxComposer, startBoxPolicy, startBoxComposer, startBoxLocals)
        // Store the composite key hash on a new node or when it changed
        if (startBoxComposer.inserting || startBoxComposer.rememberedValue() != startBoxKeyHash) {
            s.B(startKeyHashSetter, startBoxKeyHash, startBoxComposer, startBoxKeyHash)
        }
        // The modifier carries the constrainAs modifier, which places the whole box, button and
        // popup together, in the constraint layout.
        Updater.set_impl_2(startBoxComposer, startBoxModifier, uiNode.SetModifier)
        val boxScope = BoxScopeInstance
        // This focus state is remembered inside the start box's group. The end box keeps its own
        // separate state.
        remembered = composer.rememberedValue()
        if (remembered == companion.Empty) {
            remembered = mutableStateOf(false)
            composer.updateRememberedValue(remembered)
        }

        val startButtonFocused = remembered as MutableState<Boolean>
        val buttonDefaults = ButtonDefaults
        val startButtonColor = ColorKt.Color(4283321934L)
        val colorsChanged = (ButtonDefaults.`$stable` shl 12) or 6
        val startButtonColors = buttonDefaults.buttonColors_ro_MJ88(startButtonColor, 0L, 0L, 0L, composer, colorsChanged, 14)
        val cornerRadius = 12f
        val startButtonShape = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(cornerRadius))
        val startButtonWidth = SizeKt.`fillMaxWidth$default`(modifierCompanion, 0.0f, 1, null)
        // The focus listener and the content drawer get the same startButtonFocused state object.
        // The listener comes first in the modifier chain.
        var startFocusListener = composer.rememberedValue()
        if (startFocusListener == companion.Empty) {
            startFocusListener = FocusStateListener(startButtonFocused, 0)
            composer.updateRememberedValue(startFocusListener)
        }

        val startFocusModifier = FocusChangedModifierKt.onFocusChanged(startButtonWidth, startFocusListener as (FocusState) -> Unit)
        var startDrawer = composer.rememberedValue()
        if (startDrawer == companion.Empty) {
            startDrawer = DimmedOverlayDrawer(startButtonFocused)
            composer.updateRememberedValue(startDrawer)
        }

        val startButtonModifier = DrawModifierKt.drawWithContent(startFocusModifier, startDrawer as ContentDrawScope.() -> Unit)
        var startClick = composer.rememberedValue()
        // The click action and the popup's dismiss action both receive isYearIntervalActive, which
        // is read below as the start popup's shown flag. Only the integer passed with it differs.
        if (startClick == companion.Empty) {
            startClick = SetFlagAction(isYearIntervalActive, 0)
            composer.updateRememberedValue(startClick)
        }

        // rememberComposableLambda keeps one lambda instance across passes and updates the block
        // it runs with the current YearData.
        ButtonKt.Button(startClick as () -> Unit, startButtonModifier, false, null, null, startButtonShape, null, startButtonColors, null,
            ComposableLambdaKt.rememberComposableLambda(2130678528, true, YearButtonContent(`$yearContents`), composer, 54), composer,
            805306374, 348)
        // Both popups are 200 dp tall on the theme surface color.
        val listHeight = 200f
        val startListHeight = SizeKt.height_3ABfNKs(modifierCompanion, Dp.constructor_impl(listHeight))
        val listBackground = AppTheme.surfaceColor
        val startListModifier = BackgroundKt.`background_bw27NRU$default`(startListHeight, listBackground, null, 2, null)
        // Reading the state's value during composition subscribes this content to it, so changing
        // the flag recomposes this lambda and updates the popup.
        val startListVisible = isYearIntervalActive.value
        val startSelectedChanged = composer.changed(`$onStartYearSelected`)
        var onStartSelected = composer.rememberedValue()
        if (startSelectedChanged || onStartSelected == companion.Empty) {
            onStartSelected = CallbackDispatcher(`$onStartYearSelected`, 1)
            composer.updateRememberedValue(onStartSelected)
        }

        var startDismiss = composer.rememberedValue()
        if (startDismiss == companion.Empty) {
            startDismiss = SetFlagAction(isYearIntervalActive, 1)
            composer.updateRememberedValue(startDismiss)
        }

        YearComposables.YearsListPopup(startListModifier, startListVisible, yearsList, onStartSelected as (Int) -> Unit, startDismiss as () -> Unit, composer, 24576)
        // This closes the start box, so the arrow icon emitted next is a direct child of the
        // constraint layout.
        composer.endNode()
        val arrowPainter = PainterResources_androidKt.painterResource(R.drawable.ic_arrow_right, composer, 0)
        val arrowTint = ColorKt.Color(4286723837L)
        // The arrow's constraint captures startYear and is rebuilt when that reference changes.
        // The icon has a fixed tint and the content description arrowRight.
        val startYearChanged = composer.changed(startYear)
        var arrowConstraint = composer.rememberedValue()
        if (startYearChanged || arrowConstraint == companion.Empty) {
            arrowConstraint = TopBottomEndConstraint(startYear)
            composer.updateRememberedValue(arrowConstraint)
        }

        IconKt.Icon_ww6aTOc_3(arrowPainter, "arrowRight", `$constraintScope`.constrainAs(modifierCompanion, arrowRight, arrowConstraint as ConstrainScope.() -> Unit), arrowTint, composer, 3120, 0)
        // The non-short-circuit or makes both changed calls run on every pass. Each call consumes
        // a slot, so skipping the second one would shift every slot that follows.
        val endRefsChanged = composer.changed(switch) or composer.changed(arrowRight)
        var endYearConstraint = composer.rememberedValue()
        if (endRefsChanged || endYearConstraint == companion.Empty) {
            endYearConstraint = WidthPercentConstraint(switch, arrowRight)
            composer.updateRememberedValue(endYearConstraint)
        }

        val endYearModifier: Modifier = `$constraintScope`.constrainAs(modifierCompanion, endYear, endYearConstraint as ConstrainScope.() -> Unit)
        // The end box repeats the start box's node emission with its own key hash, locals and
        // modifier.
        val endBoxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.TopStart, false)
        val endBoxKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
        val endBoxLocals = composer.currentCompositionLocalMap
        val endBoxModifier = ComposedModifierKt.materializeModifier(composer, endYearModifier)
        val endBoxFactory = uiNode.Constructor
        if (composer.applier == null) {
            ComposablesKt.invalidApplier()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(endBoxFactory)
        } else {
            composer.useNode()
        }
        val endBoxComposer = Updater.constructor_impl(composer)
        val endKeyHashSetter = androidx.compose.animation.b_2.k(uiNode, endBoxComposer, endBoxPolicy, endBoxComposer, endBoxLocals)
        if (endBoxComposer.inserting || endBoxComposer.rememberedValue() != endBoxKeyHash) {
            s.B(endKeyHashSetter, endBoxKeyHash, endBoxComposer, endBoxKeyHash)
        }
        Updater.set_impl_2(endBoxComposer, endBoxModifier, uiNode.SetModifier)
        remembered = composer.rememberedValue()
        if (remembered == companion.Empty) {
            remembered = mutableStateOf(false)
            composer.updateRememberedValue(remembered)
        }

        val endButtonFocused = remembered as MutableState<Boolean>
        val endButtonColor = ColorKt.Color(4283321934L)
        val endButtonColors = buttonDefaults.buttonColors_ro_MJ88(endButtonColor, 0L, 0L, 0L, composer, colorsChanged, 14)
        val endButtonShape = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(cornerRadius))
        val endButtonWidth = SizeKt.`fillMaxWidth$default`(modifierCompanion, 0.0f, 1, null)
        var endFocusListener = composer.rememberedValue()
        if (endFocusListener == companion.Empty) {
            endFocusListener = FocusStateListener(endButtonFocused, 1)
            composer.updateRememberedValue(endFocusListener)
        }

        val endFocusModifier = FocusChangedModifierKt.onFocusChanged(endButtonWidth, endFocusListener as (FocusState) -> Unit)
        var endDrawer = composer.rememberedValue()
        if (endDrawer == companion.Empty) {
            // The end button draws with HighlightDrawLambda, while the start button uses
            // DimmedOverlayDrawer. Both get the same kind of remembered focus state.
            endDrawer = HighlightDrawLambda(endButtonFocused)
            composer.updateRememberedValue(endDrawer)
        }

        val endButtonModifier = DrawModifierKt.drawWithContent(endFocusModifier, endDrawer as ContentDrawScope.() -> Unit)
        // The end button's click and dismiss actions share isYearRowActive, which is the end
        // popup's shown flag.
        var endClick = composer.rememberedValue()
        if (endClick == companion.Empty) {
            endClick = SetFlagAction(isYearRowActive, 2)
            composer.updateRememberedValue(endClick)
        }

        ButtonKt.Button(endClick as () -> Unit, endButtonModifier, false, null, null, endButtonShape, null, endButtonColors, null,
            ComposableLambdaKt.rememberComposableLambda(1345814007, true, YearButtonLabel(`$yearContents`), composer, 54), composer,
            805306374, 348)
        val endListModifier = BackgroundKt.`background_bw27NRU$default`(SizeKt.height_3ABfNKs(modifierCompanion,
            Dp.constructor_impl(listHeight)), listBackground, null, 2, null)
        val endListVisible = isYearRowActive.value
        val endSelectedChanged = composer.changed(`$onEndYearSelected`)
        var onEndSelected = composer.rememberedValue()
        if (endSelectedChanged || onEndSelected == companion.Empty) {
            onEndSelected = CallbackDispatcher(`$onEndYearSelected`, 2)
            composer.updateRememberedValue(onEndSelected)
        }

        var endDismiss = composer.rememberedValue()
        if (endDismiss == companion.Empty) {
            endDismiss = SetFlagAction(isYearRowActive, 3)
            composer.updateRememberedValue(endDismiss)
        }

        YearComposables.YearsListPopup(endListModifier, endListVisible, yearsList, onEndSelected as (Int) -> Unit, endDismiss as () -> Unit, composer, 24576)
        composer.endNode()
        // This closes the group opened before the references were created. The hash check after it
        // sees every helper added during this pass.
        composer.endReplaceGroup()
        // Helpers changed during this pass: notify so the constraint set is rebuilt
        if (`$constraintScope`.helpersHashCode != helpersHashCode) {
            // SideEffect defers onHelpersChanged until the composition is applied, so it never
            // runs partway through a pass. If the hash is unchanged, no call is scheduled.
            EffectsKt.SideEffect(`$onHelpersChanged`, composer, 6)
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
    }
}
