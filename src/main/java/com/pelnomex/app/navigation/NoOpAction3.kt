/*
 * Zero-argument callback that does nothing, for places needing a `() -> Unit`.
 */
package com.pelnomex.app.navigation

internal object NoOpAction3 : Function0<Unit> {
    override operator fun invoke() {}
}
