/*
 * Click handler for a playback-speed entry. It passes the chosen speed to the callback, then
 * launches a coroutine that hides the bottom sheet through a helper. It returns Unit without
 * waiting for the hide to finish.
 */
package com.pelnomex.app.player_v2.composable;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;

import androidx.compose.material.ModalBottomSheetState;

import kotlin.Unit;

public final class SpeedSelectAction implements Function0<Unit> {
    public final Function1 $onSpeedSelected;
    public final float $speed;
    public final CoroutineScope $scope;
    public final ModalBottomSheetState $sheetState;

    public SpeedSelectAction(Function1 $onSpeedSelected, float $speed, CoroutineScope $scope, ModalBottomSheetState $sheetState) {
        this.$onSpeedSelected = $onSpeedSelected;
        this.$speed = $speed;
        this.$scope = $scope;
        this.$sheetState = $sheetState;
    }

    @Override
    public final Unit invoke() {
        // The float is boxed because Function1 takes an Object. The speed is applied before the
        // sheet starts hiding, so a cancelled scope still changes the speed.
        this.$onSpeedSelected.invoke(Float.valueOf(this.$speed));
        // Launched with an empty context and the default start, so the hide is scheduled right
        // away rather than lazily.
        BuildersKt.launch(this.$scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> HideSheet1Kt.hideSheet1(this.$sheetState, continuation));
        return Unit.INSTANCE;
    }
}
