/*
 * Supplies two-argument callbacks for composables, navigation, the text context menu and state
 * saving, chosen by an integer kind and two untyped slots captured at construction. Kinds 0, 2 and
 * 5 take a Composer and a changed bitmask. They run their body only when the composer says it
 * must, and otherwise skip to the group end. When tracing is active they wrap that body in trace
 * events. Kind 1 navigates to a movie detail screen, while kinds 3 and 4 and the default branch
 * forward their slots to library helpers and return the result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS")

package app.navigation

import android.content.Context
import android.util.Log
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState_androidKt
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.RememberManager
import androidx.compose.runtime.SlotWriter
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.runtime.saveable.serialization.SerializableSaverKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.savedstate.serialization.SavedStateConfiguration
import app.activity.OnBackClick
import app.ui.theme.MessageBannerState
import app.ui.rate.RateDialog
import app.state.StateCallback
import com.pelnomex.app.AppContent
import com.pelnomex.app.MainActivity
import com.pelnomex.app.SharedViewModel
import com.pelnomex.app.analytics.metrix.discovery.ReportOpenFrom
import com.pelnomex.app.core.compose.feedback.MessageBanner
import com.pelnomex.app.core.compose.feedback.MessageBannerMotion
import com.pelnomex.app.core.compose.feedback.MessageBannerPlacement
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.KSerializer
import org.koin.compose.viewmodel.koinViewModel

/**
 * The meaning of owner, state and both invoke arguments is fixed by kind, and every cast in invoke
 * throws ClassCastException if a caller passes a mismatched type.
 */
class CompositionLambda : Function2<Any?, Any?, Any?> {
    /**
     * Values 0 to 5 have their own branches; every other value falls through to the saver branch.
     */
    private val kind: Int
    /**
     * Its type depends on kind: a destination, a nav host controller, the main activity, a text
     * selection state, a remember manager, a banner state or a serializer.
     */
    private val owner: Any?
    private val state: Any?

    constructor(
        owner: Any?,
        state: Any?,
        kind: Int,
    ) {
        this.kind = kind
        this.owner = owner
        this.state = state
    }

    override fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any? {
        when (kind) {
            0 -> {
                val activity = owner
                val destination = state
                @Suppress("UNCHECKED_CAST")
                val currentDestination = destination as MutableState<NavDestination>
                val composer = p1 as Composer
                val changed = p2 as Int
                // The low two bits of changed decide skipping. With changed = 2, (2 and 3) == 2
                // gives false, so the composer may skip. With changed = 0 the test gives true and
                // the body runs.
                if (composer.shouldExecute(changed and 3 != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1006130891,
                            changed,
                            -1,
                            "com.pelnomex.app.navigation.HomeBottomBar.<anonymous>.<anonymous>.<anonymous> (HomeNavigationBar.kt:77)"
                        )
                    }
                    // owner is the destination this icon stands for, and it is selected only while
                    // the shared current destination equals it. Because the state's value is read
                    // here, a write to it recomposes the icon.
                    BottomNavigationIcon(
                        destination = activity as NavDestination,
                        isSelected = currentDestination.value == activity,
                        composer = composer,
                        changed = 0,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    // Nothing changed and skipping is allowed, so the previously composed content
                    // is kept.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                val navController = owner as NavHostController
                val content = state as CategoryDetailScreen
                val id = p1 as String
                val isSeries = p2 as Boolean
                // The boolean picks the route type. For example, ("42", true) opens
                // MovieDetailScreen("series", "42", ...), and false gives "movie"; the category's
                // title and ReportOpenFrom.Category travel along.
                navController.navigate(
                    MovieDetailScreen(
                        if (isSeries) "series" else "movie",
                        id,
                        ReportOpenFrom.Category,
                        content.title,
                    )
                )
                return Unit
            }
            2 -> {
                val activity = owner as MainActivity
                val screenState = state as MutableState<*>
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1220833426,
                            changed,
                            -1,
                            "com.pelnomex.app.MainActivity.onCreate.<anonymous> (MainActivity.kt:108)"
                        )
                    }
                    // Remembered slots are read by position, so these rememberedValue calls must
                    // come in the same order on every pass. The dialog flag starts false and is
                    // created only on the first pass.
                    var rememberedDialogState = composer.rememberedValue()
                    if (rememberedDialogState === Composer.Empty) {
                        rememberedDialogState = mutableStateOf(false)
                        composer.updateRememberedValue(rememberedDialogState)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val showDialog = rememberedDialogState as MutableState<Boolean>
                    val appLaunchTracker = activity.appLaunchTracker
                    // Created once and then reused, so setShowRate receives the same callback,
                    // built over the dialog flag, on every recomposition.
                    var showRate = composer.rememberedValue()
                    if (showRate === Composer.Empty) {
                        showRate = StateCallback(showDialog, 4)
                        composer.updateRememberedValue(showRate)
                    }
                    @Suppress("UNCHECKED_CAST")
                    appLaunchTracker.setShowRate(showRate as () -> Unit)
                    val viewModel = koinViewModel<SharedViewModel>()
                    // The screen-state callback is rebuilt only on the first pass or when a
                    // different screenState object arrives; otherwise the remembered one goes to
                    // AppContent.
                    val stateChanged = composer.changed(screenState)
                    var stateCallback = composer.rememberedValue()
                    if (stateChanged || stateCallback === Composer.Empty) {
                        stateCallback = StateCallback(screenState, 3)
                        composer.updateRememberedValue(stateCallback)
                    }
                    @Suppress("UNCHECKED_CAST")
                    AppContent(
                        activity.appLaunchTracker,
                        viewModel,
                        stateCallback as () -> Unit,
                        activity.launchState,
                        composer,
                        8
                    )

                    // Reading the flag here subscribes this composition to it, so a write to
                    // showDialog recomposes and shows or removes the dialog.
                    if (showDialog.value) {
                        composer.startReplaceGroup(-64937507)
                        Log.i("TAG", "onCreate: showDialog")
                        // The back handler is rebuilt whenever the activity instance changes, so
                        // it is not left holding a previous activity.
                        val changedInstance = composer.changedInstance(activity)
                        var rememberedValue = composer.rememberedValue()
                        if (changedInstance || rememberedValue === Composer.Empty) {
                            rememberedValue = OnBackClick(activity, showDialog, 17)
                            composer.updateRememberedValue(rememberedValue)
                        }
                        @Suppress("UNCHECKED_CAST")
                        RateDialog(
                            onBackClick = rememberedValue as (Any?) -> Unit,
                            composer = composer,
                            changed = 0
                        )
                    } else {
                        // Each branch opens one replace group with its own key, and the single
                        // endReplaceGroup below balances both. The distinct keys keep the dialog's
                        // remembered slots apart from the empty branch.
                        composer.startReplaceGroup(-69933932)
                    }
                    composer.endReplaceGroup()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            3 -> {
                val state = owner as TextFieldSelectionState
                val coroutineScope = this.state as CoroutineScope
                val scope = p1 as TextContextMenuBuilderScope
                val context = p2 as Context
                // Argument order differs from slot order: context is passed before the menu
                // builder scope.
                return TextFieldSelectionState_androidKt.e(state, coroutineScope, context, scope)
            }

            4 -> {
                // p1 must be an Int; p2 is forwarded unchanged and may be null.
                return ComposerKt.b(owner as RememberManager, state as SlotWriter, p1 as Int, p2)
            }

            5 -> {
                val bannerState = owner as MessageBannerState
                val modifier = state as Modifier
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -383269841,
                            changed,
                            -1,
                            "com.pelnomex.app.core.compose.feedback.MessageBannerPopupHost.<anonymous> (MessageBannerHost.kt:111)"
                        )
                    }
                    // Adds 16 dp of horizontal padding on top of the captured modifier and shows
                    // the banner at the top with the soft motion.
                    MessageBanner(
                        bannerState,
                        modifier.padding(horizontal = 16.dp),
                        MessageBannerPlacement.Top,
                        MessageBannerMotion.Soft,
                        composer,
                        3456,
                        0
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            else -> {
                // p2 must be non-null, because casting null to Any throws.
                return SerializableSaverKt.b(
                    owner as KSerializer<*>,
                    state as SavedStateConfiguration,
                    p1 as SaverScope,
                    p2 as Any,
                )
            }
        }
    }
}
