/*
 * Adapts an ActionHandler to a no-argument callback that calls its perform method.
 */
package com.pelnomex.app.navigation

import actions.ActionHandler

internal class HandlerInvokeAction(
    private val handler: ActionHandler,
) : Function0<Unit> {
    override fun invoke() {
        handler.perform()
    }
}
