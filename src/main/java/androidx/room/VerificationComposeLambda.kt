/*
 * Implements a three-argument function object whose behaviour is picked by the kind field, so one
 * class serves three unrelated callers. Kind 0 forwards a column-matching callback to
 * AmbiguousColumnResolver.recordMatch. Kind 1 is a composable slot that lays out an
 * EpisodeGridContent with a right-to-left layout direction. Every other kind composes the
 * verification-code screen item: logo, title, an optional phone row, the code field, error text,
 * confirm button, and a countdown-and-resend row, all driven by the VerificationViewModel state.
 * The constructors only store fields, and invoke casts the untyped first and second fields and
 * arguments to the types its chosen branch expects.
 */
package androidx.room

import E5.ConnectivityUtils
import F2.ComposeLambdaDispatcher
import F2.ContentSlotRenderer
import F2.ScreenContentLambda
import app.player.compose.EpisodeGridContent
import com.pelnomex.app.ui_login.LoginResources
import com.pelnomex.app.ui_login.composable.EnterVerificationTextFieldKt
import com.pelnomex.app.ui_login.composable.VerificationError
import com.pelnomex.app.ui_login.verification_code.VerificationViewModel
import app.ui.theme2.PelnomexTheme
import ui.events.ComposableContents
import ui.events.VerificationCallback
import ui.events.VerificationState
import androidx.camera.camera2.internal.ComposableState
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.NodeUpdaters
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ButtonKt
import androidx.compose.material.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.CompositionLocalKt
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.platform.TestTagKt
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.TextUnitKt
import androidx.compose.ui.unit.dp
import java.util.Arrays
import kotlin.jvm.internal.Intrinsics

/**
 * Each call's meaning depends on kind, so the arguments p1 to p3 and the stored first and second
 * must match the types that branch casts to; a mismatch ends in a ClassCastException at the cast.
 */
class VerificationComposeLambda : (Any?, Any?, Any?) -> Any {

    /**
     * General constructor; note the parameter order (mode, kind, first, second) differs from the
     * field order used by the other constructor.
     */
    constructor(mode: Int, kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        this.first = first
        this.mode = mode
        this.second = second
    }

    /**
     * Builds a kind-0 instance only, where first is the column-name array and second is the list
     * that recordMatch works with.
     */
    constructor(first: Array<String>, second: ArrayList<*>, mode: Int) {
        this.kind = 0
        this.first = first
        this.second = second
        this.mode = mode
    }

    /**
     * The return is either recordMatch's result (kind 0) or Unit (every composable branch), which
     * is why the declared return type is Any.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        when (kind) {
            // p1 and p2 are read as the start and end index and p3 as a list, matching the order
            // in which recordMatch takes them after the stored names, matches and mode.
            0 -> {
                val columnNames = first as Array<String>
                val matches = second as ArrayList<*>
                val startIndex = p1 as Int
                val endIndex = p2 as Int
                val resultColumns = p3 as List<*>
                // mode is passed through unchanged, so for kind 0 it is a value recordMatch
                // interprets, not the -1 flag the screen branch checks.
                return AmbiguousColumnResolver.recordMatch(columnNames, matches, mode, startIndex, endIndex, resultColumns)
            }
            // Kind 1 has no skip check: it composes its content on every invocation, unlike the
            // screen branch below.
            1 -> {
                val items = first as List<*>
                val callback = second as (Int) -> Unit
                val scope = p1 as AnimatedVisibilityScope
                val composer = p2 as Composer
                val intValue = (p3 as Int).toInt()
                // Trace events are only opened when a trace is running, and the matching end at
                // the bottom is guarded the same way, so the start and end stay paired.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(
                        -146061954,
                        intValue,
                        -1,
                        "com.pelnomex.app.player_v2.composable.SeasonEpisodeMenu.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SeasonEpisodeMenu.kt:204)",
                    )
                }
                // Provides LayoutDirection.Rtl to everything inside the remembered lambda, so the
                // grid built from items, mode and callback is laid out right to left whatever the
                // surrounding direction is.
                CompositionLocalKt.CompositionLocalProvider(
                    CompositionLocalsKt.getLocalLayoutDirection().provides(LayoutDirection.Rtl),
                    ComposableLambdaKt.rememberComposableLambda(
                        -269825858,
                        true,
                        EpisodeGridContent(items, mode, callback),
                        composer,
                        0x36,
                    ),
                    composer,
                    0x30,
                )
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
                return Unit
            }
            else -> {
                val viewModel = first as VerificationViewModel
                val phoneNumber = second as String
                val scope = p1 as LazyItemScope
                val composer = p2 as Composer
                val intValue = (p3 as Int).toInt()
                // shouldExecute decides whether this group can be skipped; for intValue 16 the
                // masked value equals 16 and the first argument is false, while intValue 17 gives
                // 17 and true with low bit 1. When it returns false the else branch calls
                // skipToGroupEnd and nothing below runs.
                if (composer.shouldExecute(
                        intValue and 0x11 != 16,
                        intValue and 1,
                    )
                ) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            107212797,
                            intValue,
                            -1,
                            "com.pelnomex.app.ui_login.verification_code.VerificationScreen.<anonymous>.<anonymous>.<anonymous> (VerificationScreen.kt:108)",
                        )
                    }
                    // The logo image is emitted before the column node is started, so it is a
                    // sibling of the column inside the lazy item, not a child of it.
                    val painter = PainterResources_androidKt.painterResource(
                        LoginResources.drawable.ic_logo,
                        composer,
                        0,
                    )
                    val companion = Modifier
                    // The padding call sets 68 dp above and 40 dp below the logo, leaving the
                    // horizontal sides at their defaults.
                    ImageKt.Image(
                        painter,
                        "logo",
                        PaddingKt.padding(
                            companion,
                            0.0f,
                            68.dp,
                            0.0f,
                            40.dp,
                            5,
                            null,
                        ),
                        null,
                        null,
                        0.0f,
                        null,
                        composer,
                        432,
                        120,
                    )
                    // The column fills the available width with 64 dp of horizontal padding and
                    // children centred horizontally from the top.
                    val modifier = PaddingKt.padding(
                        SizeKt.fillMaxWidth(
                            companion,
                            0.0f,
                            1,
                            null,
                        ),
                        64.dp,
                        0.0f,
                        2,
                        null,
                    )
                    val centerHorizontally = Alignment.CenterHorizontally
                    val arrangement = Arrangement
                    val policy = ColumnKt.columnMeasurePolicy(
                        arrangement.Top,
                        centerHorizontally,
                        composer,
                        0x30,
                    )
                    // The composite key hash and the local map are captured before the node
                    // starts, because they are then written into the new or reused node by the
                    // updater below.
                    val hashCode = ComposablesKt.currentCompositeKeyHashCode(composer, 0).hashCode()
                    val currentCompositionLocalMap = composer.currentCompositionLocalMap
                    val modifier1 = ComposedModifierKt.materializeModifier(composer, modifier)
                    val companion2 = ComposeUiNode
                    val constructor = companion2.Constructor
                    // Node emission follows a fixed sequence: check the applier, start a reusable
                    // node, create it on first insertion or reuse the existing one, set the
                    // measure policy and locals, refresh the key hash, set the modifier; every
                    // such start needs its own endNode later.
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    // The updater writes through this wrapper; the key hash is rewritten only when
                    // inserting or when the remembered value differs from the freshly computed
                    // hash, which avoids redundant writes on recomposition.
                    val composer1 = Updater.constructor_impl(composer)
                    val columnKeyHashSetter = NodeUpdaters.setPolicyAndLocals(
                        companion2,
                        composer1,
                        policy,
                        composer1,
                        currentCompositionLocalMap,
                    )
                    if (composer1.inserting || !Intrinsics.areEqual(
                            composer1.rememberedValue(),
                            hashCode,
                        )
                    ) {
                        ComposableState.updateCompositeKeyHash(
                            columnKeyHashSetter,
                            hashCode,
                            composer1,
                            hashCode,
                        )
                    }
                    // The materialized modifier, not the raw one, is applied, so composed
                    // modifiers inside it are resolved against this composer.
                    Updater.set_impl_2(
                        composer1,
                        modifier1,
                        companion2.SetModifier,
                    )
                    val instance = ColumnScopeInstance
                    val title: String
                    // mode -1 selects the resource-based title and, further down, the phone row;
                    // every other mode uses the fixed literal title. Each branch has its own
                    // replace-group key so the composer can tell the branches apart when mode
                    // changes.
                    if (mode == -1) {
                        composer.startReplaceGroup(486633091)
                        title = ConnectivityUtils.toDisplayText(
                            StringResources_androidKt.stringResource(
                                LoginResources.string.enterVerificationCode,
                                composer,
                                0,
                            ),
                        )
                        composer.endReplaceGroup()
                    } else {
                        // The empty group still opens and closes here so both branches leave the
                        // slot table with one group in the same place.
                        composer.startReplaceGroup(1449647379)
                        composer.endReplaceGroup()
                        title = "کد ارسال شده را وارد کنید"
                    }
                    val sp = TextUnitKt.getSp(16)
                    val sp1 = TextUnitKt.getSp(24)
                    val weight = FontWeight(700)
                    val fontFamily = PelnomexTheme.appFontFamily
                    // The title is drawn at 16 sp with 24 sp line height and weight 700 in the
                    // theme font family; the same family is reused by every later text.
                    TextKt.Text(
                        title,
                        null,
                        0L,
                        sp,
                        null,
                        weight,
                        fontFamily,
                        0L,
                        null,
                        null,
                        sp1,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        0x30c00,
                        0x6,
                        0x1fb96,
                    )
                    // The phone row exists only when mode is -1; its node is started and ended
                    // inside the branch, and the replace group around it is closed after the
                    // if/else for both paths.
                    if (mode == -1) {
                        composer.startReplaceGroup(-2093904314)
                        val modifier2 = PaddingKt.padding(
                            companion,
                            8.dp,
                            0.0f,
                            2,
                            null,
                        )
                        val centerVertically = Alignment.CenterVertically
                        // The row spaces its two children, the phone text and the change-number
                        // button, to opposite ends and centres them vertically.
                        val policy1 = RowKt.rowMeasurePolicy(
                            arrangement.SpaceBetween,
                            centerVertically,
                            composer,
                            0x36,
                        )
                        val hashCode1 = ComposablesKt.currentCompositeKeyHashCode(composer, 0).hashCode()
                        val currentCompositionLocalMap1 = composer.currentCompositionLocalMap
                        val modifier3 = ComposedModifierKt.materializeModifier(composer, modifier2)
                        val constructor1 = companion2.Constructor
                        if (composer.applier == null) {
                            ComposablesKt.invalidApplier()
                        }
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(constructor1)
                        } else {
                            composer.useNode()
                        }
                        val composer2 = Updater.constructor_impl(composer)
                        val headerKeyHashSetter = NodeUpdaters.setPolicyAndLocals(
                            companion2,
                            composer2,
                            policy1,
                            composer2,
                            currentCompositionLocalMap1,
                        )
                        if (composer2.inserting || !Intrinsics.areEqual(
                                composer2.rememberedValue(),
                                hashCode1,
                            )
                        ) {
                            ComposableState.updateCompositeKeyHash(
                                headerKeyHashSetter,
                                hashCode1,
                                composer2,
                                hashCode1,
                            )
                        }
                        Updater.set_impl_2(
                            composer2,
                            modifier3,
                            companion2.SetModifier,
                        )
                        val instance1 = RowScopeInstance
                        // The phone number is passed through toDisplayText before display, the
                        // same conversion the resource title goes through.
                        val phoneText = ConnectivityUtils.toDisplayText(phoneNumber)
                        val sp2 = TextUnitKt.getSp(12)
                        val sp3 = TextUnitKt.getSp(24)
                        val weight1 = FontWeight(400)
                        TextKt.Text(
                            phoneText,
                            null,
                            Color(2164260863L),
                            sp2,
                            null,
                            weight1,
                            fontFamily,
                            0L,
                            null,
                            null,
                            sp3,
                            0,
                            false,
                            0,
                            0,
                            null,
                            null,
                            composer,
                            0x30d80,
                            0x6,
                            0x1fb92,
                        )
                        // Remember pattern: the callback is rebuilt only when the viewModel
                        // instance changed or the slot is still empty, so recompositions reuse one
                        // lambda object. Slots are read by position, so adding or reordering
                        // rememberedValue calls shifts which stored value each one gets.
                        val changedInstance = composer.changedInstance(viewModel)
                        var changeNumberClick = composer.rememberedValue()
                        if (changedInstance || changeNumberClick == Composer.Empty) {
                            changeNumberClick = VerificationCallback(viewModel, 1)
                            composer.updateRememberedValue(changeNumberClick)
                        }
                        // The change-number button always uses the same shared content and carries
                        // the test tag login_change_number for UI tests.
                        ButtonKt.TextButton(
                            changeNumberClick as () -> Unit,
                            TestTagKt.testTag(
                                companion,
                                "login_change_number",
                            ),
                            false,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            ComposableContents.splashContent,
                            composer,
                            0x30000030,
                            0x1fc,
                        )
                        // Closes the phone row node started inside this branch.
                        composer.endNode()
                    } else {
                        // Opens the empty group for the non-(-1) path; the common endReplaceGroup
                        // below closes it.
                        composer.startReplaceGroup(-2098442001)
                    }
                    // Closes whichever replace group the mode check opened; removing it would
                    // unbalance the groups for both branches.
                    composer.endReplaceGroup()
                    // Closes the column node opened above; the code field, error text, confirm
                    // button and timer row that follow are composed after it, outside the column
                    // node.
                    composer.endNode()
                    // State is re-read from getState().value at each use instead of being stored
                    // once, so each field shown reflects the value at the time of that read.
                    val code = (viewModel.getState().value as VerificationState).code
                    val modifier2 = TestTagKt.testTag(
                        PaddingKt.padding(
                            SizeKt.fillMaxWidth(
                                companion,
                                0.0f,
                                1,
                                null,
                            ),
                            0.0f,
                            16.dp,
                            1,
                            null,
                        ),
                        "login_code_field",
                    )
                    // The error passed into the field is read separately from the one used for the
                    // error text below, although both come from the same state.
                    val error = (viewModel.getState().value as VerificationState).error
                    val changedInstance = composer.changedInstance(viewModel)
                    // The text-change handler takes a String and a Boolean; it is remembered the
                    // same way as the other callbacks so the field gets a stable lambda across
                    // recompositions.
                    var rememberedCodeInput = composer.rememberedValue()
                    if (changedInstance || rememberedCodeInput == Composer.Empty) {
                        rememberedCodeInput = ComposeLambdaDispatcher(viewModel, 0x10)
                        composer.updateRememberedValue(rememberedCodeInput)
                    }
                    val onCodeInput = rememberedCodeInput as (String, Boolean) -> Unit
                    // A second changedInstance check is needed because each check belongs to its
                    // own remembered slot, in call order.
                    val changedInstance1 = composer.changedInstance(viewModel)
                    var codeFieldAction = composer.rememberedValue()
                    if (changedInstance1 || codeFieldAction == Composer.Empty) {
                        codeFieldAction = VerificationCallback(viewModel, 2)
                        composer.updateRememberedValue(codeFieldAction)
                    }
                    // The field receives the current code and error from state, fills the width
                    // with 16 dp vertical padding, and reports edits through onCodeInput and its
                    // action through codeFieldAction.
                    EnterVerificationTextFieldKt.OtpTextField(
                        modifier2,
                        code,
                        0,
                        error,
                        onCodeInput,
                        codeFieldAction as () -> Unit,
                        composer,
                        0x6,
                    )
                    // Maps the error to a message: Invalid gives the invalid-code string, Network
                    // the generic failure string, and any other value, including no error, an
                    // empty text.
                    val currentError = (viewModel.getState().value as VerificationState).error
                    val errorText: String
                    // Each branch owns a distinct replace-group key, so switching between error
                    // kinds replaces only this part of the slot table.
                    if (currentError == VerificationError.Invalid) {
                        composer.startReplaceGroup(-47618417)
                        errorText = StringResources_androidKt.stringResource(
                            LoginResources.string.invalidCode,
                            composer,
                            0,
                        )
                        composer.endReplaceGroup()
                    } else if (currentError == VerificationError.Network) {
                        composer.startReplaceGroup(-47614158)
                        errorText = StringResources_androidKt.stringResource(
                            LoginResources.string.somethingWrong,
                            composer,
                            0,
                        )
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-1475927391)
                        composer.endReplaceGroup()
                        errorText = ""
                    }
                    val sp2 = TextUnitKt.getSp(12)
                    val weight1 = FontWeight(400)
                    // The error text is composed in every case, indented 72 dp from the start, and
                    // tagged login_code_error even when it has no text.
                    val errorColor = Color(4292621870L)
                    TextKt.Text(
                        errorText,
                        TestTagKt.testTag(
                            PaddingKt.padding(
                                companion,
                                72.dp,
                                0.0f,
                                0.0f,
                                0.0f,
                                14,
                                null,
                            ),
                            "login_code_error",
                        ),
                        errorColor,
                        sp2,
                        null,
                        weight1,
                        fontFamily,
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
                        0x30db0,
                        0x0,
                        0x1ff90,
                    )
                    // The confirm button is 320 dp wide with 40 dp start and end padding and 18 dp
                    // below.
                    val modifier3 = TestTagKt.testTag(
                        PaddingKt.padding(
                            SizeKt.width(
                                companion,
                                320.dp,
                            ),
                            40.dp,
                            0.0f,
                            40.dp,
                            18.dp,
                            2,
                            null,
                        ),
                        "login_confirm",
                    )
                    // Only the background and the disabled-background colors are given; the other
                    // button colors keep the library defaults.
                    val colors = ButtonDefaults.buttonColors(
                        Color(4286723837L),
                        0L,
                        Color(4281998696L),
                        0L,
                        composer,
                        0x186,
                        10,
                    )
                    // Confirm is enabled only for a five-character code while no submit is in
                    // progress: "1234" stays disabled, "12345" is enabled unless isSubmitting is
                    // true.
                    val confirmEnabled = (viewModel.getState().value as VerificationState).code.length == 5 && !(viewModel.getState().value as VerificationState).isSubmitting
                    val changedInstance2 = composer.changedInstance(viewModel)
                    var onConfirm = composer.rememberedValue()
                    if (changedInstance2 || onConfirm == Composer.Empty) {
                        onConfirm = VerificationCallback(viewModel, 3)
                        composer.updateRememberedValue(onConfirm)
                    }
                    // The button's content is a remembered composable built from mode, so its
                    // label can vary with the same mode that picks the title.
                    ButtonKt.Button(
                        onConfirm as () -> Unit,
                        modifier3,
                        confirmEnabled,
                        null,
                        null,
                        null,
                        null,
                        colors,
                        null,
                        ComposableLambdaKt.rememberComposableLambda(
                            -1144310803,
                            true,
                            ContentSlotRenderer(mode, 2),
                            composer,
                            0x36,
                        ),
                        composer,
                        0x30000030,
                        0x178,
                    )
                    // The timer row fills the width with 40 dp horizontal padding and pushes the
                    // timer and the resend button apart.
                    val modifier4 = PaddingKt.padding(
                        SizeKt.fillMaxWidth(
                            companion,
                            0.0f,
                            1,
                            null,
                        ),
                        40.dp,
                        0.0f,
                        2,
                        null,
                    )
                    // This row repeats the node-emission sequence used for the column and the
                    // phone row, with its own key hash and materialized modifier.
                    val policy1 = RowKt.rowMeasurePolicy(
                        arrangement.SpaceBetween,
                        Alignment.CenterVertically,
                        composer,
                        0x36,
                    )
                    val hashCode1 = ComposablesKt.currentCompositeKeyHashCode(composer, 0).hashCode()
                    val currentCompositionLocalMap1 = composer.currentCompositionLocalMap
                    val modifier5 = ComposedModifierKt.materializeModifier(composer, modifier4)
                    val constructor1 = companion2.Constructor
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor1)
                    } else {
                        composer.useNode()
                    }
                    val composer2 = Updater.constructor_impl(composer)
                    val timerKeyHashSetter = NodeUpdaters.setPolicyAndLocals(
                        companion2,
                        composer2,
                        policy1,
                        composer2,
                        currentCompositionLocalMap1,
                    )
                    if (composer2.inserting || !Intrinsics.areEqual(
                            composer2.rememberedValue(),
                            hashCode1,
                        )
                    ) {
                        ComposableState.updateCompositeKeyHash(
                            timerKeyHashSetter,
                            hashCode1,
                            composer2,
                            hashCode1,
                        )
                    }
                    Updater.set_impl_2(
                        composer2,
                        modifier5,
                        companion2.SetModifier,
                    )
                    val instance2 = RowScopeInstance
                    // Holds the minutes and seconds passed to the format string; Arrays.copyOf
                    // makes the spread array handed to String.format.
                    val timerArgs =
                        arrayOfNulls<Any>(2) as Array<Any?>
                    // Integer division drops partial seconds, so 999 ms shows as 00:00 while
                    // resend is still disabled, because that check needs exactly 0.
                    val seconds =
                        (viewModel.getState().value as VerificationState).timeoutMillis / 1000
                    val secondsPerMinute = 60L
                    // For timeoutMillis 125000: seconds is 125, so minutes is 2 and the remainder
                    // is 5, formatted as "02:05".
                    timerArgs[0] = seconds / secondsPerMinute
                    timerArgs[1] = seconds % secondsPerMinute
                    // The formatted timer goes through toDisplayText like the title and phone
                    // number before it is drawn at 10 sp.
                    val timerText = ConnectivityUtils.toDisplayText(
                        String.format(
                            "%02d:%02d",
                            *Arrays.copyOf(
                                timerArgs,
                                2,
                            ),
                        ),
                    )
                    val sp3 = TextUnitKt.getSp(10)
                    val sp4 = TextUnitKt.getSp(24)
                    val weight2 = FontWeight(500)
                    val timerColor = Color(2164260863L)
                    TextKt.Text(
                        timerText,
                        TestTagKt.testTag(
                            companion,
                            "login_timer",
                        ),
                        timerColor,
                        sp3,
                        null,
                        weight2,
                        fontFamily,
                        0L,
                        null,
                        null,
                        sp4,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        0x30db0,
                        0x6,
                        0x1fb90,
                    )
                    // Resend is enabled only when the timeout is exactly zero; any positive
                    // remainder keeps it disabled.
                    val resendEnabled = (viewModel.getState().value as VerificationState).timeoutMillis == 0L
                    val modifier6 = TestTagKt.testTag(
                        companion,
                        "login_resend",
                    )
                    // The resend callback is built with selector 0, while change-number uses 1,
                    // the code field action 2 and confirm 3, all on the same viewModel.
                    val changedInstance3 = composer.changedInstance(viewModel)
                    var onResend = composer.rememberedValue()
                    if (changedInstance3 || onResend == Composer.Empty) {
                        onResend = VerificationCallback(viewModel, 0)
                        composer.updateRememberedValue(onResend)
                    }
                    // The resend label comes from a remembered lambda built from the viewModel, so
                    // the label can follow the state.
                    ButtonKt.TextButton(
                        onResend as () -> Unit,
                        modifier6,
                        resendEnabled,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        ComposableLambdaKt.rememberComposableLambda(
                            1313319070,
                            true,
                            ScreenContentLambda(viewModel, 0xE),
                            composer,
                            0x36,
                        ),
                        composer,
                        0x30000030,
                        0x1f8,
                    )
                    // Closes the timer row node; every node started in this branch is now closed.
                    composer.endNode()
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    // Skipping moves the composer past the whole group, so previously composed
                    // content stays as it was.
                    composer.skipToGroupEnd()
                }
                // Reached whether the body ran or was skipped, so callers of the composable
                // branches always get Unit.
                return Unit
            }
        }
    }
    /**
     * Selects the branch in invoke: 0 for column matching, 1 for the episode grid, anything else
     * for the verification screen.
     */
    private val kind: Int
    /**
     * Passed to recordMatch in kind 0 and to the grid in kind 1; in the screen branch, -1 turns on
     * the resource title and the phone row.
     */
    private val mode: Int
    /**
     * Column names in kind 0, the item list in kind 1, the VerificationViewModel otherwise.
     */
    private val first: Any?
    private val second: Any?
}
