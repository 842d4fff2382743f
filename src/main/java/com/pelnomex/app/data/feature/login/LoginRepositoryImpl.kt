package com.pelnomex.app.data.feature.login

import com.pelnomex.app.api_pelnomex.login.LoginApi
import com.pelnomex.app.api_pelnomex.profile.NewProfileApi
import com.pelnomex.app.api_pelnomex.tvLogin.TvLoginApi
import domain.LoginRepository
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import result.BaseResult
import app.text.DigitNormalizer

/**
 * Login and verify send hand-built JSON bodies. The other calls map each response through
 * toData().
 */
class LoginRepositoryImpl(
    private val loginApi: LoginApi,
    private val profileApi: NewProfileApi,
    private val tvLoginApi: TvLoginApi,
) : LoginRepository {

    override suspend fun sendMobileNumber(phoneNumber: String): Any? {
        // Sends the body {"principal": phoneNumber}. verifyCode reuses the same key for the same
        // number.
        val json = buildJsonBody("principal" to phoneNumber)
        return loginApi.sendMobileNumber(json)
    }

    override suspend fun verifyCode(phoneNumber: String, key: String, code: String): Any? {
        // Only the code goes through DigitNormalizer. The principal and token are sent exactly as
        // passed.
        val json = buildJsonBody("principal" to phoneNumber, "token" to key, "code" to DigitNormalizer.normalizeDigits(code))
        return loginApi.verify(json)
    }

    override suspend fun getProfile(): BaseResult {
        return requestAndMapNew(
            request = { profileApi.getProfile() },
            map = { it.toData() }
        )
    }

    override suspend fun sendParentalControlRequest(): BaseResult =
        requestAndMapNew(request = { loginApi.sendParentalControlRequest() }, map = { it.toData() })

    override suspend fun validateParentalControlOTP(
        ch: String,
        otp: Int
    ): BaseResult =
        requestAndMapNew(request = { loginApi.validateParentalControlOTP(ch, otp) }, map = { it.toData() })

    // TV login APIs
    override suspend fun generateCode(): BaseResult {
        return requestAndMapNew(
            request = { tvLoginApi.generateLoginCode() },
            map = { it.toData() }
        )
    }

    override suspend fun getTvToken(code: String): BaseResult {
        return requestAndMapNew(
            request = { tvLoginApi.getTvToken(code) },
            map = { it.toData() }
        )
    }

    companion object {
        /**
         * Serializes the pairs as one flat JSON object of string values. With a duplicate key,
         * toMap keeps the last pair, so only that value is sent.
         */
        private fun buildJsonBody(vararg pairs: Pair<String, String>): RequestBody {
            val json = JSONObject(pairs.toMap()).toString()
            return json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        }
    }
}
