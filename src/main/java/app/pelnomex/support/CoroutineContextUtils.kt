/*
 * Gives a single element the behaviour of a whole coroutine context: lookup, fold and key removal
 * look only at that element and match it by key, and plus merges the element with another context.
 */
package app.pelnomex.support

import coroutines.ContextElement
import coroutines.ContextKey
import coroutines.ElementContext
import operations.ContextCombiner
import kotlin.coroutines.EmptyCoroutineContext

object CoroutineContextUtils {
    @JvmStatic
    fun get(element: ContextElement, key: ContextKey): ContextElement? {
        return if (element.key == key) element else null
    }

    @JvmStatic
    fun fold(element: ContextElement, initial: Any?, operation: (Any?, ContextElement) -> Any?): Any? {
        return operation.invoke(initial, element)
    }

    @JvmStatic
    fun plus(element: ContextElement, context: ElementContext): ElementContext {
        // Adding an empty context returns the element itself, with no merge.
        if (context === EmptyCoroutineContext) {
            return element
        }
        // Otherwise the given context is folded with this element as the starting value, and
        // ContextCombiner merges each of its entries in turn.
        return context.fold(element, ContextCombiner(8)) as ElementContext
    }

    @JvmStatic
    fun minusKey(element: ContextElement, key: ContextKey): ElementContext {
        return if (element.key == key) EmptyCoroutineContext else element
    }
}
