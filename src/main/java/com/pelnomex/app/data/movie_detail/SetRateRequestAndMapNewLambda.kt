/*
 * Creates an error BaseResult from a Retrofit response, written as a two-argument suspend lambda
 * taking a coroutine scope. invoke produces a copy through create and runs invokeSuspend right
 * away. No step suspends, so the returned value is the completed result. The message is the error
 * body's text when present, and a fixed default otherwise.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.pelnomex.app.data.movie_detail

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import okhttp3.ResponseBody
import result.BaseResult
import result.ErrorMessage
import retrofit2.Response

@DebugMetadata(c = "com.pelnomex.app.api_pelnomex.RequestAndMapNewKt\$requestAndMapNew\$2\$1", f = "requestAndMapNew.kt", i = [], l = [], m = "invokeSuspend", n = [], s = [])
class SetRateRequestAndMapNewLambda(val response: Response<*>, completion: Continuation<Any?>) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Any?>, Any?> {
    override fun invokeSuspend(`$result`: Any?): Any? {
        val coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED
        // Rethrows when the resume value is a failed Result, so that exception propagates rather
        // than becoming an error result.
        `$result`.throwOnFailure()
        var item = "مشکلی پیش آمده دوباره تلاش کنید"

        // The error body can only be read once
        val body: ResponseBody? = response.errorBody()
        val errorText = body?.string()
        // errorBody() is null for responses without an error body, so the default message is kept.
        if (errorText != null)
            item = errorText

        // Templates call toString(), turning a null body into "null" and showing the error body by
        // its toString rather than the text read above.
        return BaseResult<Nothing>(
            error = ErrorMessage(item),
            body = "${response.body()}",
            errorBody = "${response.errorBody()}"
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return SetRateRequestAndMapNewLambda(response, completion as Continuation<Any?>) as Continuation<Unit>
    }

    /**
     * Starts a copy from create with Unit as its initial resume value.
     */
    override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any? {
        return (create(p1, p2) as SetRateRequestAndMapNewLambda).invokeSuspend(Unit)
    }


}
