package com.pelnomex.app.data.feature.login

import kotlinx.coroutines.CoroutineScope
import result.BaseResult
import result.ErrorMessage
import retrofit2.Response

// Maps an unsuccessful response to an error result, falling back to a generic message when there is no error body.
class GenerateCodeMapper(val response: Response<*>) : suspend CoroutineScope.() -> BaseResult<TvCode, String> {

    override suspend fun invoke(scope: CoroutineScope): BaseResult<TvCode, String> {
        // string() reads the whole error body and closes it, so this is the only place its text
        // can be read.
        val errorString = response.errorBody()?.string() ?: "مشکلی پیش آمده دوباره تلاش کنید"
        // A null body becomes the text "null", and errBody holds the body object's toString, not
        // its content.
        return BaseResult(error = ErrorMessage(errorString), body = "${response.body()}", errBody = "${response.errorBody()}");
    }

}
