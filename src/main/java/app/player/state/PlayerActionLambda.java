/*
 * Wraps a player screen view model in a no-argument callback that sends one fixed intent to the
 * model's onIntent each time it is invoked; the int given to the constructor picks the intent and
 * cannot change afterward.
 */
package app.player.state;

import com.pelnomex.app.player_v2.PlayerScreenViewModel;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import playerscreen.NextEpisode;
import playerscreen.PlaybackStarted;

/**
 * Type 0 sends PlaybackStarted and any other type sends NextEpisode; the result is always Unit.
 */
public final class PlayerActionLambda implements Function0 {
    public final int type;
    public final PlayerScreenViewModel player;

    public PlayerActionLambda(PlayerScreenViewModel playerScreenViewModel, int i) {
        this.type = i;
        this.player = playerScreenViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.type) {
            case 0: {
                PlayerScreenViewModel viewModel = this.player;
                // getClass() makes a null view model fail with NullPointerException before
                // onIntent is reached.
                viewModel.getClass();
                viewModel.onIntent(PlaybackStarted.INSTANCE);
                break;
            }
            default: {
                PlayerScreenViewModel viewModel = this.player;
                viewModel.getClass();
                viewModel.onIntent(NextEpisode.INSTANCE);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
