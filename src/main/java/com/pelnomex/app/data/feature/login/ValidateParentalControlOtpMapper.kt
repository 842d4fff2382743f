package com.pelnomex.app.data.feature.login

import com.pelnomex.app.api_pelnomex.tvLogin.model.GenerateTokenResponse as AccessToken
import kotlinx.coroutines.CoroutineScope
import result.BaseResult
import result.ErrorMessage
import retrofit2.Response

// Maps an unsuccessful response to an error result, falling back to a generic message when there is no error body.
class ValidateParentalControlOtpMapper(val response: Response<*>) : suspend (CoroutineScope) -> BaseResult<AccessToken> {

    override suspend fun invoke(scope: CoroutineScope): BaseResult<AccessToken> {
        // string() reads and closes the error body. The generic message applies only when there is
        // no error body at all.
        val errorBodyString = response.errorBody()?.string()
        val errorString = errorBodyString ?: "مشکلی پیش آمده دوباره تلاش کنید"
        // A null body() becomes the text "null". errBody holds the error body's text read above,
        // or "null" when there is no error body.
        return BaseResult(error = ErrorMessage(errorString), body = "${response.body()}", errorBody = "$errorBodyString");
    }

}
