package com.pelnomex.app.ui_login.verification_code

import app.errors.ActionIntent

/** What the code screen asks its host to do once a code was accepted. */
sealed class VerificationSideEffect : ActionIntent {

    /** The phone code was accepted; [nextScreen] is the name the account holds, null for a new user. */
    data class NavigateToProfile(val nextScreen: String?) : VerificationSideEffect()

    /** The parental-control code was accepted and the new age rating is set. */
    object ParentalOTPIsDone : VerificationSideEffect()
}
