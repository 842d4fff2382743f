/*
 * Holds a foreground flag, initially true, that the two nested String callbacks set to true or
 * false while ignoring their argument; SessionEndDetectorTask reads it to decide whether a session
 * ended.
 */
package ir.tapsell.session.lifecycle

import ir.tapsell.core.AppLifecycle as Z_2

class AppState(
    appLifecycle: Z_2,
) {

    var isForeground: Boolean = true

    class ForegroundSetter(
        private val state: AppState,
    ) : (String) -> Unit {

        override fun invoke(it: String) {
            state.isForeground = true
        }
    }

    class BackgroundSetter(
        private val state: AppState,
    ) : (String) -> Unit {

        override fun invoke(it: String) {
            state.isForeground = false
        }
    }
}
