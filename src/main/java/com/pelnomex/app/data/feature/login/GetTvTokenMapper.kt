package com.pelnomex.app.data.feature.login

import com.pelnomex.app.api_pelnomex.tvLogin.model.GenerateTokenResponse as AccessToken
import kotlinx.coroutines.CoroutineScope
import result.BaseResult
import result.ErrorMessage
import retrofit2.Response

// Maps an unsuccessful response to an error result, falling back to a generic message when there is no error body.
class GetTvTokenMapper(val response: Response<*>) : suspend (CoroutineScope) -> BaseResult<AccessToken> {

    override suspend fun invoke(scope: CoroutineScope): BaseResult<AccessToken> {
        // Reading string() consumes and closes the error body, so later reads of its text cannot
        // return the content.
        val errorString = response.errorBody()?.string() ?: "مشکلی پیش آمده دوباره تلاش کنید"
        // A null body() is stored as "null". errBody holds the object's toString rather than the
        // consumed text.
        return BaseResult(error = ErrorMessage(errorString), body = "${response.body()}", errorBody = "${response.errorBody()}");
    }

}
