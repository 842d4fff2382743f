/*
 * Holds an executor, a delay, a pending task and a tag. Mode 1 starts the tag empty, and other
 * modes leave it null.
 */
package ir.tapsell.core

import common.util.Duration
import runtime.NamedScheduledExecutor

class DebouncedExecutor(
    val executor: NamedScheduledExecutor,
    val delay: Duration,
    mode: Int,
) {
    var task: (() -> Unit)? = null
    var tag: String? = null

    init {
        when (mode) {
            1 -> {
                tag = ""
            }
        }
    }
}
