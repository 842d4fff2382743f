/*
 * Holds the suspended state of getGenres on GetCategoryListData: on resume it stores the result,
 * sets the sign bit of label to mark the resume, and re-enters getGenres with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS")

package com.pelnomex.app.ui_category.usecase

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class GetGenresUseCaseContinuation(
    private val useCase: GetCategoryListData,
    `$completion`: Continuation<Any?>?
) : ContinuationImpl(`$completion`) {

    var label: Int = 0

    var result: Any? = null

    override fun invokeSuspend(a1: Any?): Any? {
        result = a1
        label = label or Integer.MIN_VALUE
        return useCase.getGenres(this)
    }
}
