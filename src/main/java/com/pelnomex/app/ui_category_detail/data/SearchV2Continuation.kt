/*
 * Holds the suspended state of searchV2 on the repository: on resume it stores the result, sets
 * label's sign bit and re-enters searchV2 with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS")

package com.pelnomex.app.ui_category_detail.data

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class SearchV2Continuation(
    private val repository: CategoryRepositoryImpl,
    `$completion`: Continuation<Any?>?
) : ContinuationImpl(`$completion`) {

    var label: Int = 0

    var value: Any? = null

    var collector: Any? = null

    var savedResult: y9.c? = null

    override fun invokeSuspend(`$result`: Any?): Any? {
        value = `$result`
        label = label or Integer.MIN_VALUE
        // Only the continuation carries state here; the other arguments go in as null and zero.
        return repository.searchV2(null, 0, 0, null, this)
    }
}
