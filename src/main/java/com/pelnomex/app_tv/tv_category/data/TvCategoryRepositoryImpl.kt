/*
 * Fetches the category and genre lists from the API and turns each item into a CategoryDto with
 * its id, image and a title taken from the item's value field. Both public methods hand an API
 * call and a mapper to safeList. safeList returns a BaseResult holding either the mapped list or
 * an error. Callers therefore inspect the result instead of catching exceptions, except
 * cancellation, which is passed on.
 */
package com.pelnomex.app_tv.tv_category.data

import com.pelnomex.app.api_pelnomex.categoty.CategoryApi
import com.pelnomex.app.api_pelnomex.entity.Envelope
import category.CategoryData as CategoryDto
import okhttp3.ResponseBody
import org.json.JSONObject
import kotlin.coroutines.cancellation.CancellationException
import categorydata.CategoryRepository
import result.BaseResult
import result.ErrorMessage
import result.UnknownFailure
import retrofit2.Response

class TvCategoryRepositoryImpl(
    private val api: CategoryApi
) : CategoryRepository {
    override suspend fun getCategories() =
        safeList(
            call = { api.getCategories() },
            mapper = { list ->
                list.map { dto ->
                    CategoryDto(
                        id = dto.id,
                        title = dto.value,
                        image = dto.fields.image
                    )
                }
            }
        )

    /**
     * Same mapping as getCategories, applied to the genres endpoint.
     */
    override suspend fun getGenres() =
        safeList(
            call = { api.getGenres() },
            mapper = { list ->
                list.map {
                    CategoryDto(
                        id = it.id,
                        title = it.value,
                        image = it.fields.image
                    )
                }
            }
        )

    // Runs the API call and wraps the enveloped data, the server's error message or the failure in a BaseResult
    private suspend inline fun <T, R> safeList(
        call: suspend () -> Response<Envelope<T>>,
        noinline mapper: ((T) -> R)?
    ): BaseResult<R> {
        return try {
            val response = call()
            if (response.isSuccessful) {
                // A successful HTTP status alone is not enough; the body and its code field must
                // both be non-null, otherwise a fixed error message replaces the data.
                if (response.body() != null && response.body()?.code != null) {
                    // The enveloped data is cast unchecked to T. A null mapper leaves data null
                    // without setting an error.
                    BaseResult(data = mapper?.invoke(response.body()!!.data as T))
                } else {
                    BaseResult(error = ErrorMessage("\u067e\u0627\u0633\u062e \u0646\u0627\u0645\u0639\u062a\u0628\u0631 \u0627\u0632 \u0633\u0631\u0648\u0631"))
                }
            } else {
                val errorBody: ResponseBody? = response.errorBody()
                // string() consumes the error body, so it is read only once here and reused.
                val errorText = errorBody?.string()
                val message = try {
                    val json = errorText?.let { JSONObject(it) }
                    // A null body gives one fixed text. A body that is not JSON or lacks a message
                    // field throws, so the catch supplies a different fixed text.
                    json?.getString("message") ?: "\u062e\u0637\u0627\u06cc \u0646\u0627\u0645\u0634\u062e\u0635"
                } catch (e: Exception) {
                    "\u062e\u0637\u0627 \u062f\u0631 \u067e\u0631\u062f\u0627\u0632\u0634 \u067e\u06cc\u0627\u0645 \u062e\u0637\u0627"
                }
                BaseResult(error = ErrorMessage(message))
            }
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation keeps propagating instead of being turned into an
            // UnknownFailure.
            throw e
        } catch (e: Exception) {
            // Network, IO and parsing exceptions become an UnknownFailure that wraps the
            // exception.
            BaseResult(error = UnknownFailure(e))
        }
    }

}
