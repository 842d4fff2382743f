/*
 * Wraps removeAllViews on a FrameLayout as a no-argument function object.
 */
package ir.tapsell.mediation

import android.widget.FrameLayout

internal class RemoveAllViewsAction(private val layout: FrameLayout) : () -> Unit {
    override fun invoke() {
        layout.removeAllViews()
    }
}
