/*
 * Serves several Compose callbacks over one shared MutableState<Any>, with caseIndex choosing
 * between a setter that stores the received value and a draw step that reads the state. Focus
 * cases 2, 4, 6, 8 and 10 store only the Boolean isFocused. Draw cases 3, 5, 7 and 9 cast the
 * state back to Boolean, so their stateHolder must already hold a Boolean, such as one written by
 * a focus case. Other cases store a Float, tab, track option, flag, settings state or string as
 * received. Any index outside 0 to 15 stores a measured layout size.
 */
package app.compose.lambdas2

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.layout.LayoutCoordinates
import app.player.options.TrackOption
import com.pelnomex.app.player_v2.composable.VideoSettingsState
import app.ui.theme2.PelnomexTheme
import com.pelnomex.app.selvoro.detail.composables.ContentDetailTab

// caseIndex selects how the received value is stored in (or drawn from) stateHolder.
class DetailStateCallback(
    val stateHolder: MutableState<Any>,
    val caseIndex: Int
) : (Any?) -> Unit {
    /**
     * caseIndex never changes, so a given instance always performs the same single case.
     */
    override fun invoke(p: Any?) {
        when (caseIndex) {
            0 -> {
                stateHolder.value = (p as Float)
            }

            1 -> {
                stateHolder.value = (p as ContentDetailTab)
            }

            2 -> {
                // Only the flag is kept, not the FocusState object, which is what lets the draw
                // cases cast the stored value to Boolean.
                stateHolder.value = ((p as FocusState).isFocused)
            }

            3 -> {
                // Overlays the accent colour while the state holds true.
                (p as ContentDrawScope).run {
                    // The content is drawn first so the rectangle lands on top of it. Drawing the
                    // content after the rectangle would hide the tint.
                    drawContent()

                    val isFocused = stateHolder.value as Boolean
                    if (isFocused) {
                        // The accent colour at 0.4 alpha covers the node's full size and tints the
                        // content beneath while the node is focused.
                        drawRect(size = this.size, color = PelnomexTheme.colorAccent.copy(alpha = 0.4f))
                    } else {
                        // A transparent rectangle leaves nothing visible, so unfocused content
                        // shows unchanged.
                        drawRect(size = this.size, color = Color.Transparent)
                    }
                }
            }

            4 -> {
                stateHolder.value = ((p as FocusState).isFocused)
            }

            5 -> {
                (p as ContentDrawScope).run {
                    // This is the same overlay as case 3, applied to a different node whose
                    // stateHolder holds its own focus flag.
                    drawContent()

                    val isFocused = stateHolder.value as Boolean
                    if (isFocused) {
                        drawRect(size = this.size, color = PelnomexTheme.colorAccent.copy(alpha = 0.4f))
                    } else {
                        drawRect(size = this.size, color = Color.Transparent)
                    }
                }
            }

            6 -> {
                stateHolder.value = ((p as FocusState).isFocused)
            }

            7 -> {
                (p as ContentDrawScope).run {
                    drawContent()

                    val isFocused = stateHolder.value as Boolean
                    if (isFocused) {
                        drawRect(size = this.size, color = PelnomexTheme.colorAccent.copy(alpha = 0.4f))
                    } else {
                        drawRect(size = this.size, color = Color.Transparent)
                    }
                }
            }

            8 -> {
                stateHolder.value = ((p as FocusState).isFocused)
            }

            9 -> {
                (p as ContentDrawScope).run {
                    drawContent()

                    val isFocused = stateHolder.value as Boolean
                    if (isFocused) {
                        drawRect(size = this.size, color = PelnomexTheme.colorAccent.copy(alpha = 0.4f))
                    } else {
                        drawRect(size = this.size, color = Color.Transparent)
                    }
                }
            }

            10 -> {
                stateHolder.value = ((p as FocusState).isFocused)
            }

            11 -> {
                stateHolder.value = (p as TrackOption)
            }

            12 -> {
                stateHolder.value = (p as Boolean)
            }

            13 -> {
                stateHolder.value = (p as VideoSettingsState)
            }

            14 -> {
                stateHolder.value = (p as Boolean)
            }

            15 -> {
                stateHolder.value = (p as String)
            }

            else -> {
                // Only the measured IntSize in pixels is stored, not the coordinates object. Every
                // index below 0 or above 15 lands here.
                val finalParam = (p as LayoutCoordinates).size
                stateHolder.value = (finalParam)
            }
        }
    }
}
