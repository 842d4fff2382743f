/*
 * Zero-argument callback tied to one Compose MutableState; its kind picks the action taken on
 * invoke. Kind 0 reads the state as a ReelsViewState and returns its item count. Kind 5 and any
 * kind outside 0 to 9 flip a Boolean state. Kinds 1, 7, 8 and 9 store FALSE, and kinds 2, 3, 4 and
 * 6 store TRUE; all of these return Unit.
 */
package app.reels.mvi;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

import com.pelnomex.app.MainActivity;

public final class ClickHandler implements Function0 {
    public final int kind;
    /**
     * Must hold a ReelsViewState for kind 0 and a Boolean for every other kind, or the casts fail.
     */
    public final MutableState state;

    public ClickHandler(MutableState mutableState, int i) {
        this.kind = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        int pageCount;
        int defaultMode;
        int defaultMode2;
        switch (this.kind) {
            case 0:
                // The count is boxed because invoke returns an Object.
                pageCount = ((ReelsViewState) this.state.getValue()).getItems().size();
                return Integer.valueOf(pageCount);
            case 1:
                this.state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 2:
                this.state.setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            case 3:
                defaultMode = MainActivity.DEFAULT_MODE;
                this.state.setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            case 4:
                defaultMode2 = MainActivity.DEFAULT_MODE;
                this.state.setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            case 5:
                MutableState mutableState = this.state;
                // Reads the current Boolean and stores its negation, so a null value here fails on
                // unboxing.
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return kotlin.Unit.INSTANCE;
            case 6:
                this.state.setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            case 7:
                this.state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 8:
                this.state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 9:
                this.state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            default:
                MutableState mutableState2 = this.state;
                mutableState2.setValue(Boolean.valueOf(!((Boolean) mutableState2.getValue()).booleanValue()));
                return kotlin.Unit.INSTANCE;
        }
    }
}
