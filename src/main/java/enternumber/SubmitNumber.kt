package enternumber

/** Sends the entered number for a code. */
object SubmitNumber : EnterNumberAction()
