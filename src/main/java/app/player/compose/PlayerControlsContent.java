/*
 * Holds the arguments of one season-and-episode menu call so that Compose can run that call again
 * on recomposition. The captured lists, the selected index and the two callbacks go through
 * unchanged. Only the change flags are recomputed on each run, always from the value captured at
 * construction.
 */
package app.player.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.pelnomex.app.player_v2.composable.SeasonEpisodeMenuKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

/**
 * Restart lambda that calls {@link SeasonEpisodeMenuKt#SeasonEpisodeMenu} again with the
 * captured arguments and updated change flags.
 */
public final class PlayerControlsContent implements Function2 {
    public final List items;
    public final List chapters;
    public final List audioTracks;
    public final List qualities;
    public final List speeds;
    public final int selectedIndex;
    public final Function1 onSelect;
    public final Function0 onDismiss;
    /**
     * Bitmask describing the argument changes of the original call; it is fed back in each time
     * invoke runs.
     */
    public final int changedFlags;

    public PlayerControlsContent(
            List items,
            List chapters,
            List audioTracks,
            List qualities,
            List speeds,
            int selectedIndex,
            Function1 onSelect,
            Function0 onDismiss,
            int changedFlags
    ) {
        this.items = items;
        this.chapters = chapters;
        this.audioTracks = audioTracks;
        this.qualities = qualities;
        this.speeds = speeds;
        this.selectedIndex = selectedIndex;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // The cast is unchecked, so a non-Composer argument throws ClassCastException here.
        Composer c = (Composer) composer;

        // Bit 0 is set before Compose remaps the stored flags for the restarted call. The second
        // invoke argument is ignored, so the flags come only from the captured field.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);

        // Arguments keep the target's positional order. Several of them share a raw type (five
        // Lists, two callbacks), so swapping two would still compile but would pass the wrong list
        // or callback.
        SeasonEpisodeMenuKt.SeasonEpisodeMenu(
                this.items,
                this.chapters,
                this.audioTracks,
                this.qualities,
                this.speeds,
                this.selectedIndex,
                this.onSelect,
                this.onDismiss,
                c,
                updatedFlags
        );

        return Unit.INSTANCE;
    }
}
