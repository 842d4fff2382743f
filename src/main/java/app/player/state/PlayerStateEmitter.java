/*
 * Collects Boolean flow values into the player view model's state. Tag 0 writes the value into
 * isNetworkAvailable, and any other tag writes it into isConnectionLost; the other four fields
 * keep their values. Each emission reads the current state, copies it and sets it back without
 * suspending, then returns Unit.
 */
package app.player.state;

import com.pelnomex.app.core.mvi.MviViewModel;
import com.pelnomex.app.player_v2.PlayerScreenViewModel;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.Unit;

public final class PlayerStateEmitter implements FlowCollector {
    public final int type;
    public final PlayerScreenViewModel viewModel;

    public PlayerStateEmitter(PlayerScreenViewModel playerScreenViewModel, int i) {
        this.type = i;
        this.viewModel = playerScreenViewModel;
    }

    @Override // flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.type) {
            case 0: {
                boolean booleanValue = ((Boolean) obj).booleanValue();
                MviViewModel model = this.viewModel;
                // Mask 30 keeps every field except isNetworkAvailable, so the false and zero
                // arguments are never used.
                PlayerScreenViewState state = PlayerScreenViewState.copy((PlayerScreenViewState) model.getState().getValue(), booleanValue, false, 0L, 0L, 30);
                model.getState().setValue(state);
                break;
            }
            default: {
                boolean booleanValue = ((Boolean) obj).booleanValue();
                MviViewModel model = this.viewModel;
                // Mask 29 keeps every field except isConnectionLost, so the false and zero
                // arguments are never used.
                PlayerScreenViewState state = PlayerScreenViewState.copy((PlayerScreenViewState) model.getState().getValue(), false, booleanValue, 0L, 0L, 29);
                model.getState().setValue(state);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
