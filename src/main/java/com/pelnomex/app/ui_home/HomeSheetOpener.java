/*
 * A no-argument callback that holds a coroutine scope and a bottom sheet state; each invoke builds
 * a new block bound to that sheet state, passes it with the scope to a helper, and returns Unit.
 */
package com.pelnomex.app.ui_home;

import androidx.compose.material.ModalBottomSheetState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

// Launches the bottom sheet coroutine in the screen's scope.
public final class HomeSheetOpener implements Function0 {

    public final CoroutineScope scope;

    public final ModalBottomSheetState sheetState;
    public HomeSheetOpener(ModalBottomSheetState sheetState, CoroutineScope scope) {
        this.scope = scope;
        this.sheetState = sheetState;
    }

    @Override
    public final Object invoke() {
        // A new block is built on every call, so repeated invocations never share one block
        // instance.
        HomeScreenKt$HomeScreen$2$2$1$1 block = new HomeScreenKt$HomeScreen$2$2$1$1(this.sheetState, null);
        L9.y.n(this.scope, null, null, block, 3);
        return Unit.INSTANCE;
    }
}
