package app.pelnomex.support

import kotlin.reflect.jvm.internal.calls.Caller as CallableReference

object CallableParameterCount {
    /**
     * Counts every parameter the callable declares.
     */
    @JvmStatic
    fun parameterCount(callable: CallableReference<*>): Int = callable.parameterTypes.size
}
