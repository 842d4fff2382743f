package ir.dorravo.notification

import kotlin.jvm.internal.Intrinsics

internal object FunctionInvoker {
    /**
     * Checks the function and the value against null, reporting them under the given names,
     * and then invokes the function with the input.
     */
    @JvmStatic
    fun <Output : Any, Input> invokeFunction(
        function: ((Input?) -> Output)?,
        functionName: String,
        value: Any?,
        valueName: String,
        input: Input?,
    ): Output {
        // Each null fails here with its reported name before the function runs; value is checked
        // but never passed.
        Intrinsics.checkNotNullParameter(function, functionName)
        Intrinsics.checkNotNullParameter(value, valueName)
        return function!!.invoke(input)
    }
}
