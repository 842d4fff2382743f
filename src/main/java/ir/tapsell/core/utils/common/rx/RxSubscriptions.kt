package ir.tapsell.core.utils.common.rx

import observable.DebounceTimerBase

/** Receives the values a [DebounceTimerBase] emits. */
fun interface Observer {
    fun onNext(value: Any?)
}

/** Subscribes callbacks to the SDK's in-process signals. */
object RxSubscriptions {
    @JvmStatic
    fun subscribe(source: DebounceTimerBase, callback: (Any?) -> Unit) {
        source.dispatchTo(Observer { callback(it) })
    }
}

/** Runs [callback] with every value this signal emits. */
fun DebounceTimerBase.subscribe(callback: (Any?) -> Unit) = RxSubscriptions.subscribe(this, callback)

/** Runs [callback] with every value [source] emits. */
@Suppress("UNCHECKED_CAST")
fun <T> subscribeTo(source: DebounceTimerBase, callback: (T) -> Any?) = RxSubscriptions.subscribe(source) { callback(it as T) }
