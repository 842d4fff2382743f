package enternumber

import r3.EnterNumberEvent

/** The user left the phone-number screen with back. */
object OnBackClick : EnterNumberEvent()
