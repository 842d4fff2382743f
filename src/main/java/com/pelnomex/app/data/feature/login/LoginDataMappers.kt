package com.pelnomex.app.data.feature.login

import com.pelnomex.app.api_pelnomex.profile.getProfile.GetProfileModel
import com.pelnomex.app.api_pelnomex.tvLogin.model.GenerateCodeResponse
import com.pelnomex.app.api_pelnomex.tvLogin.model.GenerateLoginCode
import com.pelnomex.app.api_pelnomex.tvLogin.model.GenerateTokenResponse
import com.pelnomex.app.api_pelnomex.tvLogin.model.GenerateTvToken

/** The login code that the TV shows. */
internal fun GenerateLoginCode.toData(): GenerateCodeResponse = getCode()

/** The token the TV receives once the phone confirmed its code. */
internal fun GenerateTvToken.toData(): GenerateTokenResponse = getToken()

internal fun GetProfileModel.toData(): GetProfileModel = this

internal fun Boolean.toData(): Boolean = this

internal fun String.toData(): String = this
