/*
 * Stateless singleton callback; invoking it has no effect and returns `Unit`.
 */
package com.pelnomex.app.navigation

internal object NoOpAction4 : Function0<Unit> {
    override operator fun invoke() {}
}
