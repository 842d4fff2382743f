/*
 * executeAsync wraps executeAction in a Completable, so handler.perform runs only on subscription
 * and any exception it throws becomes the Completable's error.
 */
package ir.dorravo.notification.actions

import io.reactivex.Completable as a_2

/**
 * Execute asynchronously
 */
fun executeAsync(
    handler: ActionHandler,
    actionContext: ActionContext,
): a_2 = a_2.fromCallable { executeAction(handler, actionContext) }

fun executeAction(
    handler: ActionHandler,
    actionContext: ActionContext,
) {
    handler.perform(actionContext)
}
