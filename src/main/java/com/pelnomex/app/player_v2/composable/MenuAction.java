/*
 * Reusable click handler for player bottom-sheet menu items: one class serves several items, and
 * actionId picks which suspending helper to launch. Each helper receives the sheet state and the
 * item's callback. Every branch launches in the given scope with an empty coroutine context and
 * the default start mode, then returns Unit at once without waiting for the coroutine. Whether the
 * callback runs before or after the sheet changes therefore depends on the chosen helper.
 */
package com.pelnomex.app.player_v2.composable;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import kotlin.jvm.functions.Function0;

import androidx.compose.material.ModalBottomSheetState;

import kotlin.Unit;

public final class MenuAction implements Function0<Unit> {
    // Selects which menu coroutine is launched on invoke.
    public final int actionId;
    public final CoroutineScope scope;
    public final ModalBottomSheetState sheetState;
    public final Function0 onAction;

    public MenuAction(CoroutineScope scope, ModalBottomSheetState sheetState, Function0 onAction, int actionId) {
        this.actionId = actionId;
        this.scope = scope;
        this.sheetState = sheetState;
        this.onAction = onAction;
    }

    @Override
    public final Unit invoke() {
        // Ids 0 to 4 map to five numbered helpers in order, and any other id, negatives included,
        // falls to the dismiss helper. A new menu item therefore needs its own case here and a
        // matching helper, or it silently gets the dismiss behaviour.
        switch (this.actionId) {
            case 0:
                // The lambda ignores the new coroutine's scope and passes only the continuation
                // on, so the helper suspends inside the launched coroutine.
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> HideSheetThenRun1Kt.hideSheetThenRun1(this.sheetState, this.onAction, continuation));
                return Unit.INSTANCE;
            case 1:
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> HideSheetThenRun2Kt.hideSheetThenRun2(this.sheetState, this.onAction, continuation));
                return Unit.INSTANCE;
            case 2:
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> HideSheetThenRun3Kt.hideSheetThenRun3(this.sheetState, this.onAction, continuation));
                return Unit.INSTANCE;
            case 3:
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> HideSheetThenRun4Kt.hideSheetThenRun4(this.sheetState, this.onAction, continuation));
                return Unit.INSTANCE;
            case 4:
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> HideSheetThenRun5Kt.hideSheetThenRun5(this.sheetState, this.onAction, continuation));
                return Unit.INSTANCE;
            default:
                // Default branch: unlike the numbered helpers it has no fixed id, so any
                // unexpected actionId also lands here.
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> DismissSheetActionKt.dismissSheetAction(this.sheetState, this.onAction, continuation));
                return Unit.INSTANCE;
        }
    }
}
