package r3

import app.errors.ActionIntent

/** One-off actions of the phone-number screen of the login. */
abstract class ScreenEvent : ActionIntent {

    /** Opens the privacy policy and terms of use. */
    object PrivacyAndPolicy : ScreenEvent()
}
