package com.pelnomex.app.player_v2.composable;

import coroutines.CoroutineLauncher;
import coroutines.CoroutineScope;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;

import androidx.compose.material.ModalBottomSheetState;

import kotlin.r;

/**
 * Captures one speed value; invoke reports it, then launches the sheet work.
 */
public final class SpeedSelectAction implements Function0 {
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
    public final Object invoke() {
        // Callback first, then the sheet coroutine. The speed is reported even if the launch is
        // cancelled immediately.
        this.$onSpeedSelected.invoke(Float.valueOf(this.$speed));
        CoroutineScope $this$launch$iv = this.$scope;
        VideoSettingsMenuKt$VideoSettingsMenu$5$2$3$1$2$1$1$1$1$1 videoSettingsMenuKt$VideoSettingsMenu$5$2$3$1$2$1$1$1$1$1 = new VideoSettingsMenuKt$VideoSettingsMenu$5$2$3$1$2$1$1$1$1$1(this.$sheetState, null);
        CoroutineLauncher.launch($this$launch$iv, null, null, videoSettingsMenuKt$VideoSettingsMenu$5$2$3$1$2$1$1$1$1$1, 3);
        return r.a;
    }
}
