/*
 * A DisposableEffectResult whose dispose does nothing, so disposing it performs no cleanup.
 */
package app.compose.lambdas2;

import androidx.compose.runtime.DisposableEffectResult;

public final class NoOpDisposable implements DisposableEffectResult {
    @Override
    public final void dispose() {
    }
}
