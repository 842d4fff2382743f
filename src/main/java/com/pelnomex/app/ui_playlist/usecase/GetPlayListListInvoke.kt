/*
 * Holds the suspended state of GetPlayListList.invoke: each resume stores the incoming result,
 * flags label, and calls invoke again with this object as its continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.pelnomex.app.ui_playlist.usecase

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class GetPlayListListInvoke(
    val useCase: GetPlayListList,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {

    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(value: Result<Any?>): Any? {
        result = value
        // OR with Int.MIN_VALUE sets only the sign bit and keeps the low bits, e.g. 2 becomes
        // -2147483646.
        label = label or Int.MIN_VALUE
        // Resumes GetPlayListList.invoke with this continuation
        return (useCase::invoke).startCoroutineUninterceptedOrReturn(this)
    }
}
