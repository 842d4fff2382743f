package app.pelnomex.support

import callables.CallableReference

object CallableParameterCount {
    /**
     * Counts every parameter the callable declares.
     */
    @JvmStatic
    fun parameterCount(callable: CallableReference<*>): Int = callable.parameters().size
}
