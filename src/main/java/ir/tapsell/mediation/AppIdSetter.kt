/*
 * Stores the given value as the mediation application id in ComponentRegistry; a non-String
 * argument throws ClassCastException.
 */
package ir.tapsell.mediation

import kotlin.jvm.internal.Lambda
import runtime.ComponentRegistry

object AppIdSetter : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(p1: Any?) {
        ComponentRegistry.mediationApplicationId = p1 as String
    }

}
