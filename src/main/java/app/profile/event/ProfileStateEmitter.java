/*
 * Collects a flow and writes each emitted value into one field of the view model's ProfileState,
 * then has the view model rebuild its items. variant picks the field: 0, 1 and 2 each put a String
 * into a different slot of ProfileState.copy, and any other value puts in a Boolean. The state is
 * replaced through setValue with a copy rather than changed in place. emit returns Unit and never
 * uses the continuation.
 */
package app.profile.event;

import com.pelnomex.app.ui_profile.screens.profile.ProfileViewModel;

import kotlin.Unit;

/**
 * Aggiorna un campo dello stato del profilo a ogni valore emesso e ricostruisce gli elementi;
 * {@code variant} sceglie il campo aggiornato.
 */
public final class ProfileStateEmitter implements flow.FlowCollector {

    public final int variant;
    public final ProfileViewModel viewModel;

    public ProfileStateEmitter(final ProfileViewModel viewModel, final int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
    }

    @Override
    public Object emit(final Object value, final coroutines.Continuation p1) {
        switch (this.variant) {
            case 0: {
                final String name = (String) value;
                // The last argument is 127 with one bit cleared, the bit for the slot given a
                // value. Here 125 clears 2 for the second slot, while 126 clears 1, 123 clears 4
                // and 119 clears 8. The other slots get null or false.
                final ProfileState newState = ProfileState.copy((ProfileState) this.viewModel.getState().getValue(), null, name, null, false, null, false, null, 125);
                this.viewModel.getState().setValue(newState);

                // Called after setValue, so the rebuild runs only once the new state is stored.
                ProfileViewModel.rebuildItems(viewModel);
                return Unit.INSTANCE;
            }
            case 1: {
                final String text = (String) value;
                final ProfileState newState = ProfileState.copy((ProfileState) this.viewModel.getState().getValue(), text, null, null, false, null, false, null, 126);
                this.viewModel.getState().setValue(newState);

                ProfileViewModel.rebuildItems(viewModel);
                return Unit.INSTANCE;
            }
            case 2: {
                final String text = (String) value;
                final ProfileState newState = ProfileState.copy((ProfileState) this.viewModel.getState().getValue(), null, null, text, false, null, false, null, 123);
                this.viewModel.getState().setValue(newState);

                ProfileViewModel.rebuildItems(viewModel);
                return Unit.INSTANCE;
            }
            default: {
                // A null value fails here with a NullPointerException on unboxing, and a
                // non-Boolean one with a ClassCastException.
                final boolean flag = (Boolean) value;
                final ProfileState newState = ProfileState.copy((ProfileState) this.viewModel.getState().getValue(), null, null, null, flag, null, false, null, 119);
                this.viewModel.getState().setValue(newState);

                ProfileViewModel.rebuildItems(viewModel);
                return Unit.INSTANCE;
            }
        }
    }
}
