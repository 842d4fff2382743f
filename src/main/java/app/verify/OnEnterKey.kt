/*
 * A key handler that casts its input to a Compose KeyEvent, so other input throws
 * ClassCastException, and calls onEnter when the native key code is Enter. Mode 0 reports only
 * Enter as consumed.
 */
package app.verify

import android.view.KeyEvent.KEYCODE_ENTER
import androidx.compose.ui.input.key.KeyEvent

class OnEnterKey(val mode: Int, val onEnter: () -> Unit) : (Any?) -> Boolean {
    override fun invoke(input: Any?): Boolean = when (mode) {
        0 -> {
            val nativeKey = (input as KeyEvent).nativeKeyEvent
            if (nativeKey.keyCode == KEYCODE_ENTER) {
                onEnter.invoke()
                true
            } else false
        }

        else -> {
            // Consumes every key event, but only Enter triggers the callback
            val nativeKey = (input as KeyEvent).nativeKeyEvent
            if (nativeKey.keyCode == KEYCODE_ENTER) {
                onEnter.invoke()
            }
            true
        }
    }
}
