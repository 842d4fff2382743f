/*
 * Reports a callable's parameter count as the length of its parameter type list, which
 * CallableArgsValidator compares against the supplied arguments.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.pelnomex.support

import kotlin.reflect.jvm.internal.calls.Caller as CallableReference

object CallableParameterCount {
    @JvmStatic
    fun parameterCount(callable: CallableReference<*>): Int = callable.parameterTypes.size
}
