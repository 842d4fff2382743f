/*
 * Produces the dispose handle for a text-toolbar DisposableEffect. Kinds 0 through 4 are passed to
 * TextToolbarDisposable unchanged, and every other kind is passed as 5, so all out-of-range kinds
 * share the last case.
 */
package app.account

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.platform.TextToolbar
import app.account.TextToolbarDisposable as ToolbarDisposal

public final class ToolbarEffectFactory(
    private val toolbar: TextToolbar,
    private val kind: Int,
) : (DisposableEffectScope) -> DisposableEffectResult {

    /**
     * The effect scope is never read; only toolbar and kind shape the result.
     */
    public override operator fun invoke(disposable: DisposableEffectScope): DisposableEffectResult {
        return when (kind) {
            0 -> ToolbarDisposal(toolbar, 0)
            1 -> ToolbarDisposal(toolbar, 1)
            2 -> ToolbarDisposal(toolbar, 2)
            3 -> ToolbarDisposal(toolbar, 3)
            4 -> ToolbarDisposal(toolbar, 4)
            else -> ToolbarDisposal(toolbar, 5)
        }
    }
}
