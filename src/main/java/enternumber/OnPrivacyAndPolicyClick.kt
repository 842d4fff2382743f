package enternumber

import r3.EnterNumberEvent

/** The user tapped the privacy policy and terms link. */
object OnPrivacyAndPolicyClick : EnterNumberEvent()
