/*
 * Selects one settings page by kind: 0 is playback speed, 1 is quality, 2 is audio track, and any
 * other value is subtitles. The chosen VideoSettingsState is written to the MutableState before
 * the Function1 receives it, so the callback already sees the new value in the holder.
 */
package app.player.compose;

import androidx.compose.runtime.MutableState;

import com.pelnomex.app.player_v2.composable.VideoSettingsState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class MenuSelectAction implements Function0<Unit> {
    public final int kind;
    public final Function1 onSelected;
    public final MutableState stateHolder;

    public MenuSelectAction(int kind, Function1 onSelected, MutableState stateHolder) {
        this.kind = kind;
        this.onSelected = onSelected;
        this.stateHolder = stateHolder;
    }

    @Override
    public final Unit invoke() {
        // The kind is fixed per instance, so a given instance always selects the same page.
        switch (this.kind) {
            case 0:
                VideoSettingsState state = VideoSettingsState.PLAYBACK_SPEED;
                this.stateHolder.setValue(state);
                this.onSelected.invoke(state);
                return Unit.INSTANCE;
            case 1:
                state = VideoSettingsState.QUALITY;
                this.stateHolder.setValue(state);
                this.onSelected.invoke(state);
                return Unit.INSTANCE;
            case 2:
                state = VideoSettingsState.AUDIO_TRACK;
                this.stateHolder.setValue(state);
                this.onSelected.invoke(state);
                return Unit.INSTANCE;
            // Negative kinds and anything above 2 land here, which makes subtitles the fallback
            // page.
            default:
                state = VideoSettingsState.SUBTITLE;
                this.stateHolder.setValue(state);
                this.onSelected.invoke(state);
                return Unit.INSTANCE;
        }
    }
}
