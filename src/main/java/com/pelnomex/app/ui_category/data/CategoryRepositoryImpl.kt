/*
 * Fetches category and genre lists from CategoryApi and turns each Retrofit response into a
 * BaseResult of CategoryData. Both public methods call the API, then hand the response to
 * handleResponse with a mapper that swaps a null data list for an empty one before
 * toSelectableItems. Failures come back as an error BaseResult rather than being thrown; coroutine
 * cancellation is the exception.
 */
package com.pelnomex.app.ui_category.data

import app.pelnomex.support.toSelectableItems
import category.CategoryData
import categorydata.CategoryRepository
import com.pelnomex.app.api_pelnomex.categoty.CategoryApi
import com.pelnomex.app.api_pelnomex.entity.Envelope
import com.pelnomex.app.api_pelnomex.entity.FilterSelectableItemDto
import org.json.JSONObject
import kotlin.coroutines.cancellation.CancellationException
import result.BaseResult
import result.ErrorMessage
import result.UnknownFailure
import retrofit2.Response

class CategoryRepositoryImpl(
    private val api: CategoryApi
) : CategoryRepository {
       override suspend fun getCategories(): BaseResult<List<CategoryData>> {
           try {
               val response = api.getCategories()
               return handleResponse(response) { it.orEmpty().toSelectableItems() }
           } catch (e: CancellationException) {
               // Cancellation is rethrown so the calling coroutine still stops; the general
               // Exception catch below would otherwise swallow it.
               throw e
           } catch (e: Exception) {
               return BaseResult(error = UnknownFailure(e))
           }
       }

       override suspend fun getGenres(): BaseResult<List<CategoryData>> {
           try {
               val response = api.getGenres()
               return handleResponse(response) { it.orEmpty().toSelectableItems() }
           } catch (e: CancellationException) {
               throw e
           } catch (e: Exception) {
               return BaseResult(error = UnknownFailure(e))
           }
       }

       private fun handleResponse(
           response: Response<Envelope<List<FilterSelectableItemDto>>>,
           equalTypeDispatcher: (List<FilterSelectableItemDto>?) -> List<CategoryData>
       ): BaseResult<List<CategoryData>> {
           return try {
               if (response.isSuccessful) {
                   response.body()?.let { envelope ->
                       BaseResult(data=equalTypeDispatcher(envelope.data))
                   } ?: BaseResult(error=ErrorMessage("پاسخ نامعتبر از سرور"))
               } else {
                   // A missing error body gives a generic fallback message, while unparsable JSON
                   // or a missing "message" key gives a separate fallback.
                   val errBody = response.errorBody()?.string()
                   val message = try {
                       errBody?.let { JSONObject(it).getString("message") } ?: "خطای نامشخص"
                   } catch (e: Exception) {
                       "خطا در پردازش پیام خطا"
                   }
                   BaseResult(error=ErrorMessage(message))
               }
           } catch (e: Exception) {
               // Also catches failures from reading the error body or from the mapper, so this
               // method returns an error result instead of throwing.
               BaseResult(error=UnknownFailure(e))
           }
       }


}
