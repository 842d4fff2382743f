/*
 * Declares the suspend calls the login flow makes. The phone-number and code steps return an
 * Envelope of a Token. Profile, parental-control and TV-login calls return a BaseResult. Callers
 * must invoke these from a coroutine.
 */
package login

import com.pelnomex.app.api_pelnomex.entity.Envelope
import com.pelnomex.app.api_pelnomex.entity.Token
import com.pelnomex.app.api_pelnomex.profile.getProfile.GetProfileModel
import com.pelnomex.app.api_pelnomex.tvLogin.model.GenerateCodeResponse
import com.pelnomex.app.api_pelnomex.tvLogin.model.GenerateTokenResponse
import result.BaseResult

/** Phone login with a one-time code, the parental-control code and the TV login code. */
interface LoginRepository {

    suspend fun sendMobileNumber(phoneNumber: String): Envelope<Token>

    suspend fun verifyCode(phoneNumber: String, key: String, code: String): Envelope<Token>

    suspend fun getProfile(): BaseResult<GetProfileModel>

    suspend fun sendParentalControlRequest(): BaseResult<Boolean>

    /**
     * The one-time code is taken as an Int, not a String.
     */
    suspend fun validateParentalControlOTP(ch: String, otp: Int): BaseResult<String>

    suspend fun generateCode(): BaseResult<GenerateCodeResponse>

    suspend fun getTvToken(code: String): BaseResult<GenerateTokenResponse>
}
