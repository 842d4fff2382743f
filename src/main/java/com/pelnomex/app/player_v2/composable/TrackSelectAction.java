/*
 * Click handler for a video-track entry in the settings sheet. It hands the chosen VideoOption to
 * the callback, then launches a generated coroutine in the given scope that receives the sheet
 * state. It returns without waiting for that coroutine.
 */
package com.pelnomex.app.player_v2.composable;

import coroutines.CoroutineLauncher;
import coroutines.CoroutineScope;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;

import androidx.compose.material.ModalBottomSheetState;

import app.player.options.VideoOption;

import kotlin.r;

public final class TrackSelectAction implements Function0 {
    public final Function1 $onTrackSelected;
    public final VideoOption $track;
    public final CoroutineScope $scope;
    public final ModalBottomSheetState $sheetState;

    public TrackSelectAction(Function1 $onTrackSelected, VideoOption $track, CoroutineScope $scope, ModalBottomSheetState $sheetState) {
        this.$onTrackSelected = $onTrackSelected;
        this.$track = $track;
        this.$scope = $scope;
        this.$sheetState = $sheetState;
    }

    @Override
    public final Object invoke() {
        // Delivered before the launch, so the track is applied even if the scope is already
        // cancelled and the coroutine never runs.
        this.$onTrackSelected.invoke(this.$track);
        CoroutineScope $this$launch$iv = this.$scope;
        VideoSettingsMenuKt$VideoSettingsMenu$5$2$7$1$2$1$1$1$1$1 videoSettingsMenuKt$VideoSettingsMenu$5$2$7$1$2$1$1$1$1$1 = new VideoSettingsMenuKt$VideoSettingsMenu$5$2$7$1$2$1$1$1$1$1(this.$sheetState, null);
        // The nulls with mask 3 keep the default coroutine context and start mode for this launch.
        CoroutineLauncher.launch($this$launch$iv, null, null, videoSettingsMenuKt$VideoSettingsMenu$5$2$7$1$2$1$1$1$1$1, 3);
        return r.a;
    }
}
