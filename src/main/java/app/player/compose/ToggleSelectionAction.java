/*
 * Toggles one ID in a selection set held in Compose state. Each run reads the current set, builds
 * a new set with the ID added or removed, and stores it back, so observers of the state see a new
 * value. The kind only picks a branch; the selected flag decides between adding and removing.
 */
package app.player.compose;

import kotlin.collections.SetsKt;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.Set;

/**
 * Adds the item to, or removes it from, the set of selected IDs held in a {@link MutableState},
 * rebuilding the set through {@link SetsKt}.
 */
public final class ToggleSelectionAction implements Function0 {
    public final int kind;
    public final MutableState selectionState;
    public final boolean selected;
    public final Integer itemId;

    public ToggleSelectionAction(
            MutableState selectionState,
            boolean selected,
            Integer itemId,
            int kind
    ) {
        this.kind = kind;
        this.selectionState = selectionState;
        this.selected = selected;
        this.itemId = itemId;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                MutableState state0 = selectionState;
                boolean sel0 = selected;
                Integer id0 = itemId;

                // SetsKt returns a fresh set rather than mutating the stored one, so setValue gets
                // a new object. Adding an ID that is already present, or removing one that is
                // absent, yields a set equal to the old one; a null stored value fails the cast.
                state0.setValue(
                        sel0
                                ? SetsKt.plus((Set) state0.getValue(), id0)
                                : SetsKt.minus((Set) state0.getValue(), id0)
                );
                break;
            default:
                MutableState state1 = selectionState;
                boolean sel1 = selected;
                Integer id1 = itemId;

                state1.setValue(
                        sel1
                                ? SetsKt.plus((Set) state1.getValue(), id1)
                                : SetsKt.minus((Set) state1.getValue(), id1)
                );
                break;
        }
        return Unit.INSTANCE;
    }
}
