/*
 * Implements LoginRepository over three APIs. Phone login builds JSON bodies with the shared
 * helper and returns the API's raw Envelope<Token>. Profile, parental-control and TV-login calls
 * go through requestAndMapNew with a request lambda and a toData mapping, so callers get a
 * BaseResult instead.
 */
package com.pelnomex.app.data.feature.login

import com.pelnomex.app.api_pelnomex.login.LoginApi
import com.pelnomex.app.api_pelnomex.profile.NewProfileApi
import com.pelnomex.app.api_pelnomex.tvLogin.TvLoginApi
import com.pelnomex.app.api_pelnomex.entity.Envelope
import com.pelnomex.app.api_pelnomex.entity.Token
import com.pelnomex.app.api_pelnomex.profile.getProfile.GetProfileModel
import com.pelnomex.app.api_pelnomex.requestAndMapNew
import com.pelnomex.app.api_pelnomex.tvLogin.model.GenerateCodeResponse
import com.pelnomex.app.api_pelnomex.tvLogin.model.GenerateTokenResponse
import login.LoginRepository
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import result.BaseResult
import app.text.DigitNormalizer

class LoginRepositoryImpl(
    private val loginApi: LoginApi,
    private val profileApi: NewProfileApi,
    private val tvLoginApi: TvLoginApi,
) : LoginRepository {

    /**
     * Only the phone number is sent, under the key "principal"; verifyCode later repeats it under
     * the same key.
     */
    override suspend fun sendMobileNumber(phoneNumber: String): Envelope<Token> {
        val json = buildJsonBody("principal" to phoneNumber)
        return loginApi.sendMobileNumber(json)
    }

    override suspend fun verifyCode(phoneNumber: String, key: String, code: String): Envelope<Token> {
        // Only the code passes through DigitNormalizer; the phone number and key are sent
        // unchanged.
        val json = buildJsonBody("principal" to phoneNumber, "token" to key, "code" to DigitNormalizer.normalizeDigits(code))
        return loginApi.verify(json)
    }

    override suspend fun getProfile(): BaseResult<GetProfileModel> {
        return requestAndMapNew(
            req = { profileApi.getProfile() },
            map = { it.toData() }
        )
    }

    override suspend fun sendParentalControlRequest(): BaseResult<Boolean> =
        requestAndMapNew(req = { loginApi.sendParentalControlRequest() }, map = { it.toData() })

    /**
     * Both arguments go to the API as they are, with no JSON body.
     */
    override suspend fun validateParentalControlOTP(
        ch: String,
        otp: Int
    ): BaseResult<String> =
        requestAndMapNew(req = { loginApi.validateParentalControlOTP(ch, otp) }, map = { it.toData() })

    // TV login APIs
    override suspend fun generateCode(): BaseResult<GenerateCodeResponse> {
        return requestAndMapNew(
            req = { tvLoginApi.generateLoginCode() },
            map = { it.toData() }
        )
    }

    override suspend fun getTvToken(code: String): BaseResult<GenerateTokenResponse> {
        return requestAndMapNew(
            req = { tvLoginApi.getTvToken(code) },
            map = { it.toData() }
        )
    }

    companion object {
        /**
         * pairs.toMap keeps the last value for a repeated key, so ("token" to "a", "token" to "b")
         * yields {"token":"b"}. The body is tagged as UTF-8 JSON.
         */
        private fun buildJsonBody(vararg pairs: Pair<String, String>): RequestBody {
            val json = JSONObject(pairs.toMap()).toString()
            return json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        }
    }
}
