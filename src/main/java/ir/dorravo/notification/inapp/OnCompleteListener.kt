package ir.dorravo.notification.inapp

/** Called once an in-app view has finished its step (e.g. its dismiss). */
interface OnCompleteListener {
    fun onComplete()
}
