package com.pelnomex.app.data.feature.login

import com.pelnomex.app.api_pelnomex.tvLogin.model.GenerateTokenResponse as AccessToken
import kotlinx.coroutines.CoroutineScope
import result.BaseResult
import result.ErrorMessage
import retrofit2.Response

// Maps an unsuccessful response to an error result, falling back to a generic message when there is no error body.
class SendParentalControlRequestMapper(val response: Response<*>) : suspend (CoroutineScope) -> BaseResult<AccessToken> {

    override suspend fun invoke(scope: CoroutineScope): BaseResult<AccessToken> {
        // The fallback message is used only when errorBody() is null. An empty body yields an
        // empty error string.
        val errorString = response.errorBody()?.string() ?: "مشکلی پیش آمده دوباره تلاش کنید"
        // A null body() becomes "null" in the string, and errBody carries the error text read above.
        return BaseResult(error = ErrorMessage(errorString), body = "${response.body()}", errorBody = errorString);
    }

}
