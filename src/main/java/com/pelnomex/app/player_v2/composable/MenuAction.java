package com.pelnomex.app.player_v2.composable;

import coroutines.CoroutineLauncher;
import coroutines.CoroutineScope;

import kotlin.jvm.functions.Function0;

import androidx.compose.material.ModalBottomSheetState;

import kotlin.r;

/**
 * One class serves six menu actions. actionId picks which coroutine is launched in scope with the
 * sheet state and onAction.
 */
public final class MenuAction implements Function0 {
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
    public final Object invoke() {
        // Ids 0 to 4 map to fixed cases. Any other value, including negatives, falls to the
        // default branch. Changing an id changes behaviour at every place that builds this action.
        switch (this.actionId) {
            // Only id 0 comes from the season and episode menu. Ids 1 to 4 and the default branch
            // come from the video settings menu.
            case 0:
                CoroutineScope $this$launch$iv = this.scope;
                SeasonEpisodeMenuKt$SeasonEpisodeMenu$5$1$1$1 seasonEpisodeMenuKt$SeasonEpisodeMenu$5$1$1$1 = new SeasonEpisodeMenuKt$SeasonEpisodeMenu$5$1$1$1(this.sheetState, this.onAction, null);
                CoroutineLauncher.launch($this$launch$iv, null, null, seasonEpisodeMenuKt$SeasonEpisodeMenu$5$1$1$1, 3);
                // invoke returns at once, without waiting for the launched coroutine to finish.
                return r.a;
            case 1:
                CoroutineScope $this$launch$iv2 = this.scope;
                VideoSettingsMenuKt$VideoSettingsMenu$6$1$1$1 videoSettingsMenuKt$VideoSettingsMenu$6$1$1$1 = new VideoSettingsMenuKt$VideoSettingsMenu$6$1$1$1(this.sheetState, this.onAction, null);
                CoroutineLauncher.launch($this$launch$iv2, null, null, videoSettingsMenuKt$VideoSettingsMenu$6$1$1$1, 3);
                return r.a;
            case 2:
                CoroutineScope $this$launch$iv3 = this.scope;
                VideoSettingsMenuKt$VideoSettingsMenu$5$2$1$2$1$1 videoSettingsMenuKt$VideoSettingsMenu$5$2$1$2$1$1 = new VideoSettingsMenuKt$VideoSettingsMenu$5$2$1$2$1$1(this.sheetState, this.onAction, null);
                CoroutineLauncher.launch($this$launch$iv3, null, null, videoSettingsMenuKt$VideoSettingsMenu$5$2$1$2$1$1, 3);
                return r.a;
            case 3:
                CoroutineScope $this$launch$iv4 = this.scope;
                VideoSettingsMenuKt$VideoSettingsMenu$5$2$1$4$1$1 videoSettingsMenuKt$VideoSettingsMenu$5$2$1$4$1$1 = new VideoSettingsMenuKt$VideoSettingsMenu$5$2$1$4$1$1(this.sheetState, this.onAction, null);
                CoroutineLauncher.launch($this$launch$iv4, null, null, videoSettingsMenuKt$VideoSettingsMenu$5$2$1$4$1$1, 3);
                return r.a;
            case 4:
                CoroutineScope $this$launch$iv5 = this.scope;
                VideoSettingsMenuKt$VideoSettingsMenu$5$2$1$7$1$1 videoSettingsMenuKt$VideoSettingsMenu$5$2$1$7$1$1 = new VideoSettingsMenuKt$VideoSettingsMenu$5$2$1$7$1$1(this.sheetState, this.onAction, null);
                CoroutineLauncher.launch($this$launch$iv5, null, null, videoSettingsMenuKt$VideoSettingsMenu$5$2$1$7$1$1, 3);
                return r.a;
            default:
                CoroutineScope $this$launch$iv6 = this.scope;
                VideoSettingsMenuKt$VideoSettingsMenu$5$2$1$9$1$1 videoSettingsMenuKt$VideoSettingsMenu$5$2$1$9$1$1 = new VideoSettingsMenuKt$VideoSettingsMenu$5$2$1$9$1$1(this.sheetState, this.onAction, null);
                CoroutineLauncher.launch($this$launch$iv6, null, null, videoSettingsMenuKt$VideoSettingsMenu$5$2$1$9$1$1, 3);
                return r.a;
        }
    }
}
