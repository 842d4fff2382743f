package ir.dorravo.notification.push

import io.reactivex.Single

/** Runs the steps of a push notification; a failed step falls back to its callback when it has one. */
internal open class PushStepHandler {
    /** What a step that went well yields. */
    val defaultResult: Exception = Exception("Push step done")

    open fun handleStep(pushField: String, action: Single<Unit>, callback: Single<Unit>?): Single<Unit>? {
        return if (callback == null) action else action.onErrorResumeNext(callback)
    }
}
