/*
 * Holds the suspended state of getCategories on the repository: on resume it records the incoming
 * result, marks itself as resumed and calls getCategories again with itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS")

package com.pelnomex.app.ui_category.data

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class GetCategoriesContinuation(
    private val repository: CategoriesRepositoryImpl,
    `$completion`: Continuation<Any?>?
) : ContinuationImpl(`$completion`) {

    var label: Int = 0

    var value: Any? = null

    var collector: Any? = null

    var savedResult: y9.c? = null

    override fun invokeSuspend(`$result`: Any?): Any? {
        value = `$result`
        // Sets the sign bit, the coroutine convention that flags a resumed call.
        label = label or Integer.MIN_VALUE
        return repository.getCategories(this)
    }
}
