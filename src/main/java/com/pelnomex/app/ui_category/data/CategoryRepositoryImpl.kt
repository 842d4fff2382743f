package com.pelnomex.app.ui_category.data

import app.callbacks.SuspendHandler
import com.pelnomex.app.api_pelnomex.categoty.CategoryApi
import com.pelnomex.app.api_pelnomex.entity.Envelope
import app.core.LambdaDispatcher
import org.json.JSONObject
import result.BaseResult
import result.ErrorMessage
import result.UnknownFailure
import retrofit2.Response

class CategoryRepositoryImpl(
    private val api: CategoryApi
) : SuspendHandler {
       override suspend fun getCategories(): BaseResult<Any?> {
           try {
               // Failures thrown by the call itself become UnknownFailure instead of propagating
               // to the caller.
               val response = api.getCategories()
               return handleResponse(response, LambdaDispatcher(code = 5))
           } catch (e: Exception) {
               return BaseResult(error = UnknownFailure(e))
           }
       }

       override suspend fun getGenres(): BaseResult<Any?> {
           try {
               val response = api.getGenres()
               return handleResponse(response, LambdaDispatcher(code = 4))
           } catch (e: Exception) {
               return BaseResult(error = UnknownFailure(e))
           }
       }

       /**
        * Never throws: a missing body, a failed status, or an error body without a JSON "message"
        * string all become a BaseResult carrying an error.
        */
       private fun handleResponse(
           response: Response<Envelope>,
           equalTypeDispatcher: LambdaDispatcher
       ): BaseResult<Any?> {
           return try {
               if (response.isSuccessful) {
                   response.body()?.let { envelope ->
                       BaseResult(data=equalTypeDispatcher(envelope.data))
                   } ?: BaseResult(error=ErrorMessage("پاسخ نامعتبر از سرور"))
               } else {
                   val errBody = response.errorBody()?.string()
                   val message = try {
                       // A null error body gives the generic message; non-JSON text or a missing
                       // "message" key throws and falls to the separate parse-failure message.
                       errBody?.let { JSONObject(it).getString("message") } ?: "خطای نامشخص"
                   } catch (e: Exception) {
                       "خطا در پردازش پیام خطا"
                   }
                   BaseResult(error=ErrorMessage(message))
               }
           } catch (e: Exception) {
               BaseResult(error=UnknownFailure(e))
           }
       }


}
