package com.pelnomex.app.data.feature.login

import com.pelnomex.app.api_pelnomex.tvLogin.model.GenerateCodeResponse as TvCode
import kotlinx.coroutines.CoroutineScope
import result.BaseResult
import result.ErrorMessage
import retrofit2.Response

// Maps an unsuccessful response to an error result, falling back to a generic message when there is no error body.
class GenerateCodeMapper(val response: Response<*>) : suspend (CoroutineScope) -> BaseResult<TvCode> {

    override suspend fun invoke(scope: CoroutineScope): BaseResult<TvCode> {
        // string() reads the whole error body and closes it, so this is the only place its text
        // can be read.
        val errorString = response.errorBody()?.string() ?: "مشکلی پیش آمده دوباره تلاش کنید"
        // A null body becomes the text "null", and errBody holds the body object's toString, not
        // its content.
        return BaseResult(error = ErrorMessage(errorString), body = "${response.body()}", errorBody = "${response.errorBody()}");
    }

}
