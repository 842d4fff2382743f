package com.pelnomex.app.data.feature.login

import com.pelnomex.app.api_pelnomex.profile.getProfile.GetProfileModel as Profile
import kotlinx.coroutines.CoroutineScope
import result.BaseResult
import result.ErrorMessage
import retrofit2.Response

// Maps an unsuccessful response to an error result, falling back to a generic message when there is no error body.
class GetProfileMapper(val response: Response<*>) : suspend (CoroutineScope) -> BaseResult<Profile> {

    override suspend fun invoke(scope: CoroutineScope): BaseResult<Profile> {
        // The error body's text is read once here, because string() consumes and closes the body
        // stream.
        val errorString = response.errorBody()?.string() ?: "مشکلی پیش آمده دوباره تلاش کنید"
        // Interpolation turns a null body() into the text "null". errBody is the ResponseBody
        // object's toString.
        return BaseResult(error = ErrorMessage(errorString), body = "${response.body()}", errorBody = "${response.errorBody()}");
    }

}
