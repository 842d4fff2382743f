/*
 * Bundles nine three-argument bodies behind one function object, chosen by caseIndex, with
 * firstArg and secondArg as captured values and the three call arguments as inputs. Most cases are
 * composable bodies: they read p2 as the Composer and p3 as the change flags, and they run their
 * content only when the composer agrees to execute. While tracing is on, that content is wrapped
 * in trace events; otherwise the body skips to the group end. Cases 2 and 3 release a mutex, cases
 * 5 and 7 forward five values to another function and return its result, and every other case
 * returns Unit.
 */
package app.compose.lambdas2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.remember
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.platform.extensions.SpannableExtensions_androidKt
import androidx.compose.ui.unit.dp
import androidx.navigation.NavType
import androidx.navigation.serialization.RouteBuilder
import androidx.navigation.serialization.RouteSerializerKt

import android.text.Spannable

import app.parental.ui.DispatchLambda
import app.compose.lambdas3.ViewModelCallbackLambda
import app.detail.composables.ContentDetailTabRow
import app.detail.composables.HorizontalList
import app.detail.composables.HorizontalListData
import app.search.state2.SearchFilterViewState
import app.ui.compose.FilterSheets
import app.debugpanel.DebugPanelClickLambda
import app.debugpanel.DebugPanelViewModel
import app.debugpanel.DebugState
import app.debugpanel.GetDownloadProviderData
import com.pelnomex.app.selvoro.detail.MovieDetailViewModel
import com.pelnomex.app.selvoro.detail.composables.ContentDetailTab
import com.pelnomex.app.ui_login.composable.CharView
import com.pelnomex.app.ui_login.composable.VerificationError
import com.pelnomex.app.ui_search_filter.filter.SearchFilterViewModel
import coroutinesync.OwnerContinuation
import filter.FilterCallback
import filter.FilterSheetAction
import kotlinx.coroutines.sync.MutexImpl

// Several three-argument lambda bodies in one class; caseIndex selects the body to run.
class ScreenContentLambda(val firstArg: Any?, val secondArg: Any?, val caseIndex: Int) : (Any?, Any?, Any?) -> Any? {
    /**
     * A caseIndex outside 0 to 7 falls to the debug panel body, and a wrong argument type for the
     * chosen case throws ClassCastException at its casts.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val currentFirstArg = firstArg
        val currentSecondArg = secondArg
        when (caseIndex) {
            0 -> {
                val tabs = currentFirstArg as List<ContentDetailTab>
                val currentTabState = currentSecondArg as MutableState<ContentDetailTab>
                // p1 is unused in this case; only the composer and the change flags come from the
                // call.
                val composer: Composer = p2 as Composer
                val changed = p3 as Int
                // The first flag is true unless the 0x11 bits of changed equal exactly 16. For
                // example, changed = 16 gives false, while changed = 17 or 0 gives true; changed
                // and 1 is passed as the second flag.
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    if (isTraceInProgress()) {
                        // Start and end are each guarded by isTraceInProgress, so the trace event
                        // brackets the tab row.
                        traceEventStart(-1423197601, changed, -1, "com.pelnomex.app.selvoro.detail.MovieDetailScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MovieDetail.kt:547)")
                    }
                    // The click lambda is remembered without keys, so it keeps the MutableState
                    // captured on first composition even if a later call passes another one.
                    ContentDetailTabRow(
                        tabs,
                        currentTabState.value,
                        remember { GetContentDetailTabState(currentTabState, 1) },
                        Modifier.fillMaxWidth(),
                        composer,
                        3456
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    // Skipping keeps what the composer already has for this group instead of
                    // emitting the tab row again.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                val horizontalListItems = currentFirstArg as HorizontalListData
                val detailViewModel = currentSecondArg as MovieDetailViewModel
                val composer: Composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(1795847787, changed, -1, "com.pelnomex.app.selvoro.detail.composables.lazyItems.horizontalList.<anonymous> (HorizontalListLazy.kt:17)")
                    }
                    // A fixed 42 dp gap is placed above the list.
                    Spacer(Modifier.height(42.dp), composer, 6)
                    
                    // Keyed on the view model, so a new dispatch lambda is made only when a
                    // different view model arrives.
                    val dispatchLambda = remember(detailViewModel) {
                        DispatchLambda(detailViewModel, 4)
                    }
                    HorizontalList(horizontalListItems, dispatchLambda, composer, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                val mutex = currentFirstArg as MutexImpl
                // secondArg is handed to unlock as the owner token.
                mutex.unlock(currentSecondArg)
                return Unit
            }
            3 -> {
                val mutex = currentFirstArg as MutexImpl
                val lockedTokenRef = currentSecondArg as OwnerContinuation
                // The owner held by the continuation is first written into the mutex through
                // MutexImpl.i, and the same owner is then given to unlock, so both steps use one
                // value.
                MutexImpl.i.set(mutex, lockedTokenRef.owner)
                mutex.unlock(lockedTokenRef.owner)
                return Unit
            }
            4 -> {
                val searchFilterViewModel = currentFirstArg as SearchFilterViewModel
                val navigateBack = currentSecondArg as () -> Unit
                val composer: Composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(-1005990972, changed, -1, "com.pelnomex.app.ui_search_filter.filter.FilterScreen.<anonymous>.<anonymous> (SearchFilterScreen.kt:261)")
                    }
                    // The view model's state is cast to SearchFilterViewState on each read, which
                    // throws if it holds another type.
                    val bottomSheetData = (searchFilterViewModel.state.value as SearchFilterViewState).bottomSheetCurrentData
                    val bottomSheetType = (searchFilterViewModel.state.value as SearchFilterViewState).lastBottomSheetSelected
                    
                    // Each callback is remembered against exactly the values it captures, so it is
                    // rebuilt only when the view model changes, or, for toggleLastButton, when
                    // navigateBack changes as well.
                    val filterCallback = remember(searchFilterViewModel) {
                        FilterCallback(searchFilterViewModel, 2)
                    }
                    val toggleLastButton = remember(searchFilterViewModel, navigateBack) {
                        ViewModelCallbackLambda(searchFilterViewModel, navigateBack, 11)
                    }
                    
                    val toggleAllCallback = remember(searchFilterViewModel) {
                        FilterSheetAction(searchFilterViewModel, 3)
                    }

                    // navigateBack is passed both inside toggleLastButton and directly as the last
                    // callback.
                    FilterSheets.FilterBottomSheetContent(
                        bottomSheetData,
                        bottomSheetType,
                        filterCallback,
                        toggleLastButton,
                        toggleAllCallback,
                        navigateBack,
                        composer,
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
            5 -> {
                // Forwards the captured map and route builder plus the three call arguments, cast
                // to Int, String and NavType, and returns whatever the callee returns.
                return RouteSerializerKt.a(
                    currentFirstArg as Map<*, *>,
                    currentSecondArg as RouteBuilder<*>,
                    p1 as Int,
                    p2 as String,
                    p3 as NavType<*>
                )
            }
            6 -> {
                // Renders the code entry cells from the otp and verificationError captured at
                // construction.
                val otp = currentFirstArg as String
                val verificationError = currentSecondArg as VerificationError
                val composer: Composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(121137556, changed, -1, "com.pelnomex.app.ui_login.composable.OtpTextField.<anonymous>.<anonymous> (EnterVerificationTextField.kt:73)")
                    }
                    Row(
                        modifier = Modifier,
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.Top,
                        content = {
                            for (i in 0..<5) {
                                // Five CharView cells, indexes 0 to 4, each followed by an 8 dp
                                // spacer, including one after the last cell.
                                CharView(i, otp, verificationError, composer, 0)
                                Spacer(Modifier.width(8.dp), composer, 6)
                            }
                        }
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            7 -> {
                // Same forwarding pattern as case 5: the captured Spannable and four-argument
                // callback, then a SpanStyle and two Ints from the call, with the callee's result
                // returned.
                return SpannableExtensions_androidKt.a(
                    (currentFirstArg as Spannable),
                    (currentSecondArg as (Any?, Any?, Any?, Any?) -> Unit),
                    (p1 as SpanStyle),
                    p2 as Int,
                    p3 as Int
                )
            }
            else -> {
                val debugViewModel = currentFirstArg as DebugPanelViewModel
                // Held as read-only State, since this body only reads the debug state; edits go
                // through the view model callbacks.
                val uiState: State<DebugState> = currentSecondArg as MutableState<DebugState>
                val composer: Composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(710051823, changed, -1, "com.pelnomex.app.debugPanel.DebugPanelScreen.<anonymous>.<anonymous>.<anonymous> (DebugPanelScreen.kt:123)")
                    }
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp), 
                        verticalArrangement = Arrangement.Top, 
                        horizontalAlignment = Alignment.Start, 
                        content = {
                            Text(text = "HLS Test Stream")
                            Spacer(Modifier.height(8.dp), composer, 6)
                            TextField(
                                value = uiState.value.testHlsUrl,
                                onValueChange = remember(debugViewModel) {
                                    androidx.room.c(debugViewModel, 15)
                                },
                                modifier = Modifier.fillMaxWidth(),
                                singleLine = true
                            )
                            Spacer(Modifier.height(8.dp), composer, 6)
                            
                            val loadHlsLambda = remember(debugViewModel) {
                                // The load button's click lambda is remembered per view model,
                                // like the text field's change callback above.
                                DebugPanelClickLambda(debugViewModel, 1)
                            }
                            Button(
                                onClick = loadHlsLambda,
                                modifier = Modifier.fillMaxWidth(),
                                content = GetDownloadProviderData
                            )
                        }
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
