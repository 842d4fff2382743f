/*
 * Runs one of three actions chosen by kind, keeping its inputs in untyped fields that invoke casts
 * back. Kinds 0 and 1 step between episodes: each sends a command name with two null extras to the
 * Function3, passes the same name to the first Function1, then passes the neighbouring index to
 * the second Function1. Kind 2, set by the second constructor, reuses the same fields for a
 * WindowBoundsCalculator, a Ref and a MutableIntState, and delegates to
 * ExposedDropdownMenu_androidKt.a.
 */
package app.player.compose;

import androidx.compose.material.ExposedDropdownMenu_androidKt;
import androidx.compose.material.WindowBoundsCalculator;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.ui.node.Ref;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class EpisodeNavigationAction implements Function0 {
    public final int kind;
    public final Object callback;
    public final Object onEpisodeChange;
    public final Object onEpisodeSelected;
    public final int episodeIndex;

    /**
     * For kinds 0 and 1, invoke casts these fields back to Function3 and Function1.
     */
    public EpisodeNavigationAction(
            Function3 callback,
            Function1 onEpisodeChange,
            Function1 onEpisodeSelected,
            int episodeIndex,
            int kind) {
        // Only 0 or 1 suit this constructor. Any other kind reaches the default branch, whose
        // casts expect the second constructor's types.
        this.kind = kind;
        this.callback = callback;
        this.onEpisodeChange = onEpisodeChange;
        this.onEpisodeSelected = onEpisodeSelected;
        this.episodeIndex = episodeIndex;
    }

    public EpisodeNavigationAction(WindowBoundsCalculator function0,
                                   Ref intRef,
                                   int episodeIndex,
                                   MutableIntState mutableIntState) {
        // Any value other than 0 or 1 would give the same result, because invoke sends every such
        // kind to the default branch.
        kind = 2;
        callback = function0;
        onEpisodeChange = intRef;
        this.episodeIndex = episodeIndex;
        onEpisodeSelected = mutableIntState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                Function3 cmd = (Function3) this.callback;
                Function1 episodeChange = (Function1) this.onEpisodeChange;
                Function1 episodeSelected = (Function1) this.onEpisodeSelected;
                cmd.invoke("NextEpisode", null, null);
                episodeChange.invoke("NextEpisode");
                // Index 3 yields 4 here and 2 in the previous-episode branch. No range check is
                // made in this class, so index 0 sends -1 from the previous branch.
                episodeSelected.invoke(this.episodeIndex + 1);
                return Unit.INSTANCE;
            }
            case 1: {
                Function3 cmd = (Function3) this.callback;
                Function1 episodeChange = (Function1) this.onEpisodeChange;
                Function1 episodeSelected = (Function1) this.onEpisodeSelected;
                cmd.invoke("PreviousEpisode", null, null);
                episodeChange.invoke("PreviousEpisode");
                episodeSelected.invoke(this.episodeIndex - 1);
                return Unit.INSTANCE;
            }
            default: {
                WindowBoundsCalculator boundsCalculator = (WindowBoundsCalculator) this.callback;
                Ref ref = (Ref) this.onEpisodeChange;
                MutableIntState selectedState = (MutableIntState) this.onEpisodeSelected;
                return ExposedDropdownMenu_androidKt.a(boundsCalculator, ref, this.episodeIndex, selectedState);
            }
        }
    }
}
