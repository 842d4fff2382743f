/*
 * Click handler for an episode entry in a bottom-sheet menu. It first reports the chosen index to
 * the selection callback, then launches a generated coroutine in the given scope that receives the
 * sheet state. It returns at once and does not wait for that coroutine.
 */
package com.pelnomex.app.player_v2.composable;

import coroutines.CoroutineLauncher;
import coroutines.CoroutineScope;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;

import androidx.compose.material.ModalBottomSheetState;

import kotlin.r;

public final class EpisodeSelectAction implements Function0 {
    public final CoroutineScope $scope;
    public final ModalBottomSheetState $sheetState;
    public final Function1 $onSelected;
    public final int $index;

    public EpisodeSelectAction(int $index, CoroutineScope $scope, Function1 $onSelected, ModalBottomSheetState $sheetState) {
        this.$onSelected = $onSelected;
        this.$index = $index;
        this.$scope = $scope;
        this.$sheetState = $sheetState;
    }

    @Override
    public final Object invoke() {
        // The callback runs synchronously before the launch, so the selection is delivered even if
        // the coroutine never runs, for example in a cancelled scope.
        this.$onSelected.invoke(Integer.valueOf(this.$index));
        CoroutineScope $this$launch$iv = this.$scope;
        SeasonEpisodeMenuKt$SeasonEpisodeMenu$4$2$2$1$2$1$1$1$3$1$1$1$1$1$1$1 seasonEpisodeMenuKt$SeasonEpisodeMenu$4$2$2$1$2$1$1$1$3$1$1$1$1$1$1$1 = new SeasonEpisodeMenuKt$SeasonEpisodeMenu$4$2$2$1$2$1$1$1$3$1$1$1$1$1$1$1(this.$sheetState, null);
        // The two nulls together with the mask 3 leave both optional launch arguments at their
        // defaults, which means the default context and the default start.
        CoroutineLauncher.launch($this$launch$iv, null, null, seasonEpisodeMenuKt$SeasonEpisodeMenu$4$2$2$1$2$1$1$1$3$1$1$1$1$1$1$1, 3);
        return r.a;
    }
}
