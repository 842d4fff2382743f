package app.ui.compose

import ranges.ValueRange

/** Forwards the value to [callback]: as a range for [dispatchKind] 0, as an Int otherwise. */
class CallbackDispatcher(
    val callback: (Any?) -> Unit,
    val dispatchKind: Int,
) : (Any?) -> Unit {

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
