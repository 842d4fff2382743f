/*
 * Wraps three API clients behind ProfileRepository and turns each network call into a BaseResult
 * that holds either data or an error. Most calls hand a request lambda and a mapping lambda to
 * requestAndMapNew. getProfile and scannerCode read the response status themselves first.
 * Coroutine cancellation is rethrown, and any other exception becomes UnknownFailure. No state is
 * shared beyond the injected clients.
 */
package com.pelnomex.app.data.profile

import com.pelnomex.app.api_pelnomex.mainVm.MainVmApi
import com.pelnomex.app.api_pelnomex.profile.NewProfileApi
import com.pelnomex.app.api_pelnomex.profile.ProfileApi
import com.pelnomex.app.api_pelnomex.requestAndMapNew
import app.parental.ui.ParentalControlItemData
import org.json.JSONObject
import repository.ProfileRepository
import result.BaseResult
import result.ErrorMessage
import result.UnknownFailure
import java.util.concurrent.CancellationException

class ProfileRepositoryImpl constructor(
    val profileApi: ProfileApi,
    private val newProfileApi: NewProfileApi,
    private val mainVmApi: MainVmApi,
) : ProfileRepository {
    /**
     * Any failure is only printed, and callers get no result or error back.
     */
    suspend fun logout() {
        try {
            profileApi.logout()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    suspend fun getPGList() =
        requestAndMapNew({ newProfileApi.getPGList() }, {
            it
        })

    suspend fun getProfile() =
        try {
            val response = mainVmApi.getProfile()
            if (response.isSuccessful) {
                // A body without a code counts as an invalid server answer
                if (response.body()?.code != null) {
                    BaseResult(data = response.body()!!.data)
                } else {
                    BaseResult(error = ErrorMessage("\u067e\u0627\u0633\u062e \u0646\u0627\u0645\u0639\u062a\u0628\u0631 \u0627\u0632 \u0633\u0631\u0648\u0631"))
                }
            } else {
                // A missing error body gives a null string here, which leads to the first fixed
                // fallback message below.
                val errorString = response.errorBody()?.string()
                val message = try {
                    // A body whose JSON has a "message" field yields that text; if the body is not
                    // valid JSON or has no such field, getString throws and the second fixed
                    // message is used.
                    val json = errorString?.let { JSONObject(it) }
                    json?.getString("message") ?: "\u062e\u0637\u0627\u06cc \u0646\u0627\u0645\u0634\u062e\u0635"
                } catch (e: Exception) {
                    "\u062e\u0637\u0627 \u062f\u0631 \u067e\u0631\u062f\u0627\u0632\u0634 \u067e\u06cc\u0627\u0645 \u062e\u0637\u0627"
                }
                BaseResult(error = ErrorMessage(message))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            BaseResult(error = UnknownFailure(e))
        }

    suspend fun scannerCode(barcode: String): BaseResult<Boolean> {
        return try {
            val response = newProfileApi.sendScannerCode(barcode)

            // A 400 status means the code was rejected and gives data false rather than an error;
            // any other status is mapped through isSuccess() on the response that was already
            // fetched.
            if (response.code() == 400) {
                BaseResult(data = false)
            } else {
                requestAndMapNew({ response }, {
                    it.isSuccess()
                })
            }

        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            BaseResult(error = UnknownFailure(e))
        }
    }

    override suspend fun fetchParentalControlList() =
        requestAndMapNew({ newProfileApi.getPGList() }, { model -> model.data.map { ParentalControlItemData(id = it.code, title = it.title) } })
}
