/*
 * Any tap on the element makes both the player UI and the overlay visible. Nothing in this handler
 * hides them again.
 */
package app.player.options

import android.content.Context
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

class TapHandler(
    private val context: Context,
    private val uiVisible: MutableState<Boolean>,
    private val overlayVisible: MutableState<Boolean>
) : PointerInputEventHandler {

    override suspend fun PointerInputScope.invoke() {
        detectTapGestures {
            uiVisible.value = true
            overlayVisible.value = true
        }
    }
}
