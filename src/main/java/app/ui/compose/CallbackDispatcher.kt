package app.ui.compose

import functions.ValueCallback
import ranges.ValueRange

/** Forwards the value to [callback]: as a range for [dispatchKind] 0, as an Int otherwise. */
class CallbackDispatcher(
    val callback: ValueCallback<Any?>,
    val dispatchKind: Int,
) : ValueCallback<Any?> {

    override fun invoke(value: Any?) {
        when (dispatchKind) {
            0 -> {
                // Unchecked cast: a non-range value for kind 0 throws ClassCastException.
                val range = value as ValueRange
                callback(range)
            }

            1 -> {
                // toInt drops any fraction; a non-number throws.
                val index = (value as Number).toInt()
                callback(index)
            }

            else -> {
                val flag = (value as Number).toInt()
                callback(flag)
            }
        }
    }
}
