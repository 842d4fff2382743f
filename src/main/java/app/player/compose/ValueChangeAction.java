package app.player.compose;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ValueChangeAction implements Function0<Unit> {
    public final Function1 onChange;
    public final float value;

    public ValueChangeAction(float value, Function1 onChange) {
        this.onChange = onChange;
        this.value = value;
    }

    @Override
    public final Unit invoke() {
        // Boxed to Float because Function1 takes an Object. Every call sends the same stored
        // value.
        Float boxedValue = this.value;
        this.onChange.invoke(boxedValue);
        return Unit.INSTANCE;
    }
}
