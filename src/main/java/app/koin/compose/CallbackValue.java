package app.koin.compose;

public final class CallbackValue {
        public final functions.ZeroArgFunction callback;
        /**
         * Not final: the value can be replaced while the callback stays fixed.
         */
        public Object value;

        public CallbackValue(functions.ZeroArgFunction callbackCallbackState, Object objValue) {
            this.callback = callbackCallbackState;
            this.value = objValue;
        }
    }
