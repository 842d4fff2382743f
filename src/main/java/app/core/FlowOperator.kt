/*
 * Wraps a source flow and, on each collection, hands it a collector chosen by mode. Modes 0, 1, 4
 * and any other value wrap the downstream in a MappingFlowCollector. Modes 2 and 3 use counting
 * collectors from kotlinx.coroutines.flow.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS")

package app.core

import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlin.jvm.internal.Ref

class FlowOperator(@JvmField val source: O9.d, @JvmField val mode: Int) : O9.d {

    override suspend fun collect(collector: O9.e) {
        when (mode) {
            0 -> source.collect(MappingFlowCollector(collector, 0))
            1 -> source.collect(MappingFlowCollector(collector, 1))
            2 -> {
                // A fresh counter per collection keeps repeated collections from sharing counts.
                val count: Ref.IntRef = Ref.IntRef()
                source.collect(kotlinx.coroutines.flow.f(count, collector))
            }

            3 -> {
                val count: Ref.IntRef = Ref.IntRef()
                // owner is matched by identity with the exception's a field, so each collection
                // needs its own object.
                val owner = Any()
                try {
                    source.collect(kotlinx.coroutines.flow.c(count, collector, owner))
                } catch (e: AbortFlowException) {
                    // Only the abort raised for this collection ends it quietly.
                    if (e.a !== owner) {
                        throw e
                    }
                }
            }

            // Mode 4 maps to collector mode 3 and every other unlisted mode to 4, so collector
            // mode 2 is never chosen.
            4 -> source.collect(MappingFlowCollector(collector, 3))
            else -> source.collect(MappingFlowCollector(collector, 4))
        }
    }
}
