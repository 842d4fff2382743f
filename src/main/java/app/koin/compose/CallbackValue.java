/*
 * Pairs a fixed no-argument callback with a value field that stays writable after construction, so
 * a holder can replace the value later.
 */
package app.koin.compose;

public final class CallbackValue {
        public final kotlin.jvm.functions.Function0 callback;
        public Object value;

        public CallbackValue(kotlin.jvm.functions.Function0 callbackCallbackState, Object objValue) {
            this.callback = callbackCallbackState;
            this.value = objValue;
        }
    }
