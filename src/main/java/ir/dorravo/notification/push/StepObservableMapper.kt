/*
 * Runs a PushStep through the handler and converts its outcome into an Observable of Exception
 * values.
 */
package ir.dorravo.notification.push

import io.reactivex.Observable
import ir.dorravo.notification.utils.rx.safeSingleFromCallable

internal class StepObservableMapper(
    private val pushHandler: PushStepHandler
) : (PushStep) -> Observable<Exception> {

    /**
     * A null from handleStep counts as success and yields the default result. A failure is emitted
     * as an item, so the returned stream does not error.
     */
    override fun invoke(step: PushStep): Observable<Exception> {
        // Errors are emitted as items; success emits the handler's default result
        return pushHandler.handleStep(
            step.pushField,
            safeSingleFromCallable { step.action() },
            step.callback?.let { safeSingleFromCallable(it) }
        )
            ?.map(DefaultResultMapper(pushHandler))
            ?.onErrorReturn { it as Exception }
            ?.toObservable()
            ?: Observable.just(pushHandler.defaultResult)
    }
}
