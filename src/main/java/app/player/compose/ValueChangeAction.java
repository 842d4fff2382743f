package app.player.compose;

import functions.ValueCallback;
import functions.ZeroArgFunction;
import kotlin.Unit;

public final class ValueChangeAction implements ZeroArgFunction {
    public final ValueCallback onChange;
    public final float value;

    public ValueChangeAction(float value, ValueCallback onChange) {
        this.onChange = onChange;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        // Boxed to Float because ValueCallback takes an Object. Every call sends the same stored
        // value.
        Float boxedValue = this.value;
        this.onChange.invoke(boxedValue);
        return Unit.INSTANCE;
    }
}
