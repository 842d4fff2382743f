/*
 * Stateless singleton callback; invoking it has no effect and returns `Unit`.
 */
package com.pelnomex.app.navigation

internal object NoOpAction2 : Function0<Unit> {
    override operator fun invoke() {}
}
