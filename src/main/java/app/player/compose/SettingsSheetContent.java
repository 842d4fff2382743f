/*
 * Bundles the state, callbacks and sheet handles that a video-settings bottom sheet needs, so they
 * can be handed to the sheet as one three-argument content lambda. When Compose invokes it with a
 * column scope, composer and change flags, it forwards the eighteen captured values, then those
 * three, to the settings sheet content function. Unlike the restart lambdas, it passes the
 * incoming flags through without remapping, so the caller's change state reaches the target as it
 * is.
 */
package app.player.compose;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.material.ModalBottomSheetState;
import androidx.compose.runtime.Composer;

import app.tracks.MediaTracks;
import app.player.options.TrackOption;

import com.pelnomex.app.player_v2.composable.VideoSettingsMenuKt;
import com.pelnomex.app.player_v2.composable.VideoSettingsState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * Bottom-sheet content lambda that forwards the captured state and callbacks to
 * {@link VideoSettingsMenuKt#settingsSheetContent}.
 */
public final class SettingsSheetContent implements Function3 {
    public final VideoSettingsState settingsState;
    public final MediaTracks trackState;
    public final Function0 onSelect;
    public final Function1 onClose;
    /**
     * Stored and forwarded untouched as the fifth argument; this class never reads it.
     */
    public final L9.w scope;
    public final ModalBottomSheetState sheetState;
    public final Function1 onDismiss;
    /**
     * Flags such as this and isLive are plain booleans captured once; a new instance is needed for
     * new values.
     */
    public final boolean isVisible;
    public final Function0 onPlay;
    public final Function0 onPause;
    public final Function0 onRetry;
    public final Function0 onBack;
    public final boolean isLive;
    public final Function1 onSeek;
    /**
     * Float scale forwarded as it is; no range check is made here.
     */
    public final float textScale;
    public final TrackOption captionStyleState;
    public final Function1 onAction;
    /**
     * A second Function1 callback kept apart from onClose; the two must not be swapped, because
     * both have the same raw type.
     */
    public final Function1 onClose2;

    public SettingsSheetContent(
            VideoSettingsState settingsState,
            MediaTracks trackState,
            Function0 onSelect,
            Function1 onClose,
            L9.w scope,
            ModalBottomSheetState sheetState,
            Function1 onDismiss,
            boolean isVisible,
            Function0 onPlay,
            Function0 onPause,
            Function0 onRetry,
            Function0 onBack,
            boolean isLive,
            Function1 onSeek,
            float textScale,
            TrackOption captionStyleState,
            Function1 onAction,
            Function1 onClose2
    ) {
        this.settingsState = settingsState;
        this.trackState = trackState;
        this.onSelect = onSelect;
        this.onClose = onClose;
        this.scope = scope;
        this.sheetState = sheetState;
        this.onDismiss = onDismiss;
        this.isVisible = isVisible;
        this.onPlay = onPlay;
        this.onPause = onPause;
        this.onRetry = onRetry;
        this.onBack = onBack;
        this.isLive = isLive;
        this.onSeek = onSeek;
        this.textScale = textScale;
        this.captionStyleState = captionStyleState;
        this.onAction = onAction;
        this.onClose2 = onClose2;
    }

    @Override
    public Object invoke(Object columnScope, Object composer, Object changed) {
        // Both casts are unchecked, so an argument of the wrong type throws ClassCastException
        // before the call.
        ColumnScope columnScope0 = (ColumnScope) columnScope;
        Composer c = (Composer) composer;
        // Unboxing the change flags; a null argument here throws NullPointerException.
        int intValue = (Integer) changed;

        // Captured values come first in field order, then the column scope, the composer and the
        // flags, matching the target's positional signature.
        VideoSettingsMenuKt.settingsSheetContent(
                settingsState,
                trackState,
                onSelect,
                onClose,
                scope,
                sheetState,
                onDismiss,
                isVisible,
                onPlay,
                onPause,
                onRetry,
                onBack,
                isLive,
                onSeek,
                textScale,
                captionStyleState,
                onAction,
                onClose2,
                columnScope0,
                c,
                intValue
        );

        return Unit.INSTANCE;
    }
}
