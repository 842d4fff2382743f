/*
 * Supplies the shared DefaultState instance each time it is invoked.
 */
package ir.tapsell.mediation

import kotlin.jvm.internal.Lambda

object DefaultStateProvider : Lambda<Any?>(0), () -> Any? {
    override fun invoke() = DefaultState.instance
}
