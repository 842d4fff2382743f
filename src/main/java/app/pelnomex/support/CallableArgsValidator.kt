/*
 * Checks that an argument array has exactly as many entries as the callable has parameter types,
 * and throws IllegalArgumentException with both counts when they differ.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.pelnomex.support

import kotlin.reflect.jvm.internal.calls.Caller as CallableReference

object CallableArgsValidator {
    @JvmStatic
    fun checkArgumentCount(callable: CallableReference<*>, args: Array<out Any?>) {
        val count = CallableParameterCount.parameterCount(callable)
        if (count != args.size) {
            throw IllegalArgumentException("Callable expects ${CallableParameterCount.parameterCount(callable)} arguments, but ${args.size} were provided.")
        }
    }
}
