/*
 * Covers the whole area with one clickable box whose click handler is a MenuAction built from the
 * constructor values plus a menu number; kind only decides whether that number is 0 or 1.
 */
package app.player.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.pelnomex.app.player_v2.composable.MenuAction
import kotlinx.coroutines.CoroutineScope

/**
 * Full-size clickable layer behind a bottom-sheet menu. A click runs the
 * [MenuAction] built from [coroutineScope], [sheetState] and [onDismiss];
 * [kind] selects which menu's action is used.
 */
class MenuDismissContent(
    val coroutineScope: CoroutineScope,
    val sheetState: ModalBottomSheetState,
    val onDismiss: () -> Unit,
    val kind: Int,
) {

    @Composable
    operator fun invoke() {
        // Any kind other than 0 takes the second branch, so 1, 2 or -1 all build MenuAction with
        // 1.
        when (kind) {
            0 -> {
                // The action is rebuilt only when the scope, sheet state or dismiss callback
                // changes; kind needs no key because each branch keeps its own remembered slot.
                val dismissAction = remember(coroutineScope, sheetState, onDismiss) {
                    MenuAction(coroutineScope, sheetState, onDismiss, 0)
                }

                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .clickable(onClick = dismissAction)
                )
            }
            else -> {
                val dismissAction = remember(coroutineScope, sheetState, onDismiss) {
                    MenuAction(coroutineScope, sheetState, onDismiss, 1)
                }

                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .clickable(onClick = dismissAction)
                )
            }
        }
    }
}
