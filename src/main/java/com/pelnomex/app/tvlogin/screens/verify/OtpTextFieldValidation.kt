/*
 * Rejects OTP text longer than five characters by throwing IllegalArgumentException.
 */
package com.pelnomex.app.tvlogin.screens.verify

suspend fun validateOtpText(otpText: String) {
    if (otpText.length > 5) {
        throw IllegalArgumentException("Otp text value must not have more than otpCount: 5 characters")
    }
}
