package enternumber

import r3.EnterNumberEvent

/** The user submitted the entered number. */
object OnSubmitClick : EnterNumberEvent()
